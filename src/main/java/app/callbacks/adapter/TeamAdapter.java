/*
 * Lists teams in a RecyclerView from string maps, writing each map's "Name", "Points", "Played",
 * "Won", "Loss" and "Nrr" values and its "Image" logo into a single_row_team row. A click on the
 * details area opens that team's players. A click on the heart toggles the favorite flag through
 * TeamFavoriteListener, which edits the same map's "Star" entry and asks this adapter to rebind.
 * Unlike FavoriteAdapter, it reads the flag from "Star", and it sets the divider's visibility on
 * every bind so recycled rows do not keep a stale state.
 */
package app.callbacks.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util.Utils;

import com.brivatix.iplallschedule.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {

    /**
     * Not final, so it can be replaced from outside; getItemCount reads it on each call, and a
     * caller that swaps it must notify the adapter before the view sees the change.
     */
    public ArrayList<HashMap<String, String>> rows;
    public final Context context;

    public TeamAdapter(Context context, ArrayList<HashMap<String, String>> rows) {
        this.rows = rows;
        this.context = context;
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView teamName, venue, played, won, lost, nrr;
        public ImageView teamImage, starIcon;
        public LinearLayout detailsLayout;
        public View divider;

        public TeamViewHolder(View v) {
            super(v);
            teamName = (TextView) v.findViewById(R.id.tvteam1);
            venue = (TextView) v.findViewById(R.id.tvvenue);
            played = (TextView) v.findViewById(R.id.tvvplay);
            won = (TextView) v.findViewById(R.id.tvvwon);
            lost = (TextView) v.findViewById(R.id.tvvloss);
            nrr = (TextView) v.findViewById(R.id.tvvnrr);
            detailsLayout = (LinearLayout) v.findViewById(R.id.linteamdetails);
            teamImage = (ImageView) v.findViewById(R.id.imgteam1);
            starIcon = (ImageView) v.findViewById(R.id.imgstar);
            divider = v.findViewById(R.id.devider);
        }
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View root = Utils.inflateView(parent, R.layout.single_row_team, parent, false);
        return new TeamViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final TeamViewHolder holder, int position) {
        final HashMap<String, String> team = this.rows.get(position);

        holder.teamName.setText(team.get("Name"));
        // Each value goes through the helper with a builder holding one space and a trailing space
        // argument; "Points" lands in the view named venue.
        Utils.appendAndSetText(Utils.newBuilder(" "), team.get("Points"), " ", holder.venue);
        Utils.appendAndSetText(Utils.newBuilder(" "), team.get("Played"), " ", holder.played);
        Utils.appendAndSetText(Utils.newBuilder(" "), team.get("Won"), " ", holder.won);
        Utils.appendAndSetText(Utils.newBuilder(" "), team.get("Loss"), " ", holder.lost);
        Utils.appendAndSetText(Utils.newBuilder(" "), team.get("Nrr"), " ", holder.nrr);
        Glide.with(this.context).load(team.get("Image")).into(holder.teamImage);

        // A row must carry a "Star" entry or this throws; only the exact string "false" shows the
        // outline heart.
        if (team.get("Star").equals("false")) {
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(this.context.getResources().getDrawable(R.drawable.heartro));
        } else {
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(this.context.getResources().getDrawable(R.drawable.heartr));
        }

        holder.detailsLayout.setOnClickListener(new PlayerOpenListener(this, team));

        // Listeners are rebuilt on each bind, so they always hold the map and holder of the row
        // now shown.
        holder.starIcon.setOnClickListener(new TeamFavoriteListener(this, team, holder));

        // Divider is shown only under the fourth row
        holder.divider.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }
}
