/*
 * Lists resistance bands in one of two modes, chosen by whether the intent carries an "Exercise"
 * extra. Without it, the screen shows all bands not flagged as deleted, sorted by Order; they can
 * be dragged up or down, and each move rewrites every band's order. With it, the screen shows that
 * exercise's band links through ExerciseResistanceBandSettingAdapter. The floating button opens
 * the edit dialog for a new band. While the activity is started, each ResistanceBandChangedEvent
 * reruns LoadResistanceBands, which replaces both the list and the adapter.
 */
package com.selnevio.stark;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selnevio.stark.Events.ResistanceBandChangedEvent;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.ExerciseResistanceBandDao;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.ResistanceBandDao;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class ResistanceBandsActivity extends AppCompatActivity  {

    private ArrayList<ExerciseResistanceBand> exerciseResistanceBands;
    /**
     * The same object the band adapter holds, so the swaps in onMove change the adapter's data
     * too; it is replaced on each reload.
     */
    private ArrayList<ResistanceBand> resistanceBands;

    private ExerciseResistanceBandSettingAdapter exerciseResistanceBandSettingAdapter;
    private ResistanceBandSettingAdapter resistanceBandSettingAdapter;

    private RecyclerView listResistanceBands;

    /**
     * Null when no "Exercise" extra is present, which selects the all-bands mode for the title,
     * loading and dragging.
     */
    private Exercise exercise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resistance_bands);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        if(getIntent().getExtras() != null) {
            exercise = (Exercise) getIntent().getSerializableExtra("Exercise");
        }

        if(exercise == null) {
            setTitle("Resistance Bands");
        } else {
            setTitle("Resistance Bands - " + exercise.getName());
        }

        listResistanceBands = findViewById(R.id.list_resistance_bands);
        // Sets the adapter on listResistanceBands, so it must come after the findViewById above.
        LoadResistanceBands();
        listResistanceBands.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Only up and down drags are enabled; the swipe flags are 0, so onSwiped is never reached.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP|ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Each step of a drag swaps neighbours, e.g. dragging row 2 above row 1 swaps
                // indexes 2 and 1.
                Collections.swap(resistanceBands, fromPosition, toPosition);
                resistanceBandSettingAdapter.notifyItemMoved(fromPosition, toPosition);
                resistanceBandSettingAdapter.setResistanceBands(resistanceBands);

                // Writes every band on each move step, not only the two that were swapped.
                saveResistanceBandOrdering();
                // The list and adapter are already updated above, so false skips ItemTouchHelper's
                // onMoved callback.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        // An exercise's band links have no order of their own, so only the band list is dragged.
        if (exercise == null) {
            touchHelper.attachToRecyclerView(listResistanceBands);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh band opens the same dialog the adapter's edit action uses.
                ResistanceBand resistanceBand = new ResistanceBand();
                editResistanceBand(resistanceBand);
            }
        });
    }

    private void saveResistanceBandOrdering() {
        // Orders start at 1, so three bands get 1, 2 and 3 in list order, matching the ascending
        // sort in LoadResistanceBands.
        int i =1;
        for (ResistanceBand resistanceBand : resistanceBands) {
            resistanceBand.setOrder(i);
            ((StarkApp) getApplication()).getDaoSession().getResistanceBandDao().save(resistanceBand);
            i++;
        }
    }

    private void LoadResistanceBands() {
        if(exercise == null) {
            QueryBuilder qb = ((StarkApp) getApplication()).getDaoSession().getResistanceBandDao().queryBuilder();
            // Bands flagged as deleted stay hidden, and sorting by Order brings back the order of
            // the last drag.
            qb.where(ResistanceBandDao.Properties.Deleted.eq(false)).orderAsc(ResistanceBandDao.Properties.Order);
            resistanceBands =
                    (ArrayList<ResistanceBand>) qb.list();
            // A new adapter on each load also reads the weight unit again.
            resistanceBandSettingAdapter = new ResistanceBandSettingAdapter(this, resistanceBands);
            listResistanceBands.setAdapter(resistanceBandSettingAdapter);
        } else {
            QueryBuilder qb = ((StarkApp) getApplication()).getDaoSession().getExerciseResistanceBandDao().queryBuilder();
            // No sort is applied to the exercise's links, so they come in whatever order the query
            // returns.
            qb.where(ExerciseResistanceBandDao.Properties.ExerciseId.eq(exercise.getId()));
            exerciseResistanceBands = (ArrayList<ExerciseResistanceBand>) qb.list();

            exerciseResistanceBandSettingAdapter = new ExerciseResistanceBandSettingAdapter(this, exerciseResistanceBands);
            listResistanceBands.setAdapter(exerciseResistanceBandSettingAdapter);
        }
    }

    private void editResistanceBand(ResistanceBand resistanceBand) {
        FragmentManager fm = getSupportFragmentManager();
        EditResistanceBandDialogFragment editResistanceBandDialogFragment = new EditResistanceBandDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("ResistanceBand", resistanceBand);
        editResistanceBandDialogFragment.setArguments(args);

        editResistanceBandDialogFragment.show(fm, "fragment_edit_resistance_band");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so only a started activity reloads on
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Reloads the list when a ResistanceBandChangedEvent is posted (on the main thread)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResistanceBandChangedEvent event) {
        LoadResistanceBands();
    }
}
