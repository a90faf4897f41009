/*
 * Sums up the current calendar year in a pager. onCreate takes the year's workouts from
 * loadWorkouts and walks their done sets once. In that pass it totals reps and weight, counts sets
 * per exercise and collects record sets. It then builds five page views from those results and
 * hands them to PageAdapter, and the top-exercise and record pages list their rows through
 * ItemAdapter. binding.spb follows the pager's position, and the next and previous buttons step it
 * one page.
 */
package com.selnevio.stark;

import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selnevio.stark.Helpers.StarkHelper;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.DayDao;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;
import com.selnevio.stark.databinding.ActivityYearWrappedBinding;
import com.selnevio.stark.databinding.ViewYearWrappedRecordsBinding;
import com.selnevio.stark.databinding.ViewYearWrappedTitleBinding;
import com.selnevio.stark.databinding.ViewYearWrappedTopExcercisesBinding;
import com.selnevio.stark.databinding.ViewYearWrappedTotalRepsBinding;
import com.selnevio.stark.databinding.ViewYearWrappedTotalWeightBinding;
import com.selnevio.stark.databinding.YearWrappedListItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The current calendar year in five pages: title, total reps, total weight, top exercises and
 * records. Counts done sets only (no plans, no warm-ups), as the day view does.
 */
public class YearWrappedActivity extends AppCompatActivity {
    /** Weight of one elephant, in kg and in lbs. */
    private static final double ELEPHANT_KG = 6000;
    /**
     * This is 6000 kg in pounds, rounded: 6000 × 2.2046 ≈ 13228.
     */
    private static final double ELEPHANT_LBS = 13228;
    private static final int TOP_EXERCISE_COUNT = 5;

    private ActivityYearWrappedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityYearWrappedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to lbs when the preference was never set, and any value other than "kg" picks
        // the lbs elephant. Weights are shown in this unit as stored, not converted.
        String unit = PreferenceManager.getDefaultSharedPreferences(this).getString("weight_unit", "lbs");
        // The year comes from the device's default calendar and time zone, and loadWorkouts builds
        // its bounds with the same default calendar.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Sums of the year's done sets; sets per exercise for the top list; record sets
        int totalReps = 0;
        double totalWeight = 0;
        Map<Long, Integer> setsPerExercise = new HashMap<>();
        Map<Long, Exercise> exercises = new HashMap<>();
        List<Exercise> recordExercises = new ArrayList<>();
        List<String> recordTexts = new ArrayList<>();

        // Each getSets call runs its own query on first access, so this loop makes one query per
        // workout.
        for (Workout workout : loadWorkouts(year)) {
            for (Set set : workout.getSets()) {
                // Plans and warm-ups add nothing to any page, neither to the totals nor to the
                // lists.
                if (set.getIsPlan() || set.getIsWarmUp())
                    continue;
                // reps2 and reps3 are optional; e.g. reps 8, reps2 6 and reps3 null give 14.
                int reps = set.getReps() + (set.getReps2() != null ? set.getReps2() : 0) + (set.getReps3() != null ? set.getReps3() : 0);
                totalReps += reps;
                // Only the set's own weight counts, never body weight: 50 × 14 reps adds 700.
                totalWeight += set.getWeight() * reps;

                // Sets of deleted exercises count in the totals only
                Exercise exercise = workout.getExercise();
                // getExercise would throw if the workout were detached, but the workouts from
                // loadWorkouts come from a WorkoutDao query, whose attachEntity gives them the
                // session.
                if (exercise == null)
                    continue;
                // Keyed by id so the top list can go from a sorted id back to its exercise.
                exercises.put(exercise.getId(), exercise);
                Integer count = setsPerExercise.get(exercise.getId());
                // The first set of an exercise stores 1, and each later set adds 1.
                setsPerExercise.put(exercise.getId(), count == null ? 1 : count + 1);

                // There is one row per record set, so an exercise with several records appears
                // several times; the text shows the plain weight and the summed reps.
                if (set.getIsRMRecord() || set.getIsMRRecord()) {
                    recordExercises.add(exercise);
                    recordTexts.add(exercise.getName() + ": " + StarkHelper.getFormatter().format(set.getWeight()) + " " + unit + " x " + reps);
                }
            }
        }

        // Most sets first
        List<Long> topIds = new ArrayList<>(setsPerExercise.keySet());
        // Sorts by set count, highest first; List.sort is stable, so ties keep the HashMap's
        // iteration order, which is unspecified.
        topIds.sort((a, b) -> Integer.compare(setsPerExercise.get(b), setsPerExercise.get(a)));
        List<Exercise> topExercises = new ArrayList<>();
        List<String> topTexts = new ArrayList<>();
        // Caps the list at TOP_EXERCISE_COUNT: with 3 exercises all 3 are shown, and with none the
        // page's list is empty.
        for (Long id : topIds.subList(0, Math.min(TOP_EXERCISE_COUNT, topIds.size()))) {
            topExercises.add(exercises.get(id));
            topTexts.add(exercises.get(id).getName() + " (" + setsPerExercise.get(id) + " sets)");
        }

        LayoutInflater inflater = getLayoutInflater();
        ViewPager viewPager = binding.viewPager;
        List<View> pages = new ArrayList<>();

        // Inflated without attaching, since PageAdapter adds and removes the page views itself.
        ViewYearWrappedTitleBinding titlePage = ViewYearWrappedTitleBinding.inflate(inflater, viewPager, false);
        titlePage.title.setText("Your year " + year);
        pages.add(titlePage.getRoot());

        ViewYearWrappedTotalRepsBinding repsPage = ViewYearWrappedTotalRepsBinding.inflate(inflater, viewPager, false);
        repsPage.txtTotalReps.setText(String.valueOf(totalReps));
        pages.add(repsPage.getRoot());

        ViewYearWrappedTotalWeightBinding weightPage = ViewYearWrappedTotalWeightBinding.inflate(inflater, viewPager, false);
        // For example, a total of 30000 kg gives 30000 / 6000 = 5 elephants.
        double elephant = unit.equals("kg") ? ELEPHANT_KG : ELEPHANT_LBS;
        weightPage.txtTotalWeight.setText(StarkHelper.getFormatter().format(totalWeight) + " " + unit);
        weightPage.txtElephants.setText(StarkHelper.getFormatter().format(totalWeight / elephant) + " elephants");
        pages.add(weightPage.getRoot());

        ViewYearWrappedTopExcercisesBinding topPage = ViewYearWrappedTopExcercisesBinding.inflate(inflater, viewPager, false);
        topPage.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topPage.recyclerView.setAdapter(new ItemAdapter(topExercises, topTexts));
        pages.add(topPage.getRoot());

        ViewYearWrappedRecordsBinding recordsPage = ViewYearWrappedRecordsBinding.inflate(inflater, viewPager, false);
        recordsPage.recyclerViewRecords.setLayoutManager(new LinearLayoutManager(this));
        recordsPage.recyclerViewRecords.setAdapter(new ItemAdapter(recordExercises, recordTexts));
        pages.add(recordsPage.getRoot());

        viewPager.setAdapter(new PageAdapter(pages));
        // One segment per page, five here, kept in step with swipes by the listener below.
        binding.spb.setSegmentCount(pages.size());
        binding.spb.setPosition(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.spb.setPosition(position);
            }
        });

        // setCurrentItem clamps to the first and last page
        binding.btnNext.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        binding.btnPrevious.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
    }

    /**
     * Workouts whose day lies in the given calendar year, oldest day first.
     */
    private List<Workout> loadWorkouts(int year) {
        // clear() drops the current time of day, so start is midnight at the start of the year in
        // the default time zone.
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, Calendar.JANUARY, 1);
        // end is the start of the next year and is excluded by lt, so a day at exactly that
        // midnight is not counted.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);

        QueryBuilder<Workout> qb = ((StarkApp) getApplication()).getDaoSession().getWorkoutDao().queryBuilder();
        // Joins each workout's DayId to its Day's id, so the filter and the order can use the
        // Day's Date column.
        Join<Workout, Day> join = qb.join(WorkoutDao.Properties.DayId, Day.class, DayDao.Properties.Id);
        join.where(DayDao.Properties.Date.ge(start.getTime()), DayDao.Properties.Date.lt(end.getTime()));
        // Sorts on the Day table's Date through the join's table prefix, with the column name
        // taken from DayDao's property.
        qb.orderRaw(join.getTablePrefix() + ".\"" + DayDao.Properties.Date.columnName + "\" ASC");
        return qb.list();
    }

    /** The fixed page views of the pager. */
    private static class PageAdapter extends PagerAdapter {
        private final List<View> pages;

        PageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so each key matches only
            // its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The views are built once in onCreate; destroyItem only detaches them, and this
            // re-adds the same view when the page comes back.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Rows of year_wrapped_list_item: the exercise's icon and a text. */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        /**
         * These are parallel lists: row k shows texts[k] beside the icon of exercises[k], so texts
         * must be at least as long as exercises.
         */
        private final List<Exercise> exercises;
        private final List<String> texts;

        ItemAdapter(List<Exercise> exercises, List<String> texts) {
            this.exercises = exercises;
            this.texts = texts;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final YearWrappedListItemBinding binding;

            ViewHolder(YearWrappedListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(YearWrappedListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Exercise exercise = exercises.get(position);
            YearWrappedItemView item = holder.binding.yearWrappedItemView;
            item.setText(texts.get(position));

            // Icon tinted in the category colour, as in the workout rows
            ImageView icon = item.getIcon();
            // Without an icon URL the icon is removed from the layout and takes no space.
            if (exercise.getIconUrl() == null) {
                icon.setVisibility(View.GONE);
            } else {
                // Set back explicitly because a recycled holder may still be GONE from an exercise
                // that had no icon.
                icon.setVisibility(View.VISIBLE);
                Glide.with(icon.getContext()).load(exercise.getIconUrl()).into(icon);
                if (exercise.getCategory() != null) {
                    int color = exercise.getCategory().getColor();
                    icon.setColorFilter(new LightingColorFilter(0xFF000000 - color, color));
                }
            }
        }

        @Override
        public int getItemCount() {
            return exercises.size();
        }
    }
}
