/*
 * Checks MainActivity's vertical schedule list, where a tap opens the scorecard for a completed
 * match and a chooser otherwise, and its two share menu items, one plain and one that needs an
 * installed handler.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void listsTheScheduleAndTapsOpenTheScorecardOrShare() {
        FeedServer.put(SCHEDULE_FEED, data(DashboardTest.PLAYED, DashboardTest.UPCOMING));
        MainActivity screen = start(MainActivity.class, new Intent());
        RecyclerView list = list(screen, R.id.recyclerwiew);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Rows keep feed order here, so the played match comes first and shows its team code and
        // score.
        assertEquals("MI 159/9", text(list.getChildAt(0), R.id.tvteam1));

        tap(list, 0);
        Intent scorecard = nextStarted(screen);
        assertEquals(ScoreCardActivity.class.getName(), scorecard.getComponent().getClassName());
        // The match's link value reaches the scorecard as the link extra.
        assertEquals("111", scorecard.getStringExtra("link"));

        tap(list, 1);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(screen).getAction());
    }

    @Test
    public void shareMenuSharesEveryMatchAndWhatsappNeedsAHandler() {
        FeedServer.put(SCHEDULE_FEED, data(DashboardTest.PLAYED, DashboardTest.UPCOMING));
        MainActivity screen = start(MainActivity.class, new Intent());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        String text = ((Intent) nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("\nIPL Match Info\nShared via IPL 2021 Schedule app\n"));
        // Each match block holds the number, team codes, date and time, and venue, with a blank
        // line between blocks.
        assertTrue(text, text.contains("1 \nMI vs RCB\nDate: Fri, 9 Apr 2021 at 7:30 PM\nVenue: Chennai\n\n2 \nCSK vs DC\n"));

        // With activity checking on, starting an intent that no activity can handle fails, so the
        // screen shows its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_sharew));
        assertEquals("Whatsapp Not Installed.", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        // Registering an activity with a view filter for the scheme the sharew item uses makes its
        // intent resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("whatsapp");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_sharew));
        // The shared text travels in the text query parameter, with some of its parts wrapped in
        // asterisks.
        String shared = nextStarted(screen).getData().getQueryParameter("text");
        assertTrue(shared, shared.startsWith("IPL All Match Info"));
        assertTrue(shared, shared.contains("*1* \n*MI* vs *RCB*\n*Date:* Fri, 9 Apr 2021 *at* 7:30 PM\n*Venue:* Chennai"));
    }

    @Test
    public void shareBeforeTheFeedLoadsSharesTheHeaderAlone() {
        // No feed is registered here, so the screen has no matches when share is chosen.
        MainActivity screen = start(MainActivity.class, new Intent());

        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        String text = ((Intent) nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the header and its trailing line breaks are shared.
        assertTrue(text, text.endsWith("matchschedule\n\n\n\n"));
    }
}
