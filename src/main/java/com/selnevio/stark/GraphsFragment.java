/*
 * Draws a line chart of the total reps per workout for one exercise. newInstance stores the
 * exercise id in the arguments, onCreate reads it back, and onCreateView sets up the chart before
 * starting a background task. That task queries the sets whose workout belongs to the exercise,
 * sums the reps per workout and builds a LineData into the shared dataVolumeReps field.
 * onPostExecute then hands that data to the chart on the main thread.
 */
package com.selnevio.stark;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selnevio.stark.Models.Set;
import com.selnevio.stark.Models.SetDao;
import com.selnevio.stark.Models.Workout;
import com.selnevio.stark.Models.WorkoutDao;
import com.selnevio.stark.ValueFormatters.DayAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GraphsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GraphsFragment extends Fragment {
    /**
     * Argument key that newInstance writes and onCreate reads; the two must use the same string.
     */
    private static final String EXERCISE_ID = "ExerciseId";
    ViewGroup rootView;
    List<Workout> workouts = null;
    private RecyclerView workoutList;
    private TextView txtCount;
    private long workoutCount;
    private TextView txtMaxWeight;
    private TextView txtMaxWeightDate;
    private double maxWeight;
    private String maxWeightDate;
    private long exerciseId;
    private OnFragmentInteractionListener mListener;
    private LineChart chart;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute, which AsyncTask
     * runs after the background work has finished.
     */
    private LineData dataVolumeReps;

    public GraphsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param exerciseId ExerciseId.
     * @return A new instance of fragment GraphsFragment.
     */
    public static GraphsFragment newInstance(long exerciseId) {
        GraphsFragment fragment = new GraphsFragment();
        Bundle args = new Bundle();

        args.putLong(EXERCISE_ID, exerciseId);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the exercise id keeps its default of 0.
        if (getArguments() != null) {
            exerciseId = getArguments().getLong(EXERCISE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_graphs, container, false);
        txtCount = rootView.findViewById(R.id.statistics_count);
        txtMaxWeight = rootView.findViewById(R.id.statistics_max_weight);
        txtMaxWeightDate = rootView.findViewById(R.id.txt_statistics_max_weight_date);

        chart = rootView.findViewById(R.id.chart);

        // The formatter turns the chart's x values into axis labels; the x values here are workout
        // ids.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart);


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);

        // Do animation
        chart.animateY(1500);

        // The exercise id is passed as the single task parameter, which doInBackground reads as
        // exerciseIds[0].
        new AsyncTaskLoadData().execute(exerciseId);

        return rootView;
    }

    /**
     * Does nothing while no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so the detached fragment holds no reference to it.
        mListener = null;
    }

    private class AsyncTaskLoadData extends AsyncTask<Long, String, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(Long... exerciseIds) {

            // When the fragment is detached there is no activity for the DAO session or colors. In
            // that case the task returns early, and onPostExecute still passes whatever
            // dataVolumeReps held before to the chart.
            if (getActivity() == null)
                return false;

            List<Entry> entries = new ArrayList<>();

            QueryBuilder<Set> qb = ((StarkApp) getActivity().getApplication()).getDaoSession().getSetDao().queryBuilder();
            // The join limits the sets to those whose workout row has this exercise id.
            qb.join(SetDao.Properties.WorkoutId, Workout.class).where(WorkoutDao.Properties.ExerciseId.eq(exerciseIds[0]));
            List<Set> sets = qb.list();

            // One point per workout: x is the workout id and y is the total reps. For example,
            // sets of 5, 5 and 3 reps in workout 12 give Entry(12, 13). groupingBy collects into a
            // TreeMap, so entries are added in ascending x, as the chart needs.
            sets.stream().collect(Collectors.groupingBy(set -> set.getWorkoutId(), TreeMap::new, Collectors.summingInt(set -> set.getReps())))
                    .forEach((workoutId, reps) -> {
                        entries.add(new Entry(workoutId, reps));
                    });

            // The label shows in the chart legend. An empty entries list still yields a data set,
            // with no points.
            LineDataSet dataSet = new LineDataSet(entries, "Volume (reps)");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setDrawFilled(true);
            dataSet.setFillColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            dataSet.setDrawCircles(false);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            dataVolumeReps = new LineData(dataSets);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread, where the chart may be changed; invalidate triggers the
            // redraw.
            chart.setData(dataVolumeReps);
            chart.invalidate();

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
