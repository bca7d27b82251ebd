/*
 * Robolectric tests of the background picker screen: server and bundled backgrounds, preset and
 * custom colours, a custom size reduced to a ratio, gallery and camera photos that pass through
 * CropActivity, and back handling. Each path ends in PosterActivity, whose start intent carries
 * profile, hex and ratio extras that the tests check. The helpers tapTile, customSize,
 * takeCameraPhoto and photoGoesThroughCrop chain the clicks and consume started intents in order,
 * so the next queued intent is always the one checked. MediaScanner answers the file scan that the
 * platform runs on a camera photo.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivira.logo.R;
import com.mivira.logo.maker.main.CropActivity;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.newClass.SelectBGActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SelectBGActivityTest extends AppTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a freshly started
     * screen. The offline test replaces it after changing the network state.
     */
    private SelectBGActivity activity = start(SelectBGActivity.class);

    /**
     * Clicks a preview tile and takes the next started intent, asserting it targets
     * PosterActivity. The intent is returned so callers can check its extras.
     */
    private Intent tapTile(int id) {
        click(activity.findViewById(id));
        Intent intent = nextStarted(activity);
        assertEquals(PosterActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A new ARGB_8888 bitmap is fully transparent, so the tests depend only on the size of the
     * encoded PNG.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Returns the photo's result, then the crop's, and checks that the editor opens on the crop.
     */
    private void photoGoesThroughCrop(Intent data) {
        // Consuming the picker intent (gallery or camera) here makes the next call return the crop
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Delivers the result to the activity's onActivityResult as if the picker had returned OK.
        // data is null for the camera, whose photo is in the output file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The 1200x1500 photo is expected to be held in the static SelectBGActivity.bitmap with
        // height 400 before cropping starts.
        assertEquals(400, SelectBGActivity.bitmap.getHeight());
        // The crop result carries no data. The activity is expected to go straight on to the
        // editor with the ratio "cropImg".
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals("cropImg", nextStarted(activity).getStringExtra("ratio"));
    }

    @Test
    public void serverBackgroundFromSeeMoreFillsThePreviewsAndOpensTheEditor() {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Row titles arrive from the server, so the test waits until the rows show "Gradient" and
        // then "Plain".
        waitForTexts(rows, R.id.snapTextView, "Gradient", "Plain");
        // "See more" on the second row (Plain) opens a dialog listing that row's images.
        click(rows.getChildAt(1).findViewById(R.id.tv_see_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rv_sub_list);
        waitFor(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_container).getVisibility());
        ImageView wide = activity.findViewById(R.id.image2);
        waitFor(() -> wide.getDrawable() != null);
        // This checks the aspect ratio at width 160 using integer division. For example, a
        // 1600x900 image gives 900*160/1600 = 90, which is 16:9.
        assertEquals(90, wide.getDrawable().getIntrinsicHeight() * 160 / wide.getDrawable().getIntrinsicWidth());
        Intent intent = tapTile(R.id.image2);
        assertEquals(server.url() + "img/bg_2_3.png", intent.getStringExtra("profile"));
        // Choosing an image leaves the colour empty, and choosing a colour leaves profile empty
        // (see the next test).
        assertEquals("", intent.getStringExtra("hex"));
        assertEquals("16:9", intent.getStringExtra("ratio"));
    }

    @Test
    public void presetColourThenRatioTileOpensTheEditor() {
        click(activity.findViewById(R.id.ll_color));
        RecyclerView colours = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sub_list);
        // The third preset colour in the dialog is expected to be #32CD32.
        click(colours.getChildAt(2));
        Intent intent = tapTile(R.id.image5);
        assertEquals("#32CD32", intent.getStringExtra("hex"));
        assertEquals("3:4", intent.getStringExtra("ratio"));
        assertEquals("", intent.getStringExtra("profile"));
    }

    @Test
    public void customColourFromThePickerOpensTheEditorWithArgbHex() {
        click(activity.findViewById(R.id.ll_color));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_custem));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing OK without touching the picker accepts its initial colour. That colour arrives
        // as a lowercase ARGB hex string that includes alpha.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("#ff4149b6", tapTile(R.id.image1).getStringExtra("hex"));
    }

    /**
     * Opens the custom size dialog and fills in both fields, then presses continue. The dialog is
     * returned so callers can check whether it stayed open.
     */
    private Dialog customSize(String width, String height) {
        click(activity.findViewById(R.id.image6));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_width)).setText(width);
        ((EditText) dialog.findViewById(R.id.edit_hieght)).setText(height);
        click(dialog.findViewById(R.id.btn_conti));
        return dialog;
    }

    @Test
    public void customSizeIsReducedToItsRatio() {
        // 1920 and 1080 divided by their greatest common divisor, 120, give 16:9.
        customSize("1920", "1080");
        assertEquals("16:9", nextStarted(activity).getStringExtra("ratio"));
        // 25 and 21 share only the divisor 1, yet the screen is expected to answer 1:1.
        customSize("25", "21");
        assertEquals("1:1", nextStarted(activity).getStringExtra("ratio"));
    }

    @Test
    public void customSizeLeftEmptyOrZeroKeepsTheDialogOpen() {
        assertTrue(customSize("", "1080").isShowing());
        // Each call opens a new dialog, and getLatestDialog returns that newest one.
        assertTrue(customSize("0", "0").isShowing());
        // Neither the empty nor the zero input may start the editor.
        assertNull(nextStarted(activity));
    }

    @Test
    public void galleryPhotoIsCroppedThenEdited() {
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Makes the content resolver return a 1200x1500 PNG for this URI, so the activity can
        // decode the picked photo.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png(1200, 1500)));
        click(activity.findViewById(R.id.ll_gallary));
        photoGoesThroughCrop(new Intent().setData(photo));
    }

    /**
     * The media provider's file scan, which the platform runs on a camera intent's file:// output.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The other operations answer null or zero rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Taps the camera and writes a photo where the camera was told to; returns the camera intent,
     * still the next started one.
     */
    private Intent takeCameraPhoto() throws Exception {
        // Registered under the MediaStore authority before the click, so the activity's media
        // calls reach this provider.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(activity.findViewById(R.id.ll_camera));
        // peek leaves the camera intent queued, so the caller still has to consume it.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity names the file the camera must write. The test writes the PNG there itself.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // try-with-resources closes the file before the activity reads it.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(png(1200, 1500));
        }
        return camera;
    }

    @Test
    public void cameraPhotoIsCroppedThenEdited() throws Exception {
        takeCameraPhoto();
        // null data, because a camera result delivers its photo through the output file.
        photoGoesThroughCrop(null);
    }

    @Test
    public void cancelledCameraOpensNoCrop() throws Exception {
        Intent camera = takeCameraPhoto();
        // Takes the camera intent off the queue so the check below sees only what the cancel
        // starts.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void offlineTheBundledBackgroundsFillTheList() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. The screen is restarted because
        // the field's instance was created while online.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity = start(SelectBGActivity.class);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The bundled rows are expected to read "Pastel", then "Checks".
        waitForTexts(rows, R.id.snapTextView, "Pastel", "Checks");
        // Taps the first image inside the first row's own RecyclerView.
        click(((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_container).getVisibility());
    }

    @Test
    public void backClosesThePreviewPanelFirst() {
        click(activity.findViewById(R.id.ll_color));
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_sub_list)).getChildAt(0));
        // The first back press only hides the open preview panel. The second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.image_container).getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
