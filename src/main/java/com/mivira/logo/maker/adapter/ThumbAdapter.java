/*
 * Generic adapter for image thumbnails. For each item of the list, a subclass gives the URL to
 * show (thumbUrl) and the action on a tap (onTap), while this class inflates item_snap, loads the
 * URL with Glide into the square image and wires the click. The list is kept by reference, not
 * copied, so the owner's later changes show after a notify call.
 */
package com.mivira.logo.maker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mivira.logo.R;
import com.mivira.logo.maker.utility.CustomSquareImageView;

import java.util.ArrayList;

/**
 * Square thumbnails of a list, loaded from their URLs; a tap hands the item to onTap.
 */
public abstract class ThumbAdapter<T> extends RecyclerView.Adapter<ThumbAdapter.ViewHolder> {
    Context context;
    ArrayList<T> items;

    ThumbAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String thumbUrl(T item);

    abstract void onTap(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = items.get(position);
        // dontAnimate skips Glide's fade on recycled views, centerCrop fills the square, and
        // no_image shows both while loading and when the load fails.
        Glide.with(context).load(thumbUrl(item))
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item captured at bind time is what the tap passes on.
                onTap(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found by the thumbnail_image id; ColorListAdapter sets this view's background colour
         * instead of loading an image into it.
         */
        CustomSquareImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumbnail_image);
        }
    }
}
