/*
 * Base for the screen tests: each test registers JSON posts with FeedServer under the address a
 * screen loads, starts the screen, lays it out with list, then acts through tap, store and
 * nextStarted. Screens load feeds in AsyncTasks whose results come back through the main looper,
 * so idle must run before a result shows.
 */
package com.brivatix.iplallschedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Serves the test's own posts from the feed server stand-in and runs the screens' tasks in turn.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Addresses the screens read their posts from; a test must put its data under the address its
     * screen uses.
     */
    static final String DASHBOARD_FEED = "https://www.blogger.com/feeds/0000000000000000000/posts/default/0000000000000000000";
    static final String SCHEDULE_FEED = "https://blog.example/feeds/posts/default";
    static final String FAV_SCHEDULE_FEED = "https://feeds.example/schedule";
    static final String TEAMS_FEED = "https://feeds.example/posts/default/5437173732601166571";
    static final String FAV_TEAMS_FEED = "https://feeds.example/teams";
    static final String SCORE_FEED = "https://www.blogger.com/feeds/YOUR_BLOG_ID/posts/default/";

    @Before
    public void startFeeds() throws IOException {
        // The server is cleared before each test so that posts from an earlier test never reach
        // the next one.
        FeedServer.start();
        FeedServer.clear();
        // Each task's background work runs inline on the calling thread, so no other thread is
        // involved and idle delivers the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static String match(String no, String team1, String team1full, String team2, String team2full,
                        String score1, String score2, String status, String completed, String link) {
        // Every match shares the same date, time and venue, so only the given fields vary between
        // rows.
        return "{\"matchno\":\"" + no + "\",\"team1small\":\"" + team1 + "\",\"team1full\":\"" + team1full
                + "\",\"team2small\":\"" + team2 + "\",\"team2full\":\"" + team2full
                + "\",\"onlydate\":\"Fri, 9 Apr 2021\",\"onlytime\":\"7:30 PM\",\"venueall\":\"Chennai\",\"status\":\""
                + status + "\",\"team1score\":\"" + score1 + "\",\"team2score\":\"" + score2
                + "\",\"completed\":\"" + completed + "\",\"link\":\"" + link + "\"}";
    }

    static String data(String... entries) {
        // With no entries this gives an empty data array, which the screens treat as no matches.
        return "{\"data\":[" + String.join(",", entries) + "]}";
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible; idle then lets the
        // feed task's result reach the screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The app's preferences file, where the favourite flags and settings are kept. */
    static void store(String key, String value) {
        // commit writes synchronously, so the value is saved before the next screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppSetting", 0).edit().putString(key, value).commit();
    }

    static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myAppSetting", 0).getString(key, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from the queue, so repeated calls see later
        // starts in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A phone's screen in pixels; robolectric.properties gives the same size at xxhdpi. */
    static final int PHONE_WIDTH = 1233, PHONE_HEIGHT = 2193;

    /** Lays out the activity's whole window at a phone's size, as a user sees it, and returns its list. */
    static RecyclerView list(Activity activity, int id) {
        // Without measure and layout the RecyclerView creates no child views, and getChildAt would
        // return null.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(PHONE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(PHONE_HEIGHT, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, PHONE_WIDTH, PHONE_HEIGHT);
        return activity.findViewById(id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the middle of the list's child as a finger would. */
    static void tap(RecyclerView list, int child) {
        View row = list.getChildAt(child);
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and an up event 50 ms apart at the same point go through the list's own
        // touch handling and reach any item touch listener; idle then runs whatever the tap
        // posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
