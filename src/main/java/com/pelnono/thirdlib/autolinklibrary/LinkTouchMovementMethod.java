/*
 * Tracks which TouchableSpan a finger is on in a TextView, marking that span pressed and selecting
 * its text while the finger is held. A press that stays on its span until the gesture ends is
 * passed to LinkMovementMethod; moving off the span drops the press. The pressed span is the only
 * state, and it is reset when every gesture ends.
 */
package com.pelnono.thirdlib.autolinklibrary;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

class LinkTouchMovementMethod extends LinkMovementMethod {

    private TouchableSpan pressedSpan;


    /**
     * Returns true for every event, so all touches count as consumed.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressedSpan = getPressedSpan(widget, buffer, event);
                if (pressedSpan != null)//点到textview不为空则设置颜色
                {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
                // Leaving the span, including moving onto another span, drops the press for the
                // rest of the gesture. The press is not restored if the finger comes back.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            }
            break;
            default: {
                // Up, cancel and every other action end the gesture; the superclass only sees the
                // event when a span is still pressed.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }
        return true;
    }

    private TouchableSpan getPressedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        //获取touch到的字所在的偏移量
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates by removing padding and adding the
        // scroll offset, so touches on scrolled text map to the right character.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        //转化为对应位置
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        //根据偏移量截取相应的String
        TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        // An empty range query at the offset returns the spans covering that point; when there are
        // several, the first one returned is used.
        if (spans.length > 0) {
            touchedSpan = spans[0];
        }
        return touchedSpan;
    }
}
