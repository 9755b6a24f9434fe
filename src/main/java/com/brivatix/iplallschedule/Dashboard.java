/*
 * Shows a horizontal, swipe-refreshable list of matches fetched from a remote feed, with banner
 * and interstitial ads, a notification channel and a messaging-topic subscription. onCreate wires
 * the views, ads, the team-logo map and the tap handler; onResume and each swipe start a fresh
 * FetchMatchesTask. The task downloads the feed with downloadText and cuts out the JSON between
 * the description tags. It then parses each entry into a string map with logo URLs from teamLogos,
 * sorts by the completed flag with MatchComparator, and installs a new adapter. The tap handler
 * reads the same matches list, and the task shares progressDialog and swipeRefresh with onCreate.
 */
package com.brivatix.iplallschedule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.callbacks.DashboardCallback;
import app.callbacks.GestureItemListener;
import app.callbacks.adapter.MatchAdapter;

import app.util.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.bundle.TopicMessaging;

import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity {

    public Context context;
    /**
     * Stays null until a fetch yields at least one entry; the tap handler indexes it by adapter
     * position, so it must hold the same list the adapter shows.
     */
    public ArrayList<HashMap<String, String>> matches;

    public RecyclerView recyclerView;

    public AdView adView;

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;

    public ProgressDialog progressDialog;

    public InterstitialAd interstitialAd;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Maps team short codes to logo URLs; onPostExecute looks up both teams of every entry here,
     * and getString throws JSONException for any code not listed, so the feed may only use these
     * codes or TBC.
     */
    public JSONObject teamLogos  = new JSONObject();

    public int counter = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        context = Dashboard.this;

        // The ads SDK is initialized before either ad below is requested.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = Utils.createAdRequest();
        adView.loadAd(adRequest);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_direct));

        //Add interstitialAd listener
        interstitialAd.setAdListener(new DashboardCallback(Dashboard.this));


        AdRequest adRequest2 = Utils.createAdRequest();
        interstitialAd.loadAd(adRequest2);

        progressDialog = new ProgressDialog(Dashboard.this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it; only onPostExecute closes it.
        progressDialog.setCancelable(false);

        // JSONObject.put declares the checked JSONException, so the whole map is filled inside one
        // try.
        try {
            teamLogos.put("MI", "https://1.bp.blogspot.com/-0oQctTdfaCg/Xli6QJnqrEI/AAAAAAAAA3c/f-DUXDPNUV48l0fjXlgQuv_uMdsvWFM0ACLcBGAsYHQ/s1600/mi.png");
            teamLogos.put("RCB", "https://1.bp.blogspot.com/-Fp61bGiabBM/YEnxJp8XfZI/AAAAAAAABSQ/UFK7RCcdNv8JliG0BL1rSVQRh-vR76e1ACLcBGAsYHQ/s0/rcbsmall.png");
            teamLogos.put("CSK", "https://1.bp.blogspot.com/-QCA7tbsb4HQ/Xli6PeNWGaI/AAAAAAAAA3M/wANa1JcFfJURnf5TDlOAV6wnw2pWM2BOgCLcBGAsYHQ/s1600/csk.png");
            teamLogos.put("RR", "https://3.bp.blogspot.com/-LyGYqdk-1gA/Xli6Qmubj6I/AAAAAAAAA3k/tfoJIKIgfm4NTrmKBZfHyUT2G1cHJGxSQCLcBGAsYHQ/s1600/rr.png");
            teamLogos.put("DC", "https://4.bp.blogspot.com/-453L7Yd0wWA/Xli6PVwAH-I/AAAAAAAAA3Q/FCwcK1aMHBENAqKAHJCccgsJOYpPjD1IwCLcBGAsYHQ/s1600/dc.png");

            teamLogos.put("PBKS", "https://1.bp.blogspot.com/-O8VBH5mpag0/YEntaofQZkI/AAAAAAAABSA/jsy2GSkbp_kSE8AgYjm3tOFw6Nbpps7pACLcBGAsYHQ/s0/pbksnewlogo.jpg");
            teamLogos.put("SRH", "https://1.bp.blogspot.com/-lRP6JQL-_1U/Xli6QhCbkII/AAAAAAAAA3o/KybYGEsjfgYR8l-OljCWZN8bmtyHK6z2ACLcBGAsYHQ/s1600/srh.png");
            teamLogos.put("KKR", "https://4.bp.blogspot.com/-kA0uL4_B2K8/Xli6Pa8S8cI/AAAAAAAAA3U/o-XwXQZA2F8zMWuq_X_6FtXXND0VNLL3wCLcBGAsYHQ/s1600/kkr.png");

            teamLogos.put("TBC", "https://images.example/logos/noimg.png");

        } catch (JSONException e) {
            e.printStackTrace();
        }


// Lookup the swipe container view
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
// Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A task can run only once, so each pull starts a new instance; onPostExecute
                // turns the refresh indicator off.
                new FetchMatchesTask().execute("");
            }
        });

        final TextView tvtodaysmatch = (TextView) findViewById(R.id.tvtodaysmatch);

        recyclerView  = (RecyclerView) findViewById(R.id.recyclerwiew);

        GestureItemListener gestureItemListener = new GestureItemListener(context,
                new GestureItemListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rows with any score text open the scorecard; rows where both scores are
                        // empty, as in an unplayed fixture, go to the share branch. The scores
                        // come from getString, so parsed rows never hold null here.
                        if (matches.get(position).get("team1score").length() > 0 ||
                                matches.get(position).get("team2score").length() > 0) {
                            Intent intent = new Intent(Dashboard.this, ScoreCardActivity.class);
                            startActivity(intent);
                        }else {

                            String shareBody = "IPL Match Info\n" +
                                    matches.get(position).get("matchno") + " \n\n" +
                                    matches.get(position).get("team1small") + " vs " +
                                    matches.get(position).get("team2small") + "\nDate: " +
                                    matches.get(position).get("onlydate") + " at " +
                                    matches.get(position).get("onlytime") + "\nVenue: " +
                                    matches.get(position).get("venueall") +
                                    "\n\nGet Match Schedule app\n https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule";

                            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the
                            // target app on each share.
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Match Details");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        }
                    }
                    }
                );
        recyclerView.addOnItemTouchListener(gestureItemListener);

        // CREATE NOTIFICATION CHANNEL

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "IPL Notification";
            String description = "IPL 2021 Schedule notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications for this channel must be posted with the id my_channel_01.
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms pause,
            // then 200 ms of vibration, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }

        // Subscribe to the "globalipl" messaging topic
        TopicMessaging messaging;
        // TopicMessaging.instance is created once under the class lock and reused by later calls.
        synchronized (TopicMessaging.class) {
            if (TopicMessaging.instance == null) {
                TopicMessaging.instance = new TopicMessaging(FirebaseInstanceId.getInstance());
            }
            messaging = TopicMessaging.instance;
        }
        Objects.requireNonNull(messaging);
        // The topic is checked against TOPIC_PATTERN before use. "globalipl" passes, so this throw
        // matters only if the topic string changes.
        if (!TopicMessaging.TOPIC_PATTERN.matcher("globalipl").matches()) {
            throw new IllegalArgumentException(Utils.buildString3("globalipl".length() + 78, "Invalid topic name: ",
                    "globalipl", " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}"));
        }
        FirebaseInstanceId instanceId = messaging.instanceId;
        String topicKey = "S!globalipl";
        // The key is added and sync started under the instance's own lock, so other code locking
        // it sees both steps together.
        synchronized (instanceId) {
            instanceId.topicQueue.add(topicKey);
            instanceId.startSync();
        }

    }


    /**
     * Public, void and taking a View, so it fits the layout onClick form; this and the next two
     * handlers only open another screen.
     */
    public void allschedule(View view) {
        Intent intent = new Intent(Dashboard.this, MainActivity.class);
        startActivity(intent);
    }

    public void allfav(View view) {
        Intent intent = new Intent(Dashboard.this, FavTeams.class);
        startActivity(intent);
    }

    public void allteam(View view) {
        Intent intent = new Intent(Dashboard.this, AllTeams.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()){
            case R.id.action_rateus:
                // ACTION_VIEW on the store URL lets the system open it in the store app or a
                // browser.
                intent = new Intent(Intent.ACTION_VIEW
                        , Uri.parse("https://play.google.com/store/apps/details?id=com.brivatix.iplallschedule"));
                startActivity(intent);

                return true;
            case R.id.action_other:
                intent = new Intent(Intent.ACTION_VIEW
                        , Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);

                return true;

            default:
                // Unhandled ids go to the superclass, which returns false for items it does not
                // know.
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Performs a blocking GET, so it must run off the UI thread, as it does inside doInBackground.
     * The connect timeout is 45 s and the read timeout 40 s. Any connection or HTTP error surfaces
     * as IOException to the caller. The activity argument is only null-checked.
     */
    public static String downloadText(Dashboard activity, String URL)
            throws IOException {
        Objects.requireNonNull(activity);
        InputStream in = null;

        try {
            URL url = new URL(URL);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();

            urlConnection.setReadTimeout(40000 /* milliseconds */);
            urlConnection.setConnectTimeout(45000/* milliseconds */);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            in = urlConnection.getInputStream();

            InputStreamReader isr = null;
            isr = new InputStreamReader(in);

            StringBuilder data = new StringBuilder();
            BufferedReader bfr = new BufferedReader(isr);
            String strline;
            // readLine drops line terminators and nothing is put back, so a body of a, newline, b
            // comes back as ab; this keeps tag searches in the result working across lines.
            while ((strline = bfr.readLine()) != null) {
                data.append(strline);
            }
            bfr.close();

            return data.toString();
        } finally {
            // The finally block closes the stream even when reading throws.
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Orders maps by their completed value as plain strings, with a missing value becoming the
     * text null. For example, 0 sorts before 1, and 10 sorts before 9. Collections.sort is stable,
     * so equal values keep feed order.
     */
    public class MatchComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2) {
            return (String.valueOf(((HashMap<String, String>)o1).get("completed"))).
                    compareTo(String.valueOf(((HashMap<String, String>)o2).get("completed")));
        }
    }

    public class FetchMatchesTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up before the download
            // starts.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // doInBackground runs on a worker thread, so any dialog call is posted to the UI
            // thread.
            runOnUiThread(progressDialog::show);

            // Starts empty, so a failed download returns an empty string and the JSON parse in
            // onPostExecute fails.
            String jsonCode = "";

            try {
                jsonCode = downloadText(Dashboard.this, "https://www.blogger.com/feeds/0000000000000000000/posts/default/0000000000000000000?alt=rss");

                // the match data is the JSON inside the feed's <description>
                jsonCode = jsonCode.substring(jsonCode.indexOf("<description>") + 13, jsonCode.indexOf("</description>"));

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Error 2 " + e.toString());
            }

            // The return value is passed to onPostExecute on the UI thread.
            return jsonCode + "";
        }

        @Override
        public void onPostExecute(Object jsonCodeObj) {

            String jsonCode = (String) jsonCodeObj;

            try {
                // An empty or non-JSON string throws here and jumps to the catch, after which the
                // dialog is still dismissed.
                JSONObject jsonObject = new JSONObject(jsonCode);

                // A JSONException from any entry ends the loop, and the adapter is left as it was.
                // The new list reaches the field only with the adapter, so taps read the rows shown.
                ArrayList<HashMap<String, String>> matches = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                String currentDate = formatCurrentDate(Dashboard.this);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);
                    HashMap<String, String> match = new HashMap<>();

                    // getString throws JSONException for a missing key, so every entry needs all
                    // fields read below.
                    match.put("matchno", obj.getString("matchno"));
                    match.put("team1small", obj.getString("team1small"));
                    match.put("team1full", obj.getString("team1full"));
                    // The logo URL is looked up by the team code, so the MI code yields the MI
                    // entry in teamLogos.
                    match.put("team1url", teamLogos.getString("" + obj.getString("team1small")));
                    match.put("team2small", obj.getString("team2small"));
                    match.put("team2full", obj.getString("team2full"));
                    match.put("team2url", teamLogos.getString("" + obj.getString("team2small")));
                    match.put("onlydate", obj.getString("onlydate"));
                    match.put("onlytime", obj.getString("onlytime"));
                    match.put("venueall", obj.getString("venueall"));
                    match.put("status", obj.getString("status"));
                    match.put("team1score", obj.getString("team1score"));
                    match.put("team2score", obj.getString("team2score"));
                    match.put("completed", obj.getString("completed"));
                    match.put("link", obj.getString("link"));

                    matches.add(match);

                }

                Collections.sort(matches, new MatchComparator());

                // With an empty data array, only a toast appears; the previous list and adapter
                // stay on screen.
                if (matches.size() < 1) Toast.makeText(Dashboard.this, "No Match found!", Toast.LENGTH_SHORT).show();
                else {
                    Dashboard.this.matches = matches;
                    // horizontal, not reversed
                    layoutManager = new LinearLayoutManager(Dashboard.this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    adapter = new MatchAdapter(context, matches);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();
                }


            } catch (JSONException e) {
                e.toString();
            }

            // Reached after success, an empty list or a JSONException, so the dialog and refresh
            // spinner are cleared in those cases.
            progressDialog.dismiss();
            swipeRefresh.setRefreshing(false);

        }
    }


    /**
     * Formats the current time in the default locale and time zone as abbreviated weekday,
     * unpadded day, abbreviated month and four-digit year. It returns the text null if formatting
     * throws.
     */
    public static String formatCurrentDate(Dashboard activity) {
        Objects.requireNonNull(activity);
        String formattedDate = "null";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        try {

            formattedDate = "" + simpleDateFormat.format(new Date());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume follows onCreate and every return to this screen, so it both loads the first
        // list and refreshes it on each return.
        new FetchMatchesTask().execute("");

    }
}
