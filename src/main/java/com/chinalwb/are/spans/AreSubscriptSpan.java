/*
 * A subscript span that uses a fixed pixel text size and the same baseline shift for both drawing
 * and measuring, so layout and drawing agree.
 */
package com.chinalwb.are.spans;

import android.text.TextPaint;
import android.text.style.SubscriptSpan;

public class AreSubscriptSpan extends SubscriptSpan {

    private int textSize;

    public AreSubscriptSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // descent() is positive, so the text is lowered by half of it.
        ds.baselineShift = (int) (ds.descent() / 2);
        ds.setAntiAlias(true);
        // The descent used for the shift above comes from the paint's size before this line, not
        // from textSize.
        ds.setTextSize(textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift = (int) (paint.descent() / 2);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }
}
