/*
 * Seeds a fresh database with three exercise categories, their exercises and one example training
 * day. createSampleCategories does everything in one pass. It stores the unit choice in the static
 * useLbs flag and inserts each Category through the DAO session to get its key. It builds Exercise
 * rows that point at that key and saves them through DatabaseHelper. It then creates today's Day,
 * one Workout and five Sets, linked to each other by the keys returned from each insert. getWeight
 * converts every kilogram figure into the chosen unit, so useLbs must be set first in the same
 * call.
 */
package com.selnevio.stark;

import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Day;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.Workout;

import java.util.Calendar;

/**
 * Holds no instance state; its only entry point is the static createSampleCategories, and the only
 * other member it uses is the private getWeight helper.
 */
class SampleCategoriesCreator {

    /**
     * Set at the start of each createSampleCategories call and read by getWeight. It keeps its
     * value after the call returns, so the unit passed in most recently decides any later
     * getWeight result.
     */
    static boolean useLbs;

    /**
     * Writes 3 categories with 9 exercises each, then one sample day holding a bench-press workout
     * of five sets. Nothing here looks for rows that already exist, so every call inserts another
     * batch of categories, a day, a workout and sets. unit must be non-null because equals is
     * called on it.
     */
    public static void createSampleCategories(DaoSession daoSession, String unit) {

        // Only the exact, case-sensitive string "lbs" selects pounds; any other value, such as
        // "LBS" or "kg", keeps weights in kilograms. This assignment has to come before the first
        // getWeight call below, or the previous call's unit would be used.
        useLbs = unit.equals("lbs");

        // Only exercises are saved through this helper; categories, the day, the workout and the
        // sets go straight to their DAOs.
        final DatabaseHelper databaseHelper = new DatabaseHelper(daoSession);

        // Declared outside the Push block so the key of the saved bench press survives that block
        // and can be set as the exercise of the sample workout further down.
        long benchPressId;

        {
            // Written without any lookup, so an existing Push category does not stop a second one
            // from being inserted.
            Category category = new Category();
            category.setName("Push");
            category.setColor(0xFFF44336);
            category.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/bench-press-2.png");
            // The key returned by insert becomes the categoryId of every exercise in this block,
            // so the category must be inserted before any of them are built.
            long push = daoSession.getCategoryDao().insert(category);
            // Built inside its own block and assigned here so it can be saved after the block
            // closes and its key captured.
            Exercise benchPress;
            {
                // Bench Press
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Bench Press");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/bench-press-2.png");
                // setAddBodyWeight is called twice in every exercise block; the call at the end of
                // the block is the one that decides the stored value.
                exercise.setAddBodyWeight(false);
                // All 27 sample exercises track reps, RIR and weight, and none of them track RPE.
                exercise.setTrackReps(true);
                // Resistance-band tracking is switched on only for Bench Press, Tricep Pushdown,
                // Pull Up, Chin-Up and Squat; every other sample exercise leaves it off.
                exercise.setTrackResistanceBand(true);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                // Every exercise uses the same 2.5 kg step passed through getWeight, so with "lbs"
                // the stored increment is 2.5 × 2.2, about 5.5, and with any other unit it stays
                // 2.5.
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                benchPress = exercise;
            }
            // The returned value is kept as benchPressId and later becomes the exerciseId of the
            // sample workout; every other exercise discards what this call returns.
            benchPressId = databaseHelper.createOrUpdateExercise(benchPress);
            {
                // Overhead Press
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Overhead Press");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/barbell-shoulder-press-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Incline Dumbbell Press
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Incline Dumbbell Press");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/incline-dumbbell-press-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Triceps Dip
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Triceps Dip");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/chest-dips-2.png");
                // For Triceps Dip this first call stores false, but the call at the end of the
                // block sets true, so body weight is added for this exercise.
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(true);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Triceps Extension
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Triceps Extension");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/decline-ez-bar-triceps-extension-with-barbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Dumbbell Shoulder press
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Dumbbell Shoulder Press");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/dumbbell-shoulder-press-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Chest Fly
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Chest Fly");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/dumbbell-flys-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Tricep PushDown
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Tricep Pushdown");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/reverse-grip-triceps-pushdown-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(true);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }

            {
                // Side Lateral
                Exercise exercise = new Exercise();
                exercise.setCategoryId(push);
                exercise.setName("Side Lateral");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/lateral-dumbbell-raises-1.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
        }

        {
            Category category = new Category();
            category.setName("Pull");
            category.setColor(0xFF3B57B9);
            category.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/pull-ups-2.png");
            // Same pattern as Push: the category is inserted first and its key is reused as
            // categoryId for the nine pull exercises.
            long pull = daoSession.getCategoryDao().insert(category);
            {
                // Bent over row
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Bent Over Row");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/reverse-grips-bent-over-barbell-rows-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Pull Up
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Pull Up");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/pull-ups-2.png");
                // Pull Up turns body weight on at both the start and the end of its block, so the
                // stored value is true; Chin-Up below does the same.
                exercise.setAddBodyWeight(true);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(true);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(true);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Row
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Dumbbell Row");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/rear-deltoid-row-dumbbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Chin Up
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Chin-Up");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/chin-ups-2.png");
                exercise.setAddBodyWeight(true);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(true);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(true);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Barbell Curl
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Barbell Curl");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/close-grip-standing-bicep-curls-with-barbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Bicep curl dumbbells
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Dumbbell Curl");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/biceps-curl-with-dumbbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Pullover
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Pullover");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/dumbbell-bent-arm-pullover-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Hammer curl
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Hammer Curl");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/alternating-hammer-curl-with-dumbbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Lat Pulldown
                Exercise exercise = new Exercise();
                exercise.setCategoryId(pull);
                exercise.setName("Lat Pulldown");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/wide-grip-lat-pull-down-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
        }

        {
            Category category = new Category();
            category.setName("Legs");
            category.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/barbell-squat-2.png");
            category.setColor(0xFF52B163);
            // Key of the Legs category, shared by the nine leg exercises below.
            long legs = daoSession.getCategoryDao().insert(category);
            // Held in a local like benchPress, but the key returned when it is saved is not kept.
            Exercise squat;
            {
                // Squat
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Squat");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/barbell-squat-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(true);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                squat = exercise;
            }
            // The returned key is dropped and squat is not read again, so the sample workout only
            // references the bench press.
            databaseHelper.createOrUpdateExercise(squat);
            {
                // Deadlift
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Deadlift");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/barbell-dead-lifts-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Romanian deadlift
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Romanian Deadlift");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/romanian-dead-lift-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Leg press
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Leg Press");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/leg-press-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Goblet Squat
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Goblet Squat");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/pile-squat-with-dumbbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Lunges
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Lunges");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/rear-lunges-with-barbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Leg extension
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Leg Extension");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/leg-extensions-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Leg Curl
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Leg Curl");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/lying-leg-curl-machine-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
            {
                // Calve Raises
                Exercise exercise = new Exercise();
                exercise.setCategoryId(legs);
                exercise.setName("Calve Raise");
                exercise.setIconUrl("https://raw.githubusercontent.com/everkinetic/data/develop/src/images-web/seated-calf-raise-with-barbell-2.png");
                exercise.setAddBodyWeight(false);
                exercise.setTrackReps(true);
                exercise.setTrackResistanceBand(false);
                exercise.setTrackRIR(true);
                exercise.setTrackRPE(false);
                exercise.setTrackWeight(true);
                exercise.setWeightIncrement(getWeight(2.5));
                exercise.setAddBodyWeight(false);
                databaseHelper.createOrUpdateExercise(exercise);
            }
        }

        {
            // Truncates the current local time to midnight so the Day's date carries no time of
            // day; for example 14:37:12.500 becomes 00:00:00.000 of the same date in the default
            // time zone.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            Day day = new Day();
            day.setDate(today.getTime());
            // The key returned by insert is written back onto the Day so that day.getId() supplies
            // the workout's dayId below.
            day.setId(daoSession.getDayDao().insert(day));

            {
                // Bench Press
                Workout workout = new Workout();
                workout.setDayId(day.getId());
                // The creation time is the moment this line runs, unlike the Day, which holds
                // midnight.
                workout.setCreated(Calendar.getInstance().getTime());
                // benchPressId is filled in by the Push block, so the category blocks must run
                // before this one.
                workout.setExerciseId(benchPressId);
                workout.setComment("This is just a sample workout. Remove this and create your own.");

                // Adds the workout to the list returned by day.getWorkouts() before the workout
                // itself is inserted on the next line.
                day.getWorkouts().add(workout);

                // The key returned here becomes the workoutId of each of the five sets below, so
                // the workout must be inserted before any of them.
                long workoutId = daoSession.getWorkoutDao().insert(workout);

                {
                    // Set is the model class from com.selnevio.stark.Models, not java.util.Set;
                    // the five set blocks differ only in weight and RIR.
                    Set set = new Set();
                    // Each set reads the clock through its own Calendar.getInstance() call, so the
                    // five modified times may differ by the time between calls.
                    set.setModified(Calendar.getInstance().getTime());
                    // Every sample set is 5 reps; the weights run 110, 110, 105, 105 and 100 kg,
                    // with RIR alternating 2, 1, 2, 1, 2.
                    set.setReps(5);
                    // With pounds selected, 110 kg is stored as 110 × 2.2, about 242; otherwise
                    // 110 is stored unchanged.
                    set.setWeight(getWeight(110));
                    set.setRIR(2);
                    set.setWorkoutId(workoutId);
                    // Inserted straight through the set DAO; the Set object is not kept or added
                    // to any list afterwards.
                    daoSession.getSetDao().insert(set);
                }
                {
                    Set set = new Set();
                    set.setModified(Calendar.getInstance().getTime());
                    set.setReps(5);
                    set.setWeight(getWeight(110));
                    set.setRIR(1);
                    set.setWorkoutId(workoutId);
                    daoSession.getSetDao().insert(set);
                }
                {
                    Set set = new Set();
                    set.setModified(Calendar.getInstance().getTime());
                    set.setReps(5);
                    // 105 kg becomes about 231 when useLbs is true.
                    set.setWeight(getWeight(105));
                    set.setRIR(2);
                    set.setWorkoutId(workoutId);
                    daoSession.getSetDao().insert(set);
                }
                {
                    Set set = new Set();
                    set.setModified(Calendar.getInstance().getTime());
                    set.setReps(5);
                    set.setWeight(getWeight(105));
                    set.setRIR(1);
                    set.setWorkoutId(workoutId);
                    daoSession.getSetDao().insert(set);
                }
                {
                    Set set = new Set();
                    set.setModified(Calendar.getInstance().getTime());
                    set.setReps(5);
                    // The last and lightest set: 100 kg, or about 220 in pounds.
                    set.setWeight(getWeight(100));
                    set.setRIR(2);
                    set.setWorkoutId(workoutId);
                    daoSession.getSetDao().insert(set);
                }
            }
        }
    }

    /**
     * Converts a kilogram amount into the unit chosen for this run. It multiplies by the fixed
     * factor 2.2 when useLbs is true and returns the input unchanged otherwise. No rounding is
     * applied, so a result such as 2.5 × 2.2 is stored as the plain double product. Because useLbs
     * is read at call time, the result follows the unit of the most recent createSampleCategories
     * call.
     */
    private static double getWeight(double kilograms) {
        return useLbs ? kilograms * 2.2 : kilograms;
    }
}
