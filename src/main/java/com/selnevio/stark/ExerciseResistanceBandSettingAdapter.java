/*
 * Shows exercise-specific resistance bands as rows, each with a force range, a tinted band icon
 * and a colour swatch, plus a popup menu for that row. Tapping a row's more icon stores that band
 * in selectedExerciseResistanceBand and then opens the menu. onMenuItemClick reads that stored
 * band to open the edit dialog, or shows a notice that the band can't be deleted. The unit suffix
 * is read from shared preferences once, in the constructor.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.ExerciseResistanceBand;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ExerciseResistanceBandSettingAdapter extends RecyclerView.Adapter<ExerciseResistanceBandSettingAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<ExerciseResistanceBand> exerciseResistanceBands;
    private String weightUnit;
    /**
     * Set by a row's more-icon click just before the popup opens, and read when a menu item is
     * chosen.
     */
    private ExerciseResistanceBand selectedExerciseResistanceBand;

    public ExerciseResistanceBandSettingAdapter(Context context, ArrayList<ExerciseResistanceBand> exerciseResistanceBands) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        // Keeps the caller's list itself, so later changes to it appear after a notify call.
        this.exerciseResistanceBands = exerciseResistanceBands;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Empty when the preference was never set.
        weightUnit = sp.getString("weight_unit", "");
    }
    @NonNull
    @Override
    public ExerciseResistanceBandSettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.resistance_band_row, parent, false);

        ExerciseResistanceBandSettingAdapter.ViewHolder viewHolder = new ExerciseResistanceBandSettingAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ExerciseResistanceBand exerciseResistanceBand = exerciseResistanceBands.get(position);
        // A non-null exercise-specific force overrides the band's own value at each end. With min
        // 5, max null, band max 15 and unit "kg" this shows "5.0 - 15.0kg". %.1f follows the
        // default locale's decimal mark.
        holder.txtForce.setText(String.format("%.1f",(exerciseResistanceBand.getForceMin() != null) ? exerciseResistanceBand.getForceMin() : exerciseResistanceBand.getResistanceBand().getForceMin()) + " - " + String.format("%.1f",(exerciseResistanceBand.getForceMax() != null) ? exerciseResistanceBand.getForceMax() : exerciseResistanceBand.getResistanceBand().getForceMax()) + weightUnit);
        int resistanceBandColor = exerciseResistanceBand.getResistanceBand().getColor();
        // The multiplier is the inverse of the colour, and the add term is the colour itself. For
        // opaque blue 0xFF0000FF the multiplier is 0x00FFFF00, so a black pixel turns blue and a
        // white one stays white.
        holder.imgResistanceBand.setColorFilter(new LightingColorFilter(0xFFFFFFFF-resistanceBandColor, resistanceBandColor));
        // The swatch uses the band colour without the lighting filter.
        holder.resistanceBandColor.setBackgroundColor(resistanceBandColor);

        holder.imgMore.setOnClickListener(v -> {
            // Reads the band at the position this row was bound for.
            selectedExerciseResistanceBand = exerciseResistanceBands.get(position);
            showPopup(holder.itemView);
        });
    }

    @Override
    public int getItemCount() {
        return exerciseResistanceBands.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtForce;
        public ImageView imgResistanceBand;
        public View resistanceBandColor;
        public ImageView imgMore;

        public ViewHolder(View itemView) {
            super(itemView);

            txtForce = itemView.findViewById(R.id.force);
            imgResistanceBand = itemView.findViewById(R.id.resistance_band_icon);
            resistanceBandColor = itemView.findViewById(R.id.resistance_band_color);
            imgMore = itemView.findViewById(R.id.resistance_band_more);
        }
    }

    public void showPopup(View v) {
        // The menu is anchored to the whole row and aligned to its end edge.
        PopupMenu popup = new PopupMenu(mContext, v, Gravity.END);
        setForceShowIcon(popup);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_resistance_band, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();

    }

    /**
     * Uses reflection on the popup's private helper so menu icons are shown. Any failure is only
     * printed, and the menu then opens without icons.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Uses the helper's own runtime class so getMethod can find its public
                    // setForceShowIcon.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.resistance_band_menu_edit) {
            // mContext must be a ResistanceBandsActivity here, or the cast throws
            // ClassCastException.
            FragmentManager fm = ((ResistanceBandsActivity) mContext).getSupportFragmentManager();

            EditExerciseResistanceBandDialogFragment editExerciseResistanceBandDialogFragment = new EditExerciseResistanceBandDialogFragment();

            Bundle args = new Bundle();
            // The edit dialog receives the selected band as a Serializable argument.
            args.putSerializable("ExerciseResistanceBand", selectedExerciseResistanceBand);
            editExerciseResistanceBandDialogFragment.setArguments(args);
            editExerciseResistanceBandDialogFragment.show(fm, "fragment_edit_resistance_band");
        }
        else if (id == R.id.resistance_band_menu_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Delete resistance band");
            // Delete never removes anything; it only shows this notice, which the user dismisses
            // with Ok.
            builder.setMessage("Exercise specific resistance band cannot be removed").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every item, including the two it handles.
        return false;
    }
}
