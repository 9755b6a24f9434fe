/*
 * Shows favorite teams in a RecyclerView, one single_row_team row per map in the rows list,
 * filling the team name, the "Points", "Played", "Won", "Loss" and "Nrr" values, and a logo loaded
 * by Glide from "Image". Each bind attaches two listeners that hold this adapter and the row's own
 * map. One opens that team's schedule. The other flips the stored favorite flag, writes the new
 * value into the map's "status" entry and asks the adapter to rebind.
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

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    /**
     * Stored by reference from the caller, so its size drives getItemCount and its maps are the
     * same objects the click listeners edit.
     */
    public final ArrayList<HashMap<String, String>> rows;
    public final Context context;

    public FavoriteAdapter(Context context, ArrayList<HashMap<String, String>> rows) {
        this.rows = rows;
        this.context = context;
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView teamName, venue, played, won, lost, nrr;
        public ImageView teamImage, starIcon;
        public LinearLayout detailsLayout;

        public FavoriteViewHolder(View v) {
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
        }
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = Utils.inflateView(parent, R.layout.single_row_team, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
        final HashMap<String, String> rowData = rows.get(position);

        holder.teamName.setText((String) rowData.get("Name"));
        // The helper gets a builder holding one space, the value, a trailing space and the target
        // view; note that "Points" goes into the view named venue.
        Utils.appendAndSetText(Utils.newBuilder(" "), (String) rowData.get("Points"), " ", holder.venue);
        Utils.appendAndSetText(Utils.newBuilder(" "), (String) rowData.get("Played"), " ", holder.played);
        Utils.appendAndSetText(Utils.newBuilder(" "), (String) rowData.get("Won"), " ", holder.won);
        Utils.appendAndSetText(Utils.newBuilder(" "), (String) rowData.get("Loss"), " ", holder.lost);
        Utils.appendAndSetText(Utils.newBuilder(" "), (String) rowData.get("Nrr"), " ", holder.nrr);
        Glide.with(context).load((String) rowData.get("Image")).into(holder.teamImage);

        // Only the exact string "false" shows the outline heart, and any other value shows the
        // filled one; a row without a "status" entry throws here, so every row must carry one.
        if (((String) rowData.get("status")).equals("false")) {
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(context.getResources().getDrawable(R.drawable.heartro));
        } else {
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(context.getResources().getDrawable(R.drawable.heartr));
        }

        // Listeners are replaced on every bind, so a recycled holder's listeners always hold the
        // map of the row it now shows.
        holder.detailsLayout.setOnClickListener(new FavScheduleOpenListener(this, rowData));
        holder.starIcon.setOnClickListener(new FavoriteToggleListener(this, rowData, holder));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
