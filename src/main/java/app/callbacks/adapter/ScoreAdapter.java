/*
 * Binds maps of batting figures to single_row_score rows, one row per map, showing player, runs
 * with balls, fours, sixes, strike rate and dismissal. Values are shown exactly as stored, with no
 * formatting or arithmetic.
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

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

    public final ArrayList<HashMap<String, String>> items;

    /**
     * The Context argument is not kept.
     */
    public ScoreAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.inflateView(parent, R.layout.single_row_score, parent, false);
        return new ScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        // Position indexes the caller's list directly and must stay below getItemCount().
        HashMap<String, String> item = items.get(position);
        holder.playerName.setText(item.get("player"));
        // Runs and balls are joined with no separator, so any brackets or spacing must already be
        // in the values; "45" and "(30)" give "45(30)", and a missing value appears as the text
        // null.
        holder.runsAndBalls.setText(item.get("runs") + item.get("balls"));
        holder.fours.setText(item.get("four"));
        holder.sixes.setText(item.get("six"));
        holder.strikeRate.setText(item.get("strikerate"));
        holder.outBy.setText(item.get("outby"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName, runsAndBalls, fours, sixes, strikeRate, outBy;

        /**
         * Looks up the six TextViews once; their ids differ from the field names, so match them by
         * id when editing the layout.
         */
        public ScoreViewHolder(View view) {
            super(view);
            playerName = (TextView) view.findViewById(R.id.tvmdatename);
            runsAndBalls = (TextView) view.findViewById(R.id.tvmtimerb);
            fours = (TextView) view.findViewById(R.id.tvmno4s);
            sixes = (TextView) view.findViewById(R.id.tvteam6s);
            strikeRate = (TextView) view.findViewById(R.id.tvteam2sr);
            outBy = (TextView) view.findViewById(R.id.tvmdateout);
        }
    }
}
