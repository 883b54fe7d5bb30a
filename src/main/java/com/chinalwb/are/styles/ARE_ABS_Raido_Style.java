/*
 * Abstract style base used when a previous span is extended: it unchecks itself and passes the
 * last span found at the cursor to an optional listener. Subclasses supply featureChangeSpan and
 * inherit the rest of their style behaviour from ARE_ABS_Style.
 */
package com.chinalwb.are.styles;

import android.content.Context;
import android.text.Editable;
import android.util.Log;

import com.chinalwb.are.Util;
import com.chinalwb.are.spans.AreSubscriptSpan;
import com.chinalwb.are.spans.AreSuperscriptSpan;

public abstract class ARE_ABS_Raido_Style<E> extends ARE_ABS_Style<E> {

    private ExtendPreviousSpanListener extendPreviousSpanListener;

    public ARE_ABS_Raido_Style() {
        super();
    }

    public ARE_ABS_Raido_Style(Context context) {
        super(context);
    }


    /**
     * The query asks for every span type at the zero-width range at start, not only E. The last
     * entry of the result is forwarded, and nothing is forwarded when there are no spans or no
     * listener is set.
     */
    @Override
    protected void extendPreviousSpan(Editable editable, int start) {
        setChecked(false);
        Object[] spans = editable.getSpans(start, start, Object.class);
        if (spans != null && spans.length > 0) {
            Object span = spans[spans.length - 1];
            if (span instanceof AreSubscriptSpan) {
                Log.e("span=","====sub");
            } else if (span instanceof AreSuperscriptSpan) {
                Log.e("span=","=========SUp");
            }
            if (extendPreviousSpanListener != null) {
                extendPreviousSpanListener.extendPreviousSpan(span);
            }
        }
    }

    /**
     * Logs the start and end offsets of each given span in the edit text's current content.
     */
    private void logSpans(E[] spans) {
        for (Object span : spans) {
            Editable editable = getEditText().getEditableText();
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            Util.log("start == " + start + ", end == " + end);
        }
    }


    public void setExtendPreviousSpanListener(ExtendPreviousSpanListener extendPreviousSpanListener) {
        this.extendPreviousSpanListener = extendPreviousSpanListener;
    }

    protected abstract void featureChangeSpan(Object span);

    public interface ExtendPreviousSpanListener {
        public void extendPreviousSpan(Object span);
    }

}
