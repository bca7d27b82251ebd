package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * The filtered poster list, grouped by category.
 */
public class PosterWithList {
    private ArrayList<PosterDataList> data;

    public ArrayList<PosterDataList> getData() {
        return data;
    }
}
