/*
 * Drives PosterActivity, the poster editor, through its ways of opening and its panels. Each test
 * opens the editor with intent extras and waits on the poster frame's laid-out ratio or the
 * background's drawable, since layout and image loads finish asynchronously. It covers a colour
 * poster, a background image from the server, a cropped photo passed through
 * SelectBGActivity.bitmap, a server template, adding a sticker, replacing the background from the
 * panel, saving and reopening posters through MyPosterActivity, and CropActivity cutting out the
 * marked rectangle.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mivira.logo.R;
import com.mivira.logo.maker.create.BitmapDataObject;
import com.mivira.logo.maker.create.DatabaseHandler;
import com.mivira.logo.maker.create.TemplateInfo;
import com.mivira.logo.maker.main.CropActivity;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.newClass.MyPosterActivity;
import com.mivira.logo.maker.newClass.SelectBGActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PosterActivityTest extends AppTest {

    private PosterActivity editor;

    /**
     * Takes alternating key and value strings, so an odd count would throw on the missing value.
     */
    private static Intent extras(String... pairs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class);
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    private ImageView open(Intent intent) {
        editor = start(PosterActivity.class, intent);
        return editor.findViewById(R.id.poster_bg);
    }

    /**
     * Waits for the poster to be laid out at width:height.
     */
    private FrameLayout waitForRatio(int width, int height) {
        FrameLayout poster = editor.findViewById(R.id.poster);
        // Compares the ratio by cross-multiplying, with a tolerance of width plus height for
        // rounding: for 16:9 a 1080 x 608 frame gives 1080*9 = 9720 and 608*16 = 9728, a
        // difference of 8, within 25.
        waitFor(() -> poster.getHeight() > 0 && Math.abs(poster.getWidth() * height - poster.getHeight() * width) <= width + height);
        return poster;
    }

    private void waitForPoster(ImageView background, int width, int height) {
        waitForRatio(width, height);
        // The ratio comes first because the frame is sized before the image arrives.
        waitFor(() -> background.getDrawable() != null);
    }

    @Test
    public void colourPosterTakesItsRatio() {
        ImageView background = open(extras("ratio", "16:9", "hex", "#32CD32", "profile", ""));
        waitForRatio(16, 9);
        // The expected colour is the given hex with an opaque alpha of FF added.
        assertEquals(0xFF32CD32, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void backgroundImagePosterLoadsTheImage() {
        waitForPoster(open(extras("ratio", "1:1", "hex", "", "profile", server.url() + "img/bg_1_1.png")), 1, 1);
    }

    @Test
    public void croppedPhotoPosterTakesThePhotosRatio() {
        // The editor reads the photo from this static field; 200 x 100 gives the 2:1 ratio waited
        // for below.
        SelectBGActivity.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        waitForPoster(open(extras("ratio", "cropImg")), 2, 1);
    }

    @Test
    public void serverTemplateIsFoundInItsCategory() {
        // Expects the server template with id 6 in category 2 to lay the poster out at 9:16.
        waitForPoster(open(extras("Temp_Type", "MY_TEMP").putExtra("pos_id", 6).putExtra("cat_id", 2)), 9, 16);
    }

    @Test
    public void stickerFromAChosenCategoryLandsOnThePoster() {
        open(extras("ratio", "1:1", "hex", "#FFFFFF"));
        FrameLayout poster = waitForRatio(1, 1);
        click(editor.findViewById(R.id.btn_sticker));
        ((Spinner) editor.findViewById(R.id.sp_sticker_cat)).setSelection(21);
        GridView stickers = editor.findViewById(R.id.grid_sticker);
        // The chosen category is expected to offer four stickers, which arrive from the server.
        waitFor(() -> stickers.getAdapter().getCount() == 4);
        // Position 3 is the fourth sticker; the view argument may be null because only the
        // listener's position is used.
        stickers.performItemClick(null, 3, 3);
        // The sticker must become the frame's second child, holding a loaded drawable.
        assertEquals(2, poster.getChildCount());
        assertTrue(((ImageView) poster.getChildAt(1)).getDrawable() != null);
    }

    @Test
    public void backgroundFromThePanelReplacesThePosters() {
        ImageView background = open(extras("ratio", "1:1", "hex", "#FFFFFF"));
        click(editor.findViewById(R.id.btn_background));
        GridView panel = (GridView) ((FrameLayout) editor.findViewById(R.id.fl_background)).getChildAt(0);
        // Six backgrounds must be listed before the fifth one, position 4, is clicked.
        waitFor(() -> panel.getAdapter().getCount() == 6);
        panel.performItemClick(null, 4, 4);
        waitFor(() -> background.getDrawable() != null);
    }

    @Test
    public void savedPostersAreListedNewestFirstAndReopen() throws Exception {
        open(extras("ratio", "3:4", "hex", "#FF0000"));
        // Saving twice creates two USER templates, with ids 1 and 2.
        click(editor.findViewById(R.id.btn_save));
        click(editor.findViewById(R.id.btn_save));
        ArrayList<TemplateInfo> saved = DatabaseHandler.getDbHandler(editor).getTemplateListDes("USER");
        // getTemplateListDes lists newest first, so the second save, id 2, heads the list.
        assertEquals(2, saved.get(0).getTEMPLATE_ID());
        assertTrue(saved.get(0).getTHUMB_URI().contains("thumb"));

        // Writes a serialized BitmapDataObject holding a 30 x 30 PNG to raw_1 and inserts it as a
        // third USER template, so MyPosterActivity must also show a template stored this way.
        File raw = new File(editor.getFilesDir(), "raw_1");
        BitmapDataObject object = new BitmapDataObject();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        object.imageByteArray = png.toByteArray();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(raw))) {
            out.writeObject(object);
        }
        DatabaseHandler.getDbHandler(editor).insertTemplate(raw.getPath(), "USER");

        MyPosterActivity myPosters = start(MyPosterActivity.class);
        RecyclerView grid = myPosters.findViewById(R.id.se_recycler);
        // Newest first, child 0 is the inserted template and child 2 is the first save; both must
        // have loaded through Glide as bitmaps.
        waitFor(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable
                && ((ImageView) grid.getChildAt(2)).getDrawable() instanceof GlideBitmapDrawable);
        click(grid.getChildAt(2));
        Intent reopen = nextStarted(myPosters);
        assertEquals("USER", reopen.getStringExtra("Temp_Type"));
        // The oldest row reopens template id 1, the first 3:4 save, checked by opening a new
        // editor with that same intent.
        assertEquals(1, reopen.getIntExtra("pos_id", 0));
        waitForPoster(open(reopen), 3, 4);
    }

    @Test
    public void cropKeepsTheMarkedPart() {
        Bitmap photo = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        SelectBGActivity.bitmap = photo;
        CropActivity crop = start(CropActivity.class);
        View view = crop.findViewById(R.id.crop_view);
        // Reproduces the fit-centre mapping of photo pixels onto the view: for a 480 x 800 view,
        // scale = min(1.5, 2) = 1.5, left = 0 and top = (800 - 600) / 2 = 100, so photo point (40,
        // 100) falls at (60, 250).
        float scale = Math.min(view.getWidth() / 320f, view.getHeight() / 400f);
        float left = (view.getWidth() - 320 * scale) / 2, top = (view.getHeight() - 400 * scale) / 2;
        long now = SystemClock.uptimeMillis();
        // Dragging from photo point (40, 100) to (200, 300) marks a 160 x 200 rectangle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + 40 * scale, top + 100 * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + 200 * scale, top + 300 * scale, 0));
        click(crop.findViewById(R.id.btn_done));
        // Done must put a new, cropped bitmap into the static field and finish the activity.
        assertNotSame(photo, SelectBGActivity.bitmap);
        // The delta of 2 allows for rounding when view coordinates are mapped back to photo
        // pixels.
        assertEquals(160, SelectBGActivity.bitmap.getWidth(), 2);
        assertEquals(200, SelectBGActivity.bitmap.getHeight(), 2);
        assertTrue(crop.isFinishing());
    }
}
