/*
 * Shows background thumbnails in a grid, one cell per entry of the list passed to the constructor,
 * so the count follows that list's size. Each cell view is inflated once, its views are cached in
 * a ViewHolder stored as the view's tag, and reused cells read the holder back. Glide then loads
 * the entry's thumb URL into the square image view.
 */
package com.mivira.logo.maker.newAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivira.logo.R;
import com.mivira.logo.maker.utility.CustomSquareFrameLayout;
import com.mivira.logo.maker.utility.CustomSquareImageView;
import com.mivira.logo.model.BackgroundImage;

import java.util.ArrayList;

public class BackgroundAdapterNew extends BaseAdapter {
   
    ArrayList<BackgroundImage> backgroundImages=new ArrayList<>();
    LayoutInflater inflater;
    SharedPreferences prefs;

    private Context mContext;

    public BackgroundAdapterNew(Context context, ArrayList<BackgroundImage> backgroundImages, SharedPreferences prefs) {
        this.mContext = context;
        this.backgroundImages = backgroundImages;
        this.prefs = prefs;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return backgroundImages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no cell can be reused; the three child views are looked up once
        // here and kept in the tag, so scrolling back over recycled cells skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
            viewHolder = new ViewHolder();
            viewHolder.root = convertView.findViewById(R.id.root);
            viewHolder.mThumbnail = convertView.findViewById(R.id.thumbnail_image);
            viewHolder.img_lock = convertView.findViewById(R.id.img_lock);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Log.e("backgroundImage","===="+backgroundImages.get(position).getThumb_url());

            // Prefixing "" hands Glide a String even when the thumb URL is null, in which case the
            // text is "null". thumbnail(0.1f) first shows a copy at a tenth of the size, and
            // no_image covers both loading and failure.
            Glide.with(mContext).load("" + backgroundImages.get(position).getThumb_url())
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(viewHolder.mThumbnail);

        return convertView;
    }

    /**
     * Caches the cell's views; getView only writes to mThumbnail, while root and img_lock are
     * looked up but left untouched.
     */
    public class ViewHolder {
        ImageView img_lock;
        CustomSquareImageView mThumbnail;
        CustomSquareFrameLayout root;
    }

}
