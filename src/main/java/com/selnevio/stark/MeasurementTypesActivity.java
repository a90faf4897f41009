/*
 * Lists the stored measurement types in their saved order and lets the user open, reorder, add,
 * edit and delete them. Loading runs in AsyncTaskLoadData, which queries the DAO session sorted by
 * OrderNumber and then, on the UI thread, replaces the activity's list and installs a new adapter;
 * until the first load finishes, the list and adapter fields are null. Dragging a row swaps items
 * in that shared list and rewrites every OrderNumber. Taps open MeasurementsActivity, and long
 * presses record selectedMeasurementType for the popup menu, whose edit and delete actions work on
 * that record. Deletes and sticky MeasurementTypeChangedEvents from the event bus trigger a full
 * reload.
 */
package com.selnevio.stark;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnevio.stark.Events.MeasurementTypeChangedEvent;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.MeasurementTypeDao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasurementTypesActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    private DatabaseHelper mDatabaseHelper;
    /**
     * Set by a long press or by the add button and read by the menu actions and the edit dialog
     * launcher, so it holds the last row pressed or a new unsaved type.
     */
    private MeasurementType selectedMeasurementType;
    /**
     * Kept so a drag can dismiss a menu that was opened on a row that is about to move.
     */
    private PopupMenu popup;
    private List<MeasurementType> measurementTypes;
    private RecyclerView listMeasurementTypes;
    private MeasurementTypeAdapter measurementTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_types);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        mDatabaseHelper = new DatabaseHelper(((StarkApp) getApplication()).getDaoSession());

        listMeasurementTypes = findViewById(R.id.list_measurement_types);

        // Dragging is allowed up and down only; the swipe directions are 0, so rows cannot be
        // swiped away and onSwiped stays empty.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP |
                ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                if (popup != null)
                    popup.dismiss();
                int sourcePosition = source.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // The swap also changes the adapter's rows because the adapter holds this same
                // list object.
                Collections.swap(measurementTypes, sourcePosition, targetPosition);
                measurementTypeAdapter.notifyItemMoved(sourcePosition, targetPosition);
                // Refreshes the adapter's filtered copy so tap and long-press positions, which
                // index that copy, match the new order.
                measurementTypeAdapter.setMeasurementTypes(measurementTypes);
                // Each move persists the full order, so the database follows the screen after
                // every step of a drag.
                saveMeasurementTypeOrdering();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        }).attachToRecyclerView(listMeasurementTypes);
        listMeasurementTypes.addOnItemTouchListener(new RecyclerItemClickListener(
                getApplicationContext(), listMeasurementTypes ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                Intent intent = new Intent(getApplicationContext(), MeasurementsActivity.class);
                Bundle bundle = new Bundle();
                // The type is passed to MeasurementsActivity as a Serializable extra under the key
                // "MeasurementType".
                bundle.putSerializable("MeasurementType", measurementTypeAdapter.getFilteredMeasurementTypes().get(position));
                intent.putExtras(bundle);

                startActivity(intent);

            }

            @Override public void onLongItemClick(View view, int position) {

                selectedMeasurementType = measurementTypeAdapter.getFilteredMeasurementTypes().get(position);
                showPopup(view);
            }
        })
        );

        // Loading is asynchronous, so measurementTypes and measurementTypeAdapter stay null until
        // onPostExecute runs.
        LoadMeasurementTypes();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing to place the new type after until the first load has finished.
                if (measurementTypes == null) return;
                selectedMeasurementType = new MeasurementType();
                // Places the new type after the existing ones: if 4 types are numbered 1 to 4, it
                // gets 5.
                selectedMeasurementType.setOrderNumber(measurementTypes.size()+1);
                LaunchEditMeasurementTypeFragment();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Go to parent activity.
                this.onBackPressed();
                this.finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void showPopup(View v) {
        popup = new PopupMenu(this, v, Gravity.END);
        setForceShowIcon(popup);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_measurement_type, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Turns on icons in the popup through reflection: it looks for a declared field named mPopup
     * on the menu's class, reads the helper object it holds and calls that object's public
     * setForceShowIcon(true). If any step throws, the exception is only printed and the menu shows
     * without icons.
     */
    private void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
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

    private void LaunchEditMeasurementTypeFragment() {

        FragmentManager fm = getSupportFragmentManager();
        EditMeasurementTypeDialogFragment editMeasurementTypeDialogFragment = new EditMeasurementTypeDialogFragment();
        Bundle args = new Bundle();
        // The dialog receives the selected type as a Serializable argument; for a new type this is
        // the unsaved object built by the add button.
        args.putSerializable("MeasurementType", selectedMeasurementType);
        editMeasurementTypeDialogFragment.setArguments(args);
        editMeasurementTypeDialogFragment.show(fm, "");

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.measurement_type_menu_edit) {
            LaunchEditMeasurementTypeFragment();
        } else if (itemId == R.id.measurement_type_menu_delete) {

            // The type with id 1 is refused with a warning dialog, and nothing is deleted.
            if (selectedMeasurementType.getId() == 1) {
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
                errorBuilder.setTitle("Warning");
                errorBuilder.setMessage("Bodyweight cannot be removed");
                errorBuilder.setPositiveButton("OK", null);
                AlertDialog alert = errorBuilder.create();
                alert.show();
                return true;
            } else {

                // The confirmation dialog cannot be cancelled, so only the Yes button removes the
                // type.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                builder.setTitle("Delete measurement type");
                builder.setMessage("All measurements for " + selectedMeasurementType.getName() + " will be deleted. Are you sure you want to delete this measurement type?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                mDatabaseHelper.deleteMeasurementType(selectedMeasurementType);
                                Toast.makeText(getApplicationContext(),selectedMeasurementType.getName() + " deleted", Toast.LENGTH_SHORT).show();
                                // Reloads from the database, so the removed row disappears and a
                                // new adapter replaces the old one.
                                LoadMeasurementTypes();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        return false;
    }

    private void LoadMeasurementTypes() {

        // Each call starts a new task; nothing cancels a load that is already running.
        new AsyncTaskLoadData().execute();
    }

    private void saveMeasurementTypeOrdering() {
        // new Handler() binds to the calling thread's looper; onMove calls this on the UI thread,
        // so posted work runs there.
        Handler handler = new Handler();

        // The started thread only posts the work back through the handler, so the saves themselves
        // run on the handler's thread, not on the new thread.
        Runnable saveOrder = (() -> {
            handler.post (() -> {
                // Renumbers from 1 in the current list order and saves each type: if A, B, C has
                // its first two rows swapped, B gets 1, A gets 2 and C gets 3.
                int orderNumber = 1;
                for (MeasurementType measurementType : measurementTypes) {
                    measurementType.setOrderNumber(orderNumber);
                    ((StarkApp) getApplication()).getDaoSession().getMeasurementTypeDao().save(measurementType);
                    orderNumber++;
                }
            });
        });

        Thread thread = new Thread(saveOrder);
        thread.start();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, so the check prevents a second
        // registration; unregistering waits for onDestroy, so events still arrive while the
        // activity is stopped.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky delivery hands over the last posted event at registration as well as new ones, and
     * BACKGROUND mode moves delivery off the main thread when the event is posted there; each
     * event reloads the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MeasurementTypeChangedEvent event) {
        LoadMeasurementTypes();
    }

    private class AsyncTaskLoadData extends AsyncTask<Void, Void, ArrayList<MeasurementType>> {

        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected ArrayList<MeasurementType> doInBackground(Void... params) {

            // Clearing the session drops its cached entities, so the query reads the current rows
            // instead of objects held from earlier loads.
            try {
                ((StarkApp) getApplication()).getDaoSession().clear();
                // The query result sorted by OrderNumber. onPostExecute stores it in the
                // activity's list on the UI thread.
                List<MeasurementType> measurementTypes = ((StarkApp) getApplication()).getDaoSession().getMeasurementTypeDao().queryBuilder()
                        .orderAsc(MeasurementTypeDao.Properties.OrderNumber).list();
                return (ArrayList<MeasurementType>) measurementTypes;
            } catch (Exception ex) {

                Log.e("MeasurementTypesActivity", "Failed to load data: ", ex);
                // Null tells onPostExecute that the load failed.
                return null;
            }

        }

        protected void onPostExecute(ArrayList<MeasurementType> data) {

            super.onPostExecute(data);
            // A failed load keeps the previous list and adapter on screen.
            if (data == null)
                return;

            try {

                measurementTypes = data == null ? new ArrayList<MeasurementType>() : data;

                // A new adapter is built on every load, and it wraps this list by reference, so
                // later drags change both.
                measurementTypeAdapter = new MeasurementTypeAdapter(getApplicationContext(), measurementTypes);
                listMeasurementTypes.setAdapter(measurementTypeAdapter);
                // The layout manager is set again on each load; any exception here is dropped, and
                // the list stays as it was.
                listMeasurementTypes.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            } catch (Exception ex) {

            }
        }
    }
}
