/*
 * Shows a dialog for creating or editing an exercise. The exercise comes from the fragment
 * arguments, or, for a new one, is built from a Category argument with a weight increment that
 * depends on the unit. onCreateDialog inflates the layout and calls onViewCreated itself, which
 * binds each switch, text field, picker and the category spinner to the exercise and links the
 * visibility of related controls. Nothing is written back until Save, which copies the controls
 * into the exercise, stores it through DatabaseHelper, then notifies the optional
 * IUpdateExercisesListener and posts EventBus events. The icon choice comes back separately from
 * CategoryIconDialogFragment through onActivityResult into iconUrl, which Save also stores.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.google.android.material.textfield.TextInputLayout;
import com.selnevio.stark.Events.ExerciseChangedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Models.Category;
import com.selnevio.stark.Models.CategoryDao;
import com.selnevio.stark.Models.Exercise;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EditExerciseDialogFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {
	/**
	 * Category chooser; its selected item is read only at Save, since onItemSelected does nothing.
	 */
	private Spinner spinner;
	private Exercise exercise;
	private Switch switchAddBodyWeight, switchWeight, switchReps, switchClusterSets, switchRIR, switchRPE,
            switchTime, switchDistance, switchResistanceBand;
	private NumberPicker numberpickerWeightIncrement;
	private RelativeLayout layoutWeightIncrement;

    private EditText editExerciseName, editDistanceUnit;
    private ImageView editExerciseIcon, editResistanceBandSettingsIcon;
	private IUpdateExercisesListener updateExercisesListener;
	/**
	 * Icon chosen during this edit, starting from the exercise's own URL; onActivityResult
	 * replaces it, and it is copied into the exercise only on Save, so Cancel discards a new pick.
	 */
	private String iconUrl;
	private TextInputLayout inputDistanceUnit;

	/**
	 * onCreateDialog passes a null container, so the inflated layout is returned without being
	 * attached to any parent.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_edit_exercise, container);
	}

	@Override
	public void onCreate(Bundle saved) {
		super.onCreate(saved);
		// Any exception while reading the arguments, such as absent arguments or a null Category,
		// lands in the catch and leaves a blank Exercise.
		try {
			exercise = (Exercise) this.getArguments().getSerializable("Exercise");
			// No Exercise argument means a new exercise, which takes its category from the
			// Category argument and gets a default weight increment.
			if (exercise == null) {
				exercise = new Exercise();
				Category category = (Category) this.getArguments().getSerializable("Category");
				exercise.setCategory(category);
				exercise.setCategoryId(category.getId());
				String weightUnit = PreferenceManager.getDefaultSharedPreferences(getContext()).
						getString("weight_unit", "");
				// Only the exact preference value kg gives 2.5; any other stored unit, or the
				// default when the key is unset, gives 5.5.
				double weightIncrement = weightUnit.equals("kg") ? 2.5 : 5.5;
				exercise.setWeightIncrement(weightIncrement);
			}
		} catch (Exception e) {
			exercise = new Exercise();
		}
	}

    /**
     * Listeners are attached before the controls are loaded from the exercise, so every setChecked
     * call below that changes a switch's state also runs its listener and brings dependent
     * controls in line with the stored flags.
     */
    public void onViewCreated(View view, Bundle saved) {
		super.onViewCreated(view, saved);
        editExerciseIcon = view.findViewById(R.id.edit_exercise_icon);
		editExerciseName = view.findViewById(R.id.edit_exercise_name);

		switchReps = view.findViewById(R.id.switch_reps);
		// Cluster sets only appear while reps are tracked; a hidden switch keeps its checked
		// state, and Save stores it either way.
		switchReps.setOnCheckedChangeListener((buttonView, isChecked) ->
				switchClusterSets.setVisibility(isChecked ? View.VISIBLE : View.GONE));

		switchClusterSets = view.findViewById(R.id.switch_cluster_sets);
		numberpickerWeightIncrement = view.findViewById(R.id.number_picker_weight_increment);
		layoutWeightIncrement = view.findViewById(R.id.layout_weight_increment);
		switchAddBodyWeight = view.findViewById(R.id.switch_add_bodyweight_to_total_weight);
		switchWeight = view.findViewById(R.id.switch_weight);
		// Turning weight tracking off hides both the increment picker and the add-bodyweight
		// switch, but their values still reach the exercise on Save.
		switchWeight.setOnCheckedChangeListener((buttonView, isChecked) -> {
			layoutWeightIncrement.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			switchAddBodyWeight.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});

		switchResistanceBand = view.findViewById(R.id.switch_resistance_band);
        editResistanceBandSettingsIcon = view.findViewById(R.id.resistance_band_settings);
        switchResistanceBand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The settings icon shows only for an exercise that already has a database id,
				// because the activity it opens is handed this exercise.
				setResistanceBandSettingsIconVisible(exercise.getId() != null && isChecked);
			}
		});
        editResistanceBandSettingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra carries the exercise as loaded, because the controls are copied into
                // it only on Save.
                Intent i = new Intent(getContext(), ResistanceBandsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("Exercise", exercise);
				i.putExtras(b);
                startActivity(i);
            }
        });

		switchRPE = view.findViewById(R.id.switch_rpe);
		switchRIR = view.findViewById(R.id.switch_rir);
		switchTime = view.findViewById(R.id.switch_time);
		inputDistanceUnit = view.findViewById(R.id.input_distance_unit);
		switchDistance = view.findViewById(R.id.switch_distance);
		switchDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                inputDistanceUnit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
		editDistanceUnit = view.findViewById(R.id.edit_distance_unit);

		iconUrl = exercise.getIconUrl();
		setIcon(iconUrl);

		int categoryColor = exercise.getCategory().getColor();
		// Tint the icon with the category color
		editExerciseIcon.setColorFilter(new LightingColorFilter(0xFF000000 - categoryColor, categoryColor));
		// The cast requires the fragment to be hosted by MainActivity, whose fragment manager
		// shows the picker.
		editExerciseIcon.setOnClickListener(view1 -> {
            CategoryIconDialogFragment dialog = new CategoryIconDialogFragment();
            // The request code must match the check in onActivityResult. The target fragment is
            // what routes the chosen icon back here.
            dialog.setTargetFragment(EditExerciseDialogFragment.this, CategoryIconDialogFragment.REQUEST_CODE);
            dialog.show(((MainActivity)getContext()).getSupportFragmentManager(), "fragment_select_categoryicon");
        });

		editExerciseName.setText(exercise.getName());
		switchReps.setChecked(exercise.getTrackReps());
		switchClusterSets.setChecked(exercise.getClusterSetsEnabled());
		switchWeight.setChecked(exercise.getTrackWeight());
		switchAddBodyWeight.setChecked(exercise.getAddBodyWeight());
        switchResistanceBand.setChecked(exercise.getTrackResistanceBand());
        setResistanceBandSettingsIconVisible(exercise.getTrackResistanceBand());
		switchRPE.setChecked(exercise.getTrackRPE());
		switchRIR.setChecked(exercise.getTrackRIR());
		switchTime.setChecked(exercise.getTrackTime());
		// setChecked only runs the listener when the state changes, so checking first makes a
		// stored false a real change, and the listener then hides the distance unit field.
		switchDistance.setChecked(true);
		switchDistance.setChecked(exercise.getTrackDistance());
		editDistanceUnit.setText(exercise.getDistanceUnit());
		// The picker holds a float, so the double increment is narrowed here and widened back on
		// Save.
		numberpickerWeightIncrement.setValue((float)exercise.getWeightIncrement());

		spinner = view.findViewById(R.id.category_spinner);
		spinner.setOnItemSelectedListener(this);

		// Categories are listed by ascending OrderNumber, and the spinner shows them in that
		// order.
		ArrayList<Category> categories = new ArrayList<>(((StarkApp) getActivity().getApplication()).getDaoSession().getCategoryDao()
				.queryBuilder().orderAsc(CategoryDao.Properties.OrderNumber).list());
		CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(getContext(),
				android.R.layout.simple_spinner_item, categories);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// indexOf relies on Category.equals to find the exercise's category in the freshly queried
		// list and yields -1 when nothing matches.
		spinner.setSelection(categories.indexOf(exercise.getCategory()));
	}

	private void setResistanceBandSettingsIconVisible(boolean visible) {
		if (visible) {
            editResistanceBandSettingsIcon.setVisibility(View.VISIBLE);
        }
		else {
            editResistanceBandSettingsIcon.setVisibility(View.GONE);
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The AlertDialog provides its own content area, so the body is inflated and bound here by
		// hand rather than through the fragment's view lifecycle.
		View view = createView(getActivity().getLayoutInflater(), null, null);
		onViewCreated(view, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
				.setTitle("Edit Exercise")
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Save copies every control into the exercise, including those hidden by
						// their parent switch.
						exercise.setName(((EditText) view.findViewById(R.id.edit_exercise_name))
								.getText().toString());
						exercise.setTrackReps(switchReps.isChecked());
						exercise.setTrackWeight(switchWeight.isChecked());
						exercise.setClusterSetsEnabled(switchClusterSets.isChecked());
						exercise.setAddBodyWeight(switchAddBodyWeight.isChecked());
                        exercise.setTrackResistanceBand(switchResistanceBand.isChecked());
						exercise.setTrackRPE(switchRPE.isChecked());
						exercise.setTrackRIR(switchRIR.isChecked());
						exercise.setTrackTime(switchTime.isChecked());
						exercise.setTrackDistance(switchDistance.isChecked());
						exercise.setDistanceUnit(editDistanceUnit.getText().toString());
						exercise.setWeightIncrement(numberpickerWeightIncrement.getValue());
						// Only the category id is taken from the spinner; the exercise's Category
						// object is left unchanged.
						exercise.setCategoryId(((Category) spinner.getSelectedItem()).getId());
						exercise.setIconUrl(iconUrl);
						// All notifications come after createOrUpdateExercise returns.
						new DatabaseHelper(((StarkApp)getActivity().getApplication()).getDaoSession()).
								createOrUpdateExercise(exercise);
						if (updateExercisesListener != null) {
							updateExercisesListener.OnUpdateExercisesListener();
						}
						// The sticky change event still reaches subscribers that register later;
						// the backup timer event is a plain post and reaches only current
						// subscribers.
						EventBus.getDefault().postSticky(new ExerciseChangedEvent());
						EventBus.getDefault().post(new StartBackupTimerEvent());
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.setView(view);
		return builder.create();
	}

    /**
     * Applies a blur of radius 3 and then BinaryTransformation, in that order, and shows the stock
     * gallery drawable until the image loads.
     */
    private void setIcon(String iconUrl) {
		Glide.with(getContext())
				.load(iconUrl)
				.transform(new MultiTransformation<>(new BlurTransformation(getContext(), 3), new BinaryTransformation(getContext())))
                .placeholder(android.R.drawable.ic_menu_gallery)
                .into(editExerciseIcon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the icon picker's request code is handled, the result code is not checked, and data
        // must carry the URL extra.
        if (requestCode == CategoryIconDialogFragment.REQUEST_CODE){
            iconUrl = data.getStringExtra(CategoryIconDialogFragment.ICON_URL);
			setIcon(iconUrl);
        }
    }

	/**
	 * Optional callback run after each Save; null means none.
	 */
	public void SetUpdateExercisesListener(IUpdateExercisesListener updateExercisesListener) {
		this.updateExercisesListener = updateExercisesListener;
	}

	public interface IUpdateExercisesListener {
		void OnUpdateExercisesListener();
	}

	/**
	 * No handling is needed here because Save reads spinner.getSelectedItem() directly.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
