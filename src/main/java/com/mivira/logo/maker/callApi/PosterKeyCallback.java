/*
 * Puts the key request in front of other API calls. fetchKey builds the service, stores it on the
 * callback and enqueues getPosterKey with device 1. When the response arrives, onResponse passes
 * that same service and the key to the subclass's onKey.
 */
package com.mivira.logo.maker.callApi;

import android.util.Log;

import com.mivira.logo.model.PosterKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of a list request: fetches the poster key and hands it to onKey.
 */
public abstract class PosterKeyCallback implements Callback<PosterKey> {
    private ApiInterface apiService;

    /**
     * The service is stored before enqueueing so that onResponse can hand it on; each callback
     * object therefore serves one fetch.
     */
    public static void fetchKey(PosterKeyCallback callback) {
        callback.apiService = ApiClient.getClient().create(ApiInterface.class);
        callback.apiService.getPosterKey(1).enqueue(callback);
    }

    public abstract void onKey(ApiInterface apiService, String key);

    @Override
    public void onResponse(Call<PosterKey> call, Response<PosterKey> response) {
        try {
            // A response without a body, such as an HTTP error, makes getKey throw
            // NullPointerException, which is caught and printed, so onKey is not called;
            // exceptions thrown inside onKey are also caught here.
            onKey(apiService, response.body().getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<PosterKey> call, Throwable t) {
        Log.e("onFailure poster key", "=====" + t.getMessage());
    }
}
