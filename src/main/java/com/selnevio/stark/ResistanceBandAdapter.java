package com.selnevio.stark;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.ExerciseResistanceBand;

import java.util.List;

/**
 * Shows bands as ic_rubber_bands icons tinted with each band's colour, in a horizontal list. The
 * list given is kept, so callers change it and call notifyDataSetChanged. When clickable, each
 * icon sits on a circle and reacts to taps (the taps themselves are handled by the caller's
 * RecyclerItemClickListener); otherwise the icons only show the bands.
 */
public class ResistanceBandAdapter extends RecyclerView.Adapter<ResistanceBandAdapter.ViewHolder> {

    private final List<ExerciseResistanceBand> bands;
    private final boolean clickable;
    private final int sizePx;
    private final int paddingPx;

    /**
     * @param size icon size in dp
     */
    public ResistanceBandAdapter(Context ctx, List<ExerciseResistanceBand> bands, boolean clickable, int size) {
        this.bands = bands;
        this.clickable = clickable;
        this.sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, ctx.getResources().getDisplayMetrics());
        this.paddingPx = sizePx / 8;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(sizePx, sizePx);
        lp.setMargins(paddingPx, 0, paddingPx, 0);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.ic_rubber_bands);
        if (clickable) {
            imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            imageView.setBackgroundResource(R.drawable.circle);
        }
        imageView.setClickable(clickable);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        int color = bands.get(position).getResistanceBand().getColor();
        // Same tint as the other band views: black pixels take the band colour.
        vh.imgBand.setColorFilter(new LightingColorFilter(0xFFFFFFFF - color, color));
    }

    @Override
    public int getItemCount() {
        return bands.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBand;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBand = (ImageView) itemView;
        }
    }
}
