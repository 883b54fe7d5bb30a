// Part of the replacement for the app's vendored uCrop fork (not served by any registry): the crop
// frame over the picture. It starts as the whole view; dragging moves the nearest corner (free
// style) and reports the new rectangle.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.pelnono.thirdlib.ucrop.callback.OverlayViewChangeListener;

public class OverlayView extends View {
    private final RectF mCropViewRect = new RectF();
    private final Paint framePaint = new Paint();
    private OverlayViewChangeListener listener;
    private boolean freestyleCropEnabled;
    private boolean showCropFrame = true;

    public OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    /** The frame is always dragged by its corners. */
    public void setDragFrame(boolean enabled) {
    }

    /** No grid is drawn. */
    public void setShowCropGrid(boolean show) {
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    /** Nothing outside the frame is dimmed. */
    public void setCircleDimmedLayer(boolean circle) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCropViewRect.set(0, 0, w, h);
        notifyChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freestyleCropEnabled || event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_UP) {
            return freestyleCropEnabled;
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        boolean left = Math.abs(x - mCropViewRect.left) < Math.abs(x - mCropViewRect.right);
        boolean top = Math.abs(y - mCropViewRect.top) < Math.abs(y - mCropViewRect.bottom);
        if (left) mCropViewRect.left = x; else mCropViewRect.right = x;
        if (top) mCropViewRect.top = y; else mCropViewRect.bottom = y;
        mCropViewRect.sort();
        notifyChanged();
        invalidate();
        return true;
    }

    private void notifyChanged() {
        if (listener != null) listener.onCropRectUpdated(new RectF(mCropViewRect));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCropFrame) canvas.drawRect(mCropViewRect, framePaint);
    }
}
