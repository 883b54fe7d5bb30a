// Replaces the app's vendored copy of a round-corner progress bar (com.pelnono.thirdlib, not in the tree):
// a rounded track with a rounded progress part of width progress / max (max defaults to 1).
package com.pelnono.thirdlib.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 1f;
    private float progress = 0f;
    private int progressColor = Color.parseColor("#4E7FFF");
    private final int backgroundColor = Color.parseColor("#33FFFFFF");

    /**
     * Reads no layout attributes, so max, progress and colour come only from the setters. The
     * library bar reads these, along with its radius and background colour, from XML.
     */
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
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

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(backgroundColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float ratio = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / max));
        if (ratio > 0) {
            paint.setColor(progressColor);
            rect.set(0, 0, w * ratio, h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
