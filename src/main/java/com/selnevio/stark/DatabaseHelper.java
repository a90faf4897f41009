/*
 * Wraps a greenDAO session to run cascading deletes and insert-or-update saves for the
 * workout-tracking entities. Each delete removes dependent rows before the row itself: a category
 * removes its exercises, an exercise its workouts and exercise-band rows, a workout its sets, a
 * set its set-band links, and a measurement type its measurements. Saving an exercise that tracks
 * resistance bands, or inserting a new band, fills the exercise-band join table by pairing
 * exercises with bands; an insert that fails on a constraint is ignored and the loop goes on. It
 * also looks up the latest measurement of type id 1 on or before a date.
 */
package com.selnevio.stark;

import android.database.sqlite.SQLiteConstraintException;

import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.ExerciseResistanceBandDao;
import com.selnevio.stark.Models.Measurement;
import com.selnevio.stark.Models.MeasurementDao;
import com.selnevio.stark.Models.MeasurementType;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBandDao;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseHelper {
    /**
     * The one session that every query and delete goes through; its entity cache is cleared after
     * a band delete.
     */
    private DaoSession mDaoSession;

    public DatabaseHelper(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    /**
     * Returns the value of the newest measurement with type id 1 dated at or before targetDate, or
     * 0 when there is none. Example: with measurements dated the 1st and the 10th and a target of
     * the 5th, the value from the 1st is returned.
     */
    public double getBodyWeight(Date targetDate) {
        // get the correct bodyweight
        QueryBuilder<Measurement> builder = mDaoSession.getMeasurementDao().queryBuilder();
        builder.where(MeasurementDao.Properties.MeasurementTypeId.eq(1))
                .where(MeasurementDao.Properties.Date.le(targetDate))
                .orderDesc(MeasurementDao.Properties.Date)
                .limit(1);
        List<Measurement> bodyWeights = builder.list();
        // Because of limit(1) the list holds either 0 or 1 rows.
        if (bodyWeights.size() == 1){
            return bodyWeights.get(0).getValue();
        }
        return 0;
    }
    public void deleteSet(Set set) {
        // The set's link rows are removed first, so no link is left holding the id of a deleted
        // set.
        deleteSetLinkExerciseResistanceBand(set);
        mDaoSession.getSetDao().delete(set);
        }


    /**
     * Removes a band and everything that refers to it, depth first. For each exercise-band row of
     * this band it deletes that row's set links, then the row, and finally the band.
     */
    public void deleteResistanceBand(ResistanceBand resistanceBand) {
        List<ExerciseResistanceBand> exerciseResistanceBandList = mDaoSession.getExerciseResistanceBandDao()
                .queryBuilder()
                .where(ExerciseResistanceBandDao.Properties.ResistanceBandId.eq(resistanceBand.getId()))
                .list();
        for (ExerciseResistanceBand exerciseResistanceBand : exerciseResistanceBandList) {
            // delete all SetLinkExerciseResistanceBands
                List<SetLinkExerciseResistanceBand> setLinkExerciseResistanceBandList =
                        mDaoSession.getSetLinkExerciseResistanceBandDao().queryBuilder()
                                .where(SetLinkExerciseResistanceBandDao.Properties.ExerciseResistanceBandId.eq(exerciseResistanceBand.getId()))
                                .list();
                for (SetLinkExerciseResistanceBand setLinkExerciseResistanceBand : setLinkExerciseResistanceBandList) {
                    mDaoSession.getSetLinkExerciseResistanceBandDao().delete(setLinkExerciseResistanceBand);
                }
            // delete all ExerciseResistanceBands
                    mDaoSession.getExerciseResistanceBandDao().delete(exerciseResistanceBand);
        }
        // delete ResistanceBand
        mDaoSession.getResistanceBandDao().delete(resistanceBand);
        // Clears the session's entity cache, so objects loaded earlier that still hold the deleted
        // rows are not handed out again from memory.
        mDaoSession.clear();
    }

    /**
     * Deletes only the set-band link rows of the given set; the set row itself stays.
     */
    public void deleteSetLinkExerciseResistanceBand(Set set) {
        List<SetLinkExerciseResistanceBand> setLinkExerciseResistanceBands =
                mDaoSession.getSetLinkExerciseResistanceBandDao().queryBuilder()
                        .where(SetLinkExerciseResistanceBandDao.Properties.SetId.eq(set.getId()))
                        .list();
            for (SetLinkExerciseResistanceBand setLinkExerciseResistanceBand : setLinkExerciseResistanceBands) {
                mDaoSession.getSetLinkExerciseResistanceBandDao().delete(setLinkExerciseResistanceBand);
            }

    }

    /**
     * Deletes every exercise-band row whose exercise id matches, one at a time, and leaves the
     * exercise itself in place.
     */
    public void deleteExerciseResistanceBand(Exercise exercise) {
        List<ExerciseResistanceBand> exerciseResistanceBandList = mDaoSession.getExerciseResistanceBandDao()
                .queryBuilder()
                .where(ExerciseResistanceBandDao.Properties.ExerciseId.eq(exercise.getId()))
                .list();
        for (ExerciseResistanceBand exerciseResistanceBand : exerciseResistanceBandList) {
                mDaoSession.getExerciseResistanceBandDao().delete(exerciseResistanceBand);
        }
    }

    public void deleteWorkout(Workout workout) {
        // Each set goes through deleteSet, so its band links are removed before the workout row.
        for (Set set : workout.getSets()) {
            deleteSet(set);
        }
        mDaoSession.getWorkoutDao().delete(workout);
        workout.getExercise().invalidate();
        workout.getDay().invalidate();
    }

    /**
     * Finds the workouts by exercise id with a query rather than through a relation. It deletes
     * each workout with its sets, then the exercise-band rows, then the exercise.
     */
    public void deleteExercise(Exercise exercise) {
        // delete all its workouts (and their sets)
        QueryBuilder<Workout> builder = mDaoSession.getWorkoutDao().queryBuilder();
        builder.where(WorkoutDao.Properties.ExerciseId.eq(exercise.getId()));
        List<Workout> workouts = builder.list();
        for (Workout workout : workouts) {
            deleteWorkout(workout);
        }
        // delete all its resistance bands
        deleteExerciseResistanceBand(exercise);
        mDaoSession.getExerciseDao().delete(exercise);
    }

    public void deleteCategory(Category category) {
        // get all exercises
        for (Exercise exercise : category.getExercises()) {
            deleteExercise(exercise);
        }
        mDaoSession.getCategoryDao().delete(category);
    }

    /**
     * An exercise without an id is inserted, which assigns it one; otherwise it is updated. Either
     * way the id is returned, and the unboxing at the end relies on the insert having set it.
     */
    public long createOrUpdateExercise(Exercise exercise) {
        if (exercise.getId() == null) {
            mDaoSession.getExerciseDao().insert(exercise);
        }
        else {
            mDaoSession.getExerciseDao().update(exercise);
        }

        // if the exercise has a resistance band, add an exercise link with all the existing bands
        if (exercise.getTrackResistanceBand()) {
            createExerciseResistanceBands(exercise);
        }
        return exercise.getId();
    }

    /**
     * Follows createOrUpdateExercise, but only a newly inserted band is linked to exercises; an
     * update leaves the links as they are.
     */
    public long createOrUpdateResistanceBand (ResistanceBand resistanceBand) {
        if (resistanceBand.getId() != null) {
            mDaoSession.getResistanceBandDao().update(resistanceBand);
            }
        else {
            mDaoSession.getResistanceBandDao().insert(resistanceBand);
            // if it's a new resistance band, add it to all exercises having a resistance band
            createResistanceBandsForExercises(resistanceBand);
        }
       return resistanceBand.getId();
    }

    /**
     * Inserts when the id is null and updates otherwise, then returns the id, which the insert
     * sets for new rows.
     */
    public long createOrUpdateExerciseResistanceBand (ExerciseResistanceBand exerciseResistanceBand) {
        if (exerciseResistanceBand.getId() !=  null) {
            mDaoSession.getExerciseResistanceBandDao().update(exerciseResistanceBand);
        }
        else {
            mDaoSession.getExerciseResistanceBandDao().insert(exerciseResistanceBand);
        }
        return exerciseResistanceBand.getId();
    }

    /**
     * Links the just-inserted band to each exercise whose track-band flag is set. The band id is
     * read after the insert, so it is not null here, and the two trailing nulls are left unset on
     * the new row.
     */
    private void createResistanceBandsForExercises(ResistanceBand resistanceBand) {
        List<Exercise> exercises = mDaoSession.getExerciseDao().loadAll();
        for (Exercise exercise : exercises) {
            if (exercise.getTrackResistanceBand()) {
                try {
                    // A constraint failure for one exercise is swallowed, so the loop still covers
                    // the rest.
                    mDaoSession.getExerciseResistanceBandDao().insert(
                            new ExerciseResistanceBand(null, exercise.getId(),
                                    resistanceBand.getId(), null, null));
                }
                catch (SQLiteConstraintException e) {
                }
            }
        }
    }

    /**
     * Links the exercise to every band in the table, whatever the band's fields; each failed
     * insert is skipped on its own.
     */
    private void createExerciseResistanceBands(Exercise exercise) {
        List<ResistanceBand> resistanceBands = mDaoSession.getResistanceBandDao().loadAll();
        for (ResistanceBand resistanceBand : resistanceBands) {
            try {
                mDaoSession.getExerciseResistanceBandDao().insert(
                        new ExerciseResistanceBand(null, exercise.getId(),
                                resistanceBand.getId(), null, null));
            }
            catch (SQLiteConstraintException e) {
            }
        }
    }

    public void deleteMeasurement(Measurement measurement) {
        mDaoSession.getMeasurementDao().delete(measurement);
    }

    public void deleteMeasurementType(MeasurementType measurementType) {
        // delete all its measurements
        for (Measurement measurement : measurementType.getMeasurements()) {
            deleteMeasurement(measurement);
        }
        mDaoSession.getMeasurementTypeDao().delete(measurementType);
    }
}
