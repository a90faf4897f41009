/*
 * Edits a single comment in a dialog: the starting text comes from the "Comment" argument, and
 * Save hands the edited text to the registered listener before dismissing. The view is inflated
 * and filled inside onCreateDialog rather than by the fragment view lifecycle. Dismissals are also
 * forwarded to the host activity when it implements DialogInterface.OnDismissListener.
 */
package com.selnevio.stark;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class CommentDialogFragment extends DialogFragment {
    private ICommentChangedListener mOnChangedListener;
    private String mComment;
    private AutoCompleteTextView txtComment;

    public interface ICommentChangedListener {
        void OnCommentChangedListener(String comment);
    }

    public CommentDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key leaves mComment null, and setText(null) then shows an empty field.
            mComment = getArguments().getString("Comment");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        final FragmentActivity activity = getActivity();
        // Forwards every dismissal, whichever button closed the dialog, so the host activity can
        // react.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Not an override of onCreateView, so the framework does not call it; onCreateDialog calls it
     * with a null container.
     */
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_comment, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtComment = view.findViewById(R.id.comment);
        txtComment.setText(mComment);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = createView(getActivity().getLayoutInflater(), null, null);
        // Called by hand so txtComment exists and holds the starting text before the Save handler
        // reads it.
        onViewCreated(view, null);
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                        .setTitle("Comment")
                        .setPositiveButton("Save", (dialog, which) -> {
                            if (mOnChangedListener != null) {
                                // The listener is optional; without one the edited text is
                                // discarded.
                                mOnChangedListener.OnCommentChangedListener(txtComment.getText().toString());
                            }
                            getDialog().dismiss();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.setView(view);
        return builder.create();
    }

    public void setOnCommentChangedListener(ICommentChangedListener changedListener) {
        mOnChangedListener = changedListener;
    }
}
