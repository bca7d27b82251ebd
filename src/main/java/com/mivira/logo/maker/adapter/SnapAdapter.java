/*
 * Fills SnapRowAdapter's rows from Snap objects. Each row's images go to a
 * SubCategorySeeMoreAdapter, and the row's see-more link reports the row position and title to
 * SelectBGActivity.
 */
package com.mivira.logo.maker.adapter;

import android.support.v7.widget.RecyclerView;

import com.mivira.logo.maker.newClass.SelectBGActivity;
import com.mivira.logo.model.Snap;

/**
 * SelectBGActivity's rows, one a background category; a tap previews that background.
 */
public class SnapAdapter extends SnapRowAdapter<Snap> {
    /**
     * Passed unchanged to every row's SubCategorySeeMoreAdapter.
     */
    int type;

    public SnapAdapter(SelectBGActivity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    String title(Snap snap) {
        return snap.getText();
    }

    @Override
    RecyclerView.Adapter rowAdapter(Snap snap) {
        // A new inner adapter is built on every bind of the row.
        return new SubCategorySeeMoreAdapter(snap.getList(), (SelectBGActivity) context, type);
    }

    @Override
    void seeMore(int position, String title) {
        ((SelectBGActivity) context).itemClickSeeMoreAdapter(position, title);
    }
}
