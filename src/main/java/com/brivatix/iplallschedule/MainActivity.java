/*
 * Shows a list of matches fetched from a remote feed and lets the user share them or open a
 * finished match's scorecard. onCreate loads a banner and an interstitial ad, fills a map from
 * team code to logo URL, prepares a progress dialog and a row click listener, then starts
 * LoadMatchesTask. The task downloads the feed text on a background thread through downloadText
 * and keeps the text between the first description tags. On the UI thread it parses that text as
 * JSON into matches, which the adapter, row clicks and both share menu items read. Back and up
 * navigation show the interstitial if it is loaded; otherwise they finish the activity.
 */
package com.brivatix.iplallschedule;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.callbacks.GestureItemListener;
import app.callbacks.MainActivityCallback;
import app.callbacks.adapter.MatchAdapter;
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

public class MainActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    /**
     * Keys are short team codes. onPostExecute looks up each match's team1small and team2small
     * here with getString, which throws JSONException for a code with no entry and ends the parse
     * in its catch.
     */
    public JSONObject teamLogos = new JSONObject();
    public JSONArray items = new JSONArray();
    public JSONObject shareJson = new JSONObject();
    public AdView adView;
    public String text = "";
    /**
     * Stays null until a feed parses as a JSON object with a data array. Each map holds one
     * match's string fields under the feed's own key names, and a row position indexes straight
     * into this list.
     */
    public ArrayList<HashMap<String, String>> matches;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Returns the whole response body as one string. readLine strips line breaks and the lines are
     * appended with no separator, so a body of "a\nb" comes back as "ab".
     */
    public static String downloadText(MainActivity pageList, String URL) throws IOException {
        InputStream in = null;

        URL url = new URL(URL);

        try {
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            // A read stall over 10 seconds or a connect over 15 seconds throws an IOException to
            // the caller.
            httpConn.setReadTimeout(10000);
            httpConn.setConnectTimeout(15000);
            httpConn.setRequestMethod("GET");
            httpConn.setDoInput(true);
            httpConn.connect();

            in = httpConn.getInputStream();
            StringBuilder t = new StringBuilder();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;

            while ((inputLine = reader.readLine()) != null)
                t.append(inputLine);
            reader.close();

            String result = t.toString();

            return result;
        } finally {
            // Closes the stream when reading fails midway; after a normal read, reader.close has
            // already closed it.
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs only when interstitialAd.isLoaded() is false. In the other branch the
        // activity is left open here.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = Utils.createAdRequest();
        adView.loadAd(adRequest);

        // registers the AdMob app id
        MobileAds.initialize(MainActivity.this, "ca-app-pub-0000000000000000~0000000000");
        // The interstitial is loaded once here; both back and up navigation check isLoaded before
        // showing it.
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.interstitial_ad_unit_id_direct));
        interstitialAd.setAdListener(new MainActivityCallback(MainActivity.this));

        AdRequest adRequest2 = Utils.createAdRequest();
        interstitialAd.loadAd(adRequest2);

        // Set before the touch listener and MatchAdapter receive it as their Context.
        context = this;
        try {
            teamLogos.put("MI", "https://images.example/logos/mi.png");
            teamLogos.put("RCB", "https://images.example/logos/rcbsmall.png");
            teamLogos.put("CSK", "https://images.example/logos/csk.png");
            teamLogos.put("RR", "https://images.example/logos/rr.png");
            teamLogos.put("DC", "https://images.example/logos/dc.png");
            teamLogos.put("PBKS", "https://images.example/logos/pbksnewlogo.jpg");
            teamLogos.put("SRH", "https://images.example/logos/srh.png");
            teamLogos.put("KKR", "https://images.example/logos/kkr.png");
            // The TBC entry gives rows whose team code is TBC an image, so they do not fail the
            // lookup in onPostExecute.
            teamLogos.put("TBC", "https://images.example/logos/noimg.png");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so it stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerwiew);
        // registers an item touch listener that reports clicks on list rows
        recyclerView.addOnItemTouchListener(new GestureItemListener(context, new GestureItemListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position comes from the list the adapter was built from, so it indexes matches
                // directly.
                HashMap<String, String> linkitem = matches.get(position);

                // completed is always present, because the parse requires it. Only the exact value
                // "no" shares the match text; any other value opens ScoreCardActivity with the
                // match's link.
                if (linkitem.get("completed").equals("no")) {
                    String ms = "IPL Match Info\n" + linkitem.get("matchno") + " \n\n" + linkitem.get("team1small") + " vs " + linkitem.get("team2small") + "\nDate: " + linkitem.get("onlydate") + " at " + linkitem.get("onlytime") + "\nVenue: " + linkitem.get("venueall") +
                            "\n\nGet Match Schedule app\n https://store.example/apps/details?id=com.example.matchschedule";

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Match Details");
                    share.putExtra(Intent.EXTRA_TEXT, ms);
                    startActivity(Intent.createChooser(share, "Share Via"));

                } else {
                    Intent intent = new Intent(MainActivity.this, ScoreCardActivity.class);
                    intent.putExtra("link", linkitem.get("link"));
                    startActivity(intent);
                }
            }
        }));

        // The empty-string argument is ignored by doInBackground.
        new LoadMatchesTask().execute("");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same rule as onBackPressed: show the ad if it is loaded, otherwise finish.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.action_share) {

            // Builds one block per match from the same fields as a row's share text, appended
            // after a header.
            String mss = "IPL Match Info\nShared via IPL 2021 Schedule app\n https://store.example/apps/details?id=com.example.matchschedule\n\n";
            // matches is assigned only once the feed parses as JSON. Until then both share texts
            // hold only the header.
            for (int i = 0; matches != null && i < matches.size(); i++) {

                mss += matches.get(i).get("matchno") + " \n" + matches.get(i).get("team1small") + " vs " + matches.get(i).get("team2small") + "\nDate: " + matches.get(i).get("onlydate") +
                        " at " + matches.get(i).get("onlytime") + "\nVenue: " + matches.get(i).get("venueall") + "\n\n";
            }

            mss = Utils.concatThree("\n", mss, "\n\n");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Match Details");
            share.putExtra(Intent.EXTRA_TEXT, mss);
            startActivity(Intent.createChooser(share, "Share Via"));
            return true;
        } else if (item.getItemId() == R.id.action_sharew) {

            // Same loop as the plain share, but with each field wrapped in asterisks. For a match
            // with codes MI and CSK, the second line becomes "*MI* vs *CSK*".
            String mss = "IPL All Match Info\nShared via IPL 2021 Schedule app\n https://store.example/apps/details?id=com.example.matchschedule\n\n";
            for (int i = 0; matches != null && i < matches.size(); i++) {

                mss += "*" + matches.get(i).get("matchno") + "* \n*" + matches.get(i).get("team1small") + "* vs *" + matches.get(i).get("team2small") + "*\n" +
                        "*Date:* " + matches.get(i).get("onlydate") +
                        " *at* " + matches.get(i).get("onlytime") + "\n*Venue:* " + matches.get(i).get("venueall") + "\n\n";
            }

            try {
                // The text goes into the URI encoded. If no app handles the scheme, startActivity
                // throws and the catch shows a toast instead.
                Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(mss));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Whatsapp Not Installed.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true makes the inflated share items show.
        return true;
    }

    /**
     * A raw AsyncTask, so parameters and result are Object; the result is always a String.
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs off it.
     */
    public class LoadMatchesTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] p1) {

            // doInBackground is off the UI thread, so the dialog call is posted back with
            // runOnUiThread.
            runOnUiThread(progressDialog::show);
            String p = "";

            try {
                p = MainActivity.downloadText(MainActivity.this, "https://blog.example/feeds/posts/default?alt=rss");
                // 13 is the length of "<description>", so the slice starts just after the first
                // opening tag. For "x<description>{…}</description>" it keeps "{…}". The text is
                // used as is, with no unescaping. If the closing tag is absent, substring throws
                // and p keeps the whole download.
                p = p.substring(p.indexOf("<description>") + 13, p.indexOf("</description>"));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    System.out.println("Error 2 " + e.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // After a failed download this is "", and after a failed slice it is the unsliced
            // body. In both cases the JSON parse in onPostExecute fails and no list is shown.
            return p;
        }

        @Override
        public void onPostExecute(Object p1) {

            // The cast holds because doInBackground only returns a String.
            String jsData = (String) p1;
            try {

                // Expects an object whose data array holds objects that each carry all thirteen
                // keys read below. Any missing key or non-object entry throws JSONException.
                JSONObject jsonObj = new JSONObject(jsData);
                // matches is replaced before the loop. A failure partway leaves the rows added so
                // far, and the share items then list them even though no adapter is set.
                matches = new ArrayList<HashMap<String, String>>();

                JSONArray contacts = jsonObj.getJSONArray("data");
                for (int i = 0; i < contacts.length(); i++) {

                    JSONObject c = contacts.getJSONObject(i);

                    HashMap<String, String> obj = new HashMap<String, String>();

                    obj.put("matchno", c.getString("matchno"));
                    obj.put("team1small", c.getString("team1small"));
                    obj.put("team1full", c.getString("team1full"));
                    // The feed's team code selects the logo URL, for example "MI" maps to the
                    // mi.png entry.
                    obj.put("team1url", teamLogos.getString("" + c.getString("team1small")));
                    obj.put("team2small", c.getString("team2small"));
                    obj.put("team2full", c.getString("team2full"));
                    obj.put("team2url", teamLogos.getString("" + c.getString("team2small")));
                    obj.put("onlydate", c.getString("onlydate"));
                    obj.put("onlytime", c.getString("onlytime"));
                    obj.put("venueall", c.getString("venueall"));
                    obj.put("status", c.getString("status"));
                    obj.put("team1score", c.getString("team1score"));
                    obj.put("team2score", c.getString("team2score"));
                    obj.put("link", c.getString("link"));
                    obj.put("completed", c.getString("completed"));

                    matches.add(obj);
                }
                // An empty data array leaves the list without an adapter and shows only a toast.
                if (matches.size() < 1) {
                    Toast.makeText(MainActivity.this, "No Match found!", Toast.LENGTH_SHORT).show();
                } else {
                    layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);

                    // The adapter receives the same list that row clicks index, so positions line
                    // up.
                    adapter = new MatchAdapter(context, matches);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(layoutManager);
                    // notify observers that the data set changed
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {

                // A parse failure is dropped silently; the dialog is still dismissed below.
                e.toString();
            }
            // Runs after both a good parse and a JSON failure, closing the dialog that
            // onPreExecute opened.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is up during the
            // download.
            progressDialog.show();
            super.onPreExecute();
        }
    }
}
