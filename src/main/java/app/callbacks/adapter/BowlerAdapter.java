/*
 * Binds a list of string maps to single_row_bowler rows, one row per map, showing a bowler's name,
 * overs, maidens, runs and wickets. The list is read by reference on every bind, so changes the
 * caller makes to it show once the adapter is notified.
 */
package app.callbacks.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.brivatix.iplallschedule.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> {
    public final ArrayList<HashMap<String, String>> items;

    /**
     * The Context argument is neither stored nor used.
     */
    public BowlerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.inflateView(parent, R.layout.single_row_bowler, parent, false);
        return new BowlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BowlerViewHolder holder, int position) {
        // Reads the keys player, overs, maiden, runs and wicket; a missing key yields null, which
        // the TextView shows as empty text.
        HashMap<String, String> item = items.get(position);
        holder.playerName.setText(item.get("player"));
        holder.overs.setText(item.get("overs"));
        holder.maidens.setText(item.get("maiden"));
        holder.runs.setText(item.get("runs"));
        holder.wickets.setText(item.get("wicket"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BowlerViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName, overs, maidens, runs, wickets;

        /**
         * Looks up the five TextViews once per inflated row, so each bind reuses them without
         * further lookups.
         */
        public BowlerViewHolder(View view) {
            super(view);
            playerName = (TextView) view.findViewById(R.id.tvmbowler);
            overs = (TextView) view.findViewById(R.id.tvmover);
            maidens = (TextView) view.findViewById(R.id.tvmmaiden);
            runs = (TextView) view.findViewById(R.id.tvmruns);
            wickets = (TextView) view.findViewById(R.id.tvmwkt);
        }
    }
}
