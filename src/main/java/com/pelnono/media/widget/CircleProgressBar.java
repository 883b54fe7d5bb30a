/*
 * Draws a ring: a translucent full circle as the track, then a white arc from the top sized by
 * progress over max. Setters store the value and call invalidate so the next onDraw reflects it.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top: progress out of max.
 */
public class CircleProgressBar extends View {
    private long max = 100;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes the arcs draw as rings instead of filled wedges.
        paint.setStyle(Paint.Style.STROKE);
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is one sixteenth of the shorter side, at least 4 px: a 128x96 view gets 6.
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 16f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the ring stays inside the view bounds.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Max 100 and progress 25 give 90 degrees; progress 150 is clamped to 360; a max of 0 or
        // less draws no arc.
        float sweep = max <= 0 ? 0 : 360f * Math.min(progress, max) / max;
        // Angle -90 starts the arc at the top, since Android measures 0 degrees at three o'clock.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
