/*
 * The text colour style for an AREditText. The checked flag and the colour are set from outside,
 * and ARE_ABS_Style.applyStyle reads them through getIsChecked, newSpan and copySpan. newSpan
 * paints with the colour last passed to setmColor, while copySpan keeps the colour of the span
 * being split. So text outside a recoloured range keeps its old colour. With the style off and an
 * empty range, nothing changes, because extendPreviousSpan is not overridden.
 */
package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

/**
 * The text colour style. mCurrentColor is a colour waiting for the next typed text (-1 = none).
 */
public class ARE_FontColor extends ARE_ABS_Style<ForegroundColorSpan> {

    private AREditText mEditText;

    private boolean mChecked;

    /**
     * Starts at 0, so newSpan called before any setmColor gives a span with colour value 0.
     */
    private int mColor;

    private int mCurrentColor = -1;

    public ARE_FontColor(Context context) {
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

    public void setmColor(int color) {
        this.mColor = color;
    }

    public int getmCurrentColor() {
        return mCurrentColor;
    }

    public void setmCurrentColor(int currentColor) {
        this.mCurrentColor = currentColor;
    }

    @Override
    public ForegroundColorSpan newSpan() {
        return new ForegroundColorSpan(mColor);
    }

    @Override
    protected ForegroundColorSpan copySpan(ForegroundColorSpan span) {
        return new ForegroundColorSpan(span.getForegroundColor());
    }
}
