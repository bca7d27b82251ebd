/*
 * Checks the home screen's navigation and the banner ads. Each of the four buttons must start its
 * own screen, and each screen that has a banner container must show exactly one AdView in it.
 */
package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import com.mivira.logo.R;
import com.mivira.logo.maker.main.MainActivity;
import com.mivira.logo.maker.main.PosterCatActivity;
import com.mivira.logo.maker.main.PosterCateListActivity;
import com.mivira.logo.maker.newClass.MyPosterActivity;
import com.mivira.logo.maker.newClass.SelectBGActivity;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = start(MainActivity.class);
        // The two arrays are parallel: button i must open screens[i].
        int[] buttons = {R.id.btn_templates, R.id.btn_all_posters, R.id.btn_create, R.id.btn_my_posters};
        Class<?>[] screens = {PosterCatActivity.class, PosterCateListActivity.class, SelectBGActivity.class, MyPosterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            // nextStarted removes the intent it returns from the queue, so each loop pass sees
            // only the intent started by that click.
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void screensWithABannerContainerOpenWithTheirBanner() {
        Activity[] screens = {start(PosterCatActivity.class), start(SelectBGActivity.class), start(MyPosterActivity.class)};
        for (Activity screen : screens) {
            LinearLayout banner = screen.findViewById(R.id.banner_container);
            // Exactly one child, so a banner added twice would also fail.
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }
}
