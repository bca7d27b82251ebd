package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * The poster categories, for the category filter.
 */
public class PosterCategoryList {
    private ArrayList<PosterData> data;

    public ArrayList<PosterData> getData() {
        return data;
    }
}
