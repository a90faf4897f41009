package com.selnevio.stark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.Set;

import java.text.DateFormat;
import java.util.List;

/**
 * Lists the rep maxes of an exercise, one record_row each: position k holds the (k+1)RM. A row
 * shows "3RM", the load (with body weight when the exercise adds it), the day of the set and the
 * load as a share of the 1RM's.
 */
public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {

    private final List<Set> rmSets;
    private final String unit;
    private final boolean addBodyWeight;

    public RecordsAdapter(List<Set> rmSets, String unit, boolean addBodyWeight, Context ctx) {
        this.rmSets = rmSets;
        this.unit = unit;
        this.addBodyWeight = addBodyWeight;
    }

    private double load(Set set) {
        return set.getWeight() + (addBodyWeight ? set.getBodyWeight() : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        Set set = rmSets.get(position);
        double load = load(set);
        double oneRepMax = load(rmSets.get(0));

        vh.txtReps.setText((position + 1) + "RM");
        vh.txtWeight.setText(StarkHelper.getFormatter().format(load) + " " + unit);
        vh.txtDate.setText(set.getCreated() != null ? DateFormat.getDateInstance().format(set.getCreated()) : "");
        // 80 against a 1RM of 100 shows "80 %"
        vh.txtPercentOf1RM.setText(oneRepMax > 0 ? String.format("%.0f %%", load / oneRepMax * 100) : "");
    }

    @Override
    public int getItemCount() {
        return rmSets.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtReps, txtWeight, txtDate, txtPercentOf1RM;

        public ViewHolder(View itemView) {
            super(itemView);
            txtReps = itemView.findViewById(R.id.record_reps);
            txtWeight = itemView.findViewById(R.id.record_weight);
            txtDate = itemView.findViewById(R.id.record_date);
            txtPercentOf1RM = itemView.findViewById(R.id.record_percent_of_1rm);
        }
    }
}
