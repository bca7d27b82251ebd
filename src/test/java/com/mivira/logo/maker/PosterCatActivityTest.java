/*
 * Tests PosterCatActivity, the template list, against the data PosterApiServer serves: three
 * categories, Sale, Birthday and Food, each shown as a row titled in snapTextView. The tests check
 * the category filter, including its all card; the ratio filter, which drops categories that have
 * no poster in the chosen ratio; the see-more dialog, which lists a category's posters and opens
 * one in PosterActivity; and the offline case, where a toast is shown and the filter cards get no
 * click listeners. Each open waits for all three rows before the test acts.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.mivira.logo.R;
import com.mivira.logo.maker.main.PosterActivity;
import com.mivira.logo.maker.main.PosterCatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PosterCatActivityTest extends AppTest {

    private PosterCatActivity activity;
    private RecyclerView rows;

    private void open() {
        activity = start(PosterCatActivity.class);
        rows = activity.findViewById(R.id.recycler);
        // Rows arrive from the network, so the test waits for them before clicking anything.
        waitForTexts(rows, R.id.snapTextView, "Sale", "Birthday", "Food");
    }

    @Test
    public void categoryFilterShowsOneCategoryThenAll() {
        open();
        click(activity.findViewById(R.id.iv_cat_sel));
        RecyclerView categories = activity.findViewById(R.id.rv_cat_list);
        waitForTexts(categories, R.id.tv_cat_name, "Sale", "Birthday", "Food");
        // The second card is Birthday, so only that row must remain.
        click(categories.getChildAt(1).findViewById(R.id.cv_image));
        waitForTexts(rows, R.id.snapTextView, "Birthday");
        click(activity.findViewById(R.id.iv_cat_sel));
        // The all card restores every category in its original order.
        click(activity.findViewById(R.id.cv_cat_all));
        waitForTexts(rows, R.id.snapTextView, "Sale", "Birthday", "Food");
    }

    @Test
    public void ratioFilterLeavesOutCategoriesWithoutThatRatio() {
        open();
        click(activity.findViewById(R.id.iv_ratio_sel));
        // cv_image1 keeps only Sale and Birthday, and Birthday's inner list is left with two
        // posters in that ratio.
        click(activity.findViewById(R.id.cv_image1));
        waitForTexts(rows, R.id.snapTextView, "Sale", "Birthday");
        assertEquals(2, ((RecyclerView) rows.getChildAt(1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(activity.findViewById(R.id.cv_image2));
        // cv_image2 swaps Birthday for Food, so the filter is rebuilt from the full data and not
        // from the previous result.
        waitForTexts(rows, R.id.snapTextView, "Sale", "Food");
        click(activity.findViewById(R.id.cv_image_all));
        waitForTexts(rows, R.id.snapTextView, "Sale", "Birthday", "Food");
    }

    @Test
    public void seeMoreListsTheCategoryAndOpensAPosterInTheEditor() {
        open();
        // Row 2 is Food; its see-more opens a dialog with the category name in capitals.
        click(rows.getChildAt(2).findViewById(R.id.tv_see_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("FOOD", ((android.widget.TextView) dialog.findViewById(R.id.tv_cat_name)).getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.rv_sub_list);
        // The dialog's grid fills asynchronously, so the test waits for Food's two posters.
        waitFor(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(1));
        Intent intent = nextStarted(activity);
        assertEquals(PosterActivity.class.getName(), intent.getComponent().getClassName());
        // The second poster must open as server template 8 of category 3, and picking it must
        // close the dialog.
        assertEquals(8, intent.getIntExtra("pos_id", 0));
        assertEquals(3, intent.getIntExtra("cat_id", 0));
        assertEquals("MY_TEMP", intent.getStringExtra("Temp_Type"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineSaysSoAndTheFilterCardsStayInert() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, Config.isNetworkAvailableContex returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity = start(PosterCatActivity.class);
        assertEquals("internet connection required!", ShadowToast.getTextOfLatestToast());
        // Offline, the ratio and category cards have no click listeners.
        assertFalse(activity.findViewById(R.id.cv_image1).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.cv_cat_all).hasOnClickListeners());
    }
}
