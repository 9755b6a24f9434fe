/*
 * Checks that FavSchedule lists only the matches that involve the team named in the intent, and
 * that a tap acts on the completed flag.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;

public class FavScheduleTest extends AppTestBase {

    @Test
    public void listsOnlyTheNamedTeamsMatches() {
        FeedServer.put(FAV_SCHEDULE_FEED, data(DashboardTest.PLAYED, DashboardTest.UPCOMING,
                match("3", "DC", "Delhi Capitals", "MI", "Mumbai Indians", "", "", "", "no", "333")));
        FavSchedule screen = start(FavSchedule.class, new Intent().putExtra("name", "Mumbai Indians"));
        RecyclerView list = list(screen, R.id.recyclerwiew);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1/2", text(list.getChildAt(0), R.id.tvmno));
        assertEquals("3/2", text(list.getChildAt(1), R.id.tvmno));

        tap(list, 0);
        // Row 0 is the completed match 1, so it opens the scorecard with link 111; row 1 is not
        // completed and opens a chooser.
        assertEquals("111", nextStarted(screen).getStringExtra("link"));
        tap(list, 1);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(screen).getAction());
    }
}
