/*
 * Shows a two-column grid of poster thumbnails for one category, whose id is read from the intent
 * extra "cat_id". The thumbnails come from a single Retrofit call that passes a fixed key instead
 * of fetching one first; tapping an item reaches openPosterActivity, which opens PosterActivity
 * with request code 1124. The user's saved templates are also loaded into templateList at start.
 */
package com.mivira.logo.maker.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.mivira.logo.R;
import com.mivira.logo.maker.adapter.PosterCatListAdapter;
import com.mivira.logo.maker.callApi.ApiClient;
import com.mivira.logo.maker.callApi.ApiInterface;
import com.mivira.logo.maker.create.DatabaseHandler;
import com.mivira.logo.maker.create.TemplateInfo;
import com.mivira.logo.model.PosterThumb;
import com.mivira.logo.model.PosterThumbList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PosterCateListActivity extends AppCompatActivity {

    PosterCatListAdapter recycler_adapter;
    int cat_id;

    RecyclerView recyclerView;

    ArrayList<PosterThumbList> posterThumbLists = new ArrayList<>();

    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_cate_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Example: an intent without "cat_id" requests category 0.
        cat_id = getIntent().getIntExtra("cat_id",0);
        Log.e("cat_id","==="+cat_id);

        templateList = DatabaseHandler.getDbHandler(this).getTemplateListDes("USER");
        // The request starts before recyclerView is found; this works because the enqueued
        // callback runs on the main thread only after onCreate returns.
        getPosterList();

        recyclerView = findViewById(R.id.se_recycler);

    }

    /**
     * Both ids arrive as strings and are parsed here; a non-numeric id throws
     * NumberFormatException before the activity starts.
     */
    public void openPosterActivity(String id_item,String idCat) {

        Intent i = new Intent(PosterCateListActivity.this, PosterActivity.class);
        i.putExtra("pos_id", Integer.parseInt(id_item));
        i.putExtra("cat_id",Integer.parseInt(idCat));
        i.putExtra("loadUserFrame",false);
        i.putExtra("Temp_Type","MY_TEMP");
        startActivityForResult(i,1124);

    }

    public void getPosterList() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterThumb> call = apiService.getPosterThumbList("YOUR_POSTER_API_KEY",1,cat_id);
        call.enqueue(new retrofit2.Callback<PosterThumb>() {
            @Override
            public void onResponse(Call<PosterThumb> call, Response<PosterThumb> response) {
                // A null body throws inside this try and is only printed, so the grid stays empty;
                // a network failure is only logged.
                try {
                    posterThumbLists = response.body().getData();

                    Log.e("pos cat ArrayList","=="+posterThumbLists.size());
                    recyclerView.setLayoutManager(new GridLayoutManager(PosterCateListActivity.this, 2));
                    recycler_adapter = new PosterCatListAdapter(PosterCateListActivity.this, posterThumbLists);
                    recyclerView.setAdapter(recycler_adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterThumb> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });

    }
}
