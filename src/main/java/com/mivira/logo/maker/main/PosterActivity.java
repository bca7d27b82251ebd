/*
 * Sets up the editor. The poster FrameLayout holds posterBg plus any added stickers. The panel
 * below switches between the sticker spinner with its grid and the background fragment, and save
 * renders the FrameLayout into a PNG. The intent decides the starting content, checked in this
 * order: Temp_Type, then ratio, then profile or hex. Images arrive asynchronously through Glide
 * and the poster API, so the poster can be resized after onCreate when it takes an image's
 * proportions.
 */
package com.mivira.logo.maker.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivira.logo.R;
import com.mivira.logo.maker.callApi.ApiInterface;
import com.mivira.logo.maker.callApi.PosterKeyCallback;
import com.mivira.logo.maker.create.DatabaseHandler;
import com.mivira.logo.maker.newClass.SelectBGActivity;
import com.mivira.logo.maker.sticker_fragment.StickerGrid;
import com.mivira.logo.model.PosterThumb;
import com.mivira.logo.model.PosterThumbList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The poster editor. It shows the poster it is opened with in its ratio: a colour ("hex"), a
 * background image ("profile"), the cropped photo (ratio "cropImg"), a server template
 * (Temp_Type "MY_TEMP") or a saved poster ("USER"). Stickers and backgrounds go on top, and save
 * stores the poster as the user's.
 */
public class PosterActivity extends AppCompatActivity {

    /**
     * The poster area: setRatio sets its size, and savePoster draws it, stickers included.
     */
    FrameLayout poster;
    ImageView posterBg;
    Spinner spStickerCat;
    GridView gridSticker;
    View flBackground;
    /**
     * Index of the spinner's current sticker category, kept so grid taps look up the drawable in
     * the matching STICKERS row.
     */
    int stickerCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        poster = findViewById(R.id.poster);
        posterBg = findViewById(R.id.poster_bg);
        spStickerCat = findViewById(R.id.sp_sticker_cat);
        gridSticker = findViewById(R.id.grid_sticker);
        flBackground = findViewById(R.id.fl_background);

        // The spinner lists STICKER_CATEGORIES in array order, so its positions line up with the
        // STICKERS indexes.
        spStickerCat.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Constants.STICKER_CATEGORIES));
        spStickerCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stickerCat = position;
                // A new StickerGrid is built for every selection, named by the category string.
                gridSticker.setAdapter(new StickerGrid(PosterActivity.this, Constants.STICKER_CATEGORIES[position], null));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        gridSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the chosen category's drawables; for example, category
                // 21 ("Arrow") has positions 0 to 3.
                addSticker(Constants.STICKERS[stickerCat][position]);
            }
        });
        findViewById(R.id.btn_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(true);
            }
        });
        findViewById(R.id.btn_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is added on the first tap only; later taps just show its container
                // again.
                if (getSupportFragmentManager().findFragmentById(R.id.fl_background) == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_background, new FragmentBackImage()).commit();
                }
                showPanel(false);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePoster();
            }
        });

        // Temp_Type takes precedence: a USER or MY_TEMP poster ignores ratio, profile and hex.
        String type = getIntent().getStringExtra("Temp_Type");
        String ratio = getIntent().getStringExtra("ratio");
        int posId = getIntent().getIntExtra("pos_id", 0);
        if ("USER".equals(type)) {
            // Here pos_id is the TEMPLATE_ID of a saved row, and that row must exist because
            // getTemplate's result is used directly. takeRatio is true, so the poster takes the
            // saved image's proportions.
            showImage(new File(DatabaseHandler.getDbHandler(this).getTemplate(posId).getTHUMB_URI()), true);
        } else if ("MY_TEMP".equals(type)) {
            // Here pos_id is the server's poster id and cat_id its category; the image appears
            // only after both network calls return.
            loadTemplate(posId, getIntent().getIntExtra("cat_id", 0));
        } else if ("cropImg".equals(ratio)) {
            // The cropped bitmap from CropActivity supplies both the ratio and the image directly,
            // with no loading.
            setRatio(SelectBGActivity.bitmap.getWidth(), SelectBGActivity.bitmap.getHeight());
            posterBg.setImageBitmap(SelectBGActivity.bitmap);
        } else {
            // ratio has the form width:height; for example, "3:4" gives 3 and 4. Every intent
            // without Temp_Type or cropImg must carry it.
            String[] wh = ratio.split(":");
            setRatio(Float.parseFloat(wh[0]), Float.parseFloat(wh[1]));
            String profile = getIntent().getStringExtra("profile");
            // A non-empty profile URL takes precedence over hex, and hex must then be a colour
            // string that Color.parseColor accepts.
            if (profile != null && !profile.equals("")) {
                showImage(profile, false);
            } else {
                posterBg.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("hex")));
            }
        }
    }

    /**
     * Only one panel shows at a time: true shows the sticker spinner and grid, false shows the
     * background container.
     */
    void showPanel(boolean stickers) {
        spStickerCat.setVisibility(stickers ? View.VISIBLE : View.GONE);
        gridSticker.setVisibility(stickers ? View.VISIBLE : View.GONE);
        flBackground.setVisibility(stickers ? View.GONE : View.VISIBLE);
    }

    /**
     * Sizes the poster to width:height, as wide as the screen and at most half its height.
     */
    void setRatio(float width, float height) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example on a 1080x1920 screen: ratio 3:4 gives w 1080 and h 1440, above the 960 cap, so
        // w becomes 1080 * 960 / 1440 = 720 and h becomes 960. Ratio 16:9 gives 1080x607.5, which
        // is under the cap and kept, then truncated to 607 below.
        float w = metrics.widthPixels, h = w * height / width, max = metrics.heightPixels / 2f;
        if (h > max) {
            w = w * max / h;
            h = max;
        }
        poster.getLayoutParams().width = (int) w;
        poster.getLayoutParams().height = (int) h;
        poster.requestLayout();
    }

    /**
     * Loads an image as the poster's background; with takeRatio the poster takes the image's
     * ratio.
     */
    void showImage(Object model, final boolean takeRatio) {
        // asBitmap makes Glide deliver a Bitmap whose size can be read; the model is either a URL
        // string or a File.
        Glide.with(this).load(model).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                // The resize happens only when the image arrives, so the poster keeps its earlier
                // size until then.
                if (takeRatio) {
                    setRatio(bitmap.getWidth(), bitmap.getHeight());
                }
                posterBg.setImageBitmap(bitmap);
            }
        });
    }

    public void setBackgroundImage(String url) {
        showImage(url, false);
    }

    /**
     * Finds poster posId among the posters of category catId and shows its image.
     */
    void loadTemplate(final int posId, final int catId) {
        PosterKeyCallback.fetchKey(new PosterKeyCallback() {
            @Override
            public void onKey(ApiInterface apiService, String key) {
                apiService.getPosterThumbList(key, 1, catId).enqueue(new Callback<PosterThumb>() {
                    @Override
                    public void onResponse(Call<PosterThumb> call, Response<PosterThumb> response) {
                        for (PosterThumbList item : response.body().getData()) {
                            // Server ids are strings, so posId is compared as its decimal string.
                            // Every match is shown, and if none matches, nothing is loaded.
                            if (item.getId().equals(String.valueOf(posId))) {
                                showImage(item.getImage_url(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PosterThumb> call, Throwable t) {
                        Log.e("onFailure template", "=====" + t.getMessage());
                    }
                });
            }
        });
    }

    void addSticker(int resId) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(resId);
        // A sticker is a square a third of the poster's current width, for example 240 px on a 720
        // px poster; before the first layout, getWidth returns 0.
        int size = poster.getWidth() / 3;
        // Every sticker is centred, so new stickers sit on top of earlier ones at the same spot,
        // since FrameLayout draws later children above earlier ones.
        poster.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Draws the poster into a "thumb" image file and stores it as the user's poster.
     */
    void savePoster() {
        // The bitmap has the poster's on-screen pixel size, so the saved file keeps the chosen
        // ratio.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        // Written to the app's private files directory and named by the current time in
        // milliseconds.
        File file = new File(getFilesDir(), "thumb_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Poster not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The row is added only after the file has been written, with type USER, which is what
        // onCreate's USER branch loads by id.
        DatabaseHandler.getDbHandler(this).insertTemplate(file.getPath(), "USER");
        Toast.makeText(this, "Poster saved", Toast.LENGTH_SHORT).show();
    }
}
