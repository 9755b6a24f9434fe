/*
 * Shows one team's player list. onCreate sets up the progress dialog, a banner ad and an
 * interstitial, picks feedUrl from the "name" extra, and then starts PlayerLoadTask. That task
 * fetches the feed off the UI thread through readUrl and cuts out the first description element.
 * onPostExecute parses that text as JSON and binds the rows to a PlayerAdapter. The task reads
 * progressDialog, feedUrl, context and recyclerView, so onCreate sets them before it calls
 * execute. The back and home buttons each show a loaded interstitial, or else finish.
 */
package com.brivatix.iplallschedule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.callbacks.AllPlayerCallback;
import app.callbacks.adapter.PlayerAdapter;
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

public class AllPlayer extends AppCompatActivity {

    public RecyclerView.LayoutManager layoutManager;

    public AdView adView;
    public InterstitialAd interstitialAd;

    public String feedUrl;
    public String teamName;

    public RecyclerView.Adapter adapter;

    public Context context;

    public ProgressDialog progressDialog;

    /**
     * Filled in onPostExecute with one map per player, keyed Name, Points and status, and replaced
     * on each successful parse.
     */
    public ArrayList<HashMap<String, String>> players;

    public AllPlayer() {
        new JSONObject();
    }

    /**
     * Does a blocking GET and returns the body with its line terminators removed, because readLine
     * strips them and the lines are appended back to back, so "a\nb" comes back as "ab". It must
     * run off the main thread. Connection and read failures propagate as IOException.
     */
    public static String readUrl(AllPlayer player, String urlString) throws IOException {
        BufferedReader reader = null;
        InputStream stream = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // A stalled server can hold the caller for up to 15 s while connecting, plus 10 s for
            // each blocking read.
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setConnectTimeout(15000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            stream = connection.getInputStream();
            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null)
                buffer.append(line);
            // Closing the reader also closes the wrapped stream; the finally block covers paths
            // that throw before this line.
            reader.close();

            return buffer.toString();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When interstitialAd.isLoaded() is true, show() is called instead of finishing; the home
        // button takes the same path.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_player);
        AppCompatActivity activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Team Players");
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = Utils.createAdRequest();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));
        interstitialAd.setAdListener(new AllPlayerCallback(this));
        AdRequest interstitialRequest = Utils.createAdRequest();
        interstitialAd.loadAd(interstitialRequest);

        // With no extras, or with a name equal to none of the eight below, feedUrl stays null. The
        // fetch then throws inside doInBackground's try, the result stays empty, and no rows
        // appear.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            teamName = b.getString("name");

            // Matching is exact and case-sensitive, and each name selects one fixed feed post.
            if (teamName.equals("Mumbai Indians")) {
                this.feedUrl = "https://feeds.example/posts/default/3366524356006912197?alt=rss";
            } else if (teamName.equals("Chennai Super Kings")) {
                this.feedUrl = "https://feeds.example/posts/default/6435053066687838538?alt=rss";
            } else if (teamName.equals("Delhi Capitals")) {
                this.feedUrl = "https://feeds.example/posts/default/369985457734126627?alt=rss";
            } else if (teamName.equals("Punjab Kings")) {
                this.feedUrl = "https://feeds.example/posts/default/4858857018010701916?alt=rss";
            } else if (teamName.equals("Kolkata Knight Riders")) {
                this.feedUrl = "https://feeds.example/posts/default/8059100872041632603?alt=rss";
            } else if (teamName.equals("Sunrisers Hyderabad")) {
                this.feedUrl = "https://feeds.example/posts/default/5311902564595130476?alt=rss";
            } else if (teamName.equals("Rajasthan Royals")) {
                this.feedUrl = "https://feeds.example/posts/default/8108352627170626097?alt=rss";
            } else if (teamName.equals("Royal Challengers Bangalore")) {
                this.feedUrl = "https://feeds.example/posts/default/6212687596153163419?alt=rss";
            }

        }
        // onPostExecute reads context to build the adapter, so it must be assigned before the task
        // starts.
        context = activity;
        recyclerView = findViewById(R.id.recyclerwiew);
        // Runs a single load; doInBackground never reads the "" argument.
        PlayerLoadTask loadTask = new PlayerLoadTask();
        loadTask.execute("");
    }

    public RecyclerView recyclerView;

    /**
     * Loads the player feed once. onPreExecute shows the dialog, doInBackground fetches and trims
     * the text, and onPostExecute builds the rows and dismisses the dialog.
     */
    public class PlayerLoadTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Dialogs may only be touched on the main thread, so show() is posted there; the
            // dialog is already showing from onPreExecute.
            runOnUiThread(progressDialog::show);
            String result = "";
            try {
                result = readUrl(AllPlayer.this, feedUrl);
                // Keeps the text between the first <description> and the first </description>; 13
                // is the length of "<description>". For "<description>{..}</description>", the
                // start is 0 + 13, which points at "{". If </description> is absent, the end index
                // is -1 and substring throws, so result keeps the whole response.
                result = result.substring(result.indexOf("<description>") + 13, result.indexOf("</description>"));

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

        @Override
        public void onPostExecute(String jsonStr) {
            try {
                // jsonStr must be an object holding a "data" array. An empty or non-JSON string
                // throws JSONException here, which skips both binding and the toast.
                JSONObject jsonObj = new JSONObject(jsonStr);
                players = new ArrayList<HashMap<String, String>>();
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    HashMap<String, String> player = new HashMap<String, String>();
                    String status = "";

                    // The first 11 entries get "in" without their status being read. From index 11
                    // on, the entry's own "status" is used, and a missing one throws and abandons
                    // the whole list. With 15 entries, indexes 0–10 get "in" and 11–14 read
                    // status.
                    if (i < 11) {
                        status = "in";
                    } else {
                        status = c.getString("status");
                    }
                    player.put("Name", c.getString("fullname"));
                    // Points is set to "0" for every player, whatever the feed holds.
                    player.put("Points", "0");
                    player.put("status", status + "");
                    players.add(player);
                }

                // Reached only when "data" parsed but held no entries.
                if (players.size() < 1) {
                    Toast.makeText(AllPlayer.this, "No Transactions found!", Toast.LENGTH_SHORT).show();
                } else {

                    layoutManager = new LinearLayoutManager(AllPlayer.this);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    // A new adapter is built over the fresh list on each load rather than updating
                    // an existing one.
                    adapter = new PlayerAdapter(context, players);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();

                }

            } catch (JSONException ignored) {
                ignored.toString();
            }

            // Runs after both the success path and a caught JSONException, so the non-cancelable
            // dialog is closed either way.
            progressDialog.dismiss();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow enabled in onCreate follows the same show-or-finish rule as back,
        // and returning true marks the event handled.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
