/*
 * Stand-in for pt.tornelas:segmentedprogressbar (not served here): the view class the year-wrapped
 * layout's binding names, with the members YearWrappedActivity calls. No timed animation: it draws
 * one segment per page and fills those up to the shown one.
 */
package pt.tornelas.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SegmentedProgressBar extends View {

    private static final int COLOR_EMPTY = 0x80FFFFFF;
    private static final int COLOR_FILLED = 0xFFFF8F00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int segmentCount = 1;
    private int position = 0;

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = Math.max(1, segmentCount);
        invalidate();
    }

    /** Makes the segment at position the current one: it and all before it are filled. */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getResources().getDisplayMetrics().density * 4;
        float width = (getWidth() - gap * (segmentCount - 1)) / segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            float left = i * (width + gap);
            paint.setColor(i <= position ? COLOR_FILLED : COLOR_EMPTY);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}
