/*
 * Lists the teams the user has marked as favorites, with banner and interstitial ads. onCreate
 * sets up the ads, the progress dialog and the recycler view, then starts TeamsLoader. TeamsLoader
 * downloads a feed off the main thread and cuts out the text between the first description tags.
 * onPostExecute parses that text as JSON, keeps only teams whose trimmed name has the stored
 * preference "true", and binds them to a FavoriteAdapter. Back and the home arrow show the
 * interstitial once it has loaded, and finish otherwise.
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

import app.callbacks.FavTeamsCallback;
import app.callbacks.adapter.FavoriteAdapter;
import app.util.AppUtils;
import app.util.Utils;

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

public class FavTeams extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView.Adapter adapter;
    public Context context;

    public ProgressDialog progressDialog;

    public InterstitialAd interstitialAd;
    public AdView adView;

    private static final String URLTeams="https://feeds.example/teams?alt=rss";
    /**
     * Replaced by each parse that reaches the assignment. It holds only favorite teams, each as a
     * string map keyed by the feed's field names plus status.
     */
    public ArrayList<HashMap<String, String>> teams;


    /**
     * If the interstitial exists and has loaded, show() is called and the activity stays open.
     * Otherwise back finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.interstitialAd != null) {
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                this.interstitialAd.show();
                return;
            }
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_teams);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(Utils.createAdRequest());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));
        this.interstitialAd.setAdListener(new FavTeamsCallback(this));
        this.interstitialAd.loadAd(Utils.createAdRequest());
        // Set before TeamsLoader starts, because onPostExecute hands it to the adapter.
        this.context=this;

        // Built before TeamsLoader runs, because onPreExecute and doInBackground both show it.
        // Being non-cancelable leaves onPostExecute as the only place it is dismissed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerwiew);
        // Runs once per onCreate, and the string argument is ignored.
        new TeamsLoader().execute(new String[]{""});
    }

    /**
     * Only the home item is handled here. It shows the interstitial when it has loaded, and
     * otherwise finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        if (this.interstitialAd != null) {
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                this.interstitialAd.show();
                return true;
            }
        }

        finish();

        return true;
    }

    public class TeamsLoader extends AsyncTask {

        @Override
        public void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Posted to the main thread because this method runs on a worker thread.
            runOnUiThread(progressDialog::show);
            String urlString = "";
            Exception e;
            try {

                FavTeams.this.getApplicationContext().getSharedPreferences("myAppSetting", 0).edit();
                urlString="";
                try {
                    // "" if download throws, or the full feed text if the description tags are
                    // missing and substring throws. Either value then fails JSON parsing. The 13
                    // is the length of "<description>".
                    urlString = download(FavTeams.this, FavTeams.URLTeams);
                    // the teams JSON is carried inside the feed's description element
                    urlString = urlString.substring(urlString.indexOf("<description>") + 13, urlString.indexOf("</description>"));

                } catch (Exception e2) {
                    e = e2;
                    try {
                        e.printStackTrace();
                        System.out.println("Error 2 " + e.toString());
                    } catch (Exception e3) {
                        e = e3;
                        e.printStackTrace();
                        return "" + urlString;
                    }
                }

                // Each return path gives a non-null String, which onPostExecute casts.
                return "" + urlString;
            } catch (Exception e4) {
                e = e4;
                e.printStackTrace();
                return "" + urlString;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            String resultString = (String) result;
            try {
                // An empty or non-JSON result throws here, skips the toast and goes straight to
                // dismissing the dialog.
                JSONObject jsonObj = new JSONObject(resultString);
                teams = new ArrayList();
                JSONArray data = jsonObj.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    HashMap<String, String> m = new HashMap();
                    // readPreference gets the trimmed name with "false" as the default argument.
                    // The stored "Name" is untrimmed, so names with surrounding spaces differ
                    // between the lookup key and the row.
                    String key = AppUtils.readPreference(FavTeams.this, "" + obj.getString("Name").trim(), "false");
                    m.put("Name", obj.getString("Name"));
                    m.put("Image", obj.getString("Image"));
                    m.put("Points", obj.getString("Points"));
                    m.put("Played", obj.getString("Played"));
                    m.put("Won", obj.getString("Won"));
                    m.put("Loss", obj.getString("Loss"));
                    m.put("Nrr", obj.getString("Nrr"));
                    // status is "true" for every row built here.
                    m.put("status", "true");
                    // Only the exact string "true" keeps a team, and a missing preference yields
                    // the "false" default. Example: if the preference for "A" holds "true", the
                    // row for A is kept; any other stored value drops it.
                    if( key.equals("true")){
                        teams.add(m);
                    }
                }

                // No favorites, or none whose names match the feed, leads only to a toast, and no
                // adapter is set.
                if(teams.size()<1){
                    Toast.makeText(FavTeams.this,"No Transactions found!",Toast.LENGTH_SHORT).show();
                }else{
                    // The single-argument LinearLayoutManager lays out rows vertically.
                    layoutManager =new LinearLayoutManager(FavTeams.this);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    adapter = new FavoriteAdapter(FavTeams.this.context, teams);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
            }

            // Reached after both success and JSON failure, which the empty catch above ignores.
            progressDialog.dismiss();
        }
    }

    /**
     * Works like the reader in FavSchedule: the whole body is joined without line separators, with
     * a 15 s connect timeout and a 10 s read timeout. An HTTP error status throws IOException from
     * getInputStream, which doInBackground catches.
     */
    public static String download(FavTeams favTeams, String urlString) throws IOException {
        InputStream stream = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            stream = conn.getInputStream();
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }
}
