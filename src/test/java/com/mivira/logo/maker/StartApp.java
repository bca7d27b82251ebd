/*
 * Runs as a JUnit test under Robolectric to capture MainActivity's first screen against a local
 * poster API server. The server is started first, the activity is set up and its decor view is
 * drawn into a bitmap saved as PNG, and the server is stopped in finally.
 */
package com.mivira.logo.maker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mivira.logo.maker.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import posterapi.PosterApiServer;

/**
 * The app's start (README): the poster API stand-in on port 8080, the app's default, then
 * MainActivity, whose screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data folder path is relative to the working directory. Port 8080 must be free, or
        // HttpServer.create throws.
        PosterApiServer server = new PosterApiServer(8080, new File("stubs/data"));
        try {
            View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
            // createBitmap throws if the decor view has zero width or height, so this relies on
            // setup having laid it out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // Frees the port even when drawing or writing fails.
            server.stop();
        }
    }
}
