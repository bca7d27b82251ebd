/*
 * Base adapter for a vertical list of categories. Subclasses name a row (title), supply its inner
 * horizontal adapter (rowAdapter) and handle its see-more link (seeMore), while this class
 * inflates adapter_snap and binds each row. Rows are added with addSnap, which does not notify
 * RecyclerView, so the caller must add them before the list is shown or call notifyDataSetChanged
 * afterwards.
 */
package com.mivira.logo.maker.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivira.logo.R;

import java.util.ArrayList;

/**
 * Rows of a name, a "see more" link and the row's thumbnails side by side.
 */
public abstract class SnapRowAdapter<S> extends RecyclerView.Adapter<SnapRowAdapter.ViewHolder> {
    Context context;
    /**
     * Row order is the order of the addSnap calls, and binding and getItemCount read this list by
     * position.
     */
    ArrayList<S> snaps = new ArrayList<>();

    SnapRowAdapter(Context context) {
        this.context = context;
    }

    public void addSnap(S snap) {
        snaps.add(snap);
    }

    abstract String title(S snap);

    abstract RecyclerView.Adapter rowAdapter(S snap);

    abstract void seeMore(int position, String title);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String title = title(snaps.get(position));
        holder.title.setText(title);
        // A fresh horizontal LinearLayoutManager is set on every bind, so a recycled row view
        // starts scrolled to its beginning instead of keeping the previous row's position.
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setAdapter(rowAdapter(snaps.get(position)));
        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and title are the values captured when the row was bound; they are not
                // read again at click time.
                seeMore(position, title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, seeMore;
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.snapTextView);
            seeMore = itemView.findViewById(R.id.tv_see_more);
            list = itemView.findViewById(R.id.recyclerView);
        }
    }
}
