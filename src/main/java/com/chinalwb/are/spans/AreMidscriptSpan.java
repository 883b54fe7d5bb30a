/*
 * Span that measures and draws text at a fixed size, with the baseline raised by a quarter of the
 * ascent.
 */
package com.chinalwb.are.spans;

import android.text.TextPaint;
import android.text.style.SubscriptSpan;

public class AreMidscriptSpan extends SubscriptSpan {

    private int textSize;

    public AreMidscriptSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Ascent is negative, so an ascent of -40 gives a shift of -10, which raises the text. It
        // is read before setTextSize, so the shift follows the incoming size, not textSize.
        ds.baselineShift = (int) (ds.ascent()/4);
        ds.setAntiAlias(true);
        ds.setTextSize(textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift = (int) (paint.ascent()/4);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

    }
}
