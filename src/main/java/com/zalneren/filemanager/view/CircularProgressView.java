/*
 * Draws a percentage as a ring: a full track circle in the unselected colour with a primary-colour
 * arc over it. Both constructors share init, which sets up the two stroke paints. setProgress
 * clamps the value and asks for a redraw. onDraw recomputes the square bounds from the current
 * size and padding on each pass, so the ring follows resizes without extra state.
 */
package com.zalneren.filemanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalneren.filemanager.R;

/**
 * A ring showing a percentage: a full track circle with an arc over it that starts at the top and
 * sweeps clockwise in proportion to the progress (0 to 100).
 */
public class CircularProgressView extends View {

    /**
     * The width is in dp; init multiplies it by the display density, so at density 2 the stroke is
     * 12 px.
     */
    private static final float STROKE_WIDTH_DP = 6f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so drawing allocates nothing.
     */
    private final RectF ringBounds = new RectF();
    /**
     * Stays within 0 to 100 because setProgress clamps it; it starts at 0, so at first only the
     * track shows.
     */
    private float progress;

    public CircularProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float strokeWidth = STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.un_selected_options));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps give the arc rounded ends that reach half a stroke past the sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        // Without this the view would keep showing the old arc until something else redrew it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so taking one stroke width off keeps half a
        // stroke of room on each side. For example, a padded area of 100 by 80 with a 12 px stroke
        // gives a diameter of 68.
        float diameter = Math.min(width, height) - trackPaint.getStrokeWidth();
        // A view too small for the stroke draws nothing rather than an inverted oval.
        if (diameter <= 0) {
            return;
        }
        // This centres the square in the padded area: with width 100 and diameter 68, left is
        // paddingLeft + 16.
        float left = getPaddingLeft() + (width - diameter) / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f;
        ringBounds.set(left, top, left + diameter, top + diameter);

        canvas.drawOval(ringBounds, trackPaint);
        if (progress > 0) {
            // An angle of -90 is twelve o'clock, and a positive sweep runs clockwise, so progress
            // 25 sweeps 90 degrees. useCenter false draws only the arc, not a wedge.
            canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, progressPaint);
        }
    }
}
