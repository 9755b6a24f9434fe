package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends AppTestBase {

    @Test
    public void startsFromTheLauncherAndListsTheMatches() {
        FeedServer.put(DASHBOARD_FEED, data(
                match("1", "MI", "Mumbai Indians", "RCB", "Royal Challengers Bangalore", "159/9", "160/8",
                        "Royal Challengers Bangalore won by 2 wickets", "yes", "111"),
                match("2", "CSK", "Chennai Super Kings", "DC", "Delhi Capitals", "", "", "", "no", "222")));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brivatix.iplallschedule");
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        Dashboard dashboard = start(Dashboard.class, launch);

        RecyclerView list = list(dashboard, R.id.recyclerwiew);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2/2", text(list.getChildAt(0), R.id.tvmno));
        assertEquals("CSK ", text(list.getChildAt(0), R.id.tvteam1));
        assertEquals("RCB 160/8", text(list.getChildAt(1), R.id.tvteam2));
        assertNotNull(dashboard.findViewById(R.id.adView));
        assertEquals("All Schedule", ((Button) dashboard.findViewById(R.id.btnallschedule)).getText().toString());
    }
}
