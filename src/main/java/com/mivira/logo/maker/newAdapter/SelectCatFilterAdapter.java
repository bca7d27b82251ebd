/*
 * Lists poster categories as cards showing each category's name. Tapping a card passes that
 * category's id to filterCatName on PosterCatActivity, so the context given to the constructor
 * must be that activity.
 */
package com.mivira.logo.maker.newAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivira.logo.R;
import com.mivira.logo.maker.main.PosterCatActivity;
import com.mivira.logo.model.PosterData;

import java.util.ArrayList;

public class SelectCatFilterAdapter extends RecyclerView.Adapter<SelectCatFilterAdapter.MyViewHolder> {
    private String TAG = getClass().getSimpleName();
    private ArrayList<PosterData> posterDatas;
    private Context context;

    public SelectCatFilterAdapter(ArrayList<PosterData> posterDatas, Context context) {
        this.posterDatas = posterDatas;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_list_filter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvCatName.setText(posterDatas.get(position).getCat_name());

        // The listener captures the position from bind time and reads the list again when clicked.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PosterCatActivity) context).filterCatName(posterDatas.get(position).getCat_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so this line logs many times per layout pass.
        Log.i(TAG, "getItemCount: -->" + posterDatas.size());
        return posterDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only recycled
        // for the same position; onCreateViewHolder ignores the type and inflates the same layout
        // each time.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; it only matters if stable ids are turned on, which this
        // adapter does not do.
        return position;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCatName;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCatName = itemView.findViewById(R.id.tv_cat_name);
            cardView = itemView.findViewById(R.id.cv_image);
        }
    }
}
