/*
 * Supplies superscript spans to its ARE_ABS_Raido_Style base. The checked flag and AREditText are
 * fields of this class set by callers, and featureChangeSpan is left empty.
 */
package com.chinalwb.are.styles;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.spans.AreSuperscriptSpan;

/**
 * The superscript style: one of the toolbar's format radio choices.
 */
public class ARE_Superscript extends ARE_ABS_Raido_Style<AreSuperscriptSpan> {

    private AREditText mEditText;

    private boolean mChecked;

    public ARE_Superscript(Context context) {
        super(context);
    }

    public void setEditText(AREditText editText) {
        this.mEditText = editText;
    }

    @Override
    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.mChecked = isChecked;
    }

    @Override
    public boolean getIsChecked() {
        return mChecked;
    }

    @Override
    protected void featureChangeSpan(Object span) {
    }

    @Override
    public AreSuperscriptSpan newSpan() {
        // A fresh span on every call, sized at 10 dp in pixels; density 2.0 gives 20.5, truncated
        // to 20 px.
        return new AreSuperscriptSpan(Util.dip2px(mContext, 10.0F));
    }
}
