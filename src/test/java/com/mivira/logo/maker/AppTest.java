/*
 * Shared Robolectric base for the app's tests. A PosterApiServer built on port 0 serves files from
 * stubs/data for each test class, and ApiClient.BASE_URL is pointed at it before every test. After
 * each test the DatabaseHandler singleton is closed and cleared by reflection, so the next test
 * opens the database afresh. waitFor drives the main looper in 50 ms steps until a condition
 * holds, which lets network and Glide results posted to the main thread arrive. The other helpers
 * start activities, click views and read the next started intent or a list's shown texts.
 */
package com.mivira.logo.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivira.logo.maker.callApi.ApiClient;
import com.mivira.logo.maker.create.DatabaseHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import posterapi.PosterApiServer;

/**
 * Base of the app's tests: the poster API stand-in on a free port, and helpers to wait for the
 * network and Glide and to follow the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static PosterApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PosterApiServer(0, new File("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // BASE_URL is a static field, so it is set again before each test rather than relying on a
        // value left by an earlier class.
        ApiClient.BASE_URL = server.url();
    }

    @After
    public void closeDatabase() {
        // Reads the private static singleton by reflection, then nulls it so the next getDbHandler
        // call builds a new handler.
        DatabaseHandler handler = ReflectionHelpers.getStaticField(DatabaseHandler.class, "dbHandler");
        if (handler != null) {
            handler.close();
        }
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "dbHandler", null);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while the 50 ms idle steps advance the looper's clock,
        // so slow real work still gets the full ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short real sleep gives background threads such as HTTP calls time to post
                // their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when
        // the test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void click(View view) {
        view.performClick();
        // Idling afterwards runs whatever the click posted to the main thread before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The text of view id in each shown item of the list.
     */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the attached rows, so items scrolled out of view are not
        // included.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Waits until the list shows exactly these texts in view id.
     */
    protected static void waitForTexts(RecyclerView list, int id, String... expected) {
        // List.equals compares order too, so the rows must appear in exactly the given sequence.
        waitFor(() -> texts(list, id).equals(List.of(expected)));
    }
}
