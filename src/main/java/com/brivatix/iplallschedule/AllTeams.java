/*
 * Shows the team table. onCreate sets up a banner ad, an interstitial and the progress dialog,
 * then starts TeamLoadTask. That task fetches one fixed feed URL off the UI thread through readUrl
 * and cuts out the first description element. onPostExecute parses it as JSON into one map per
 * team, adds each team's stored Star flag and binds the list to a TeamAdapter. Back and home each
 * show a loaded interstitial, or else finish.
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

import app.callbacks.AllTeamsCallback;
import app.callbacks.adapter.TeamAdapter;
import app.util.AppUtils;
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

public class AllTeams extends AppCompatActivity {


    public RecyclerView.LayoutManager layoutManager;
    public ProgressDialog progressDialog;
    public RecyclerView.Adapter adapter;

    public Context context;

    public AdView adView;
    public InterstitialAd interstitialAd;


    /**
     * If the interstitial has loaded, back shows it and leaves the activity open; otherwise the
     * activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_teams);
        AppCompatActivity activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("IPL 2021 Teams");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = Utils.createAdRequest();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));
        interstitialAd.setAdListener(new AllTeamsCallback(this));
        AdRequest interstitialRequest = Utils.createAdRequest();
        interstitialAd.loadAd(interstitialRequest);


        // The task's callbacks read context, progressDialog and recyclerView, so all three are set
        // before execute.
        context = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        recyclerView = findViewById(R.id.recyclerwiew);


        TeamLoadTask mt = new TeamLoadTask();
        // Runs one load per onCreate; doInBackground never reads the "" argument.
        mt.execute("");
    }

    public RecyclerView recyclerView;

    /**
     * Does a blocking GET and returns the body with its line breaks removed, since readLine drops
     * terminators and the lines are appended directly. It must run off the main thread, and
     * failures surface as IOException.
     */
    public static String readUrl(AllTeams teams, String urlString) throws IOException {
        BufferedReader reader = null;
        InputStream stream = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setConnectTimeout(15000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            // Starts the query
            connection.connect();
            stream = connection.getInputStream();
            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null)
                buffer.append(line);
            // Closing the reader closes the stream too; the finally block handles paths that throw
            // before this line.
            reader.close();

            return buffer.toString();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Filled in onPostExecute with one map per team, keyed Name, Image, Points, Played, Won, Loss,
     * Nrr and Star.
     */
    public ArrayList<HashMap<String, String>> teams;

    /**
     * Loads the team feed once: the dialog is shown before the fetch and dismissed in
     * onPostExecute after parsing.
     */
    public class TeamLoadTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String result = "";
            try {
                result = readUrl(AllTeams.this, "https://feeds.example/posts/default/5437173732601166571?alt=rss");
                // Keeps the text between the first <description> and the first </description>; 13
                // is the length of "<description>", so the cut starts just past the opening tag.
                // If </description> is missing, substring gets -1 and throws, leaving result as
                // the full response.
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
                // An empty or non-JSON string throws JSONException here, which skips binding and
                // the toast alike.
                JSONObject jsonObj = new JSONObject(jsonStr);
                teams = new ArrayList<HashMap<String, String>>();
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    HashMap<String, String> team = new HashMap<String, String>();
                    // The flag is looked up under the trimmed team name, with "false" passed as
                    // the default. Only an exact "true" sets Star to "true", and any other value
                    // gives "false". For " X ", the lookup key is "X" while the Name column keeps
                    // " X ".
                    String teamStar = AppUtils.readPreference(context, "" + c.getString("Name").trim(), "false");

                    // Each key is required, and a missing one throws and abandons the whole list.
                    // getString turns numbers into text, so 12 becomes "12".
                    team.put("Name", c.getString("Name"));
                    team.put("Image", c.getString("Image"));
                    String points = c.getString("Points");
                    team.put("Points", points);
                    team.put("Played", c.getString("Played"));
                    team.put("Won", c.getString("Won"));
                    team.put("Loss", c.getString("Loss"));
                    team.put("Nrr", c.getString("Nrr"));
                    if (teamStar.equals("true")) {
                        team.put("Star", "true");
                    } else {
                        team.put("Star", "false");
                    }
                    teams.add(team);
                }

                // Reached only when "data" parsed but was empty.
                if (teams.size() < 1) {
                    Toast.makeText(AllTeams.this, "No Transactions found!", Toast.LENGTH_SHORT).show();
                } else {

                    layoutManager = new LinearLayoutManager(AllTeams.this);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    adapter = new TeamAdapter(
                            context,
                            teams);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException ignored) {
                ignored.toString();
            }

            // Runs after both success and a caught JSONException, so the non-cancelable dialog is
            // closed either way.
            progressDialog.dismiss();

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate uses the same show-or-finish rule as back, and
        // returning true marks it handled.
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
