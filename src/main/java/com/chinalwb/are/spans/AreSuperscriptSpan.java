/*
 * Span that measures and draws text at a fixed size, with the baseline shifted by the ascent plus
 * the constant 22.
 */
package com.chinalwb.are.spans;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class AreSuperscriptSpan extends SuperscriptSpan {

    private int textSize;

    public AreSuperscriptSpan(int textSize){
        this.textSize = textSize;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // The shift is taken from the incoming paint's ascent before setTextSize is called, so an
        // ascent of -40 gives -18 and raises the text.
        ds.baselineShift = (int) ds.ascent() + 22;

        ds.setAntiAlias(true);
        ds.setTextSize(textSize);

    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift = (int) paint.ascent() + 22;
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

    }
}
