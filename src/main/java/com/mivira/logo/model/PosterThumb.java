package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * The posters of one category, or of all when the category id is 0.
 */
public class PosterThumb {
    private ArrayList<PosterThumbList> data;

    public ArrayList<PosterThumbList> getData() {
        return data;
    }
}
