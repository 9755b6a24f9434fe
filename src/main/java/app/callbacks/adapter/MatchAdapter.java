/*
 * Binds match maps to single_row rows showing the match number over the list size, each team's
 * short name and score, date, time, venue, an optional status line and both team logos. For
 * completed matches it colours green whichever team the status text names. Every bind resets both
 * colours, so recycled rows carry no earlier highlight. Glide loads the logos from the team1url
 * and team2url values.
 */
package app.callbacks.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;

import com.brivatix.iplallschedule.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

    /**
     * Used for colour lookups and for Glide requests.
     */
    public final Context context;
    public final ArrayList<HashMap<String, String>> items;

    public MatchAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.single_row, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int i) {
        HashMap<String, String> map = items.get(i);
        // Shows matchno over the list size, so matchno "7" in a 60-item list reads "7/60".
        holder.matchNumber.setText(Utils.newBuilder("").append(map.get("matchno")).append("/").append(items.size()).toString());
        holder.team1Name.setText(map.get("team1small") + " " + map.get("team1score"));
        holder.team2Name.setText(map.get("team2small") + " " + map.get("team2score"));
        holder.date.setText(map.get("onlydate"));
        holder.time.setText(map.get("onlytime"));
        holder.venue.setText(map.get("venueall"));

        // status must be present, since a null value throws here; an empty status hides the view
        // with GONE so that it takes no space.
        if (map.get("status").length() > 0) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(map.get("status"));
        } else {
            holder.status.setVisibility(View.GONE);
        }

        // Highlight the team named in the result of a completed match
        if (map.get("completed").equals("yes")) {
            // Team 1 is checked first, so a status naming both teams greens team 1. Example:
            // status "AAA won by 5 runs" with team1small "AAA" turns team 1 green and team 2
            // black. completed must also be non-null.
            if (map.get("status").contains(Utils.newBuilder("").append(map.get("team1small")).toString()) ||
                    map.get("status").contains(Utils.newBuilder("").append(map.get("team1full")).toString())) {
                holder.team1Name.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.team2Name.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else if (map.get("status").contains(Utils.newBuilder("").append(map.get("team2small")).toString()) ||
                    map.get("status").contains(Utils.newBuilder("").append(map.get("team2full")).toString())) {
                holder.team1Name.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.team2Name.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                // A completed match whose status names neither team leaves both names black.
                holder.team1Name.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.team2Name.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        } else {
            // Unfinished matches are reset to black on every bind, because the holder may have
            // shown a green team before.
            holder.team1Name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.team2Name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // Each into() call replaces any earlier Glide load on the same ImageView, so a recycled
        // row does not end up with the old match's logo.
        Glide.with(context).load(map.get("team1url")).into(holder.team1Logo);
        Glide.with(context).load(map.get("team2url")).into(holder.team2Logo);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView date, team1Name, team2Name, time, matchNumber, venue, status;
        public ImageView team1Logo, team2Logo;

        public MatchViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.tvmdate);
            team1Name = (TextView) view.findViewById(R.id.tvteam1);
            team2Name = (TextView) view.findViewById(R.id.tvteam2);
            time = (TextView) view.findViewById(R.id.tvmtime);
            matchNumber = (TextView) view.findViewById(R.id.tvmno);
            venue = (TextView) view.findViewById(R.id.tvvenue);
            status = (TextView) view.findViewById(R.id.tvstatus);
            team1Logo = (ImageView) view.findViewById(R.id.imgteam1);
            team2Logo = (ImageView) view.findViewById(R.id.imgteam2);
        }
    }
}
