/*
 * Splits the view's height into equal slices, one for each mDate entry, draws each entry centred
 * in its slice, and maps a touch's Y position to a slice index. choose holds the touched index and
 * is shared by onTouchEvent and onDraw, which paints that entry blue. An up or cancel event resets
 * it to -1 and hides the dialog.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical letter index (A–Z, #): touching a letter reports it and shows it in the dialog view.
 */
public class NavigationView extends View {

    public interface OnTouchItemListener {
        void onTouch(String s);
    }

    private String[] mDate = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchItemListener listener;
    private TextView dialog;
    private int choose = -1;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels with scaledDensity, so the letters follow the user's
        // font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmDate(String[] date) {
        mDate = date;
        invalidate();
    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnTouchItemListener(OnTouchItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDate.length == 0) return;
        // With a height of 540 and 27 entries each slice is 20 px; entry i is drawn on baseline
        // 20*(i+1)-5, so "A" sits at 15.
        float itemHeight = (float) getHeight() / mDate.length;
        for (int i = 0; i < mDate.length; i++) {
            if (mDate[i] == null) continue;
            paint.setColor(i == choose ? Color.BLUE : Color.GRAY);
            canvas.drawText(mDate[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDate.length == 0) return false;
        // With y 45 on a 540 px view and 27 entries this gives 2.25, truncated to 2 ("C"); a Y
        // below the bottom gives an index past the end, which the check below rejects.
        int index = (int) (event.getY() / getHeight() * mDate.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (dialog != null) dialog.setVisibility(View.GONE);
        } else if (index != choose && index >= 0 && index < mDate.length && mDate[index] != null) {
            choose = index;
            if (listener != null) listener.onTouch(mDate[index]);
            if (dialog != null) {
                dialog.setText(mDate[index]);
                dialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }
}
