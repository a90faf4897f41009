package com.selnevio.stark.Chart;

import android.content.Context;
import android.view.View;

/**
 * An item of a list of charts: it builds its own view. The list adapters allow the item types
 * 0 to 2.
 */
public abstract class ChartItem {

    static final int TYPE_LINECHART = 1;

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context context);
}
