/*
 * Checks the AllTeams screen built from five teams: each row shows the team's points, run rate and
 * stored heart, the details area opens AllPlayer, and the heart flips a stored true or false under
 * the team name.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AllTeamsTest extends AppTestBase {

    /**
     * Every team gets the same stats, so only the name tells the rows apart.
     */
    static String team(String name) {
        return "{\"Name\":\"" + name + "\",\"Image\":\"https://images.example/t.png\",\"Points\":\"4\",\"Played\":\"3\","
                + "\"Won\":\"2\",\"Loss\":\"1\",\"Nrr\":\"+0.5\"}";
    }

    static final String TEAMS = data(team("Mumbai Indians"), team("Delhi Capitals"), team("Punjab Kings"),
            team("Rajasthan Royals"), team("Kolkata Knight Riders"));

    /**
     * Uses Robolectric's shadow to return the resource the star's background was created from, so
     * tests can compare it with heartr or heartro.
     */
    static int heart(View row) {
        return shadowOf(row.findViewById(R.id.imgstar).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsTheTeamsWithTheirStoredHearts() {
        FeedServer.put(TEAMS_FEED, TEAMS);
        // Only Delhi Capitals, the second row, is stored as true.
        store("Delhi Capitals", "true");
        AllTeams screen = start(AllTeams.class, new Intent());
        RecyclerView list = list(screen, R.id.recyclerwiew);

        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Mumbai Indians", text(list.getChildAt(0), R.id.tvteam1));
        // Points and run rate are shown padded with a space on each side.
        assertEquals(" 4 ", text(list.getChildAt(0), R.id.tvvenue));
        assertEquals(" +0.5 ", text(list.getChildAt(0), R.id.tvvnrr));
        assertEquals(R.drawable.heartro, heart(list.getChildAt(0)));
        assertEquals(R.drawable.heartr, heart(list.getChildAt(1)));
        // Of the last three rows, only the fourth, Rajasthan Royals, shows its divider.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.devider).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.devider).getVisibility());
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.devider).getVisibility());
    }

    @Test
    public void detailsOpenThePlayersAndTheHeartTogglesTheStoredFlag() {
        FeedServer.put(TEAMS_FEED, TEAMS);
        AllTeams screen = start(AllTeams.class, new Intent());
        RecyclerView list = list(screen, R.id.recyclerwiew);

        list.getChildAt(2).findViewById(R.id.linteamdetails).performClick();
        Intent players = nextStarted(screen);
        assertEquals(AllPlayer.class.getName(), players.getComponent().getClassName());
        // Row 2 is Punjab Kings, and that name is passed to the player screen.
        assertEquals("Punjab Kings", players.getStringExtra("name"));

        list.getChildAt(0).findViewById(R.id.imgstar).performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("true", stored("Mumbai Indians"));
        // list is called again so the rebound row is laid out before its heart is read.
        assertEquals(R.drawable.heartr, heart(list(screen, R.id.recyclerwiew).getChildAt(0)));

        list.getChildAt(0).findViewById(R.id.imgstar).performClick();
        assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("false", stored("Mumbai Indians"));
        assertEquals(R.drawable.heartro, heart(list(screen, R.id.recyclerwiew).getChildAt(0)));
    }
}
