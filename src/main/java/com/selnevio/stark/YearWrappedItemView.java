/*
 * Wraps the generated view binding in a LinearLayout row: the constructor inflates the binding
 * into this view, getIcon hands callers the icon to fill, and setText sets the row's text.
 */
package com.selnevio.stark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnevio.stark.databinding.YearWrappedItemViewBinding;

/**
 * A row of the year summary lists: an icon and a text, from R.layout.year_wrapped_item_view.
 */
public class YearWrappedItemView extends LinearLayout {

    private final YearWrappedItemViewBinding binding;

    public YearWrappedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToParent true puts the inflated children under this row, so the
        // binding's fields refer to its own children.
        binding = YearWrappedItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ImageView getIcon() {
        return binding.icon;
    }

    public void setText(CharSequence value) {
        binding.text.setText(value);
    }
}
