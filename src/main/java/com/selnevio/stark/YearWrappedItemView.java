package com.selnevio.stark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the year summary lists: an icon and a text, from R.layout.year_wrapped_item_view.
 */
public class YearWrappedItemView extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public YearWrappedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.year_wrapped_item_view, this);
        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }
}
