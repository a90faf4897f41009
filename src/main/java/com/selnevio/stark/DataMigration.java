/*
 * Fills the resistance-band tables the first time they are found empty. Six default bands are
 * inserted, each exercise that tracks resistance bands gets one link row per band, and every set
 * whose stored band value matches a band is linked to that exercise's link row. All work goes
 * through the single greenDAO session given to the constructor. The emptiness check in migrate
 * stops it from running again once any band exists.
 */
package com.selnevio.stark;

import android.util.Log;

import com.selnevio.stark.Models.DaoSession;
import com.selnevio.stark.Models.Exercise;
import com.selnevio.stark.Models.ExerciseResistanceBand;
import com.selnevio.stark.Models.ResistanceBand;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetLinkExerciseResistanceBand;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DataMigration {
    private DaoSession mDaoSession;

    public DataMigration(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    public void migrate() {
        // Any existing band skips the whole migration, so a run that inserted the bands but failed
        // later is not repeated.
        if (mDaoSession.getResistanceBandDao().loadAll().size() == 0) //First run - migrate data
        {
            migrateResistanceBand();
        }
    }


    private void migrateResistanceBand() {
        createDefaultResistanceBands();
        createExerciseResistanceBands();
    }

    private void createDefaultResistanceBands() {
        // Fixed ids 1 to 6; sets are matched later by comparing their stored band value with these
        // ids.
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(1L, 0xFF00E51A, 1, 1.0d, 12.0d, false));
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(2L, 0xFFFF0019, 2, 2.0d, 24.0d, false));
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(3L, 0xFF000000, 3, 3.0d, 39.0d, false));
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(4L, 0xFF8A00E6, 4, 5.0d, 60.0d, false));
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(5L, 0xFF0F00FF, 5, 7.0d, 84.0d, false));
        mDaoSession.getResistanceBandDao().insert(new ResistanceBand(6L, 0xFF009966, 6, 10.0d, 120.0d, false));
    }

    private void createExerciseResistanceBands() {
        // Loaded after the inserts, so on this path it holds the six defaults.
        List<ResistanceBand> resistanceBands = mDaoSession.getResistanceBandDao().loadAll();
        List<Exercise> exercises = mDaoSession.getExerciseDao().loadAll();
        for (Exercise exercise : exercises)
        {
            if (exercise.getTrackResistanceBand()) {
                for (ResistanceBand resistanceBand : resistanceBands) {
                    // The null id lets the database assign one, and the returned linkId is what
                    // the set links reference.
                    long linkId = mDaoSession.getExerciseResistanceBandDao().insert(new ExerciseResistanceBand(null, exercise.getId(), resistanceBand.getId(), null, null));
                    // This is a static greenDAO flag, so SQL logging stays on for every later
                    // query builder in the process.
                    QueryBuilder.LOG_SQL = true;
                    //Find all workouts with this exercise and set with the resistance band
                    List<Workout> workouts = mDaoSession.getWorkoutDao().queryBuilder().where(WorkoutDao.Properties.ExerciseId.eq(exercise.getId())).list();
                    for (Workout workout : workouts) {

                        // A failure while reading or linking one workout's sets is logged and
                        // skips the rest of that workout, while the other workouts still go on.
                        try {
                            List<Set> sets = workout.getSets();
                            for (Set set : sets) {
                                // Sets with no stored band value are skipped; the others are
                                // compared by unboxed long value.
                                if (set.getResistanceBand() != null && set.getResistanceBand().longValue() == resistanceBand.getId().longValue()) {
                                    mDaoSession.getSetLinkExerciseResistanceBandDao().insert(new SetLinkExerciseResistanceBand(null, linkId, set.getId()));
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            Log.e("Failed to link resistance bands to set", ex.toString());
                        }
                    }
                }
            }
        }
    }
}
