package com.selnevio.stark;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Spinner with two opposite gradient arcs and a bitmap, all driven by one animator that repeats
 * every 2 s.
 */
public class GradientCircularProgressIndicator extends View {

    private Paint gradientPaint;
    private Bitmap rotatingImage;

    private float strokeWidth = 20f; // Stroke width
    private float sweepAngle = 0; // Initial sweep angle (in degrees)
    private float headRotationAngle = 0; // Initial rotation angle (in degrees)

    private ValueAnimator rotationAnimator;

    public GradientCircularProgressIndicator(Context context) {
        super(context);
        init(context);
    }

    public GradientCircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientCircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the paint, bitmap and animator exist however the view is
     * created. The animation starts immediately and repeats without end.
     */
    private void init(Context context) {
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(strokeWidth);
        // Load the rotating image
        rotatingImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.progress_indicator);
        // Initialize ValueAnimator
        rotationAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        rotationAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // One full turn per cycle: progress 0.25 gives 90°.
            headRotationAngle = 360 * progress;

            // Rotate the sweep angle based on the progress
            if (progress <= 0.5) {
                // Sweep grows from 0 to 90° over the first half and shrinks back over the second.
                // Progress 0.25 and 0.75 both give 45°, and 0.5 gives 90°.
                sweepAngle = 90 * progress * 2; // Ramp up sweep angle
            } else {
                sweepAngle = 90 * (1 - (progress - 0.5f) * 2); // Ramp down sweep angle
            }
            // Schedules onDraw so the new angles are drawn.
            invalidate();
        });

        // Start the animation
        rotationAnimator.start();
    }

    /** The endless animator holds the view, so it runs only while the view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotationAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int radius = Math.min(width, height) / 2;
        // Integer division happens before the float conversion: a width of 101 gives cx = 50.0,
        // not 50.5.
        float cx = width / 2;
        float cy = height / 2;

        // Define the gradient colors with transparency at beginning, middle, and end
        int transparent = Color.argb(0, 255, 255, 255);
        int gradientColor1 = Color.parseColor("#ffffeb3b");
        int gradientColor2 = Color.parseColor("#ffff8f00");

        // Draw the main arcs with SweepGradient
        SweepGradient sweepGradient = new SweepGradient(cx, cy, new int[]{
                transparent, // Start with transparent at the beginning
                gradientColor1, // Middle color 1 (#ffffeb3b)
                gradientColor2, // Middle color 2 (#ffff8f00)
                transparent, // Smooth transition to transparent at the end
                transparent, // Add longer transparent part
                gradientColor1, // Middle color 1 (#ffffeb3b) again
                gradientColor2, // Middle color 2 (#ffff8f00) again
                transparent, // Add final transparent part
                transparent // Smooth transition to transparent at the end
        }, null);

        // With null positions the nine colours are spaced evenly at 360/8 = 45° steps. The
        // coloured band therefore appears twice, half a turn apart, matching the two arcs.
        gradientPaint.setShader(sweepGradient);

        // Draw the first arc with rotation and sweep
        canvas.save();
        canvas.rotate(headRotationAngle, cx, cy);
        // The stroke is centred on the arc path and extends strokeWidth/2 to each side, so
        // insetting by strokeWidth keeps it inside the view.
        float rectLeft = strokeWidth;
        float rectTop = strokeWidth;
        float rectRight = width - strokeWidth;
        float rectBottom = height - strokeWidth;
        // Starts at -150°, and the second arc starts at 30°. The two arcs are exactly 180° apart
        // and both grow by the same sweepAngle.
        canvas.drawArc(rectLeft, rectTop, rectRight, rectBottom, -150, sweepAngle, false, gradientPaint);
        canvas.restore();

        // Draw the second arc with rotation and sweep, positioned 180 degrees opposite
        canvas.save();
        canvas.rotate(headRotationAngle, cx, cy);
        canvas.drawArc(rectLeft, rectTop, rectRight, rectBottom, 30, sweepAngle, false, gradientPaint);
        canvas.restore();

        // Calculate the size of the rotating image
        float imageSize = getWidth() * 0.9f; // 90% of the width

        // Draw the rotating image
        canvas.save();
        // Adding sweepAngle makes the image run ahead of the arcs while the sweep grows and fall
        // back while it shrinks.
        canvas.rotate(headRotationAngle + sweepAngle, cx, cy);
        // A square 90% of the view width, centred on both axes.
        Bitmap scaledImage = Bitmap.createScaledBitmap(rotatingImage, (int) imageSize, (int) imageSize, true);
        canvas.drawBitmap(scaledImage, (width - imageSize) / 2, (height - imageSize) / 2, null);
        canvas.restore();
    }
}
