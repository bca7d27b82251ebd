/*
 * Holds one background category: its id, its name and the BackgroundImage entries listed under it.
 * The constructor stores the given list reference, so later changes to that list show through
 * getCategory_list.
 */
package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * One background category with its backgrounds.
 */
public class MainBG {
    private int category_id;
    private String category_name;
    private ArrayList<BackgroundImage> category_list;

    public MainBG(int category_id, String category_name, ArrayList<BackgroundImage> category_list) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_list = category_list;
    }

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return category_list;
    }
}
