package com.mivira.logo.maker.adapter;

import com.mivira.logo.maker.main.PosterCatActivity;
import com.mivira.logo.model.PosterThumbList;

import java.util.ArrayList;

/**
 * The see-more grid of one poster category; a tap opens the poster and closes the dialog.
 */
public class SeeMorePosterListAdapter extends ThumbAdapter<PosterThumbList> {
    int catId;

    public SeeMorePosterListAdapter(int catId, ArrayList<PosterThumbList> posters, PosterCatActivity activity) {
        super(activity, posters);
        this.catId = catId;
    }

    @Override
    String thumbUrl(PosterThumbList item) {
        return item.getThumb_url();
    }

    @Override
    void onTap(PosterThumbList item) {
        ((PosterCatActivity) context).openPosterActivity(Integer.parseInt(item.getId()), catId);
        ((PosterCatActivity) context).closeDialog();
    }
}
