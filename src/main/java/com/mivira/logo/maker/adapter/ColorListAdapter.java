/*
 * Binds each colour string in colorList to a tile from the item_snap layout, reusing
 * ThumbAdapter's ViewHolder. A tap passes the parsed colour and its position to
 * SelectBGActivity.updateColor, then closes the colour dialog.
 */
package com.mivira.logo.maker.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivira.logo.R;
import com.mivira.logo.maker.newClass.SelectBGActivity;

/**
 * The preset colours; a tap picks the colour at its position and closes the dialog.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ThumbAdapter.ViewHolder> {
    String[] colorList;
    SelectBGActivity activity;

    public ColorListAdapter(String[] colorList, SelectBGActivity activity, int type) {
        this.colorList = colorList;
        this.activity = activity;
    }

    @Override
    public ThumbAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbAdapter.ViewHolder holder, final int position) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot read, so every entry of colorList must
        // be in such a form.
        final int color = Color.parseColor(colorList[position]);
        holder.image.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour was parsed once at bind time and captured, so the click reports the
                // same value the tile shows.
                activity.updateColor(color, position);
                activity.closeColorDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.length;
    }
}
