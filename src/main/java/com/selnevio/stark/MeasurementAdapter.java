/*
 * Lists the measurements of one MeasurementType. Each row shows the date in the default locale's
 * date format, and the value rounded to the type's decimal count followed by its unit. The row
 * also shows the notes and a color strip. The constructor builds the number format once and takes
 * the measurement list from the type, and each bind reads from that list. onMenuItemClick handles
 * no items.
 */
package com.selnevio.stark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementType;

import java.text.DateFormat;
import java.util.List;

public class MeasurementAdapter extends RecyclerView.Adapter<MeasurementAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {

    private final String format;
    Context mContext;
    LayoutInflater inflater;
    private final MeasurementType measurementType;
    private List<Measurement> measurements;

    public MeasurementAdapter(MeasurementType measurementType, Context ctx) {
        this.measurementType = measurementType;
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // The format is built from the type's decimal count: 2 decimals give "%.2f", so a value of
        // 72.456 shows as "72.46".
        format = "%." + String.valueOf(measurementType.getDecimals()) + "f";

        // The list reference is taken once here, and getItemCount and every bind read that same
        // list.
        measurements = measurementType.getFilteredMeasurements();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View measurementView = inflater.inflate(R.layout.measurement_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(measurementView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // With no unit the text ends in a trailing space, for example "72.46 ".
        String unit = "";
        if (measurementType.getUnit() != null)
            unit = measurementType.getUnit();

        vh.txtDate.setText(DateFormat.getDateInstance().format(measurements.get(position).getDate()));
        vh.txtValue.setText(String.format(format, measurements.get(position).getValue()) + " " + unit);
        vh.txtNotes.setText(measurements.get(position).getNotes());

        Integer color = measurementType.getColor();
        // Types without a color fall back to the accent color.
        vh.measurementTypeColor.setBackgroundColor(color != null ? color : ContextCompat.getColor(mContext, R.color.colorAccent));
    }

    @Override
    public int getItemCount() {
        return measurements.size();
    }

    public Object getItem(int position) {
        // Returns null only when the list is empty; otherwise the position must be within the
        // list.
        if (measurements.size() > 0) {
            return measurements.get(position);
        } else {
            return null;
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false reports the menu item as not handled.
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate;
        public TextView txtValue;
        public TextView txtNotes;
        public View measurementTypeColor;

        public ViewHolder(View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.measurement_date);
            txtValue = itemView.findViewById(R.id.measurement_value);
            txtNotes = itemView.findViewById(R.id.measurement_notes);
            measurementTypeColor = itemView.findViewById(R.id.measurement_type_color);
        }
    }
}
