/*
 * An AppCompatEditText with the three standard view constructors, each passing its arguments
 * straight to the parent, so it can be created in code or inflated from layout XML.
 */
package com.chinalwb.are;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The rich-text edit box the style toolbar works on.
 */
public class AREditText extends AppCompatEditText {

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
