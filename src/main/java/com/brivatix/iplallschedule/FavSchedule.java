/*
 * Shows the schedule rows for one team, named by the "name" intent extra, in a RecyclerView, with
 * banner and interstitial ads. onCreate fills the short-name logo map, wires the row click
 * listener and starts ScheduleLoader. Its background step downloads a feed and cuts out the text
 * between the first description tags. onPostExecute parses that text as JSON, keeps the rows whose
 * full team names equal teamName, and binds them to a MatchAdapter. The matches list built there
 * is read later by the row click handler and by both share menu actions.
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

import app.callbacks.FavScheduleCallback;
import app.callbacks.GestureItemListener;
import app.callbacks.GestureItemListener.OnItemClickListener;
import app.callbacks.adapter.MatchAdapter;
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

public class FavSchedule extends AppCompatActivity {

    /**
     * Built and loaded in onCreate. The back and home handlers show it instead of finishing, but
     * only once isLoaded is true.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Fetched by download in ScheduleLoader. The body must hold a JSON object with a "data" array
     * between its first description tags.
     */
    private static final String URLSCHEDULE="https://feeds.example/schedule?alt=rss";
    /**
     * Null until a parse reaches the list assignment. Rows are string maps keyed by the feed's
     * field names plus team1url and team2url. The click handler indexes it by adapter position, so
     * it must stay the same list the adapter was given.
     */
    public ArrayList<HashMap<String, String>> matches;
    /**
     * Compared with each row's team1full and team2full. It stays null when the intent has no
     * extras, and then no row can match.
     */
    public String teamName;

    // team logo images keyed by short team name
    public JSONObject teamUrls = new JSONObject();

    public String cachedText = "";



    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView.Adapter adapter;
    public Context context;
    /**
     * Not cancelable, so the user can't dismiss it. onPostExecute dismisses it after its try
     * block, whether or not parsing succeeded.
     */
    public ProgressDialog progressDialog;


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
        setContentView(R.layout.activity_fav_schedule);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(Utils.createAdRequest());

        // The interstitial starts loading here so it may be ready when the user presses back or
        // home. Until then those handlers just finish.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));
        this.interstitialAd.setAdListener(new FavScheduleCallback(this));
        this.interstitialAd.loadAd(Utils.createAdRequest());

        // Created before ScheduleLoader runs, because onPreExecute and doInBackground both call
        // show on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        Bundle extras = getIntent().getExtras();
        // Without extras teamName stays null, the filter in onPostExecute keeps nothing, and the
        // "No Match found!" toast appears.
        if (extras != null) {
            this.teamName = extras.getString("name");
        }
        // Set before the listener and the adapter are built, since both receive it.
        this.context=this;

        // Logo lookup by short team name. A short name missing here makes teamUrls.getString throw
        // in onPostExecute, which ends the whole parse with an empty list. "TBC" maps to a no-image
        // logo, so entries with that placeholder still get one.
        try {
            teamUrls.put("MI","https://images.example/teams/mi.png");
            teamUrls.put("RCB","https://images.example/teams/rcbsmall.png");
            teamUrls.put("CSK","https://images.example/teams/csk.png");
            teamUrls.put("RR","https://images.example/teams/rr.png");
            teamUrls.put("DC","https://images.example/teams/dc.png");
            teamUrls.put("PBKS","https://images.example/teams/pbksnewlogo.jpg");
            teamUrls.put("SRH","https://images.example/teams/srh.png");
            teamUrls.put("KKR","https://images.example/teams/kkr.png");
            teamUrls.put("TBC","https://images.example/teams/noimg.png");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerwiew);
        // Attached before loading finishes. The position it reports indexes the matches list that
        // the adapter shows.
        GestureItemListener listener = new GestureItemListener(this.context, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                HashMap<String, String> item = (HashMap) FavSchedule.this.matches.get(position);
                // Rows whose completed field is exactly "no" open a share chooser with the match
                // text. Any other value, including a different casing, opens ScoreCardActivity
                // with the row's link. The key is always present, because onPostExecute's
                // getString throws for a row without it.
                if (((String) item.get("completed")).equals("no")) {
                    String mm = "IPL Match Info" + "\n" + ((String) item.get("matchno")) + " \n\n" + ((String) item.get("team1small")) + " vs " + ((String) item.get("team2small")) + "\n" + "Date: " + ((String) item.get("onlydate")) + " at " + ((String) item.get("onlytime")) + "\n" + "Venue: " + ((String) item.get("venueall")) + "\n\n" + "Get Match Schedule app\n https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule";
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Match Details");
                    intent.putExtra(Intent.EXTRA_TEXT, mm);
                    FavSchedule.this.startActivity(Intent.createChooser(intent, "Share Via"));
                    return;
                }
                intent = new Intent(FavSchedule.this, ScoreCardActivity.class);
                intent.putExtra("link", (String) item.get("link"));
                FavSchedule.this.startActivity(intent);
            }
        });
        this.recyclerView.addOnItemTouchListener(listener);
        // Started last so that the dialog, logo map and recycler view exist before any of its
        // callbacks run. doInBackground ignores the string argument.
        new ScheduleLoader().execute(new String[]{""});
    }


    /**
     * Raw AsyncTask: doInBackground returns a String that onPostExecute casts back. onPreExecute
     * and onPostExecute run on the main thread, which is where the views are touched.
     */
    public class ScheduleLoader extends AsyncTask {

        @Override
        public void onPreExecute() {
            progressDialog.show();
            cachedText = "";
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // doInBackground runs off the main thread, so the dialog call is posted back to it.
            runOnUiThread(progressDialog::show);
            String urlString = "";
            try {
                // On failure urlString keeps its last value: "" if download threw, or the whole
                // feed text if the tags are missing. Example: with no description tag, indexOf
                // gives -1, so substring(12, -1) throws StringIndexOutOfBoundsException and the
                // full text is returned. That text then fails JSON parsing. The 13 is the length
                // of "<description>".
                urlString = download(FavSchedule.this, FavSchedule.URLSCHEDULE);
                // the schedule JSON is carried inside the feed's description element
                urlString = urlString.substring(urlString.indexOf("<description>") + 13, urlString.indexOf("</description>"));
            } catch (Exception e) {
                Exception e2=e;
                try {
                    e2.printStackTrace();
                    System.out.println("Error 2 " + e2.toString());
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            // The concatenation guarantees a non-null String for the cast in onPostExecute.
            return "" + urlString;
        }

        @Override
        public void onPostExecute(Object result) {
            Exception e;
            String resultString = (String) result;
            try {
                // An empty or non-JSON result throws JSONException here, before matches is
                // replaced, so an earlier list and adapter stay as they were.
                JSONObject json = new JSONObject(resultString);
                // Replaced before iterating. If a later lookup throws, matches keeps only the rows
                // added so far, and no adapter is built from it.
                FavSchedule.this.matches = new ArrayList();
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    HashMap<String, String> m = new HashMap();
                    // Every listed field is required. getString throws JSONException for a missing
                    // key, and that abandons the whole list, not just this row.
                    m.put("matchno", obj.getString("matchno"));
                    m.put("team1small", obj.getString("team1small"));
                    m.put("team1full", obj.getString("team1full"));
                    m.put("team1url", teamUrls.getString(""+obj.getString("team1small")));
                    m.put("team2small", obj.getString("team2small"));
                    m.put("team2full", obj.getString("team2full"));
                    m.put("team2url", teamUrls.getString(""+obj.getString("team2small")));
                    m.put("onlydate", obj.getString("onlydate"));
                    m.put("onlytime", obj.getString("onlytime"));
                    m.put("venueall", obj.getString("venueall"));
                    m.put("status", obj.getString("status"));
                    m.put("team1score", obj.getString("team1score"));
                    m.put("team2score", obj.getString("team2score"));
                    m.put("link", obj.getString("link"));
                    m.put("completed", obj.getString("completed"));
                    // Exact, case-sensitive match on full names. A map is built for every entry
                    // but kept only when either side equals teamName. Example: with teamName "X",
                    // rows X vs Y and Z vs X are kept and Y vs Z is dropped.
                    if (obj.getString("team1full").equals(FavSchedule.this.teamName) ||
                            obj.getString("team2full").equals(FavSchedule.this.teamName)) {
                        FavSchedule.this.matches.add(m);
                    }
                }

                // With no match only the toast is shown and no adapter is set.
                if(matches.size()<1){
                    Toast.makeText(FavSchedule.this,"No Match found!",Toast.LENGTH_SHORT).show();
                }else{
                    String cached = FavSchedule.this.cachedText;
                    // A fresh layout manager and adapter are built on each successful load.
                    // setAdapter replaces any previous adapter.
                    FavSchedule.this.layoutManager =new LinearLayoutManager(FavSchedule.this, LinearLayoutManager.VERTICAL,false);
                    FavSchedule.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    FavSchedule.this.recyclerView.setHasFixedSize(true);
                    FavSchedule.this.adapter = new MatchAdapter(FavSchedule.this.context, FavSchedule.this.matches);
                    FavSchedule.this.recyclerView.setAdapter(FavSchedule.this.adapter);
                    FavSchedule.this.recyclerView.setLayoutManager(layoutManager);
                    FavSchedule.this.adapter.notifyDataSetChanged();
                }

            } catch (JSONException e4) {
                // Parse failures are dropped without a toast, and control falls through to dismiss
                // the dialog.
                e = e4;
                e.toString();
            }

            progressDialog.dismiss();
        }
    }

    /**
     * Reads the whole response as text, joining lines with no separator, so line breaks vanish.
     * JSON whitespace is unaffected, but a newline inside a string value is lost. Connecting may
     * take up to 15 s and each read up to 10 s. An HTTP error status makes getInputStream throw
     * IOException, which doInBackground catches.
     */
    public static String download(FavSchedule favSchedule, String urlString) throws IOException {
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
            // Closing the reader also closes the stream. The finally block covers the paths that
            // throw before this line.
            reader.close();
            return builder.toString();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }


    /**
     * Home acts like back: it shows the interstitial when it has loaded, and otherwise finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (this.interstitialAd != null) {
                InterstitialAd interstitialAd2 = this.interstitialAd;
                if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                    this.interstitialAd.show();
                    return true;
                }
            }

            finish();
            return true;
        }else if (item.getItemId() == R.id.action_share) {
            String message = "IPL Match Info\n" +
                    "Shared via IPL 2021 Schedule app\n https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule\n\n";
            for(int i=0;matches!=null && i<matches.size();i++){
                message = message+matches.get(i).get("matchno")+" \n" +
                        matches.get(i).get("team1small")+" vs "+matches.get(i).get("team2small") +"\n" +
                        "Date: "+matches.get(i).get("onlydate")+" at "+matches.get(i).get("onlytime")+"\n" +
                        "Venue: "+matches.get(i).get("venueall")+"\n\n";

            }
            message = Utils.concatThree("\n",message,"\n\n");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Match Details");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Share Via"));
            return true;
        }else if (item.getItemId() == R.id.action_sharew) {
            String message = "IPL All Match Info\n" +
                    "Shared via IPL 2021 Schedule app\n https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule\n\n";
            for(int i=0;matches!=null && i<matches.size();i++){
                message = message+"*"+matches.get(i).get("matchno")+"* \n" +
                        "*"+matches.get(i).get("team1small")+"* vs *"+matches.get(i).get("team2small") +"*\n" +
                        "*Date:* "+matches.get(i).get("onlydate")+" *at* "+matches.get(i).get("onlytime")+"\n" +
                        "*Venue:* "+matches.get(i).get("venueall")+"\n\n";

            }
            message = Utils.concatThree("\n",message,"\n\n");
            try{
                // Uri.encode escapes spaces, newlines and ampersands, so team or venue text can't
                // split the query parameter.
                Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(message));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }catch(ActivityNotFoundException e){
                Toast.makeText(context, "Whatsapp Not Installed.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        // Any other item falls back to the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }



}
