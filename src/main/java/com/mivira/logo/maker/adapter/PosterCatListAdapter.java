/*
 * Shows each poster's thumb_url as a square tile through ThumbAdapter. On a tap it asks
 * PosterCateListActivity to open that poster by its id and category id.
 */
package com.mivira.logo.maker.adapter;

import com.mivira.logo.maker.main.PosterCateListActivity;
import com.mivira.logo.model.PosterThumbList;

import java.util.ArrayList;

/**
 * The poster grid of PosterCateListActivity; a tap opens the poster.
 */
public class PosterCatListAdapter extends ThumbAdapter<PosterThumbList> {

    /**
     * The context handed to ThumbAdapter must be a PosterCateListActivity, because onTap casts it
     * back to one.
     */
    public PosterCatListAdapter(PosterCateListActivity activity, ArrayList<PosterThumbList> posters) {
        super(activity, posters);
    }

    @Override
    String thumbUrl(PosterThumbList item) {
        return item.getThumb_url();
    }

    @Override
    void onTap(PosterThumbList item) {
        ((PosterCateListActivity) context).openPosterActivity(item.getId(), item.getCat_id());
    }
}
