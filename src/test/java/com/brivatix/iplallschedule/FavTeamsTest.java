/*
 * Checks that FavTeams shows only the teams stored as true, and that its rows open FavSchedule and
 * flip the stored flag.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavTeamsTest extends AppTestBase {

    @Test
    public void listsOnlyTheTeamsHeartedInAllTeams() {
        FeedServer.put(TEAMS_FEED, AllTeamsTest.TEAMS);
        // Both addresses carry the same five teams, because AllTeams and FavTeams read different
        // feeds.
        FeedServer.put(FAV_TEAMS_FEED, AllTeamsTest.TEAMS);
        FavTeams none = start(FavTeams.class, new Intent());
        // With nothing stored, the screen shows a toast and sets no adapter.
        assertEquals("No Transactions found!", ShadowToast.getTextOfLatestToast());
        assertNull(none.recyclerView.getAdapter());

        AllTeams teams = start(AllTeams.class, new Intent());
        // The heart on row 1 stores true for Delhi Capitals, while Punjab Kings gets in, the value
        // the player screen writes, which FavTeams does not count.
        list(teams, R.id.recyclerwiew).getChildAt(1).findViewById(R.id.imgstar).performClick();
        store("Punjab Kings", "in");
        FavTeams screen = start(FavTeams.class, new Intent());
        RecyclerView list = list(screen, R.id.recyclerwiew);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Delhi Capitals", text(list.getChildAt(0), R.id.tvteam1));
        assertEquals(R.drawable.heartr, AllTeamsTest.heart(list.getChildAt(0)));
    }

    @Test
    public void aRowOpensTheTeamScheduleAndTheHeartRemovesAndAddsIt() {
        FeedServer.put(FAV_TEAMS_FEED, AllTeamsTest.TEAMS);
        store("Mumbai Indians", "true");
        FavTeams screen = start(FavTeams.class, new Intent());
        RecyclerView list = list(screen, R.id.recyclerwiew);

        list.getChildAt(0).findViewById(R.id.linteamdetails).performClick();
        Intent schedule = nextStarted(screen);
        assertEquals(FavSchedule.class.getName(), schedule.getComponent().getClassName());
        // The team name is passed to FavSchedule as the name extra.
        assertEquals("Mumbai Indians", schedule.getStringExtra("name"));

        list.getChildAt(0).findViewById(R.id.imgstar).performClick();
        assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("false", stored("Mumbai Indians"));
        // After removal the row stays on screen with its heart now heartro, and a second tap
        // stores true again.
        assertEquals(R.drawable.heartro, AllTeamsTest.heart(list(screen, R.id.recyclerwiew).getChildAt(0)));

        list.getChildAt(0).findViewById(R.id.imgstar).performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("true", stored("Mumbai Indians"));
    }
}
