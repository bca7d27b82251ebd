/*
 * Supplies SnapRowAdapter with each PosterSnap's title, inner grid and see-more action. A row's
 * posters are shown by a SeeMorePosterListAdapter bound to that snap's category id, and see-more
 * reports the row's position and title to PosterCatActivity.
 */
package com.mivira.logo.maker.adapter;

import android.support.v7.widget.RecyclerView;

import com.mivira.logo.maker.main.PosterCatActivity;
import com.mivira.logo.model.PosterSnap;

/**
 * PosterCatActivity's rows, one a category; a poster tap opens it in the editor.
 */
public class PosterSnapAdapter extends SnapRowAdapter<PosterSnap> {
    /**
     * The context kept by SnapRowAdapter is this activity, and both rowAdapter and seeMore cast it
     * back to PosterCatActivity.
     */
    public PosterSnapAdapter(PosterCatActivity activity, int[] viewtype) {
        super(activity);
    }

    @Override
    String title(PosterSnap snap) {
        return snap.getText();
    }

    @Override
    RecyclerView.Adapter rowAdapter(PosterSnap snap) {
        return new SeeMorePosterListAdapter(snap.getCatId(), snap.getList(), (PosterCatActivity) context);
    }

    @Override
    void seeMore(int position, String title) {
        ((PosterCatActivity) context).itemClickSeeMoreAdapter(position, title);
    }
}
