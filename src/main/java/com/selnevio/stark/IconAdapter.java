/*
 * Shows a list of Icon models as tinted images. Each bind sets the icon's image and applies its
 * color as a filter with the given PorterDuff mode. When enabled is true, each icon also gets
 * padding, margins and a circle background, with the pressed variant for selected icons. Elevation
 * is set in both modes: flat for selected icons and raised otherwise. Every inflated row view is
 * also kept in itemViewList.
 */
package com.selnevio.stark;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnevio.stark.Models.Icon;

import java.util.ArrayList;
import java.util.List;

class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

	Context mContext;
	LayoutInflater inflater;
	private ArrayList<Icon> icons;
	private PorterDuff.Mode mode;

	private LinearLayout.LayoutParams lp;

	private final boolean enabled;
	private final int spacing;

	/**
	 * onCreateViewHolder appends to this list and nothing here removes entries, so it grows by one
	 * for each holder created.
	 */
	List<View> itemViewList = new ArrayList<>();	// Used to hold references to items

	public IconAdapter(Context ctx, ArrayList<Icon> icons, PorterDuff.Mode mode, boolean enabled) {
		this.mContext = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.icons = icons;
		this.mode = mode;
		this.enabled = enabled;

		// Converts 5 dp to pixels for the current screen; at density 2.0 this gives 10 px, used
		// for padding, margins and elevation.
		spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, this.mContext.getResources().getDisplayMetrics());

		// A single LayoutParams object with equal margins on all four sides is shared by every
		// enabled icon.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(spacing, spacing, spacing, spacing);

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		View iconView = inflater.inflate(R.layout.icon_item, parent, false);

		ViewHolder viewHolder = new ViewHolder(iconView);

		itemViewList.add(iconView);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder vh, int position) {
		Icon icon = icons.get(position);

		vh.imgIcon.setImageResource(icon.getIcon());
		vh.imgIcon.setColorFilter(icon.getColor(), mode);

		if(this.enabled) {
			vh.imgIcon.setPadding(spacing, spacing, spacing, spacing);
			vh.imgIcon.setLayoutParams(lp);
			if (icon.isSelected())
				vh.imgIcon.setBackgroundResource(R.drawable.circle_pressed);
			else
				vh.imgIcon.setBackgroundResource(R.drawable.circle);
		}

		// Selected icons lie flat and the others are raised by the spacing in pixels, whether or
		// not enabled is set.
		if (icon.isSelected())
			vh.imgIcon.setElevation(0);
		else
			vh.imgIcon.setElevation(spacing);
	}

	@Override
	public int getItemCount() {
		return icons.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView imgIcon;

		public ViewHolder(View itemView) {
			super(itemView);
			imgIcon = itemView.findViewById(R.id.img_icon);
		}

		@Override
		public void onClick(View v) {

		}
	}
}
