/*
 * Binds a list of MeasurementType records to RecyclerView rows, one row per record, showing name,
 * latest value and its age, min and max, trend icons and a color swatch. The adapter keeps the
 * caller's list by reference and a separate copy returned by getFilteredMeasurementTypes. Rows are
 * drawn from the first list, while the activity maps click positions through the second, so
 * setMeasurementTypes must be called after the caller reorders its list to keep the two in step.
 * Views are looked up once per ViewHolder and refilled in onBindViewHolder as rows are recycled.
 */
package com.selnevio.stark;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.MeasurementType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeasurementTypeAdapter extends RecyclerView.Adapter<MeasurementTypeAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {

    LayoutInflater inflater;
    /**
     * Held by reference, so swaps the caller makes on this list show up in the rows without
     * another set call.
     */
    private List<MeasurementType> measurementTypes;
    /**
     * A separate copy, so it keeps its old order until setMeasurementTypes or a new adapter
     * refreshes it.
     */
    private List<MeasurementType> filteredMeasurementTypes;
    Context mContext;

    public MeasurementTypeAdapter(Context ctx, List<MeasurementType> measurementTypes) {
        mContext = ctx;
        inflater = LayoutInflater.from(ctx);
        this.measurementTypes = measurementTypes;
        this.filteredMeasurementTypes = new ArrayList<>(measurementTypes);
    }

    public List<MeasurementType> getMeasurementTypes() {

        return measurementTypes;
    }

    /**
     * Replaces both lists but does not notify the RecyclerView; the caller sends its own notify
     * calls.
     */
    public void setMeasurementTypes(List<MeasurementType> measurementTypes) {

        this.measurementTypes = measurementTypes;
        this.filteredMeasurementTypes = new ArrayList<>(measurementTypes);
    }

    /**
     * Caches the row's child views so binding a recycled row does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtMeasurementTypeName;
        public TextView txtLatestValue;
        public TextView txtLatestTime;
        public TextView txtMinAndMaxValue;
        public TextView txtIsIncreasing;
        public TextView txtIsDecreasing;
        public View measurementTypeColor;

        public ViewHolder(View itemView) {
            super(itemView);

            txtMeasurementTypeName = itemView.findViewById(R.id.measurement_type);
            txtLatestValue = itemView.findViewById(R.id.measurement_type_latest_value);
            txtLatestTime = itemView.findViewById(R.id.measurement_type_latest_time);
            txtMinAndMaxValue = itemView.findViewById(R.id.measurement_type_min_and_max);
            txtIsIncreasing = itemView.findViewById(R.id.measurement_type_increasing_icon);
            txtIsDecreasing = itemView.findViewById(R.id.measurement_type_decreasing_icon);
            measurementTypeColor = itemView.findViewById(R.id.measurement_type_color);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.measurement_type_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            MeasurementType measurementType = measurementTypes.get(position);

            // Builds the format from the type's decimal count: 2 decimals gives "%.2f", so 72.456
            // with unit kg shows as "72.46 kg".
            String valueFormat = "%." + measurementType.getDecimals() + "f";
            // A missing unit becomes an empty string so the text does not contain "null".
            String unit = "";
            if (measurementType.getUnit() != null) {
                unit = measurementType.getUnit();
            }

            holder.txtMeasurementTypeName.setText(measurementType.getName());

            if (measurementType.getLatestValue(false) != null)
                holder.txtLatestValue.setText(String.format(valueFormat, measurementType.getLatestValue(false)) + " " + unit);
            if (measurementType.getLatestTime(false) != null) {
                // TimeUnit.DAYS.convert truncates to whole 24-hour periods: 23 hours ago gives 0
                // and shows Today, 36 hours gives 1 and shows Yesterday, 50 hours gives 2 and
                // shows "2 days ago".
                long diff = new Date().getTime() - measurementType.getLatestTime(false).getTime();
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days > 1)
                    holder.txtLatestTime.setText(days + " days ago");
                else if (days > 0)
                    holder.txtLatestTime.setText("Yesterday");
                else
                    holder.txtLatestTime.setText("Today");
            }
            Double minValue = measurementType.getMin(false);
            Double maxValue = measurementType.getMax(false);
            // With both values present the text reads like "min: 60.00 kg, max: 80.00 kg"; with
            // neither it stays empty, which also clears text left from a recycled row.
            String measurementTypeLimits = "";

            if (minValue != null && minValue != null) {
                measurementTypeLimits = "min: " + String.format(valueFormat, minValue) + " " + unit;
            }
            if (maxValue != null) {
                measurementTypeLimits += maxValue != null ? ", max: " + String.format(valueFormat, maxValue) + " " + unit : "";
            }
            holder.txtMinAndMaxValue.setText(measurementTypeLimits);

            // Reset visibility as well, since views are recycled between rows
            if (!measurementType.isIncreasing(false))
                holder.txtIsIncreasing.setVisibility(View.GONE);
            else
                holder.txtIsIncreasing.setVisibility(View.VISIBLE);
            if (!measurementType.isDecreasing(false))
                holder.txtIsDecreasing.setVisibility(View.GONE);
            else
                holder.txtIsDecreasing.setVisibility(View.VISIBLE);
            // A type without its own color falls back to the app's accent color.
            Integer color = measurementType.getColor();
            holder.measurementTypeColor.setBackgroundColor(color != null ?
                    color : ContextCompat.getColor(mContext, R.color.colorAccent));

        } catch (Exception ex) {

            // A failure while binding one row is logged and shown as a toast instead of crashing
            // the list; that row keeps whatever was set before the failure.
            Log.e("MeasurementTypeAdapter", "Failed to load data: ", ex);
            Toast.makeText(mContext, "Failed to load data.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return measurementTypes.size();
    }

    public List<MeasurementType> getFilteredMeasurementTypes() {
        return filteredMeasurementTypes;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, reporting the click as not handled; the activity sets itself as the
        // listener for its own popup menu.
        return false;
    }
}
