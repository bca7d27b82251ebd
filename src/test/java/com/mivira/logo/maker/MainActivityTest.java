package com.mivira.logo.maker;

import static org.junit.Assert.assertEquals;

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
        int[] buttons = {R.id.btn_templates, R.id.btn_all_posters, R.id.btn_create, R.id.btn_my_posters};
        Class<?>[] screens = {PosterCatActivity.class, PosterCateListActivity.class, SelectBGActivity.class, MyPosterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
