/*
 * Builds a four-column GridView over the static thumbnails list. Each time the view is created, it
 * fetches the key and then the full background list, flattens every category into thumbnails and
 * refreshes the grid. A tap passes the chosen image URL to the hosting activity, which must be a
 * PosterActivity.
 */
package com.mivira.logo.maker.main;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivira.logo.maker.callApi.ApiInterface;
import com.mivira.logo.maker.callApi.PosterKeyCallback;
import com.mivira.logo.maker.newAdapter.BackgroundAdapterNew;
import com.mivira.logo.model.MainBG;
import com.mivira.logo.model.PosterBG;
import com.mivira.logo.model.BackgroundImage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The editor's background panel: the server's backgrounds in a grid; a tap makes one the
 * poster's background.
 */
public class FragmentBackImage extends Fragment {

    /**
     * Static, so the last loaded list outlives each fragment instance and shows at once while a
     * new request is pending; the adapter reads this same list object.
     */
    public static ArrayList<BackgroundImage> thumbnails = new ArrayList<>();
    BackgroundAdapterNew adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        adapter = new BackgroundAdapterNew(getActivity(), thumbnails, PreferenceManager.getDefaultSharedPreferences(getActivity()));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((PosterActivity) getActivity()).setBackgroundImage(thumbnails.get(position).getImage_url());
            }
        });
        // The request starts from onCreateView, so it runs again whenever the fragment's view is
        // recreated.
        PosterKeyCallback.fetchKey(new PosterKeyCallback() {
            @Override
            public void onKey(ApiInterface apiService, String key) {
                apiService.getBackgroundFull(key, 1).enqueue(new Callback<PosterBG>() {
                    @Override
                    public void onResponse(Call<PosterBG> call, Response<PosterBG> response) {
                        // The list is cleared before refilling so repeated loads do not duplicate
                        // entries.
                        thumbnails.clear();
                        // Categories are appended in server order, so a grid position maps
                        // directly to an index in this flat list.
                        for (MainBG mainBG : response.body().getThumbnail_bg()) {
                            thumbnails.addAll(mainBG.getCategory_list());
                        }
                        // ApiClient delivers callbacks on the main thread, so the adapter can be
                        // notified directly here.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<PosterBG> call, Throwable t) {
                        Log.e("onFailure backgrounds", "=====" + t.getMessage());
                    }
                });
            }
        });
        return grid;
    }
}
