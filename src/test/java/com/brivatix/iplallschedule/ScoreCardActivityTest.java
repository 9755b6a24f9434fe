/*
 * Drives ScoreCardActivity against a JSON post held by FeedServer. post builds the post, and open
 * stores it under SCORE_FEED plus "555" and starts the screen with "555" as the "link" extra. The
 * tests then read the views back. They check the first innings shown on load, the switch between
 * innings when a header is clicked, the toast when the second score is blank, and the "No Match
 * found!" toast after a link with no post.
 */
package com.brivatix.iplallschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScoreCardActivityTest extends AppTestBase {

    /**
     * team2score is copied into the "team2score" field as given. When withFirstBowlers is false
     * the "team1bowlers" key is left out entirely rather than sent as an empty array. Each array
     * holds one entry, except matchinfo, which holds two.
     */
    static String post(String team2score, boolean withFirstBowlers) {
        return "{\"matchtitle\":\"Match 1: MI vs RCB\",\"matchstatus\":\"RCB won by 2 wickets\","
                + "\"team1score\":\"MI 159/9\",\"team2score\":\"" + team2score + "\","
                + "\"team1fullscore\":[{\"player\":\"Rohit Sharma\",\"runs\":\"19\",\"balls\":\"(15)\",\"four\":\"2\","
                + "\"six\":\"0\",\"strikerate\":\"126.67\",\"outby\":\"run out\"}],"
                + "\"team1extra\":\"Extras: 8\",\"team1total\":\"Total: 159/9\","
                + (withFirstBowlers ? "\"team1bowlers\":[{\"player\":\"Harshal Patel\",\"overs\":\"4\",\"maiden\":\"0\",\"runs\":\"27\",\"wicket\":\"5\"}]," : "")
                + "\"team2fullscore\":[{\"player\":\"Virat Kohli\",\"runs\":\"33\",\"balls\":\"(29)\",\"four\":\"4\","
                + "\"six\":\"0\",\"strikerate\":\"113.79\",\"outby\":\"lbw b Bumrah\"}],"
                + "\"team2extra\":\"Extras: 6\",\"team2total\":\"Total: 160/8\","
                + "\"team2bowlers\":[{\"player\":\"Jasprit Bumrah\",\"overs\":\"4\",\"maiden\":\"1\",\"runs\":\"26\",\"wicket\":\"2\"}],"
                + "\"matchinfo\":[{\"key\":\"toss\",\"value\":\"RCB\"},{\"key\":\"MI playing XI\",\"value\":\"Rohit Sharma\"}]}";
    }

    /**
     * The id "555" goes both into the stored key and into the intent, so the screen can only find
     * this post if it builds its fetch from the "link" extra.
     */
    static ScoreCardActivity open(String post) {
        FeedServer.put(SCORE_FEED + "555", post);
        return start(ScoreCardActivity.class, new Intent().putExtra("link", "555"));
    }

    static String shown(ScoreCardActivity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static int background(View view) {
        // Robolectric's shadow reports the drawable resource the background was inflated from, so
        // it can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheFirstInningsOfTheLinkedPost() {
        ScoreCardActivity screen = open(post("RCB 160/8", true));

        assertEquals("Match 1: MI vs RCB", shown(screen, R.id.tvmatchname));
        assertEquals("RCB won by 2 wickets", shown(screen, R.id.tvmatchstatus));
        assertEquals("MI 159/9", shown(screen, R.id.tvteam1hscore));
        assertEquals("RCB 160/8", shown(screen, R.id.tvteam2hscore));
        assertEquals("Extras: 8", shown(screen, R.id.tvteam1extra));
        assertEquals("Total: 159/9", shown(screen, R.id.tvteam1total));
        View batter = list(screen, R.id.recyclerwiew).getChildAt(0);
        assertEquals("Rohit Sharma", text(batter, R.id.tvmdatename));
        // The balls field already carries its parentheses, so runs "19" and balls "(15)" appear
        // side by side as "19(15)".
        assertEquals("19(15)", text(batter, R.id.tvmtimerb));
        assertEquals("run out", text(batter, R.id.tvmdateout));
        assertEquals("Harshal Patel", text(list(screen, R.id.recyclerwiewbowling).getChildAt(0), R.id.tvmbowler));
        RecyclerView playing = list(screen, R.id.recyclerwiewmatchinfo);
        // matchinfo holds a "toss" entry and a "MI playing XI" entry, yet one row is expected and
        // it is the playing XI one, so the screen must leave the toss entry out of this list.
        assertEquals(1, playing.getAdapter().getItemCount());
        assertEquals("MI playing XI", text(playing.getChildAt(0), R.id.tvmkey));
        // The dialog has to be dismissed once the post is shown.
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void theHeadersSwitchBetweenTheInnings() {
        ScoreCardActivity screen = open(post("RCB 160/8", true));

        // Clicking the second header refills the same views (tvteam1total, recyclerwiew,
        // recyclerwiewbowling) with the second innings, so one set of views serves whichever
        // innings is selected.
        screen.findViewById(R.id.tvteam2hscore).performClick();
        assertEquals("Total: 160/8", shown(screen, R.id.tvteam1total));
        assertEquals("RCB 160/8", shown(screen, R.id.tvteam1score));
        assertEquals("Virat Kohli", text(list(screen, R.id.recyclerwiew).getChildAt(0), R.id.tvmdatename));
        assertEquals("Jasprit Bumrah", text(list(screen, R.id.recyclerwiewbowling).getChildAt(0), R.id.tvmbowler));
        assertEquals(R.drawable.rectangleselected, background(screen.findViewById(R.id.tvteam2hscore)));
        assertEquals(R.drawable.rectangle, background(screen.findViewById(R.id.tvteam1hscore)));

        screen.findViewById(R.id.tvteam1hscore).performClick();
        assertEquals("Total: 159/9", shown(screen, R.id.tvteam1total));
        assertEquals("Rohit Sharma", text(list(screen, R.id.recyclerwiew).getChildAt(0), R.id.tvmdatename));
        assertEquals(R.drawable.rectangleselected, background(screen.findViewById(R.id.tvteam1hscore)));
    }

    @Test
    public void aBlankSecondScoreKeepsTheFirstInningsAndAMissingArrayKeepsTheRest() {
        // A single space, not an empty string, stands for a second innings that has not started,
        // and team1bowlers is absent. The first-innings batting and total must still show.
        ScoreCardActivity screen = open(post(" ", false));
        assertEquals("Rohit Sharma", text(list(screen, R.id.recyclerwiew).getChildAt(0), R.id.tvmdatename));
        assertEquals("Total: 159/9", shown(screen, R.id.tvteam1total));

        // The click is refused: a toast appears, the total stays the first innings', and the first
        // header keeps the selected background.
        screen.findViewById(R.id.tvteam2hscore).performClick();
        assertEquals("Second Innings not Started", ShadowToast.getTextOfLatestToast());
        assertEquals("Total: 159/9", shown(screen, R.id.tvteam1total));
        assertEquals(R.drawable.rectangleselected, background(screen.findViewById(R.id.tvteam1hscore)));
    }

    @Test
    public void afterAFailedLoadTheFirstHeaderFindsNoMatch() {
        // Nothing in this class puts a post under "404", so the load fails. The dialog must still
        // close, and a later header click must report that no match was found.
        ScoreCardActivity screen = start(ScoreCardActivity.class, new Intent().putExtra("link", "404"));
        assertFalse(screen.progressDialog.isShowing());

        screen.findViewById(R.id.tvteam1hscore).performClick();
        assertEquals("No Match found!", ShadowToast.getTextOfLatestToast());
    }
}
