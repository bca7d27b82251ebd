package com.mivira.logo.maker.adapter;

import com.mivira.logo.maker.newClass.SelectBGActivity;
import com.mivira.logo.model.BackgroundImage;

import java.util.ArrayList;

/**
 * The see-more grid of one background category; a tap previews the background and closes the
 * dialog.
 */
public class SubCategorySeeMoreAdapter extends ThumbAdapter<BackgroundImage> {
    public SubCategorySeeMoreAdapter(ArrayList<BackgroundImage> images, SelectBGActivity activity, int type) {
        super(activity, images);
    }

    @Override
    String thumbUrl(BackgroundImage item) {
        return item.getThumb_url();
    }

    @Override
    void onTap(BackgroundImage item) {
        ((SelectBGActivity) context).ongetPosition(item.getImage_url());
        ((SelectBGActivity) context).closeDialog();
    }
}
