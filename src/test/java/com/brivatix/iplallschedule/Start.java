/*
 * Runs the app headless under Robolectric and prints the dashboard's match list. main runs the
 * launch test through JUnitCore, prints each failure's trace and exits with 0 on success or 1
 * otherwise. launch starts FeedServer, loads the sample posts and builds Dashboard from the
 * package's launch intent. It then waits for the progress dialog to close, binds every adapter row
 * and prints its visible fields joined by " | ".
 */
package com.brivatix.iplallschedule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the host here, launches the launcher activity while the feed server
 * stand-in serves the sample posts of stubs/feed/posts, and the match rows it shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        FeedServer.start();
        FeedServer.load(new File("stubs/feed/posts"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brivatix.iplallschedule");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
        // At most 600 waits of 50 ms, about 30 seconds. Each pass idles the main looper so that
        // results posted from the loading thread actually run under Robolectric.
        for (int wait = 0; dashboard.progressDialog.isShowing() && wait < 600; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = dashboard.findViewById(R.id.recyclerwiew);
        if (list.getAdapter() == null) {
            System.out.println("No matches shown.");
            return;
        }
        int[] fields = {R.id.tvmno, R.id.tvteam1, R.id.tvteam2, R.id.tvmdate, R.id.tvmtime, R.id.tvvenue, R.id.tvstatus};
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are created and bound through the adapter rather than read from the list's
            // children, so rows outside the visible area are printed too. View type 0 is passed
            // for every row.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            StringBuilder line = new StringBuilder();
            for (int field : fields) {
                TextView view = row.itemView.findViewById(field);
                // Hidden fields are skipped, so each line holds only what a row would show.
                if (view.getVisibility() == TextView.VISIBLE) {
                    line.append(line.length() > 0 ? " | " : "").append(view.getText());
                }
            }
            System.out.println(line);
        }
    }
}
