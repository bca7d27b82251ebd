package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * One row of SnapAdapter: a background category's name and its backgrounds.
 */
public class Snap {
    private String mText;
    private ArrayList<BackgroundImage> mList;

    public Snap(int gravity, String text, ArrayList<BackgroundImage> list) {
        mText = text;
        mList = list;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<BackgroundImage> getList() {
        return mList;
    }
}
