/*
 * Shows a cricket scorecard for one match. It downloads a feed post, takes a JSON object out of
 * the first description element, and fills batting, bowling and match-info lists from it. onCreate
 * wires the views and ads, then starts ScoreLoadTask, whose background step fetches the post and
 * parses it into the activity's fields. onPostExecute then binds the match-info list and calls
 * showInnings, which uses the parsed fields and the firstInningsShown flag to pick which team's
 * rows fill the shared lists. The two header views act as tabs that set that flag and call
 * showInnings again.
 */
package com.brivatix.iplallschedule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.callbacks.ScoreCardCallback;
import app.callbacks.adapter.BowlerAdapter;
import app.callbacks.adapter.MinfoAdapter;
import app.callbacks.adapter.ScoreAdapter;
import app.util.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen holds both innings: the team1-named score, extra and total views show whichever
 * innings is selected, not only team 1.
 */
public class ScoreCardActivity extends AppCompatActivity {
    public TextView descriptionView, matchNameView, matchStatusView, team1HScoreView, team1ExtraView, team1TotalView, team1ScoreView, team2HScoreView;
    public AdView adView;
    /**
     * Default post id, used only when the launching intent carries no extras; a present extras
     * bundle replaces it with its "link" string, which may be null.
     */
    public String matchId = "709436083974294599";
    /**
     * The post id is appended to this prefix, followed by "?alt=rss", to build the GET URL in
     * doInBackground.
     */
    public String feedUrlPrefix = "https://www.blogger.com/feeds/YOUR_BLOG_ID/posts/default/";
    public RecyclerView battingRecycler, bowlingRecycler, fallOfWicketsRecycler, matchInfoRecycler;
    public RecyclerView.Adapter battingAdapter, bowlingAdapter, matchInfoAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Read and then cleared by showInnings: true shows team 1 on the next call and false shows
     * team 2. Because showInnings resets it to false after showing team 1, a later call made
     * without a tab tap shows team 2.
     */
    public boolean firstInningsShown = true;

    /**
     * The parsed object and its raw arrays are replaced on every successful parse; display uses
     * only the strings and HashMap lists derived from them.
     */
    public JSONObject scoreJson = new JSONObject();
    public String matchTitle, matchStatus, team1Score, team2Score;
    public JSONArray team1FullScore = new JSONArray(), team1Bowlers = new JSONArray(), team1FallOfWkt = new JSONArray(), matchInfo = new JSONArray();
    public JSONArray team2FullScore = new JSONArray(), team2Bowlers = new JSONArray(), team2FallOfWkt = new JSONArray();
    /**
     * Each of these is null until a parse reaches it, and from then on it is set to "" before its
     * key is read, so a missing key shows as empty text.
     */
    public String team1Extra, team1Total, team2Extra, team2Total;
    /**
     * parseScoreJson fills these on the background thread, and they are read only from
     * onPostExecute onward. Every parse recreates them first; they start empty, so a load that
     * never reaches a parse shows no rows.
     */
    public ArrayList<HashMap<String, String>> team1Batting = new ArrayList<>(), team1Bowling = new ArrayList<>(), team1FallOfWickets = new ArrayList<>(),
            team2Batting = new ArrayList<>(), team2Bowling = new ArrayList<>(), team2FallOfWickets = new ArrayList<>(), playingPlayers = new ArrayList<>();

    /**
     * Built in onCreate with ScoreCardCallback as its listener; every show below is guarded by
     * isLoaded, so a failed or slow load just lets the screen close.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Back either goes through the interstitial, when it exists and has loaded, or
        // closes the screen. It never does both.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descriptionView = findViewById(R.id.textview);
        context = this;
        adView = findViewById(R.id.adView);
        // The banner and the interstitial each get their own AdRequest from Utils.
        AdRequest adRequest = Utils.createAdRequest();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Prepare an intersitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));
        interstitialAd.setAdListener(new ScoreCardCallback(this));
        // Load ads into Interstitial Ads
        AdRequest adRequest1 = Utils.createAdRequest();
        interstitialAd.loadAd(adRequest1);
        matchNameView = findViewById(R.id.tvmatchname);
        matchStatusView = findViewById(R.id.tvmatchstatus);
        team1HScoreView = findViewById(R.id.tvteam1hscore);
        team2HScoreView = findViewById(R.id.tvteam2hscore);
        team1ScoreView = findViewById(R.id.tvteam1score);
        team1ExtraView = findViewById(R.id.tvteam1extra);
        team1TotalView = findViewById(R.id.tvteam1total);
        Bundle extras = getIntent().getExtras();
        // Without extras the default matchId stays; with extras but no "link" key, matchId becomes
        // null and the URL gets the text "null".
        if (extras != null) {
            matchId = extras.getString("link");
        }
        battingRecycler = findViewById(R.id.recyclerwiew);
        bowlingRecycler = findViewById(R.id.recyclerwiewbowling);
        fallOfWicketsRecycler = findViewById(R.id.recyclerwiewfallwkt);
        matchInfoRecycler = findViewById(R.id.recyclerwiewmatchinfo);
        // The constant 1 is the vertical orientation, so each list draws a divider line between
        // its rows.
        battingRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        bowlingRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        fallOfWicketsRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        matchInfoRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        // The team 1 header acts as a tab: it sets the flag so showInnings picks team 1 and marks
        // itself as selected.
        team1HScoreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                firstInningsShown = true;
                team1HScoreView.setBackground(getResources().getDrawable(R.drawable.rectangleselected));
                team2HScoreView.setBackground(getResources().getDrawable(R.drawable.rectangle));
                showInnings(ScoreCardActivity.this);
            }
        });
        team2HScoreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The team 2 tab opens only when its header text is non-blank. showInnings writes
                // team2Score into it, so an empty "team2score" in the feed keeps this tab closed
                // and shows a toast instead.
                if (team2HScoreView.getText().toString().trim().length() > 0) {
                    firstInningsShown = false;
                    team2HScoreView.setBackground(getResources().getDrawable(R.drawable.rectangleselected));
                    team1HScoreView.setBackground(getResources().getDrawable(R.drawable.rectangle));
                    showInnings(ScoreCardActivity.this);
                } else {
                    Toast.makeText(context, "Second Innings not Started", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // One load per onCreate; doInBackground does not read the empty-string argument.
        new ScoreLoadTask().execute("");
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button behaves like onBackPressed and returns true in both cases, so the
            // event is consumed.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebinds the header texts on every call, then fills the batting list and prepares the bowling
     * adapter for one team from that team's parsed lists. A fresh LinearLayoutManager is made for
     * each list because one layout manager can be attached to only one RecyclerView. The shared
     * tail after the if/else attaches the most recent one, which was made for bowling.
     */
    public static void showInnings(ScoreCardActivity activity) {
        activity.team2HScoreView.setText(activity.team2Score);
        activity.team1HScoreView.setText(activity.team1Score);
        activity.matchStatusView.setText(activity.matchStatus);
        activity.matchNameView.setText(activity.matchTitle);
        if (activity.firstInningsShown) {
            // Cleared here, so the next call not preceded by a team 1 tap shows team 2. For
            // example, the first load shows team 1 and leaves the flag false.
            activity.firstInningsShown = false;
            activity.team1TotalView.setText(activity.team1Total);
            activity.team1ExtraView.setText(activity.team1Extra);
            activity.team1ScoreView.setText(activity.team1Score);
            // An empty batting list only shows a toast: the list keeps its old adapter and the
            // bowling part still runs.
            if (activity.team1Batting.size() < 1) {
                Toast.makeText(activity, "No Match found!", Toast.LENGTH_SHORT).show();
            } else {
                activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                activity.battingRecycler.setItemAnimator(new DefaultItemAnimator());
                activity.battingRecycler.setHasFixedSize(true);
                activity.battingAdapter = new ScoreAdapter(activity.context, activity.team1Batting);
                activity.battingRecycler.setAdapter(activity.battingAdapter);
                activity.battingRecycler.setLayoutManager(activity.layoutManager);
                activity.battingAdapter.notifyDataSetChanged();
            }
            // Returning here skips the shared tail, so with no bowlers the bowling list keeps
            // whatever adapter it already had (none on the first load).
            if (activity.team1Bowling.size() < 1) {
                Toast.makeText(activity, "No Match found!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                activity.bowlingRecycler.setItemAnimator(new DefaultItemAnimator());
                activity.bowlingRecycler.setHasFixedSize(true);
                activity.bowlingAdapter = new BowlerAdapter(activity.context, activity.team1Bowling);
            }
        } else {
            // Team 2 values go into the same team1-named views that the team 1 branch uses.
            activity.team1TotalView.setText(activity.team2Total);
            activity.team1ExtraView.setText(activity.team2Extra);
            activity.team1ScoreView.setText(activity.team2Score);
            if (activity.team2Batting.size() < 1) {
                Toast.makeText(activity, "No Match found!", Toast.LENGTH_SHORT).show();
            } else {
                activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                activity.battingRecycler.setItemAnimator(new DefaultItemAnimator());
                activity.battingRecycler.setHasFixedSize(true);
                activity.battingAdapter = new ScoreAdapter(activity.context, activity.team2Batting);
                activity.battingRecycler.setAdapter(activity.battingAdapter);
                activity.battingRecycler.setLayoutManager(activity.layoutManager);
                activity.battingAdapter.notifyDataSetChanged();
            }
            if (activity.team2Bowling.size() < 1) {
                Toast.makeText(activity, "No Match found!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                activity.bowlingRecycler.setItemAnimator(new DefaultItemAnimator());
                activity.bowlingRecycler.setHasFixedSize(true);
                activity.bowlingAdapter = new BowlerAdapter(activity.context, activity.team2Bowling);
            }
        }
        // Reached only when the chosen team's bowling list is non-empty, so bowlingAdapter and
        // layoutManager were just created in that branch.
        activity.bowlingRecycler.setAdapter(activity.bowlingAdapter);
        activity.bowlingRecycler.setLayoutManager(activity.layoutManager);
        activity.bowlingAdapter.notifyDataSetChanged();
    }

    /**
     * Connects with a 15 s connect timeout and a 10 s read timeout and returns the whole body.
     * readLine strips line breaks, so lines are joined with no separator; for example, "{\"a\":"
     * and "1}" become "{\"a\":1}". A connection failure or an HTTP error response reaches the
     * caller as an IOException.
     */
    public static String fetchText(ScoreCardActivity activity, String strUrl) throws IOException {
        InputStream is = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            StringBuilder buf = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
            reader.close();
            return (buf.toString());
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * A raw AsyncTask, so parameters and result are plain Objects; the result carries a String to
     * onPostExecute.
     */
    public class ScoreLoadTask extends AsyncTask {
        public void onPreExecute() {
            ScoreCardActivity.this.progressDialog.show();
            super.onPreExecute();
        }

        public Object doInBackground(Object[] params) {
            String result = "";
            ScoreCardActivity.this.runOnUiThread(ScoreCardActivity.this.progressDialog::show);
            // For example, the default id gives prefix + id + "?alt=rss".
            String url = ScoreCardActivity.this.feedUrlPrefix + ScoreCardActivity.this.matchId + "?alt=rss";
            try {
                result = ScoreCardActivity.fetchText(ScoreCardActivity.this, url);
                // 13 is the length of "<description>", so the substring starts just after the
                // first opening tag and ends before the first closing tag. If either tag is
                // missing, indexOf returns -1 and substring throws. The catch below then logs the
                // error and parseScoreJson is skipped, so the lists from the last parse remain
                // (empty on the first load).
                result = result.substring(result.indexOf("<description>") + 13, result.indexOf("</description>"));
                parseScoreJson(result);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Error 2 " + e.toString());
            }
            try {
                return result + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result + "";
        }

        /**
         * Runs on the background thread and writes the activity's fields directly. The lists are
         * recreated first, so a string that is not valid JSON leaves all of them empty instead of
         * holding the previous match.
         */
        public final void parseScoreJson(String str) {
            ScoreCardActivity.this.playingPlayers = new ArrayList();
            ScoreCardActivity.this.team1Batting = new ArrayList();
            ScoreCardActivity.this.team1Bowling = new ArrayList();
            ScoreCardActivity.this.team1FallOfWickets = new ArrayList();
            ScoreCardActivity.this.team2Batting = new ArrayList();
            ScoreCardActivity.this.team2Bowling = new ArrayList();
            ScoreCardActivity.this.team2FallOfWickets = new ArrayList();
            try {
                // If the text is not a JSON object, this throws to the outer catch and skips every
                // field below; the header strings keep their previous values, which are null
                // before any parse.
                scoreJson = new JSONObject(str);
                team1FullScore = new JSONArray();
                team1Bowlers = new JSONArray();
                team1FallOfWkt = new JSONArray();
                matchInfo = new JSONArray();
                team2FullScore = new JSONArray();
                team2Bowlers = new JSONArray();
                team2FallOfWkt = new JSONArray();
                matchTitle = "";
                // Each key has its own try, so a missing key loses only that value and the later
                // keys still parse.
                try {
                    matchTitle = scoreJson.getString("matchtitle");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                matchStatus = "";
                try {
                    matchStatus = scoreJson.getString("matchstatus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team1Score = "";
                try {
                    team1Score = scoreJson.getString("team1score");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team2Score = "";
                try {
                    team2Score = scoreJson.getString("team2score");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    team1FullScore = scoreJson.getJSONArray("team1fullscore");
                    // Each element is turned into a string and reparsed as its own JSONObject. A
                    // batter missing any of these seven keys throws and ends the loop: batters
                    // before it are kept and later ones are dropped.
                    for (int i = 0; i < team1FullScore.length(); i++) {
                        HashMap<String, String> player = new HashMap<>();
                        JSONObject Player = new JSONObject(team1FullScore.get(i) + "");
                        player.put("player", Player.getString("player"));
                        player.put("runs", Player.getString("runs"));
                        player.put("balls", Player.getString("balls"));
                        player.put("four", Player.getString("four"));
                        player.put("six", Player.getString("six"));
                        player.put("strikerate", Player.getString("strikerate"));
                        player.put("outby", Player.getString("outby"));
                        team1Batting.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team1Extra = "";
                try {
                    team1Extra = scoreJson.getString("team1extra");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team1Total = "";
                try {
                    team1Total = scoreJson.getString("team1total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The same cut-off applies here with five keys per bowler: the first bowler
                    // missing one ends the loop and keeps only the earlier rows.
                    team1Bowlers = scoreJson.getJSONArray("team1bowlers");
                    for (int i = 0; i < team1Bowlers.length(); i++) {
                        HashMap<String, String> player = new HashMap<>();
                        JSONObject Player = new JSONObject(team1Bowlers.get(i) + "");
                        player.put("player", Player.getString("player"));
                        player.put("overs", Player.getString("overs"));
                        player.put("maiden", Player.getString("maiden"));
                        player.put("runs", Player.getString("runs"));
                        player.put("wicket", Player.getString("wicket"));
                        team1Bowling.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Fall-of-wicket rows need four keys each, and the first incomplete row stops
                    // the loop in the same way.
                    team1FallOfWkt = scoreJson.getJSONArray("team1fallofwkt");
                    for (int i = 0; i < team1FallOfWkt.length(); i++) {
                        HashMap<String, String> player = new HashMap<>();
                        JSONObject Player = new JSONObject(team1FallOfWkt.get(i) + "");
                        player.put("player", Player.getString("player"));
                        player.put("runs", Player.getString("runs"));
                        player.put("overs", Player.getString("overs"));
                        player.put("wicket", Player.getString("wicket"));
                        team1FallOfWickets.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    team2FullScore = scoreJson.getJSONArray("team2fullscore");
                    for (int i = 0; i < team2FullScore.length(); i++) {
                        JSONObject Player = new JSONObject(team2FullScore.get(i) + "");
                        HashMap<String, String> player = new HashMap<>();
                        player.put("player", Player.getString("player"));
                        player.put("runs", Player.getString("runs"));
                        player.put("balls", Player.getString("balls"));
                        player.put("four", Player.getString("four"));
                        player.put("six", Player.getString("six"));
                        player.put("strikerate", Player.getString("strikerate"));
                        player.put("outby", Player.getString("outby"));
                        team2Batting.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team2Extra = "";
                try {
                    team2Extra = scoreJson.getString("team2extra");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                team2Total = "";
                try {
                    team2Total = scoreJson.getString("team2total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    team2Bowlers = scoreJson.getJSONArray("team2bowlers");
                    for (int i = 0; i < team2Bowlers.length(); i++) {
                        JSONObject Player = new JSONObject(team2Bowlers.get(i) + "");
                        HashMap<String, String> player = new HashMap<>();
                        player.put("player", Player.getString("player"));
                        player.put("overs", Player.getString("overs"));
                        player.put("maiden", Player.getString("maiden"));
                        player.put("runs", Player.getString("runs"));
                        player.put("wicket", Player.getString("wicket"));
                        team2Bowling.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    team2FallOfWkt = scoreJson.getJSONArray("team2fallofwkt");
                    for (int i = 0; i < team2FallOfWkt.length(); i++) {
                        JSONObject Player = new JSONObject(team2FallOfWkt.get(i) + "");
                        HashMap<String, String> player = new HashMap<>();
                        player.put("player", Player.getString("player"));
                        player.put("runs", Player.getString("runs"));
                        player.put("overs", Player.getString("overs"));
                        player.put("wicket", Player.getString("wicket"));
                        team2FallOfWickets.add(player);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    matchInfo = scoreJson.getJSONArray("matchinfo");
                    for (int i = 0; i < matchInfo.length(); i++) {
                        JSONObject Inningsinfo = new JSONObject(matchInfo.get(i) + "");
                        HashMap<String, String> player = new HashMap<>();
                        // Only entries whose "key" contains the lowercase text "playing" become
                        // key/value rows for the match-info list; the match is case-sensitive, and
                        // a key such as "toss" is dropped.
                        if (Inningsinfo.getString("key").contains("playing")) {
                            player.put("key", Inningsinfo.getString("key"));
                            player.put("value", Inningsinfo.getString("value"));
                            playingPlayers.add(player);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread after doInBackground. Everything shown comes from fields filled by
         * parseScoreJson rather than from the returned text.
         */
        public void onPostExecute(Object o) {
            String result = (String) o;
            try {
                descriptionView.setMovementMethod(new ScrollingMovementMethod());
                // An empty match-info list only shows a toast; showInnings still runs, so the
                // score headers can appear without player rows.
                if (playingPlayers.size() < 1) {
                    Toast.makeText(ScoreCardActivity.this, "No Match found!", Toast.LENGTH_SHORT).show();
                } else {
                    layoutManager = new LinearLayoutManager(ScoreCardActivity.this, RecyclerView.VERTICAL, false);
                    matchInfoRecycler.setItemAnimator(new DefaultItemAnimator());
                    matchInfoRecycler.setHasFixedSize(true);
                    matchInfoAdapter = new MinfoAdapter(context, playingPlayers);
                    matchInfoRecycler.setAdapter(matchInfoAdapter);
                    matchInfoRecycler.setLayoutManager(layoutManager);
                    matchInfoAdapter.notifyDataSetChanged();
                }
                // Uses the current flag, which is true on the first load, so team 1 is shown
                // first.
                showInnings(ScoreCardActivity.this);
            } catch (Exception e) {
                e.toString();
            }
            ScoreCardActivity.this.progressDialog.dismiss();
        }
    }
}
