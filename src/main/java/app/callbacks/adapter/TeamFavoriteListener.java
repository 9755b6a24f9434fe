/*
 * Toggles one team's favorite flag from the team list, storing it under the trimmed team name and
 * mirroring it in the row map's "Star" entry and the heart icon before the adapter rebinds.
 */
package app.callbacks.adapter;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.Utils;

import com.brivatix.iplallschedule.R;

import java.util.HashMap;

public class TeamFavoriteListener implements View.OnClickListener {
    public final TeamAdapter adapter;
    public final HashMap rowData;
    public final TeamAdapter.TeamViewHolder holder;

    public TeamFavoriteListener(TeamAdapter adapter, HashMap rowData, TeamAdapter.TeamViewHolder holder) {
        this.adapter = adapter;
        this.rowData = rowData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The read uses "false" as its default, so an unsaved team is added and any other stored
        // value removes it; the key matches FavoriteToggleListener's, so both lists share one flag
        // per team.
        if (AppUtils.readPreference(adapter.context, Utils.newBuilder("").append(((String) rowData.get("Name")).trim()).toString(), "false").equals("false")) {
            AppUtils.writePreference(adapter.context, "" + ((String) rowData.get("Name")).trim(), "true");
            Toast.makeText(adapter.context, "Added to Favorite", Toast.LENGTH_SHORT).show();
            rowData.put("Star", "true");
            holder.starIcon.setImageDrawable(null);
            holder.starIcon.setBackground(adapter.context.getResources().getDrawable(R.drawable.heartr));
        } else {
            AppUtils.writePreference(adapter.context, "" + ((String) rowData.get("Name")).trim(), "false");
            Toast.makeText(adapter.context, "Removed From Favorite", Toast.LENGTH_SHORT).show();
            holder.starIcon.setImageDrawable(null);
            rowData.put("Star", "false");
            holder.starIcon.setBackground(adapter.context.getResources().getDrawable(R.drawable.heartro));
        }
        // The rebind reads "Star" from this same map, so the drawn heart stays consistent with the
        // stored flag.
        adapter.notifyDataSetChanged();
    }
}
