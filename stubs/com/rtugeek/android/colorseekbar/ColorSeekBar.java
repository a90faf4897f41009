/*
 * Stand-in for ColorSeekBar 1.x (com.github.rtugeek:colorseekbar, not served here): a horizontal
 * colour bar with a thumb. A touch on the bar picks the colour under it and calls the
 * three-argument OnColorChangeListener; the first draw reports the current colour too.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        /**
         * @param colorBarPosition 0 to 100, where the thumb is
         * @param alphaBarPosition always 0 (no alpha bar here)
         * @param color            the picked colour, opaque
         */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int MAX_POSITION = 100;
    // the colours along the bar, left to right
    private static final int[] SEEDS = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000};

    private OnColorChangeListener listener;
    private int color = SEEDS[0];
    private int position;
    private float barHeight;
    private final float thumbRadius;
    private boolean firstDraw = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        thumbRadius = dp(8);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The bar height in dp. */
    public void setBarHeight(float dp) {
        barHeight = dp(dp);
        requestLayout();
        invalidate();
    }

    /** Shows the colour; the thumb goes to the nearest colour of the bar. */
    public void setColor(int color) {
        this.color = color | 0xFF000000;
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i <= MAX_POSITION; i++) {
            int c = colorAt(i);
            double d = Math.pow(Color.red(c) - Color.red(color), 2) + Math.pow(Color.green(c) - Color.green(color), 2)
                    + Math.pow(Color.blue(c) - Color.blue(color), 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        position = best;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private int colorAt(int position) {
        float unit = (float) position / MAX_POSITION * (SEEDS.length - 1);
        int i = Math.min((int) unit, SEEDS.length - 2);
        float f = unit - i;
        int c0 = SEEDS[i], c1 = SEEDS[i + 1];
        return Color.rgb(Math.round(Color.red(c0) + f * (Color.red(c1) - Color.red(c0))),
                Math.round(Color.green(c0) + f * (Color.green(c1) - Color.green(c0))),
                Math.round(Color.blue(c0) + f * (Color.blue(c1) - Color.blue(c0))));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + Math.max(barHeight, thumbRadius * 2) + dp(4));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft(), right = barRight();
        float cy = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0, SEEDS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, cy - barHeight / 2f, right, cy + barHeight / 2f, barPaint);

        float x = left + (right - left) * position / MAX_POSITION;
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(color);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(dp(2));
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);

        if (firstDraw) {
            firstDraw = false;
            if (listener != null) {
                listener.onColorChangeListener(position, 0, color);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            float width = barRight() - barLeft();
            int newPosition = width <= 0 ? 0 : Math.round((event.getX() - barLeft()) / width * MAX_POSITION);
            position = Math.max(0, Math.min(MAX_POSITION, newPosition));
            color = colorAt(position);
            if (listener != null) {
                listener.onColorChangeListener(position, 0, color);
            }
            invalidate();
        }
        return true;
    }
}
