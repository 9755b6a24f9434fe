/*
 * Shows a list of key/value maps as two-column single_row_minfo rows, one row per map, reading the
 * caller's list by reference on each bind.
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

public class MinfoAdapter extends RecyclerView.Adapter<MinfoAdapter.MinfoViewHolder> {

    public final ArrayList<HashMap<String, String>> items;

    /**
     * The Context argument is ignored.
     */
    public MinfoAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public MinfoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.single_row_minfo, parent, false);
        return new MinfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MinfoViewHolder holder, int i) {
        // Reads only the "key" and "value" entries, so other entries in the map are not shown; a
        // missing entry appears as empty text.
        HashMap<String, String> map = items.get(i);
        holder.keyText.setText(map.get("key"));
        holder.valueText.setText(map.get("value"));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so removals must be followed by a notify
        // call before the next bind.
        return items.size();
    }

    public static class MinfoViewHolder extends RecyclerView.ViewHolder {
        public TextView keyText, valueText;

        /**
         * Caches both TextViews so that binds avoid repeated view lookups.
         */
        public MinfoViewHolder(View view) {
            super(view);
            keyText = (TextView) view.findViewById(R.id.tvmkey);
            valueText = (TextView) view.findViewById(R.id.tvmvalue);
        }
    }
}
