/*
 * Shows a grid of selectable icons in a dialog and hands the chosen icon URL back to a target
 * fragment. onCreateDialog builds the content itself by calling onCreateView and onViewCreated.
 * These fill a RecyclerView from the icons string array, with a column count sized to the screen
 * width, and wrap it in an AlertDialog with a Cancel button. A tap sends the URL to the target
 * fragment's onActivityResult and dismisses the dialog, and onStart stretches the window to fill
 * the screen whenever it shows.
 */
package com.selnevio.stark;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class CategoryIconDialogFragment extends DialogFragment {

    private int width;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private AlertDialog dialog;

    /**
     * Passed as the result code, not the request code, in onActivityResult, so the receiver checks
     * for 5000 and reads the URL under ICON_URL.
     */
    public static final int REQUEST_CODE = 5000;
    public static final String ICON_URL = "ICON_URL";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_select_category_icon, container );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.category_icon_list);
        view.measure(0, 0);

        int columnCount = calculateNoOfColumns(view.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), columnCount);
        recyclerView.setLayoutManager(layoutManager);

        List<String> icons = Arrays.asList(getResources().getStringArray(R.array.icons));
        WebIconAdapter adapter = new WebIconAdapter(getContext(), icons);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Return the selected icon URL to the target fragment
                Intent intent = new Intent();
                // The target fragment must have been set with setTargetFragment before the dialog
                // is shown, and its request code is echoed back unchanged.
                intent.putExtra(ICON_URL, icons.get(position));
                getTargetFragment().onActivityResult(getTargetRequestCode(), REQUEST_CODE, intent);

                adapter.notifyDataSetChanged();

                getDialog().dismiss();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Fits 70 dp columns into 90% of the screen width. For 1080 px at density 2.625, that is about
     * 411 dp, leaving 370 dp usable and giving 5 columns.
     */
    public int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int columnWidthDp = 70;
        int widthInDp = (int) (dpWidth * 0.9);

        return widthInDp/columnWidthDp;
    }

    /**
     * Converts pixels to dp using the horizontal physical density xdpi rather than the logical
     * density, so at xdpi 320 a 100 px value gives 50.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return Math.round(px/(displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // dialog is assigned in onCreateDialog, which the fragment calls before onStart, so it is
        // already set here.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With a null container, the inflated layout stays unattached, so it can be handed to the
        // AlertDialog through setView.
        View view = onCreateView(getActivity().getLayoutInflater(), null, null);
        onViewCreated(view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setTitle("Select Icon")
                .setNegativeButton("Cancel", (dialog, id) -> {
                    dialog.dismiss();
                });

        builder.setView(view);
        dialog = builder.create();

        return dialog;
    }

}
