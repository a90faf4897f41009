/*
 * Shows a dialog that edits an existing category or builds a new one, covering its name, color and
 * icon, and saves it through the greenDAO session. onCreateDialog inflates the layout and calls
 * onViewCreated itself to bind the fields. The color bar tints the icon as it moves, and tapping
 * the icon opens a picker whose reply comes back through onActivityResult and reloads the image.
 * Save copies the fields into the category, inserts or updates it, then notifies the optional
 * listener and posts events on the EventBus.
 */
package com.selnevio.stark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.selnevio.stark.Events.CategoryChangedEvent;
import com.selnevio.stark.Events.StartBackupTimerEvent;
import com.selnevio.stark.Models.Category;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.greenrobot.eventbus.EventBus;

public class EditCategoryDialogFragment extends DialogFragment {

    private EditText editCategoryName;
    ImageView editCategoryIcon;
    private String iconUrl;

    private Category category;

    /**
     * Set in onAttach. Glide and the picker's fragment manager both use it, and the icon click
     * casts it to MainActivity.
     */
    private Context mContext;

    private ColorSeekBar colorSeekBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, getArguments() returns null and the call throws. The dialog then
        // falls back to a new category with no id, which Save inserts.
        try{
            // Open existing category
            category = (Category) getArguments().getSerializable("Category");
        }
        catch (Exception e){
            // Create new category
            category = new Category();
        }
    }

    /**
     * onCreateDialog passes a null container, so the inflated layout root is returned unattached,
     * ready to be handed to the dialog.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_edit_category, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editCategoryName = view.findViewById(R.id.edit_category_name);
        editCategoryIcon = view.findViewById(R.id.edit_category_icon);

        editCategoryName.setText(category.getName());

        // Set icon
        iconUrl = category.getIconUrl();
        setIcon(iconUrl);

        // Setup color picker
        colorSeekBar = view.findViewById(R.id.color_seek_bar);
        colorSeekBar.setColor(category.getColor());

        colorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {

            // Example: opaque red 0xFFFF0000 gives multiplier 0xFF010000 and add 0xFF0000. Red
            // becomes src*1/255 + 255, clamped to 255, while green and blue become 0, so the icon
            // is painted solid red.
            int multiplier = 0xff000000 - color;

            editCategoryIcon.setColorFilter(new LightingColorFilter(multiplier, color));
        });

        // Set onclick listener for category icon
        editCategoryIcon.setOnClickListener(v -> {
            CategoryIconDialogFragment categoryIconDialogFragment = new CategoryIconDialogFragment();
            // onActivityResult matches the picked icon against the picker's request code.
            categoryIconDialogFragment.setTargetFragment(EditCategoryDialogFragment.this, CategoryIconDialogFragment.REQUEST_CODE);
            categoryIconDialogFragment.show(((MainActivity) mContext).getSupportFragmentManager(), "fragment_select_categoryicon");
        });
    }

    private void setIcon(String iconUrl){
        // The loaded image goes through the blur and then the binary transformation, in that
        // order, before it is shown.
        Glide
                .with(mContext)
                .load(iconUrl)
                .transform(new MultiTransformation<>(
                        new BlurTransformation(mContext, 3),
                        new BinaryTransformation(mContext)
                ))

                // Show this while image is loading
                .placeholder(android.R.drawable.ic_menu_gallery)

                // Load into ImageView
                .into(editCategoryIcon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == CategoryIconDialogFragment.REQUEST_CODE){
            // resultCode is not checked; any reply with this code replaces the current icon.
            iconUrl = data.getStringExtra(CategoryIconDialogFragment.ICON_URL);
            setIcon(iconUrl);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The fragment's own onCreateView is not overridden, so onViewCreated would never run for
        // this view. Calling it here binds the fields, the color listener and the icon click
        // before the view goes into the dialog.
        View view = createView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Edit Category")

                // Save category to DB
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Update category
                        category.setName(((EditText)(view.findViewById(R.id.edit_category_name))).getText().toString());
                        // The color is read from the seek bar when Save is pressed, so its last
                        // position is stored whether or not the change listener ran.
                        category.setColor(((ColorSeekBar)(view.findViewById(R.id.color_seek_bar))).getColor());
                        // iconUrl holds the picker's choice if one was made, otherwise the
                        // original icon. A null id, as on a category built in onCreate, means an
                        // insert; any other id updates that row.
                        category.setIconUrl(iconUrl);

                        // Save category
                        if(category.getId() == null){

                            // Insert category
                            ((StarkApp) getActivity().getApplication()).getDaoSession().getCategoryDao().insert(category);
                        }
                        else{
                            // Update category
                            ((StarkApp) getActivity().getApplication()).getDaoSession().getCategoryDao().update(category);
                        }

                        // Refresh categories every time a category is added or changed
                        if (null != updateCategoriesListener) {
                            // The change event below is posted sticky, so a subscriber that
                            // registers later still gets it. The backup event is a plain post that
                            // only current subscribers receive.
                            updateCategoriesListener.OnUpdateCategoriesListener();
                        }

                        // Update categories
                        EventBus.getDefault().postSticky(new CategoryChangedEvent());

                        // Start backup timer
                        EventBus.getDefault().post(new StartBackupTimerEvent());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The Save listener reads the name and color from this same view.
        mBuilder.setView(view);
        return mBuilder.create();
    }

    public interface IUpdateCategoriesListener {
        void OnUpdateCategoriesListener();
    }

    /**
     * Stays null until SetUpdateCategoriesListener is called, which is why Save checks it before
     * the call.
     */
    private IUpdateCategoriesListener updateCategoriesListener;
    public void SetUpdateCategoriesListener(IUpdateCategoriesListener listener) {
        updateCategoriesListener = listener;
    }
}
