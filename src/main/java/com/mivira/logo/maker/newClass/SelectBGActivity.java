/*
 * Lets the user pick a poster background and a canvas ratio, then opens PosterActivity with those
 * choices. Background categories come from a two-step network call (first a key, then the lists),
 * or from a bundled JSON asset when offline. Both paths fill thumbnail_bg and feed a SnapAdapter.
 * Choosing an image URL or a color shows five previews cropped to fixed ratios. Tapping a preview,
 * or entering a custom size, passes the ratio plus bgImageURL or a hex color to PosterActivity,
 * and an interstitial may show first. Gallery and camera images instead go through CropActivity
 * and then open PosterActivity with the ratio "cropImg".
 */
package com.mivira.logo.maker.newClass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivira.logo.R;
import com.mivira.logo.maker.adapter.ColorListAdapter;
import com.mivira.logo.maker.adapter.SnapAdapter;
import com.mivira.logo.maker.adapter.SubCategorySeeMoreAdapter;
import com.mivira.logo.maker.callApi.ApiClient;
import com.mivira.logo.maker.callApi.ApiInterface;
import com.mivira.logo.maker.main.Constants;
import com.mivira.logo.maker.main.CropActivity;
import com.mivira.logo.maker.main.FragmentBackImage;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.utility.Config;
import com.mivira.logo.maker.utility.ImageUtils;
import com.mivira.logo.model.BackgroundImage;
import com.mivira.logo.model.MainBG;
import com.mivira.logo.model.PosterBG;
import com.mivira.logo.model.PosterKey;
import com.mivira.logo.model.Snap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SelectBGActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String ORIENTATION = "orientation";
    /**
     * Request codes for the two picker intents. onActivityResult also handles 4 (the crop step)
     * and 1123 (the PosterActivity started after cropping).
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    boolean adFlag=false;
    /**
     * Holds the picked gallery or camera image after it is scaled to the screen size, and is set
     * just before CropActivity starts. The intent carries only the "value" extra, not the image.
     */
    public static Bitmap bitmap;
    File f;
    ImageView image1, image2, image3, image4, image5,image6;
    Dialog dialog;
    RelativeLayout image_container;
    LinearLayout llGalary,llCamera,llColor;
    private Animation animSlideUp;
    private Animation animSlideDown;
    float screenWidth, screenHeight;
    /**
     * Records which preview was tapped (1 to 6), so that onAdClosed can open the matching ratio
     * once the interstitial is dismissed.
     */
    int index;
    InterstitialAd mInterstitialAd;
    private boolean mHorizontal;
    private RecyclerView mRecyclerView;
    SnapAdapter snapAdapter;
    Dialog dialogColor;
    /**
     * Last color chosen, and the starting color of the custom picker. Before any pick it is
     * #4149b6.
     */
    private int bColor = Color.parseColor("#4149b6");
    int colorPosition;
    /**
     * URL of the chosen background image, or "" when a color is in use. callActivity checks it
     * first to decide whether a hex color is sent at all.
     */
    String bgImageURL = "";
    /**
     * Preset palette shown three per row in the color dialog. Some entries repeat, but
     * colorPosition indexes by position, so each cell maps to its own slot.
     */
    String[] colorList = {"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2",
            "#FAF0E6",
            "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460",
            "#F0FFFF",
            "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA",
            "#E0FFFF", "#DEB887",
            "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3",
            "#D2B48C",
            "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5",
            "#FFFAFA",
            "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1",
            "#FFE4C4",
            "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0",
            "#3CB371",
            "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF",
            "#191970", "#FFE6B1",
            "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE", "#AFEEEE",
            "#ADFF2F", "#ADD8E6",
            "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF",
            "#00FF7F",
            "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080", "#008000", "#006400",
            "#0000FF", "#00008B",
            "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00",
            "#FF7F50",
            "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC",
            "#98FB98",
            "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2",
            "#87CEFA",
            "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000",
            "#7FFFD4",
            "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969",
            "#66CDAA",
            "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC", "#483D8B"};
    /**
     * 1 after the custom-color option is tapped, and reset to 0 by a preset pick. callActivity
     * sends "#" + hex only while it is 1 and no image URL is set.
     */
    int customColorFlag = 0;
    String hex = "";

    /**
     * One MainBG per category. The network path replaces the whole list, while the asset path
     * appends to it.
     */
    ArrayList<MainBG> thumbnail_bg = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_select_bg);
        Constants.checkvisible = 0;
        // Creates mInterstitialAd before any click listener is attached. onClick calls isLoaded()
        // on it without a null check.
        loadInterstitialAdMob();
        final AdView adView = new AdView(this, this.getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        Config.loadAdmobBannerAd(this, adContainer);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // Fixed camera output path. Because it is rebuilt here, a recreated activity still reads
        // the same temp.jpg in onActivityResult.
        f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        dialog = new Dialog(this, R.style.DialogTheme);
        dialogColor = new Dialog(this, R.style.DialogTheme);
        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);
        image_container = findViewById(R.id.image_container);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        llGalary = findViewById(R.id.ll_gallary);
        llCamera = findViewById(R.id.ll_camera);
        llColor = findViewById(R.id.ll_color);
        llGalary.setOnClickListener(this);
        llCamera.setOnClickListener(this);
        llColor.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Offline, the backgrounds bundled in the assets fill the list.
        if (Config.isNetworkAvailableContex(this)) {
            getPosKeyAndCall();
        } else {
            getBgImages();
        }
        // Restore state if possible
        if (savedInstanceState == null) {
            // A fresh start defaults to true, and a restart takes the value saved in
            // onSaveInstanceState.
            mHorizontal = true;
        } else {
            mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }
    }

    /**
     * First of two chained requests: it fetches a key with argument 1 and hands it to getBGAll. A
     * failed request is only logged and does not fall back to the asset JSON, so the list stays
     * empty.
     */
    public void getPosKeyAndCall() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterKey> call = apiService.getPosterKey(1);
        call.enqueue(new Callback<PosterKey>() {
            @Override
            public void onResponse(Call<PosterKey> call, retrofit2.Response<PosterKey> response) {
                try {
                    // A null body, such as an error response, throws here. The exception is caught
                    // and printed, and getBGAll is never called.
                    String key = response.body().getKey();
                    Log.e("new key", "==========>" + key);
                    getBGAll(key);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PosterKey> call, Throwable t) {
                // Log error here since request failed
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }
    /**
     * Second request: it fetches all background categories for the key. Retrofit on Android runs
     * the callback on the main thread, so setupAdapter can touch the RecyclerView directly.
     */
    public void getBGAll(String key) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PosterBG> call = apiService.getBackgroundFull(key,1);
        call.enqueue(new Callback<PosterBG>() {
            @Override
            public void onResponse(Call<PosterBG> call, retrofit2.Response<PosterBG> response) {
                try {
                    // Replaces any earlier list rather than merging with it.
                    thumbnail_bg = response.body().getThumbnail_bg();
                    Log.e("cat size", "===" + thumbnail_bg.size());

                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PosterBG> call, Throwable t) {
                // Log error here since request failed
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, mHorizontal);
    }

    /**
     * Builds a new SnapAdapter on each call, with one type-1 Snap per category that carries its
     * name and image list, and swaps it into the RecyclerView.
     */
    private void setupAdapter() {
        snapAdapter = new SnapAdapter(SelectBGActivity.this, 1);
        Log.e("thumbnail_bg", "===" + thumbnail_bg.size());
        for (int i = 0; i < thumbnail_bg.size(); i++) {
            snapAdapter.addSnap(new Snap(1, thumbnail_bg.get(i).getCategory_name(), thumbnail_bg.get(i).getCategory_list()));
        }
        mRecyclerView.setAdapter(snapAdapter);
    }

    /**
     * Reuses the single shared dialog. setContentView swaps in a fresh layout on each call, and
     * position must be a valid index into thumbnail_bg, otherwise get throws.
     */
    public void itemClickSeeMoreAdapter(int position, String name) {
        dialog.setContentView(R.layout.dialog_see_more);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_2;
        TextView tv_name = dialog.findViewById(R.id.tv_cat_name);
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        /******************************* For sub recyclerview *********************************/
        tv_name.setText(name.toUpperCase());
        RecyclerView rv_sub_list = dialog.findViewById(R.id.rv_sub_list);
        // Two-column grid of every image in the chosen category.
        rv_sub_list.setLayoutManager(new GridLayoutManager(this, 2));
        rv_sub_list.setAdapter(new SubCategorySeeMoreAdapter(thumbnail_bg.get(position).getCategory_list(), this, 1));
        dialog.show();
    }
    /**
     * Shows the preset palette in the shared color dialog and offers a custom option that opens
     * the color picker.
     */
    public void itemColorAdapter() {
        dialogColor.setContentView(R.layout.item_color_list);
        WindowManager.LayoutParams wmlp = dialogColor.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_2;
        TextView tv_name = dialogColor.findViewById(R.id.tv_cat_name);
        TextView tv_back = dialogColor.findViewById(R.id.tv_back);
        TextView tv_custem = dialogColor.findViewById(R.id.tv_custem);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeColorDialog();
            }
        });
        tv_custem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the picker opens. A later cancel leaves it at 1 and hex
                // unchanged.
                customColorFlag = 1;
                closeColorDialog();
                openColorPicker();
            }
        });
        tv_name.setText("SELECT COLOR");
        RecyclerView rv_sub = dialogColor.findViewById(R.id.rv_sub_list);
        rv_sub.setLayoutManager(new GridLayoutManager(this, 3));
        rv_sub.setAdapter(new ColorListAdapter(colorList, this, 1));
        dialogColor.show();
    }

    /**
     * Opens the color picker at bColor, so it reopens on the last chosen color. Only onOk applies
     * a result, by way of updateCustomColor.
     */
    void openColorPicker() {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateCustomColor(color);
            }
        });

        dialog.show();

    }

    /**
     * Reads the whole asset by sizing one buffer from available() and filling it with a single
     * read, then decodes it as UTF-8. It returns null on IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("thumbnail_bg.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Parses the bundled asset. The expected shape is an object whose "thumbnail_bg" array holds
     * category_id, category_name and category_list, with each list entry having id, thumb_url and
     * image_url.
     */
    public void getBgImages() {
        String json = loadJSONFromAsset();
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray mainBgObj = obj.getJSONArray("thumbnail_bg");

                MainBG mainbg = null;

                for (int i = 0; i < mainBgObj.length(); i++) {
                    JSONObject mainBGDetail = mainBgObj.getJSONObject(i);
                    int category_id = mainBGDetail.getInt("category_id");
                    String category_name = mainBGDetail.getString("category_name");
                    JSONArray category_list = mainBGDetail.getJSONArray("category_list");
                    BackgroundImage bgImage;
                    ArrayList<BackgroundImage> categoryList = new ArrayList<>();
                    for (int j = 0; j < category_list.length(); j++) {
                        JSONObject bgImageDetail = category_list.getJSONObject(j);
                        // Every image is tagged with its parent category's name.
                        bgImage = new BackgroundImage(bgImageDetail.getInt("id"),
                                bgImageDetail.getString("thumb_url"),
                                bgImageDetail.getString("image_url"), category_name);
                        categoryList.add(bgImage);
                    }
                    mainbg = new MainBG(category_id, category_name, categoryList);
                    thumbnail_bg.add(mainbg);
                    Log.e("PosterActivity", "logoListArrayList: " + thumbnail_bg.size()
                            + "///////logoCategoryArrayList: " + categoryList.size());
                }
                // Runs only when every entry parses. A missing key throws part-way, which leaves
                // the earlier categories in thumbnail_bg but no adapter set.
                setupAdapter();

            } catch (final JSONException e) {
                Log.e("ftameSelectActivity", "Json parsing error: " + e.getMessage());
                // Posts the parse error to the UI thread as a long toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectBGActivity.this,
                                "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Previews 1 to 5 map to 1:1, 16:9, 9:16, 4:3 and 3:4, the same order ongetPosition fills
        // them and onAdClosed reads index. If an ad is loaded, it is shown and the activity waits
        // for onAdClosed. Otherwise it opens right away.
        switch (v.getId()) {
            case R.id.image1:
                index = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    callActivity("1:1");
                }
                break;
            case R.id.image2:
                index = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    callActivity("16:9");
                }
                break;
            case R.id.image3:
                index = 3;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    callActivity("9:16");
                }
                break;
            case R.id.image4:
                index = 4;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    callActivity("4:3");
                }
                break;
            case R.id.image5:
                index = 5;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    callActivity("3:4");
                }
                break;
            case R.id.image6:
                index = 6;
                // The custom size skips the interstitial and gets its ratio from the dialog.
                selectCustomSize();
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT tells the camera to write the full image to temp.jpg, which
                // onActivityResult reads back from f.
                f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                startActivityForResult(intent, SELECT_PICTURE_FROM_CAMERA);
                break;
            case R.id.ll_color:
                // Clears the image URL before the palette opens, so callActivity falls through to
                // a color hex even if the dialog is dismissed without a pick.
                bgImageURL = "";
                itemColorAdapter();
                break;
            case R.id.ll_gallary:
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(i, getString(R.string.select_picture)),SELECT_PICTURE_FROM_GALLERY);
                break;
        }
    }
    /**
     * Asks for a width and height and turns them into a reduced ratio string for callActivity.
     */
    private void selectCustomSize() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_custom_size_poster);
        final EditText edit_width = dialog.findViewById(R.id.edit_width);
        final EditText edit_hieght = dialog.findViewById(R.id.edit_hieght);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        // Closes the dialog without opening anything.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_conti = dialog.findViewById(R.id.btn_conti);
        // Empty, non-numeric or zero input keeps the dialog open for the user to correct.
        btn_conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width, height;
                try {
                    // A number beyond int range also throws NumberFormatException, so oversized
                    // input keeps the dialog open too.
                    width = Integer.parseInt(edit_width.getText().toString());
                    height = Integer.parseInt(edit_hieght.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (width <= 0 || height <= 0) {
                    return;
                }
                dialog.dismiss();
                Log.e("WWWWW", "+++++++" + width);
                Log.e("HHHHH", "+++++++" + height);
                callActivity(ratio(width, height));
            }
        });
        dialog.show();
    }
    /**
     * Euclid's algorithm. For example, gcd(1920, 1080) steps through (1080, 840), (840, 240),
     * (240, 120) and (120, 0), giving 120.
     */
    int gcd(int a, int b) {
        return b != 0 ? gcd(b, a % b) : a;
    }

    /**
     * Reduces width:height by their greatest common divisor, e.g. 1920x1080 has gcd 120 and gives
     * "16:9". Zero for both sides makes gcd(0, 0) = 0, and the division below throws
     * ArithmeticException.
     */
    String ratio(int a, int b) {
        int gcd = gcd(a, b);
        Log.e("gcd", "==" + gcd);
        a /= gcd;
        b /= gcd;
        // Scale down ratios that are still large after reducing, by at most the smaller side so
        // that neither side becomes 0
        if (a > 20 || b > 20) {
            // Example: 2000x999 has gcd 1 and stays 2000:999. The scale is min(100, 999) = 100,
            // which gives "20:9". For 1000x3 the scale is 3, which gives "333:1".
            int scale = Math.min(100, Math.min(a, b));
            a /= scale;
            b /= scale;
        }
        String ratio = a + ":" + b;
        Log.e("ratioFinal", "====" + ratio);
        return ratio;
    }
    /**
     * Hides the preview strip if shown, then starts PosterActivity with the ratio, position 0,
     * profile set to bgImageURL, and the hex chosen below. The activity stays on the back stack.
     */
    private void callActivity(String ratio) {
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        }
        Intent intent = new Intent(SelectBGActivity.this, PosterActivity.class);
        intent.putExtra("ratio", ratio);
        intent.putExtra("position", 0);
        intent.putExtra("profile", bgImageURL);

        // Precedence: an image URL sends an empty hex, then a custom color, then the preset at
        // colorPosition. colorPosition starts at 0, so with nothing picked "#4682B4" is sent.
        if (!bgImageURL.equals("")) {
            intent.putExtra("hex", "");
        } else if (customColorFlag == 1) {
            Log.e("hex custom", "==" + hex);
            intent.putExtra("hex", "#" + hex);
        } else {
            intent.putExtra("hex", colorList[colorPosition]);
        }
        intent.putExtra("loadUserFrame", true);
        startActivity(intent);
     }

    public void closeDialog() {
        dialog.dismiss();
    }

    public void closeColorDialog() {
        dialogColor.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing both dialogs here keeps their windows from staying attached after the
        // activity is gone.
        dialog.dismiss();
        dialogColor.dismiss();
        super.onDestroy();
    }

    /**
     * colorHex is a hex color string without its "#". Only "Color" builds a bitmap: a 300x300
     * solid fill, which is then cropped into the five preview ratios.
     */
    public void ongetPosition(String path, String colorHex) {
        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);
        Bitmap img_bitmap = null;
        if (path.equals("Color")) {
            img_bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // The hex comes from Integer.toHexString, so an opaque color gives eight digits. For
            // example, red 0xFFFF0000 gives "ffff0000", and "#ffff0000" parses as AARRGGBB.
            img_bitmap.eraseColor(Color.parseColor("#" + colorHex));
        } else if (path.equals("Temp_Path")) {
            FragmentBackImage.thumbnails.size();
        }
        // The five previews get ratios in the same order onClick uses for image1 to image5.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                image1.setImageBitmap(cropInRatio(img_bitmap, 1, 1));
            } else if (i == 1) {
                image2.setImageBitmap(cropInRatio(img_bitmap, 16, 9));
            } else if (i == 2) {
                image3.setImageBitmap(cropInRatio(img_bitmap, 9, 16));
            } else if (i == 3) {
                image4.setImageBitmap(cropInRatio(img_bitmap, 4, 3));
            } else if (i == 4) {
                image5.setImageBitmap(cropInRatio(img_bitmap, 3, 4));
            }

        }
    }

    /**
     * Delegates to the one-argument ongetPosition.
     */
    public void openSaleActivity(String path) {
        ongetPosition(path);
    }

    /**
     * Shows the preview strip, records path as the background URL, and fills the five previews
     * once Glide delivers the bitmap.
     */
    public void ongetPosition(String path) {
        image_container.startAnimation(animSlideUp);
        image_container.setVisibility(View.VISIBLE);
        Log.e("final url", "====" +path);
        // The URL is stored before the load finishes, so callActivity passes it on even while the
        // previews are still loading.
        bgImageURL = path;

        // Uses the application context so the load is not tied to this activity's lifecycle, and
        // asks for a bitmap targeted at 300x300.
        Glide.with(getApplicationContext()).load(path).asBitmap().into(new SimpleTarget<Bitmap>(300, 300) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                for (int i = 0; i < 5; i++) {
                    if (i == 0) {
                        image1.setImageBitmap(cropInRatio(bitmap, 1, 1));
                    } else if (i == 1) {
                        image2.setImageBitmap(cropInRatio(bitmap, 16, 9));
                    } else if (i == 2) {
                        image3.setImageBitmap(cropInRatio(bitmap, 9, 16));
                    } else if (i == 3) {
                        image4.setImageBitmap(cropInRatio(bitmap, 4, 3));
                    } else if (i == 4) {
                        image5.setImageBitmap(cropInRatio(bitmap, 3, 4));
                    }

                }
            }
        });
    }

    /**
     * Width that the full image height would need at ratio W:H, which is H_img * W / H.
     */
    private float getnewWidth(int aspRatioW, int aspRatioH, float imgWidth, float imgHeight) {
        return (aspRatioW * imgHeight) / aspRatioH;

    }

    /**
     * Height that the full image width would need at ratio W:H, which is W_img * H / W.
     */
    private float getnewHeight(int aspRatioW, int aspRatioH, float imgWidth, float imgHeight) {
        return (aspRatioH * imgWidth) / aspRatioW;
    }

    /**
     * Center-crops the bitmap to width:height, keeping one full dimension. In exact arithmetic,
     * newWidth/oldWidth and newHeight/oldHeight multiply to 1, so at most one of the two trims
     * applies.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int width, int height) {
        float oldWidth = bitmap.getWidth();
        float oldHeight = bitmap.getHeight();
        float newHeight = getnewHeight(width, height, oldWidth, oldHeight);
        float newWidth = getnewWidth(width, height, oldWidth, oldHeight);
        Bitmap newbitmap = null;
        // Trims the sides when the target is narrower. For example, at 9:16 on 300x300, newWidth
        // is 168.75, so x = 65 and the width is 168.
        if (newWidth <= oldWidth && newWidth < oldWidth) {
            float extraWidth = (float) ((oldWidth - newWidth) / 2.0);
            newbitmap = Bitmap.createBitmap(bitmap, (int) extraWidth, 0, (int) newWidth,
                    (int) oldHeight);
        }

        // Trims top and bottom when the target is shorter. For example, at 16:9 on 300x300,
        // newHeight is 168.75, so y = 65 and the height is 168.
        if (newHeight <= oldHeight && newHeight < oldHeight) {
            float extraHeight = (float) ((oldHeight - newHeight) / 2.0);
            newbitmap = Bitmap.createBitmap(bitmap, 0, (int) extraHeight, (int) oldWidth,
                    (int) newHeight);
        }
        // When the ratio already matches, as with 1:1 on the 300x300 color bitmap, the original
        // bitmap is returned uncropped.
        if (newWidth == oldWidth && newHeight == oldHeight) {
            newbitmap = bitmap;
        }
        return newbitmap;
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the preview strip, and the next one leaves the activity.
        if (image_container.getVisibility() == View.VISIBLE) {
            image_container.startAnimation(animSlideDown);
            image_container.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Picking a preset clears customColorFlag, so the preset wins over an earlier custom color.
     */
    public void updateColor(int color, int position) {
        customColorFlag = 0;
        colorPosition = position;
        bColor = color;
        // The chosen int is kept as hex for callActivity's custom or preset branch.
        hex = Integer.toHexString(bColor);
        ongetPosition("Color", hex);
    }

    /**
     * Leaves customColorFlag alone. It was already set to 1 when the custom option was tapped.
     */
    public void updateCustomColor(int color) {
        // Only the color and hex change here.
        bColor = color;
        hex = Integer.toHexString(bColor);
        ongetPosition("Color", hex);
    }
    private static final int REQUEST_PURCHASE = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and crop results are let through even without data, because the camera writes to
        // EXTRA_OUTPUT and may return no intent. Request 1123 passes this check but matches no
        // branch below, so returning from that PosterActivity does nothing here.
        if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == 4
                || requestCode == 1123) {
            if (requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {
                    // Decodes the picked image at screen size, stores it in the static bitmap,
                    // then hands off to CropActivity under request 4.
                    bitmap = Constants.getBitmapFromUri(this, data.getData(),
                            screenWidth, screenHeight);
                    bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
                    Intent newCropactivityIntent = new Intent(this, CropActivity.class);
                    newCropactivityIntent.putExtra("value", "image");
                    startActivityForResult(newCropactivityIntent, 4);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reads back the same temp.jpg path that the camera intent was told to write, unless the
            // camera was cancelled.
            if (requestCode == SELECT_PICTURE_FROM_CAMERA && resultCode == RESULT_OK) {
                try {
                    bitmap = Constants.getBitmapFromUri(this,
                            Uri.fromFile(f),
                            screenWidth, screenHeight);
                    bitmap = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

                    Intent newCropactivityIntent = new Intent(this, CropActivity.class);
                    newCropactivityIntent.putExtra("value", "image");
                    startActivityForResult(newCropactivityIntent, 4);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Any result from the crop step, including a cancel, opens PosterActivity with
            // "cropImg" instead of a ratio.
            if (requestCode == 4) {
                Intent posterActivity = new Intent(this, PosterActivity.class);
                posterActivity.putExtra("ratio", "cropImg");
                posterActivity.putExtra("loadUserFrame", true);
                startActivityForResult(posterActivity, 1123);
            }
        }

    }

    /**
     * Builds and loads the interstitial once. The listener chains the navigation that onClick
     * deferred.
     */
    public void loadInterstitialAdMob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Config.InterstitalAdunitID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A7616E86B812E08B383DB60742F6DE52").build();
        mInterstitialAd.loadAd(adRequest);
        adFlag = true;
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // index 6 or 0 matches no branch here, so closing the ad then only reloads it.
                if (index == 1) {
                    callActivity("1:1");
                } else if (index == 2) {
                    callActivity("16:9");
                } else if (index == 3) {
                    callActivity("9:16");
                } else if (index == 4) {
                    callActivity("4:3");
                } else if (index == 5) {
                    callActivity("3:4");
                }
                // Each shown interstitial is used up, so a new one is requested for the next
                // preview tap.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("A7616E86B812E08B383DB60742F6DE52").build();
                mInterstitialAd.loadAd(adRequest);

            }
        });
    }
}
