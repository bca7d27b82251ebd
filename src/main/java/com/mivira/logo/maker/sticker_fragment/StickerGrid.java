/*
 * Supplies sticker thumbnails to a grid for one category chosen by the val string. For each of the
 * 22 named categories, the cell count and every cell's image come from the matching resource-id
 * array in Constants and are loaded through Glide. For "img" they come from the bitmap list passed
 * in, and any other value gives an empty grid. getCount and getView walk the same string chain, so
 * they must stay in step, because getView indexes the very array whose length getCount reported.
 */
package com.mivira.logo.maker.sticker_fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivira.logo.R;
import com.mivira.logo.maker.main.Constants;
import com.mivira.logo.maker.utility.CustomSquareImageView;

import java.util.ArrayList;

public class StickerGrid extends BaseAdapter {
    private Context mContext;
    /**
     * Category key; it must be non-null, because getCount and getView call equals on it.
     */
    String val;
    /**
     * Read only when val is "img", where its size is the count and each entry fills one cell.
     */
    ArrayList<Bitmap> thumbnails;

    LayoutInflater inflater;

    public StickerGrid(Context c, String val,
                             ArrayList<Bitmap> thumbnails) {
        mContext = c;
        this.val = val;
        this.thumbnails = thumbnails;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Matching stops at the first equal string; for example "Coffee" returns the length of
     * Imageid_st18. Matching is case-sensitive, so "coffee" falls through to 0.
     */
    @Override
    public int getCount() {
        if (val.equals("Yoga")) {
            return Constants.Imageid_st1.length;
        } else if (val.equals("Technology")) {
            return Constants.Imageid_st2.length;
        } else if (val.equals("Sport")) {
            return Constants.Imageid_st3.length;
        } else if (val.equals("Spa")) {
            return Constants.Imageid_st4.length;
        } else if (val.equals("Social")) {
            return Constants.Imageid_st5.length;
        } else if (val.equals("RealEstate")) {
            return Constants.Imageid_st6.length;
        } else if (val.equals("Photography")) {
            return Constants.Imageid_st7.length;
        } else if (val.equals("Music")) {
            return Constants.Imageid_st8.length;
        } else if (val.equals("Medical")) {
            return Constants.Imageid_st9.length;
        } else if (val.equals("Love")) {
            return Constants.Imageid_st10.length;
        } else if (val.equals("Library")) {
            return Constants.Imageid_st11.length;
        } else if (val.equals("Food")) {
            return Constants.Imageid_st12.length;
        } else if (val.equals("Fitness")) {
            return Constants.Imageid_st13.length;
        } else if (val.equals("Fashion")) {
            return Constants.Imageid_st14.length;
        } else if (val.equals("Environment")) {
            return Constants.Imageid_st15.length;
        } else if (val.equals("Education")) {
            return Constants.Imageid_st16.length;
        } else if (val.equals("Construction")) {
            return Constants.Imageid_st17.length;
        } else if (val.equals("Coffee")) {
            return Constants.Imageid_st18.length;
        } else if (val.equals("Carpentry")) {
            return Constants.Imageid_st19.length;
        } else if (val.equals("Business")) {
            return Constants.Imageid_st20.length;
        } else if (val.equals("Badge")) {
            return Constants.Imageid_st21.length;
        } else if (val.equals("Arrow")) {
            return Constants.Imageid_st22.length;
        } else if(val.equals("img")){
            return thumbnails.size();
        }
        return 0;
    }

    /**
     * No item objects are exposed: every position gives null here and 0 as its id, so click
     * handling has to work from the position alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A row is inflated only when no recycled view is offered; the holder stored in the view's tag
     * spares a findViewById call on each reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_snap, null);

            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.thumbnail_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position stays below the chosen array's length because getCount reported that same
        // length for this val.
        if (val.equals("Yoga")) {

            fillImage(Constants.Imageid_st1[position], holder.image);
        } else if (val.equals("Technology")) {
            fillImage(Constants.Imageid_st2[position], holder.image);

        } else if (val.equals("Sport")) {
            fillImage(Constants.Imageid_st3[position], holder.image);

        } else if (val.equals("Spa")) {
            fillImage(Constants.Imageid_st4[position], holder.image);

        } else if (val.equals("Social")) {
            fillImage(Constants.Imageid_st5[position], holder.image);

        } else if (val.equals("RealEstate")) {
            fillImage(Constants.Imageid_st6[position], holder.image);

        } else if (val.equals("Photography")) {
            fillImage(Constants.Imageid_st7[position], holder.image);

        } else if (val.equals("Music")) {
            fillImage(Constants.Imageid_st8[position], holder.image);

        } else if (val.equals("Medical")) {
            fillImage(Constants.Imageid_st9[position], holder.image);

        } else if (val.equals("Love")) {
            fillImage(Constants.Imageid_st10[position], holder.image);

        } else if (val.equals("Library")) {
            fillImage(Constants.Imageid_st11[position], holder.image);

        } else if (val.equals("Food")) {
            fillImage(Constants.Imageid_st12[position], holder.image);

        } else if (val.equals("Fitness")) {
            fillImage(Constants.Imageid_st13[position], holder.image);

        } else if (val.equals("Fashion")) {
            fillImage(Constants.Imageid_st14[position], holder.image);

        } else if (val.equals("Environment")) {
            fillImage(Constants.Imageid_st15[position], holder.image);

        } else if (val.equals("Education")) {
            fillImage(Constants.Imageid_st16[position], holder.image);

        } else if (val.equals("Construction")) {
            fillImage(Constants.Imageid_st17[position], holder.image);

        } else if (val.equals("Coffee")) {
            fillImage(Constants.Imageid_st18[position], holder.image);

        } else if (val.equals("Carpentry")) {
            fillImage(Constants.Imageid_st19[position], holder.image);

        } else if (val.equals("Business")) {
            fillImage(Constants.Imageid_st20[position], holder.image);

        } else if (val.equals("Badge")) {
            fillImage(Constants.Imageid_st21[position], holder.image);

        } else if (val.equals("Arrow")) {
            fillImage(Constants.Imageid_st22[position], holder.image);

        }  else if (val.equals("img")) {
            // Bitmaps from the list are set directly on the view, without going through Glide.
            holder.image.setImageBitmap(thumbnails.get(position));
        }

        return convertView;
    }

    /**
     * Caches the square image view of one inflated item_snap row.
     */
    public class ViewHolder {
        CustomSquareImageView image;
    }

    /**
     * Glide first shows a copy at a tenth of the full size, then crops the image to fill the
     * square view, with no fade animation. It shows no_image both while loading and when the
     * resource fails to load. Because Glide ties the request to the view, a recycled cell's
     * earlier load is replaced by this one.
     */
    void fillImage(int imgId, ImageView view) {

        Glide.with(mContext)
                .load(imgId)
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(view);
    }
}
