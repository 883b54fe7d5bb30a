package com.chinalwb.are.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

/**
 * A style made of one span type E: when checked, applyStyle puts a new span over the range;
 * when not checked, it takes the style off the range (the parts of a span outside the range keep
 * it).
 */
public abstract class ARE_ABS_Style<E> implements IARE_Style {

    protected Context mContext;

    public ARE_ABS_Style() {
    }

    public ARE_ABS_Style(Context context) {
        this.mContext = context;
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (editable == null || start < 0 || end < start) return;
        if (getIsChecked()) {
            if (end > start) {
                removeSpans(editable, start, end);
                editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } else if (end > start) {
            removeSpans(editable, start, end);
        } else {
            extendPreviousSpan(editable, start);
        }
    }

    /**
     * Takes spans of this style off [start, end), keeping their parts outside it as they were.
     */
    @SuppressWarnings("unchecked")
    private void removeSpans(Editable editable, int start, int end) {
        Class<?> spanClass = newSpan().getClass();
        Object[] spans = editable.getSpans(start, end, spanClass);
        for (Object span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(copySpan((E) span), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(copySpan((E) span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * A new span that looks like span, for the parts of it that are kept; newSpan() where all
     * spans of the style look the same.
     */
    protected E copySpan(E span) {
        return newSpan();
    }

    /**
     * Called with the cursor position when the style is off and nothing is selected.
     */
    protected void extendPreviousSpan(Editable editable, int start) {
    }

    public abstract E newSpan();
}
