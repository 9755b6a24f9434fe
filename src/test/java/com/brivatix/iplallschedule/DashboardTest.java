/*
 * Exercises the launcher screen, Dashboard, against posts for one played match and one upcoming
 * match. It covers ordering, row text and colours, swipe refresh, empty and missing feeds, taps on
 * rows, the buttons and menu, and the notification channel and topic subscription set up on start.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.iid.FirebaseInstanceId;

import feed.FeedServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {
    /**
     * PLAYED is completed and has scores and a status naming the winner; UPCOMING is not completed
     * and has empty scores and status.
     */
    static final String PLAYED = match("1", "MI", "Mumbai Indians", "RCB", "Royal Challengers Bangalore",
            "159/9", "160/8", "Royal Challengers Bangalore won by 2 wickets", "yes", "111");
    static final String UPCOMING = match("2", "CSK", "Chennai Super Kings", "DC", "Delhi Capitals", "", "", "", "no", "222");

    static Dashboard launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brivatix.iplallschedule");
        // Resolving the package's launch intent checks that the manifest makes Dashboard the entry
        // screen.
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        return start(Dashboard.class, launch);
    }

    @Test
    public void startsFromTheLauncherAndListsTheMatchesSortedByCompleted() {
        FeedServer.put(DASHBOARD_FEED, data(PLAYED, UPCOMING));
        Dashboard dashboard = launch();

        RecyclerView list = list(dashboard, R.id.recyclerwiew);
        assertEquals(2, list.getAdapter().getItemCount());
        // The upcoming match is listed first even though it comes second in the feed, and its
        // number shows as 2/2.
        assertEquals("2/2", text(list.getChildAt(0), R.id.tvmno));
        // An empty score still leaves the space after the team code.
        assertEquals("CSK ", text(list.getChildAt(0), R.id.tvteam1));
        assertEquals("Delhi Capitals", dashboard.matches.get(0).get("team2full"));
        TextView winner = list.getChildAt(1).findViewById(R.id.tvteam2);
        // The status names team 2's full name, so that side's text turns green while team 1 stays
        // black.
        assertEquals("RCB 160/8", winner.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), winner.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) list.getChildAt(1).findViewById(R.id.tvteam1)).getCurrentTextColor());
        assertEquals("Chennai", text(list.getChildAt(1), R.id.tvvenue));
        assertNotNull(dashboard.findViewById(R.id.adView));
        assertEquals("All Schedule", ((TextView) dashboard.findViewById(R.id.btnallschedule)).getText().toString());
        for (int id : new int[] {R.id.btnallschedule, R.id.btnallfav, R.id.btnallteam}) {
            View button = dashboard.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // Each button must have a height and must end within the phone's height, so it is
            // visible without scrolling.
            assertTrue(button.getHeight() > 0 && at[1] + button.getHeight() <= PHONE_HEIGHT);
        }
        // The progress dialog is dismissed once the feed is bound.
        assertFalse(dashboard.progressDialog.isShowing());
    }

    @Test
    public void swipeToRefreshLoadsTheFeedAgain() throws Exception {
        FeedServer.put(DASHBOARD_FEED, data(PLAYED));
        Dashboard dashboard = launch();
        assertEquals(1, dashboard.recyclerView.getAdapter().getItemCount());

        FeedServer.put(DASHBOARD_FEED, data(PLAYED, UPCOMING));
        // Refreshing is turned on by hand so that the later check proves the screen turns it off.
        dashboard.swipeRefresh.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, because
        // setRefreshing alone never calls it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(dashboard.swipeRefresh);
        // Called directly, the listener reloads the feed, which now has two matches; idle delivers
        // the result.
        refresh.onRefresh();
        idle();

        assertEquals(2, dashboard.recyclerView.getAdapter().getItemCount());
        assertFalse(dashboard.swipeRefresh.isRefreshing());

        // an empty refresh keeps the rows shown, and a tap still acts on the row it hits
        FeedServer.put(DASHBOARD_FEED, data());
        refresh.onRefresh();
        idle();
        // After the empty reload, row 1 is still the played match, so the tap opens the scorecard.
        tap(list(dashboard, R.id.recyclerwiew), 1);
        assertEquals(ScoreCardActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void emptyDataToastsAndABadFeedShowsNoList() {
        FeedServer.put(DASHBOARD_FEED, data());
        Dashboard dashboard = launch();
        // Empty data gives a toast and leaves the list without an adapter.
        assertEquals("No Match found!", ShadowToast.getTextOfLatestToast());
        assertNull(dashboard.recyclerView.getAdapter());

        // With nothing registered the feed request fails, and both the dialog and the refresh
        // spinner must end up off.
        FeedServer.clear();
        dashboard = launch();
        assertNull(dashboard.recyclerView.getAdapter());
        assertFalse(dashboard.progressDialog.isShowing());
        assertFalse(dashboard.swipeRefresh.isRefreshing());

        // a team code without a logo drops the whole list
        FeedServer.put(DASHBOARD_FEED, data(UPCOMING, match("3", "XYZ", "Unknown", "MI", "Mumbai Indians", "", "", "", "no", "")));
        dashboard = launch();
        assertNull(dashboard.recyclerView.getAdapter());
        assertFalse(dashboard.progressDialog.isShowing());
    }

    @Test
    public void tappingAMatchOpensTheScorecardOrSharesIt() {
        FeedServer.put(DASHBOARD_FEED, data(PLAYED, UPCOMING));
        Dashboard dashboard = launch();
        RecyclerView list = list(dashboard, R.id.recyclerwiew);

        // Row 1, the completed match, opens the scorecard; row 0, the upcoming match, opens a
        // share chooser.
        tap(list, 1);
        assertEquals(ScoreCardActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());

        tap(list, 0);
        Intent chooser = nextStarted(dashboard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share text starts with the header, then the match number with a trailing space, a
        // blank line, the two team codes, and then date, time and venue.
        assertTrue(text, text.startsWith("IPL Match Info\n2 \n\nCSK vs DC\nDate: Fri, 9 Apr 2021 at 7:30 PM\nVenue: Chennai"));
    }

    @Test
    public void buttonsOpenTheScreensAndTheMenuOpensTheStore() {
        FeedServer.put(DASHBOARD_FEED, data(PLAYED));
        Dashboard dashboard = launch();

        dashboard.findViewById(R.id.btnallschedule).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.btnallfav).performClick();
        assertEquals(FavTeams.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.btnallteam).performClick();
        assertEquals(AllTeams.class.getName(), nextStarted(dashboard).getComponent().getClassName());

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_rateus));
        // Rate us opens the store page for the app's own package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule"),
                nextStarted(dashboard).getData());
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_other));
        // The other item only has to start a view intent; its data is not checked.
        assertEquals(Intent.ACTION_VIEW, nextStarted(dashboard).getAction());
    }

    @Test
    public void createsTheChannelAndSubscribesToTheTopic() {
        FeedServer.put(DASHBOARD_FEED, data(PLAYED));
        Dashboard dashboard = launch();

        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("my_channel_01").getImportance());
        // The subscription to globalipl shows up as the S!globalipl entry in the instance id's
        // topic queue, and a sync has started.
        assertTrue(FirebaseInstanceId.getInstance().topicQueue.operations.contains("S!globalipl"));
        assertTrue(FirebaseInstanceId.getInstance().syncStarted);
    }
}
