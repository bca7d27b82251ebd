/*
 * The home screen has four buttons, and this activity's onClick handles all of them by starting
 * the screen that matches the tapped button.
 */
package com.mivira.logo.maker.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mivira.logo.R;
import com.mivira.logo.maker.newClass.MyPosterActivity;
import com.mivira.logo.maker.newClass.SelectBGActivity;

/**
 * The home screen: one button for each screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_templates).setOnClickListener(this);
        findViewById(R.id.btn_all_posters).setOnClickListener(this);
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_my_posters).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // MyPosterActivity is the default, so btn_my_posters, and any id not matched below, opens
        // it; the other three ids each choose their own screen.
        Class<?> screen = MyPosterActivity.class;
        if (v.getId() == R.id.btn_templates) {
            screen = PosterCatActivity.class;
        } else if (v.getId() == R.id.btn_all_posters) {
            screen = PosterCateListActivity.class;
        } else if (v.getId() == R.id.btn_create) {
            screen = SelectBGActivity.class;
        }
        // Each tap starts a new activity on top of this one, and the Intent carries no extras.
        startActivity(new Intent(this, screen));
    }
}
