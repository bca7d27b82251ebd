package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * One row of PosterSnapAdapter: a poster category's name, its posters and its id.
 */
public class PosterSnap {
    private String mText;
    private ArrayList<PosterThumbList> mList;
    private int mCatId;

    public PosterSnap(int gravity, String text, ArrayList<PosterThumbList> list, int catId) {
        mText = text;
        mList = list;
        mCatId = catId;
    }

    public String getText() {
        return mText;
    }

    public ArrayList<PosterThumbList> getList() {
        return mList;
    }

    public int getCatId() {
        return mCatId;
    }
}
