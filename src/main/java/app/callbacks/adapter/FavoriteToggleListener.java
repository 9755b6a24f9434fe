/*
 * Flips one team's favorite flag when its heart is clicked, keeping the stored preference, the row
 * map's "status" entry and the heart icon in step, then has the adapter rebind every row.
 */
package app.callbacks.adapter;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.Utils;

import com.brivatix.iplallschedule.R;

import java.util.HashMap;

public class FavoriteToggleListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final HashMap rowData;
    public final FavoriteAdapter.FavoriteViewHolder holder;

    public FavoriteToggleListener(FavoriteAdapter adapter, HashMap rowData, FavoriteAdapter.FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.rowData = rowData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The key is the trimmed "Name" value, read with "false" as the default, so a team never
        // saved is added; any stored value other than "false" takes the remove branch.
        if (AppUtils.readPreference(adapter.context, Utils.newBuilder("").append(((String) rowData.get("Name")).trim()).toString(), "false").equals("false")) {
            AppUtils.writePreference(adapter.context, "" + ((String) rowData.get("Name")).trim(), "true");
            Toast.makeText(adapter.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
            rowData.put("status", "true");
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(adapter.context.getResources().getDrawable(R.drawable.heartr));
        } else {
            AppUtils.writePreference(adapter.context, "" + ((String) rowData.get("Name")).trim(), "false");
            Toast.makeText(adapter.context, "Removed From Favorite", Toast.LENGTH_SHORT).show();
            holder.starIcon.setImageDrawable(null);
            rowData.put("status", "false");
            holder.starIcon.setBackground(adapter.context.getResources().getDrawable(R.drawable.heartro));
        }
        // Rebinding reads "status" from the same map changed above, so the redrawn rows match the
        // icon set here.
        adapter.notifyDataSetChanged();
    }
}
