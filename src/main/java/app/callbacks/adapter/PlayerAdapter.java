/*
 * Lists players in single_row_player rows with name, points, a photo loaded by Glide, a divider
 * coloured from the row's status, and a favorite heart read from preferences. Each bind attaches a
 * new FavoriteClickListener holding this adapter, the row's map and its holder. That listener
 * flips the stored flag and the map's status, then calls notifyDataSetChanged(), whose rebind
 * redraws divider and heart together.
 */
package app.callbacks.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.brivatix.iplallschedule.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

    public final ArrayList<HashMap<String, String>> items;
    /**
     * Also read by FavoriteClickListener for preferences, toasts and drawables.
     */
    public final Context context;

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView venue;
        public TextView teamName;
        public ImageView teamLogo;
        public ImageView favoriteStar;
        public View divider;

        public PlayerViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.viewline);
            teamName = (TextView) view.findViewById(R.id.tvteam1);
            venue = (TextView) view.findViewById(R.id.tvvenue);
            teamLogo = (ImageView) view.findViewById(R.id.imgteam1);
            favoriteStar = (ImageView) view.findViewById(R.id.imgstar);
        }
    }

    public PlayerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.inflateView(parent, R.layout.single_row_player, parent, false);
        return new PlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        HashMap<String, String> item = items.get(position);
        holder.teamName.setText(item.get("Name"));
        holder.venue.setText(item.get("Points"));

        // The noimgnew placeholder shows until the photo loads; an exception raised while starting
        // the request is printed, and the rest of the row still binds.
        try {
            ((RequestBuilder) Glide.with(context)
                    .load(item.get("Image"))
                    .placeholder(R.drawable.noimgnew))
                    .into(holder.teamLogo);
        } catch (Exception e) {
          e.printStackTrace();
        }

        // "in" gives a green divider and anything else red; the star image is cleared on both
        // paths, and the heart shows the player's stored flag, as recycled rows keep the last one.
        holder.favoriteStar.setBackgroundResource(AppUtils.readPreference(context, "" + item.get("Name").trim(), "false")
                .equals("in") ? R.drawable.heartr : R.drawable.heartro);
        // status comes from the caller's map and can differ from the stored flag until a click
        // writes both; a null status throws here.
        if (item.get("status").equals("in")) {
            holder.favoriteStar.setImageDrawable(null);
            holder.divider.setBackgroundResource(R.color.green);
        } else {
            holder.favoriteStar.setImageDrawable(null);
            holder.divider.setBackgroundResource(R.color.red);
        }

        // A fresh listener per bind replaces the previous one, so a click acts on the item
        // currently bound to this holder.
        holder.favoriteStar.setOnClickListener(new FavoriteClickListener(this, item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
