/*
 * Shows resistance bands as list rows with their force range and colour, and gives each row a
 * popup menu to edit or delete its band. A tap on a row's more icon stores that band in
 * selectedResistanceBand before the popup opens, and onMenuItemClick later reads that field, so
 * the two steps must stay in that order. Edit opens EditResistanceBandDialogFragment with the band
 * as its argument. Delete asks for confirmation, removes the band through DatabaseHelper and from
 * the shared list, then posts a sticky ResistanceBandChangedEvent. The menu actions cast the
 * context to ResistanceBandsActivity, so the adapter must be built with that activity.
 */
package com.selnevio.stark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Events.ResistanceBandChangedEvent;
import com.selnevio.stark.Models.ResistanceBand;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ResistanceBandSettingAdapter extends RecyclerView.Adapter<ResistanceBandSettingAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {
    /**
     * Used for the popup, dialogs and toasts, and cast to ResistanceBandsActivity in
     * onMenuItemClick.
     */
    Context mContext;

    LayoutInflater inflater;

    /**
     * Band whose popup is open; null until the first more-icon tap, and overwritten by every later
     * tap.
     */
    private ResistanceBand selectedResistanceBand;

    /**
     * Held by reference, so the activity's swaps and this adapter's deletes act on the same list.
     */
    private ArrayList<ResistanceBand> resistanceBands;
    private String weightUnit;

    // data is passed into the constructor
    public ResistanceBandSettingAdapter(Context context, ArrayList<ResistanceBand> resistanceBands) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.resistanceBands = resistanceBands;

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read once here, so a unit change in preferences only shows up in a newly built adapter.
        weightUnit = sp.getString("weight_unit","");

    }

    /**
     * Only swaps the reference and sends no notify call, so the caller must notify the adapter
     * itself.
     */
    public void setResistanceBands(ArrayList<ResistanceBand> resistanceBands) {
        this.resistanceBands = resistanceBands;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resistance_band_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ResistanceBand resistanceBand = resistanceBands.get(position);

        // With forceMin 5, forceMax 15 and unit "kg" this gives "5.0 - 15.0kg"; String.format uses
        // the default locale, so the decimal mark can be a comma.
        holder.txtForce.setText(String.format("%.1f", resistanceBand.getForceMin()) + " - " + String.format("%.1f", resistanceBand.getForceMax()) + weightUnit);

        int color = resistanceBand.getColor();

        // LightingColorFilter scales each source channel by (Color.WHITE - color)/255, the
        // colour's inverse, and then adds color. For red 0xFFFF0000 the multiplier is 0x0000FFFF,
        // so a black pixel turns red and a white one stays white.
        holder.imgResistanceBand.setColorFilter(new LightingColorFilter(Color.WHITE - color, color));
        holder.resistanceBandColor.setBackgroundColor(color);

        // The position is read when the tap happens, not at bind time, so a row that was dragged
        // since binding still picks its current band.
        holder.imgMore.setOnClickListener(view -> {
            selectedResistanceBand = resistanceBands.get(holder.getAdapterPosition());
            // The popup is anchored to the whole row, not to the icon that was tapped.
            showPopup(holder.itemView);
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return resistanceBands.size();
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(mContext, v,Gravity.END);
        // Must run before show so the icons from the inflated menu appear.
        setForceShowIcon(popup);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_resistance_band, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Uses reflection to find PopupMenu's private field "mPopup" and call setForceShowIcon(true)
     * on the helper object it holds. If any step fails, such as a missing field or method, the
     * exception is printed and the popup simply shows no icons.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Looks up the helper's runtime class by name, so getMethod finds its public
                    // setForceShowIcon.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Same argument key "ResistanceBand" that ResistanceBandsActivity uses when it opens the
        // dialog for a new band.
        if(id == R.id.resistance_band_menu_edit) {
            // Throws ClassCastException if the adapter was built with any other context.
            FragmentManager fm = ((ResistanceBandsActivity)mContext).getSupportFragmentManager();
            EditResistanceBandDialogFragment editResistanceBandDialogFragment = new EditResistanceBandDialogFragment();

            Bundle args = new Bundle();
            args.putSerializable("ResistanceBand", selectedResistanceBand);
            editResistanceBandDialogFragment.setArguments(args);

            editResistanceBandDialogFragment.show(fm, "fragment_edit_resistance_band");
        }else if(id == R.id.resistance_band_menu_delete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);

            alertDialogBuilder.setTitle("Delete resistance band");

            alertDialogBuilder
                    .setMessage("Resistance band will be removed from every sets. Are you sure to continue?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            final DatabaseHelper db = new DatabaseHelper(((StarkApp) ((ResistanceBandsActivity)mContext).getApplication()).getDaoSession());
                            db.deleteResistanceBand(selectedResistanceBand);
                            Toast.makeText(mContext,"Resistance band deleted",Toast.LENGTH_SHORT).show();
                            // Removal matches the band by equals; nothing here notifies the
                            // adapter, and the event posted next makes the activity reload the
                            // list with a new adapter.
                            resistanceBands.remove(selectedResistanceBand);

                            // ResistanceBandsActivity reloads on this event while it is
                            // registered; a sticky post also stays held by EventBus for later
                            // sticky subscribers.
                            EventBus.getDefault().postSticky(new ResistanceBandChangedEvent());
                        }
                    })
                    .setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        return false;
    }

    /**
     * Ids are row positions, so a band's id changes when it is moved or when a row above it is
     * deleted.
     */
    @Override
    public long getItemId(int position) {return position;}

    /**
     * Looks up the four row views once per inflated row so that binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtForce;
        public ImageView imgResistanceBand;
        public View resistanceBandColor;
        public ImageView imgMore;

        public ViewHolder(View v) {
            super(v);

            txtForce = v.findViewById(R.id.force);
            imgResistanceBand = v.findViewById(R.id.resistance_band_icon);
            resistanceBandColor = v.findViewById(R.id.resistance_band_color);
            imgMore = v.findViewById(R.id.resistance_band_more);
        }
    }
}
