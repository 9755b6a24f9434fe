/*
 * Opens the FavSchedule screen for a clicked favorite row, sending that row's "Name" value as the
 * "name" extra.
 */
package app.callbacks.adapter;

import android.content.Intent;
import android.view.View;

import com.brivatix.iplallschedule.FavSchedule;

import java.util.HashMap;

public class FavScheduleOpenListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final HashMap rowData;

    public FavScheduleOpenListener(FavoriteAdapter adapter, HashMap rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        String str = (String) rowData.get("Name");
        Intent intent = new Intent(adapter.context, FavSchedule.class);
        // Concatenating with an empty string makes a missing name arrive as the text "null" rather
        // than as a null extra.
        intent.putExtra("name", str + "");
        adapter.context.startActivity(intent);
    }
}
