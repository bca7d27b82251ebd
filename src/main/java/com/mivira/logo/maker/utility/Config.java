package com.mivira.logo.maker.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Ad unit ids (AdMob's test units) and the network check.
 */
public class Config {

    public static String BannerAdunitID = "ca-app-pub-3940256099942544/6300978111";
    public static String InterstitalAdunitID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Puts an AdMob banner into the container and starts loading it.
     */
    public static void loadAdmobBannerAd(Context context, LinearLayout container) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BannerAdunitID);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isNetworkAvailableContex(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether an interstitial is worth loading: only with a network.
     */
    public static boolean loadIntForAd(Context context) {
        return isNetworkAvailableContex(context);
    }
}
