/*
 * Lists the user's saved poster templates in a three-column grid and opens one in PosterActivity
 * when tapped, showing an interstitial ad first if one has loaded. onCreate sets up the screen and
 * ads, reads the "USER" templates from DatabaseHandler and attaches a MyPosterAdapter, which calls
 * clickUserPoster on a tap. clickUserPoster stores the template id and index in fields; it then
 * either starts PosterActivity directly or shows the ad, and the ad's close listener reads the
 * same fields to start the same intent. loadInterstitialAdMob runs in onCreate, before any tap can
 * reach clickUserPoster, which relies on mInterstitialAd being set.
 */
package com.mivira.logo.maker.newClass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivira.logo.R;
import com.mivira.logo.maker.create.DatabaseHandler;
import com.mivira.logo.maker.create.TemplateInfo;
import com.mivira.logo.maker.main.Constants;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.newAdapter.MyPosterAdapter;
import com.mivira.logo.maker.utility.Config;

import java.util.ArrayList;

public class MyPosterActivity extends AppCompatActivity {

    int post_id,index;
    RecyclerView recyclerView;

    MyPosterAdapter recycler_adapter;
    boolean adFlag = false;
    RelativeLayout rlAd;
    private ArrayList<TemplateInfo> templateList = new ArrayList<TemplateInfo>();

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_poster);

        Constants.checkvisible = 1;

        loadInterstitialAdMob();

        // Facebook banner ad (created but not loaded or attached)
        new AdView(MyPosterActivity.this, getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        // The AdMob banner is placed into banner_container by Config's helper.
        Config.loadAdmobBannerAd(this, findViewById(R.id.banner_container));

        templateList = DatabaseHandler.getDbHandler(this).getTemplateListDes("USER");
        Log.e("templateList","==="+templateList.size());

        recyclerView= findViewById(R.id.se_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The second call replaces the linear manager, so the grid with three columns is the one
        // in effect.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_adapter =new MyPosterAdapter(this,templateList);
        recyclerView.setAdapter(recycler_adapter);
    }

    /**
     * The id and index are saved before the ad is shown because onAdClosed runs later and reads
     * them from these fields.
     */
    public void clickUserPoster(int post_id, int index) {

        this.post_id = post_id;
        this.index = index;

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // These extras match the ones in onAdClosed; both paths must be kept in step so the
            // editor opens the same way with or without an ad.
            Intent intent = new Intent(MyPosterActivity.this, PosterActivity.class);
            intent.putExtra("pos_id", post_id);
            intent.putExtra("cat_id",0);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", "USER");
            intent.putExtra("position", index);
            startActivityForResult(intent,1124);
        }
    }

    public void loadInterstitialAdMob() {
        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from Config; the test device id added below makes requests from that
        // device receive test ads.
        mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A7616E86B812E08B383DB60742F6DE52").build();
        mInterstitialAd.loadAd(adRequest);

        // The flag is set as soon as the request is sent, not when the ad finishes loading.
        adFlag = true;

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                Intent intent = new Intent(MyPosterActivity.this, PosterActivity.class);
                intent.putExtra("pos_id", post_id);
                intent.putExtra("cat_id",0);
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", "USER");
                intent.putExtra("position", index);
                startActivityForResult(intent,1124);

                // An interstitial can only be shown once, so a new one is requested on close to be
                // ready for the next tap.
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("A7616E86B812E08B383DB60742F6DE52").build());
            }
        });
    }

}
