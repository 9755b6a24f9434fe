/*
 * Opens the AllPlayer screen for a clicked team row, passing the team's "Name" value.
 */
package app.callbacks.adapter;

import android.content.Intent;
import android.view.View;

import com.brivatix.iplallschedule.AllPlayer;

import java.util.HashMap;

public class PlayerOpenListener implements View.OnClickListener {
    public final TeamAdapter adapter;
    public final HashMap rowData;

    public PlayerOpenListener(TeamAdapter adapter, HashMap rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        final String teamName = (String) rowData.get("Name");
        final Intent intent = new Intent(adapter.context, AllPlayer.class);
        // Both extras carry the same full "Name" value, so the receiving screen gets no separate
        // short form; a missing name arrives as the text "null".
        intent.putExtra("name", teamName + "");
        intent.putExtra("shortname", teamName + "");
        adapter.context.startActivity(intent);
    }
}
