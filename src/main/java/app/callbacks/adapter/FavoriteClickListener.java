/*
 * Toggles a player's favorite flag when the star in a PlayerAdapter row is clicked. The flag is
 * kept in preferences under the trimmed Name as "in" or "out". Each click flips it, shows a toast,
 * copies it into the row map's status, swaps the star background, and then asks the adapter to
 * rebind.
 */
package app.callbacks.adapter;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.Utils;

import com.brivatix.iplallschedule.R;

import java.util.HashMap;

public class FavoriteClickListener implements View.OnClickListener {

public final PlayerAdapter playerAdapter;
/**
 * Same map object the adapter holds in its items, so put() here changes what the next bind reads;
 * its Name must be a non-null String.
 */
public final HashMap info;
public final PlayerAdapter.PlayerViewHolder holder;

public FavoriteClickListener(PlayerAdapter playerAdapter, HashMap info, PlayerAdapter.PlayerViewHolder holder) {
    this.playerAdapter = playerAdapter;
    this.info = info;
    this.holder = holder;
}

@Override
public void onClick(View v) {
    // Reads and writes under the trimmed name.
    String status = AppUtils.readPreference(playerAdapter.context, Utils.newBuilder("")
            .append(((String) info.get("Name")).trim())
            .toString(), "false");

    // Any stored value other than "in", including the "false" default, adds the player.
    if (!status.equals("in")) {
        AppUtils.writePreference(playerAdapter.context,
                "" + ((String) info.get("Name")).trim(), "in");
        Toast.makeText(playerAdapter.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
        info.put("status", "in");
        // Clearing the image leaves only the background heart visible.
        holder.favoriteStar.setImageDrawable(null);
        holder.favoriteStar.setBackground(playerAdapter.context.getResources().getDrawable(R.drawable.heartr));
    } else {
        AppUtils.writePreference(playerAdapter.context,
                "" + ((String) info.get("Name")).trim(), "out");
        Toast.makeText(playerAdapter.context, "Removed From Favorite", Toast.LENGTH_SHORT).show();
        holder.favoriteStar.setImageDrawable(null);
        info.put("status", "out");
        holder.favoriteStar.setBackground(playerAdapter.context.getResources().getDrawable(R.drawable.heartro));
    }
    // Tell the adapter's observers that the data set changed
    playerAdapter.notifyDataSetChanged();
}
}
