/*
 * Static data and helpers shared by the editor. The sticker category names and, in the same order,
 * each category's sticker drawables are gathered into STICKERS, so a category index from
 * STICKER_CATEGORIES plus a grid position selects one drawable. Two helpers load the slide-up and
 * slide-down animations, and getBitmapFromUri decodes a picked image scaled down by a power of
 * two.
 */
package com.mivira.logo.maker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivira.logo.R;

import java.io.IOException;
import java.io.InputStream;

public class Constants {

    /**
     * Set by each screen when it opens: 1 in My Posters, 0 elsewhere.
     */
    public static int checkvisible = 0;

    /**
     * The sticker categories, in the order of Imageid_st1 to Imageid_st22.
     */
    public static final String[] STICKER_CATEGORIES = {
            "Yoga", "Technology", "Sport", "Spa", "Social", "RealEstate", "Photography", "Music",
            "Medical", "Love", "Library", "Food", "Fitness", "Fashion", "Environment", "Education",
            "Construction", "Coffee", "Carpentry", "Business", "Badge", "Arrow"};

    /**
     * Each array lists one category's sticker drawables in grid order. PosterActivity reads
     * STICKERS[category][position], so a category's grid must not offer more items than its array
     * holds.
     */
    public static int[] Imageid_st1 = {R.drawable.st1_1, R.drawable.st1_2, R.drawable.st1_3};
    public static int[] Imageid_st2 = {R.drawable.st2_1, R.drawable.st2_2, R.drawable.st2_3};
    public static int[] Imageid_st3 = {R.drawable.st3_1, R.drawable.st3_2, R.drawable.st3_3};
    public static int[] Imageid_st4 = {R.drawable.st4_1, R.drawable.st4_2, R.drawable.st4_3};
    public static int[] Imageid_st5 = {R.drawable.st5_1, R.drawable.st5_2, R.drawable.st5_3};
    public static int[] Imageid_st6 = {R.drawable.st6_1, R.drawable.st6_2, R.drawable.st6_3};
    public static int[] Imageid_st7 = {R.drawable.st7_1, R.drawable.st7_2, R.drawable.st7_3};
    public static int[] Imageid_st8 = {R.drawable.st8_1, R.drawable.st8_2, R.drawable.st8_3};
    public static int[] Imageid_st9 = {R.drawable.st9_1, R.drawable.st9_2, R.drawable.st9_3};
    public static int[] Imageid_st10 = {R.drawable.st10_1, R.drawable.st10_2, R.drawable.st10_3};
    public static int[] Imageid_st11 = {R.drawable.st11_1, R.drawable.st11_2, R.drawable.st11_3};
    public static int[] Imageid_st12 = {R.drawable.st12_1, R.drawable.st12_2, R.drawable.st12_3};
    public static int[] Imageid_st13 = {R.drawable.st13_1, R.drawable.st13_2, R.drawable.st13_3};
    public static int[] Imageid_st14 = {R.drawable.st14_1, R.drawable.st14_2, R.drawable.st14_3};
    public static int[] Imageid_st15 = {R.drawable.st15_1, R.drawable.st15_2, R.drawable.st15_3};
    public static int[] Imageid_st16 = {R.drawable.st16_1, R.drawable.st16_2, R.drawable.st16_3};
    public static int[] Imageid_st17 = {R.drawable.st17_1, R.drawable.st17_2, R.drawable.st17_3};
    public static int[] Imageid_st18 = {R.drawable.st18_1, R.drawable.st18_2, R.drawable.st18_3};
    public static int[] Imageid_st19 = {R.drawable.st19_1, R.drawable.st19_2, R.drawable.st19_3};
    public static int[] Imageid_st20 = {R.drawable.st20_1, R.drawable.st20_2, R.drawable.st20_3};
    public static int[] Imageid_st21 = {R.drawable.st21_1, R.drawable.st21_2, R.drawable.st21_3};
    /**
     * This last category has four stickers; every other category has three.
     */
    public static int[] Imageid_st22 = {R.drawable.st22_1, R.drawable.st22_2, R.drawable.st22_3, R.drawable.st22_4};

    /**
     * Index i here matches STICKER_CATEGORIES[i], so adding a category means adding both a name
     * and an array at the same index.
     */
    public static int[][] STICKERS = {
            Imageid_st1, Imageid_st2, Imageid_st3, Imageid_st4, Imageid_st5, Imageid_st6,
            Imageid_st7, Imageid_st8, Imageid_st9, Imageid_st10, Imageid_st11, Imageid_st12,
            Imageid_st13, Imageid_st14, Imageid_st15, Imageid_st16, Imageid_st17, Imageid_st18,
            Imageid_st19, Imageid_st20, Imageid_st21, Imageid_st22};

    /**
     * AnimationUtils inflates the resource on every call, so each caller gets its own Animation
     * object.
     */
    public static Animation getAnimUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    public static Animation getAnimDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_down);
    }

    /**
     * Decodes the image at uri, halving its size while it stays at least maxWidth x maxHeight.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // The first decode consumes the stream, so a second stream is opened for the real decode.
        in.close();
        options.inSampleSize = 1;
        // Example: a 4000x3000 image with limits 1000x700. Halving gives 2000x1500, which fits, so
        // the sample size becomes 2; 1000x750 also fits, so it becomes 4; 500x375 does not, so it
        // stays at 4 and the result is 1000x750. An image already below the limits keeps size 1.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        // decodeStream returns null when the data is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
