/*
 * Shows server posters grouped into category rows, with a category filter panel and an
 * aspect-ratio filter panel that narrow the list. Every list fetch is two chained Retrofit calls:
 * a key request, then a list request built from the shared fields catID and ratio, whose result
 * replaces posterDatas and rebuilds the adapter. Ratio taps and poster taps first try to show an
 * interstitial; the chosen action is saved in index (plus indexcat and indexpost for posters) and
 * replayed by the ad's close listener, or run at once when no ad is loaded. A single Dialog is
 * reused for each see-more grid.
 */
package com.mivira.logo.maker.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivira.logo.R;
import com.mivira.logo.maker.adapter.PosterSnapAdapter;
import com.mivira.logo.maker.adapter.SeeMorePosterListAdapter;
import com.mivira.logo.maker.callApi.ApiClient;
import com.mivira.logo.maker.callApi.ApiInterface;
import com.mivira.logo.maker.newAdapter.SelectCatFilterAdapter;
import com.mivira.logo.maker.utility.Config;
import com.mivira.logo.model.PosterCategoryList;
import com.mivira.logo.model.PosterData;
import com.mivira.logo.model.PosterDataList;
import com.mivira.logo.model.PosterKey;
import com.mivira.logo.model.PosterSnap;
import com.mivira.logo.model.PosterWithList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PosterCatActivity extends AppCompatActivity{

    /**
     * Bundle key under which mHorizontal is saved and restored across recreation.
     */
    public static final String ORIENTATION = "orientation";

    RecyclerView recyclerView;
    PosterSnapAdapter snapAdapter;
    int [] viewtype;
    Dialog dialog;
    Call<PosterWithList> posterListCall;

    InterstitialAd mInterstitialAd;
    private static final int REQUEST_PURCHASE = 10001;

    RelativeLayout rlAd;
    /**
     * index records which action waits behind an interstitial: 1 to 5 are the ratio cards in the
     * order 1:1, 3:4, 4:3, 9:16, 16:9, and 9 opens a poster using indexcat and indexpost.
     */
    int index,indexcat,indexpost;

    boolean adFlag= false;
    private boolean mHorizontal;
    RelativeLayout rlCatFilter;
    LinearLayout llRatioFilter;
    ImageView ivCatFilter,ivRatioFilter;
    /**
     * Each flag is 1 while its panel is closed and 2 while it is open; every handler that changes
     * a panel's visibility sets its flag to match.
     */
    int openCatFlag =1, openRatioFlag=1;

    CardView cv11,cv34,cv43,cv916,cv169,cvAll,cvCatAll;
    /**
     * Holds the category rows from the last successful list response; setupAdapter and
     * itemClickSeeMoreAdapter both read it.
     */
    ArrayList<PosterDataList> posterDatas = new ArrayList<>();
    ArrayList<PosterDataList> posterDatas1 = new ArrayList<>();
    ArrayList<PosterData> posterDatasCatList = new ArrayList<>();

    RecyclerView rvCatList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_poster_cat);
        Constants.checkvisible = 0;

        //Facebook banner
        AdView adView = new AdView(this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);

        //admob banner
        Config.loadAdmobBannerAd(this, findViewById(R.id.banner_container));

        //load admob Interstitial ads
        loadInterstitialAdMob();

        // rvCatList must be found before the category request starts, since that request's
        // callback sets this view's adapter.
        rvCatList = findViewById(R.id.rv_cat_list);
        getPosKeyAndCallCatList();

        rlCatFilter = findViewById(R.id.rl_select_cat);
        ivCatFilter = findViewById(R.id.iv_cat_sel);
        ivCatFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the category panel also hides the ratio panel and resets its flag, so
                // the two panels do not show together and the next ratio tap opens it again.
                if(openCatFlag==1)
                {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag = 1;
                    rlCatFilter.setVisibility(View.VISIBLE);
                    openCatFlag=2;
                }else{
                    rlCatFilter.setVisibility(View.GONE);
                    openCatFlag=1;
                }
            }
        });

        llRatioFilter = findViewById(R.id.rl_select_ratio);
        ivRatioFilter = findViewById(R.id.iv_ratio_sel);
        ivRatioFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the category toggle: opening the ratio panel closes the category panel
                // and resets openCatFlag to 1.
                if(openRatioFlag==1)
                {
                    rlCatFilter.setVisibility(View.GONE);
                    openCatFlag =1;
                    llRatioFilter.setVisibility(View.VISIBLE);
                    openRatioFlag =2;
                }else{
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                }

            }
        });

        // The one dialog built here serves every see-more request; itemClickSeeMoreAdapter
        // replaces its content each time.
        dialog = new Dialog(PosterCatActivity.this, R.style.DialogTheme);


        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // recyclerView gets its layout manager before the first fetch, because setupAdapter only
        // sets an adapter on it.
        getPosKeyAndCallPosterList();
        // A fresh launch starts with mHorizontal true; after recreation the value saved in
        // onSaveInstanceState is restored.
        if (savedInstanceState == null) {
            this.mHorizontal = true;
        } else {
            this.mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }

        cvCatAll = findViewById(R.id.cv_cat_all);
        cvAll = findViewById(R.id.cv_image_all);
        cv11 = findViewById(R.id.cv_image1);
        cv34 = findViewById(R.id.cv_image2);
        cv43 = findViewById(R.id.cv_image3);
        cv916 = findViewById(R.id.cv_image4);
        cv169 = findViewById(R.id.cv_image5);

        // Only the All, 1:1 and 3:4 ratio cards stay visible; the other three are hidden even
        // though clickRatio still gives them listeners.
        cv43.setVisibility(View.GONE);
        cv916.setVisibility(View.GONE);
        cv169.setVisibility(View.GONE);

        // Without a network at start-up none of the filter cards get click listeners, so the
        // panels still open but taps on their cards do nothing.
        if(Config.isNetworkAvailableContex(PosterCatActivity.this)){
            clickRatio();
        }else{
            Toast.makeText(this, "internet connection required!", Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Category filter sent with each list request; 0 is the value the all-categories card sets.
     */
    int catID = 0;
    /**
     * Wires the filter cards. The two All cards reset their filter and fetch at once, with no ad;
     * each ratio card stores its index first, so that if an interstitial is shown the close
     * listener applies the same ratio later, and otherwise it applies it now.
     */
    void clickRatio(){
        cvCatAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCatFilter.setVisibility(View.GONE);
                openCatFlag =1;
                // Resets only the category filter; the current ratio is kept for the refetch.
                catID = 0;
                getPosKeyAndCallPosterList();
            }
        });

        cvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llRatioFilter.setVisibility(View.GONE);
                openRatioFlag =1;
               // "0" clears the ratio filter while catID stays as it was.
               ratio = "0";
                getPosKeyAndCallPosterList();
            }
        });

        cv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                // Example: tapping 1:1 while an ad is loaded only shows the ad; ratio stays
                // unchanged until onAdClosed sees index 1 and sets "1:1".
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "1:1";
                    getPosKeyAndCallPosterList();
                }
            }
        });

        cv34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "3:4";
                    getPosKeyAndCallPosterList();
                }}
        });

        cv43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 3;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "4:3";
                    getPosKeyAndCallPosterList();
                }}
        });

        cv916.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 4;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "9:16";
                    getPosKeyAndCallPosterList();
                }}
        });

        cv169.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 5;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "16:9";
                    getPosKeyAndCallPosterList();
                }}
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(ORIENTATION, this.mHorizontal);
    }
    /**
     * Ratio filter sent with each list request: "0" from the All card, or one of the five ratio
     * strings.
     */
    String ratio = "0";
    /**
     * Example: catName "7" gives catID 7, and the refetch keeps the current ratio.
     */
    public void filterCatName(String catName){
        rlCatFilter.setVisibility(View.GONE);
        openCatFlag =1;
        // catName must be a decimal integer, or parseInt throws NumberFormatException.
        catID =Integer.parseInt(catName);
        posterDatas.clear();
        getPosKeyAndCallPosterList();
    }

    /**
     * Builds a new adapter on each call, one snap row per category in posterDatas carrying its
     * name, poster list and numeric cat_id. A non-numeric cat_id throws before setAdapter; the
     * calling onResponse catches it, so the old adapter stays shown.
     */
    private void setupAdapter() {

        snapAdapter = new PosterSnapAdapter(PosterCatActivity.this,viewtype);

        Log.e("thumbnail_bg","==="+posterDatas.size());
        for (int i=0; i<posterDatas.size();i++){
            snapAdapter.addSnap(new PosterSnap(1,posterDatas.get(i).getCat_name(),posterDatas.get(i).getPoster_list(),Integer.parseInt(posterDatas.get(i).getCat_id())));
        }
        recyclerView.setAdapter(snapAdapter);
    }

    /**
     * position indexes posterDatas, so it must match the row order setupAdapter used; the grid
     * shows that category's posters two per row.
     */
    public void itemClickSeeMoreAdapter(int position,String catName){
        Log.e("position list","===="+position);
        // Setting the content view again drops the views from any earlier category before the new
        // grid is built.
        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tv_cat_name = dialog.findViewById(R.id.tv_cat_name);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cat_name.setText(catName.toUpperCase());

        RecyclerView rv_sub_list = dialog.findViewById(R.id.rv_sub_list);

        rv_sub_list.setLayoutManager(new GridLayoutManager(PosterCatActivity.this,2));
        rv_sub_list.setAdapter(new SeeMorePosterListAdapter(Integer.parseInt(posterDatas.get(position).getCat_id()),posterDatas.get(position).getPoster_list(), PosterCatActivity.this));

        dialog.show();

    }

    public void closeDialog(){
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving its activity.
        dialog.dismiss();
        super.onDestroy();
    }


    /**
     * Acts only when a network is available; offline the tap does nothing. index 9 and both ids
     * are stored first so the ad close listener can open the same poster; with no ad object or no
     * loaded ad, PosterActivity starts at once with request code 1124.
     */
    public void openPosterActivity(int posterId,int categoryId) {

        index = 9;
        indexcat=categoryId;
        indexpost = posterId;
        if(Config.isNetworkAvailableContex(PosterCatActivity.this))
        {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(PosterCatActivity.this, PosterActivity.class);
                    i.putExtra("pos_id", posterId);
                    i.putExtra("cat_id", categoryId);
                    i.putExtra("loadUserFrame", false);
                    i.putExtra("Temp_Type", "MY_TEMP");
                    startActivityForResult(i, 1124);
                }
            }
            else {
                Intent i = new Intent(PosterCatActivity.this, PosterActivity.class);
                i.putExtra("pos_id", posterId);
                i.putExtra("cat_id", categoryId);
                i.putExtra("loadUserFrame", false);
                i.putExtra("Temp_Type", "MY_TEMP");
                startActivityForResult(i, 1124);
            }
        }
    }

    /**
     * Delegates straight to openPosterActivity, so sale items open like any other poster.
     */
    public void openSaleActivity(int posterId,int categoryId) {

        openPosterActivity(posterId,categoryId);

    }

    /**
     * First half of every list fetch: requests a key, then passes it to getPosterList. A null body
     * throws inside onResponse and is only printed, so no list request is made; a network failure
     * is only logged.
     */
    public void getPosKeyAndCallPosterList() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterKey> call = apiService.getPosterKey(1);
        call.enqueue(new retrofit2.Callback<PosterKey>() {
            @Override
            public void onResponse(Call<PosterKey> call, Response<PosterKey> response) {
                try {

                    String posterKey = response.body().getKey();
                    getPosterList(posterKey);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterKey> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    public void getPosterList(String posterKey) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Reads catID and ratio when the key arrives, not at the time of the click. A newer request
        // cancels the one before it, so the list shown is that of the last filter.
        Call<PosterWithList> call = apiService.getPosterCatListFull(posterKey,1,catID,ratio);
        if (posterListCall != null) {
            posterListCall.cancel();
        }
        posterListCall = call;
        call.enqueue(new retrofit2.Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                try {
                    posterDatas = response.body().getData();
                    posterDatas1 = response.body().getData();
                    Log.e("pos cat ArrayList","=="+posterDatas.size());
                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A call cancelled by a newer request also ends here, so this log line appears for
            // superseded requests too.
            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    /**
     * Same key step as getPosKeyAndCallPosterList, but it loads the category filter list instead.
     */
    public void getPosKeyAndCallCatList() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterKey> call = apiService.getPosterKey(1);
        call.enqueue(new retrofit2.Callback<PosterKey>() {
            @Override
            public void onResponse(Call<PosterKey> call, Response<PosterKey> response) {
                try {

                    String posterKey = response.body().getKey();
                    getPosterCatList(posterKey);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterKey> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    /**
     * Fills the category filter list; each successful response sets a fresh layout manager and
     * SelectCatFilterAdapter on rvCatList, and a null body is only printed.
     */
    public void getPosterCatList(String posterKey) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterCategoryList> call = apiService.getPosterCatList(posterKey,1);
        call.enqueue(new retrofit2.Callback<PosterCategoryList>() {
            @Override
            public void onResponse(Call<PosterCategoryList> call, Response<PosterCategoryList> response) {
                try {
                    posterDatasCatList = response.body().getData();
                    rvCatList.setLayoutManager(new LinearLayoutManager(PosterCatActivity.this));
                    rvCatList.setAdapter(new SelectCatFilterAdapter(posterDatasCatList,PosterCatActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PosterCategoryList> call, Throwable t) {
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    //load admob ad
    public void loadInterstitialAdMob() {
        // Creates the single interstitial used by every ratio and poster tap and starts its first
        // load; adFlag becomes true when the load is requested, not when it completes.
        Log.e("InterstitalAdunitID","=="+Config.InterstitalAdunitID+"|==");

        Log.e("Main2 activity","=="+Config.loadIntForAd(PosterCatActivity.this));

        mInterstitialAd = new InterstitialAd(PosterCatActivity.this);

        mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                .build();

        mInterstitialAd.loadAd(adRequest);
        adFlag = true;

        // On close, the saved index picks the action: 1 to 5 apply their ratio, close the ratio
        // panel and refetch, 9 opens the saved poster, any other value does nothing. Another ad is
        // then requested so a later tap can show one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                if (index == 1) {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "1:1";
                    getPosKeyAndCallPosterList();
                } else if (index == 2) {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "3:4";
                    getPosKeyAndCallPosterList();
                } else if (index == 3) {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "4:3";
                    getPosKeyAndCallPosterList();
                } else if (index == 4) {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "9:16";
                    getPosKeyAndCallPosterList();
                } else if (index == 5) {
                    llRatioFilter.setVisibility(View.GONE);
                    openRatioFlag =1;
                    ratio = "16:9";
                    getPosKeyAndCallPosterList();
                }  else if(index == 9){
                    Intent i = new Intent(PosterCatActivity.this, PosterActivity.class);
                    i.putExtra("pos_id", indexpost);
                    i.putExtra("cat_id", indexcat);
                    i.putExtra("loadUserFrame", false);
                    i.putExtra("Temp_Type", "MY_TEMP");
                    startActivityForResult(i, 1124);
                }
                // Request a new ad if ad is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("A7616E86B812E08B383DB60742F6DE52")
                        .build());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 10001 reaches afterPurchageDone; results from PosterActivity come back
        // with 1124 and go only to super.
        if (requestCode == REQUEST_PURCHASE) {
            afterPurchageDone();
        }
    }
    public void afterPurchageDone() {
    }

}
