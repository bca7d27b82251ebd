/*
 * Retrofit declarations of the poster service's GET endpoints, built through ApiClient, with every
 * parameter sent as a query string. Each method returns a Call that does nothing until it is
 * enqueued or executed. PosterKeyCallback enqueues getPosterKey first and passes the key it gets
 * to whichever of the other calls follows.
 */
package com.mivira.logo.maker.callApi;

import com.mivira.logo.model.PosterBG;
import com.mivira.logo.model.PosterCategoryList;
import com.mivira.logo.model.PosterKey;
import com.mivira.logo.model.PosterThumb;
import com.mivira.logo.model.PosterWithList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The calls of the poster API. Every list call sends the key from getPosterKey and the device
 * type.
 */
public interface ApiInterface {

    @GET("poster/key")
    Call<PosterKey> getPosterKey(@Query("device") int device);

    @GET("poster/category")
    Call<PosterCategoryList> getPosterCatList(@Query("key") String key, @Query("device") int device);

    /**
     * Unlike getPosterThumbList, this call sends a ratio string alongside the category id.
     */
    @GET("poster/list")
    Call<PosterWithList> getPosterCatListFull(@Query("key") String key, @Query("device") int device,
                                              @Query("cat_id") int catId, @Query("ratio") String ratio);

    @GET("poster/thumb")
    Call<PosterThumb> getPosterThumbList(@Query("key") String key, @Query("device") int device,
                                         @Query("cat_id") int catId);

    @GET("background")
    Call<PosterBG> getBackgroundFull(@Query("key") String key, @Query("device") int device);
}
