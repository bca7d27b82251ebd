/*
 * Pairs one poster category's id and name with its PosterThumbList posters; the fields have only
 * getters and stay null until filled from outside the class.
 */
package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * One category with its posters.
 */
public class PosterDataList {
    private String cat_id;
    private String cat_name;
    private ArrayList<PosterThumbList> poster_list;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public ArrayList<PosterThumbList> getPoster_list() {
        return poster_list;
    }
}
