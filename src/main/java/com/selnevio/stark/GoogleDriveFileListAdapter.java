/*
 * Shows Google Drive file metadata as rows with the file name and a short human-readable size, and
 * tracks one selected row. A tap on a row runs the ViewHolder's click handler, which refreshes the
 * old row, stores the tapped adapter position in the adapter's selectedPosition and refreshes the
 * new row. Each refresh calls onBindViewHolder, which paints the gradient background only on the
 * row whose position matches. getSelectedFile then returns the file at that stored position.
 */
package com.selnevio.stark;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;

import java.util.List;

public class GoogleDriveFileListAdapter extends RecyclerView.Adapter<GoogleDriveFileListAdapter.ViewHolder> {

    Context mContext;
    LayoutInflater inflater;
    private List<File> files;
    /**
     * Starts at 0 as an int field default, so the first row counts as selected and is highlighted
     * until the user taps another row.
     */
    private int selectedPosition;

    public GoogleDriveFileListAdapter(Context ctx, List<File> files) {
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.files = files;
    }

    /**
     * Returns null for an empty list; otherwise it returns the file at the stored position.
     */
    public File getSelectedFile() {
        if(selectedPosition >= 0 && files.size() != 0)
            return files.get(selectedPosition);
        else
            return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View rowView = inflater.inflate(R.layout.google_drive_file_list_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        File file = files.get(position);

        vh.txtFileName.setText(file.getName());

        vh.txtFileSize.setText(Formatter.formatShortFileSize(mContext, file.getSize()));

        // Resource id 0 removes the background, so a recycled row that was once selected loses its
        // highlight when it is rebound to another position.
        int backgroundResId = 0;
        if(selectedPosition == position)
            backgroundResId = R.drawable.gradient;
        vh.itemView.setBackgroundResource(backgroundResId);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtFileName;
        public TextView txtFileSize;

        public ViewHolder(View itemView) {
            super(itemView);
            txtFileName = itemView.findViewById(R.id.file_name);
            txtFileSize = itemView.findViewById(R.id.file_size);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder has no adapter position while its item is being removed or a layout is
            // pending, so such taps are ignored.
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;

            // The old position is refreshed before the field changes, so its rebind sees a
            // different selectedPosition and clears the gradient.
            notifyItemChanged(selectedPosition);

            selectedPosition = getAdapterPosition();

            notifyItemChanged(selectedPosition);
        }
    }
}
