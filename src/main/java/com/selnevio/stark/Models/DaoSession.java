/*
 * Builds and holds one data-access object per persisted entity type, all sharing one database
 * handle and one identity-scope policy. The constructor copies each entity's DaoConfig from the
 * supplied map and sets up its identity scope. It then creates each DAO around its copy, with a
 * reference back to this session, and registers it under its entity class so the base session's
 * generic operations can find it. Entities attached through these DAOs receive this session and
 * use its getters to reach related DAOs, as Exercise does for categories, workouts and resistance
 * bands. clear() empties every identity scope at once.
 */
package com.selnevio.stark.Models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone, and the DAO built from it uses its identity scope,
     * so clear() on these configs affects the live DAOs.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig categoryOldDaoConfig;
    private final DaoConfig dayDaoConfig;
    private final DaoConfig exerciseDaoConfig;
    private final DaoConfig exerciseOldDaoConfig;
    private final DaoConfig exerciseResistanceBandDaoConfig;
    private final DaoConfig measurementDaoConfig;
    private final DaoConfig measurementOldDaoConfig;
    private final DaoConfig measurementTypeDaoConfig;
    private final DaoConfig resistanceBandDaoConfig;
    private final DaoConfig setDaoConfig;
    private final DaoConfig setLinkExerciseResistanceBandDaoConfig;
    private final DaoConfig setOldDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig workoutDaoConfig;

    private final CategoryDao categoryDao;
    private final CategoryOldDao categoryOldDao;
    private final DayDao dayDao;
    private final ExerciseDao exerciseDao;
    private final ExerciseOldDao exerciseOldDao;
    private final ExerciseResistanceBandDao exerciseResistanceBandDao;
    private final MeasurementDao measurementDao;
    private final MeasurementOldDao measurementOldDao;
    private final MeasurementTypeDao measurementTypeDao;
    private final ResistanceBandDao resistanceBandDao;
    private final SetDao setDao;
    private final SetLinkExerciseResistanceBandDao setLinkExerciseResistanceBandDao;
    private final SetOldDao setOldDao;
    private final UserDao userDao;
    private final WorkoutDao workoutDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // All DAOs created below run their statements through this one database handle, which the
        // base session holds.
        super(db);

        // Every DAO class must have an entry in the map: a missing one makes get return null, and
        // the clone call then throws NullPointerException and aborts construction. Cloning gives
        // this session its own config, so the identity scope set up on the next line belongs to
        // this session and not to the shared map entry.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        // The scope type decides whether repeated loads of the same key through this session
        // return one cached object (session scope) or a new object each time (none).
        categoryDaoConfig.initIdentityScope(type);

        categoryOldDaoConfig = daoConfigMap.get(CategoryOldDao.class).clone();
        categoryOldDaoConfig.initIdentityScope(type);

        dayDaoConfig = daoConfigMap.get(DayDao.class).clone();
        dayDaoConfig.initIdentityScope(type);

        exerciseDaoConfig = daoConfigMap.get(ExerciseDao.class).clone();
        exerciseDaoConfig.initIdentityScope(type);

        exerciseOldDaoConfig = daoConfigMap.get(ExerciseOldDao.class).clone();
        exerciseOldDaoConfig.initIdentityScope(type);

        exerciseResistanceBandDaoConfig = daoConfigMap.get(ExerciseResistanceBandDao.class).clone();
        exerciseResistanceBandDaoConfig.initIdentityScope(type);

        measurementDaoConfig = daoConfigMap.get(MeasurementDao.class).clone();
        measurementDaoConfig.initIdentityScope(type);

        measurementOldDaoConfig = daoConfigMap.get(MeasurementOldDao.class).clone();
        measurementOldDaoConfig.initIdentityScope(type);

        measurementTypeDaoConfig = daoConfigMap.get(MeasurementTypeDao.class).clone();
        measurementTypeDaoConfig.initIdentityScope(type);

        resistanceBandDaoConfig = daoConfigMap.get(ResistanceBandDao.class).clone();
        resistanceBandDaoConfig.initIdentityScope(type);

        setDaoConfig = daoConfigMap.get(SetDao.class).clone();
        setDaoConfig.initIdentityScope(type);

        setLinkExerciseResistanceBandDaoConfig = daoConfigMap.get(SetLinkExerciseResistanceBandDao.class).clone();
        setLinkExerciseResistanceBandDaoConfig.initIdentityScope(type);

        setOldDaoConfig = daoConfigMap.get(SetOldDao.class).clone();
        setOldDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        workoutDaoConfig = daoConfigMap.get(WorkoutDao.class).clone();
        workoutDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, because each constructor takes its
        // config. Passing this lets a DAO hand the session to the entities it attaches, as
        // DayDao.attachEntity does.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        categoryOldDao = new CategoryOldDao(categoryOldDaoConfig, this);
        dayDao = new DayDao(dayDaoConfig, this);
        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);
        exerciseOldDao = new ExerciseOldDao(exerciseOldDaoConfig, this);
        exerciseResistanceBandDao = new ExerciseResistanceBandDao(exerciseResistanceBandDaoConfig, this);
        measurementDao = new MeasurementDao(measurementDaoConfig, this);
        measurementOldDao = new MeasurementOldDao(measurementOldDaoConfig, this);
        measurementTypeDao = new MeasurementTypeDao(measurementTypeDaoConfig, this);
        resistanceBandDao = new ResistanceBandDao(resistanceBandDaoConfig, this);
        setDao = new SetDao(setDaoConfig, this);
        setLinkExerciseResistanceBandDao = new SetLinkExerciseResistanceBandDao(setLinkExerciseResistanceBandDaoConfig, this);
        setOldDao = new SetOldDao(setOldDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        workoutDao = new WorkoutDao(workoutDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic calls such
        // as insert, load or delete by entity reach the right DAO; an entity class left out could
        // not be handled by those calls.
        registerDao(Category.class, categoryDao);
        registerDao(CategoryOld.class, categoryOldDao);
        registerDao(Day.class, dayDao);
        registerDao(Exercise.class, exerciseDao);
        registerDao(ExerciseOld.class, exerciseOldDao);
        registerDao(ExerciseResistanceBand.class, exerciseResistanceBandDao);
        registerDao(Measurement.class, measurementDao);
        registerDao(MeasurementOld.class, measurementOldDao);
        registerDao(MeasurementType.class, measurementTypeDao);
        registerDao(ResistanceBand.class, resistanceBandDao);
        registerDao(Set.class, setDao);
        registerDao(SetLinkExerciseResistanceBand.class, setLinkExerciseResistanceBandDao);
        registerDao(SetOld.class, setOldDao);
        registerDao(User.class, userDao);
        registerDao(Workout.class, workoutDao);
    }
    
    /**
     * Empties every identity scope so that later loads read fresh rows instead of returning cached
     * objects. Objects already handed out are left unchanged and may now differ from newly loaded
     * objects with the same key.
     */
    public void clear() {
        categoryDaoConfig.clearIdentityScope();
        categoryOldDaoConfig.clearIdentityScope();
        dayDaoConfig.clearIdentityScope();
        exerciseDaoConfig.clearIdentityScope();
        exerciseOldDaoConfig.clearIdentityScope();
        exerciseResistanceBandDaoConfig.clearIdentityScope();
        measurementDaoConfig.clearIdentityScope();
        measurementOldDaoConfig.clearIdentityScope();
        measurementTypeDaoConfig.clearIdentityScope();
        resistanceBandDaoConfig.clearIdentityScope();
        setDaoConfig.clearIdentityScope();
        setLinkExerciseResistanceBandDaoConfig.clearIdentityScope();
        setOldDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        workoutDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance created in the constructor, which lives as long
     * as this session.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CategoryOldDao getCategoryOldDao() {
        return categoryOldDao;
    }

    public DayDao getDayDao() {
        return dayDao;
    }

    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

    public ExerciseOldDao getExerciseOldDao() {
        return exerciseOldDao;
    }

    public ExerciseResistanceBandDao getExerciseResistanceBandDao() {
        return exerciseResistanceBandDao;
    }

    public MeasurementDao getMeasurementDao() {
        return measurementDao;
    }

    public MeasurementOldDao getMeasurementOldDao() {
        return measurementOldDao;
    }

    public MeasurementTypeDao getMeasurementTypeDao() {
        return measurementTypeDao;
    }

    public ResistanceBandDao getResistanceBandDao() {
        return resistanceBandDao;
    }

    public SetDao getSetDao() {
        return setDao;
    }

    public SetLinkExerciseResistanceBandDao getSetLinkExerciseResistanceBandDao() {
        return setLinkExerciseResistanceBandDao;
    }

    public SetOldDao getSetOldDao() {
        return setOldDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WorkoutDao getWorkoutDao() {
        return workoutDao;
    }

}
