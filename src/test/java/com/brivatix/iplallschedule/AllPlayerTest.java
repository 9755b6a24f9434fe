/*
 * Drives the AllPlayer screen against a feed of thirteen players: the team name extra picks which
 * feed is loaded, row colours follow position and status, and the star toggles a player's stored
 * status.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AllPlayerTest extends AppTestBase {
    static final String MUMBAI_FEED = "https://feeds.example/posts/default/3366524356006912197";
    static final int GREEN = 0xFF2E7D32, RED = 0xFFC62828;

    static String players() {
        StringBuilder players = new StringBuilder();
        // Players 1 to 12 are out and only Player 13 is in, so the tests can tell colours set by
        // position from colours set by status.
        for (int i = 1; i <= 13; i++) {
            players.append(i > 1 ? "," : "").append("{\"fullname\":\"Player ").append(i)
                    .append("\",\"status\":\"").append(i == 13 ? "in" : "out").append("\"}");
        }
        return data(players.toString());
    }

    /**
     * Reads the colour of the row's line view, whose background is a solid ColorDrawable.
     */
    static int line(View row) {
        return ((ColorDrawable) row.findViewById(R.id.viewline).getBackground()).getColor();
    }

    @Test
    public void theNamePicksTheTeamFeedAndTheFirstElevenAreIn() {
        FeedServer.put(MUMBAI_FEED, players());
        AllPlayer screen = start(AllPlayer.class, new Intent().putExtra("name", "Mumbai Indians"));
        // list lays the window out at phone size first, so all thirteen rows exist as children.
        RecyclerView list = list(screen, R.id.recyclerwiew);

        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Player 1", text(list.getChildAt(0), R.id.tvteam1));
        assertEquals("0", text(list.getChildAt(0), R.id.tvvenue));
        // Child 10 is out but green, child 11 is out and red, and child 12 is in and green: the
        // first eleven rows are green whatever their status, and later rows are green only when
        // in.
        assertEquals(GREEN, line(list.getChildAt(10)));
        assertEquals(RED, line(list.getChildAt(11)));
        assertEquals(GREEN, line(list.getChildAt(12)));
    }

    @Test
    public void anUnknownTeamShowsNoList() {
        FeedServer.put(MUMBAI_FEED, players());
        AllPlayer screen = start(AllPlayer.class, new Intent().putExtra("name", "mumbai indians"));
        // The name must match exactly: the lowercase spelling gets no adapter, and the progress
        // dialog must still be dismissed.
        assertNull(screen.recyclerView.getAdapter());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void theStarAddsThenRemovesThePlayer() {
        FeedServer.put(MUMBAI_FEED, players());
        // Player 1 starts as in, so its row shows heartr while Player 2's row shows heartro.
        store("Player 1", "in");
        AllPlayer screen = start(AllPlayer.class, new Intent().putExtra("name", "Mumbai Indians"));
        assertEquals(R.drawable.heartr, AllTeamsTest.heart(list(screen, R.id.recyclerwiew).getChildAt(0)));
        View star = list(screen, R.id.recyclerwiew).getChildAt(1).findViewById(R.id.imgstar);
        // heart looks up imgstar inside the view it is given, so the star's parent is passed as
        // the row.
        assertEquals(R.drawable.heartro, AllTeamsTest.heart((View) star.getParent()));

        star.performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        // The star writes in or out under the player's name, whereas the team screens write true
        // or false.
        assertEquals("in", stored("Player 2"));
        assertEquals(R.drawable.heartr, AllTeamsTest.heart((View) star.getParent()));

        star.performClick();
        assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("out", stored("Player 2"));
        assertEquals(R.drawable.heartro, AllTeamsTest.heart((View) star.getParent()));
    }
}
