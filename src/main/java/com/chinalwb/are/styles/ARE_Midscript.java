/*
 * Toggle style for the mid-script span. A click on the bound image flips the checked flag and
 * reapplies the style to the attached editor's current selection. setEditText must be called
 * first, because clicks do nothing while the editor is null.
 */
package com.chinalwb.are.styles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.spans.AreMidscriptSpan;

public class ARE_Midscript extends ARE_ABS_Style<AreMidscriptSpan> {

    private ImageView mMidscriptImage;

    private AREditText mEditText;

    private boolean mMidscriptChecked;

    /**
     * Building from a Context alone leaves the image null and installs no click listener, so the
     * flag changes only through setChecked.
     */
    public ARE_Midscript(Context context) {
        super(context);
    }

    public ARE_Midscript(ImageView imageView) {
        super(imageView.getContext());
        this.mMidscriptImage = imageView;
        setListenerForImageView(imageView);
    }

    public void setEditText(AREditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMidscriptChecked = !mMidscriptChecked;
                if (mEditText != null) {
                    applyStyle(mEditText.getEditableText(), mEditText.getSelectionStart(), mEditText.getSelectionEnd());
                }
            }
        });
    }

    @Override
    public ImageView getImageView() {
        return mMidscriptImage;
    }

    @Override
    public void setChecked(boolean b) {
        this.mMidscriptChecked = b;
    }

    @Override
    public boolean getIsChecked() {
        return this.mMidscriptChecked;
    }

    /**
     * Each new span uses a text size of 10 dp converted to pixels for the current context.
     */
    @Override
    public AreMidscriptSpan newSpan() {
        return new AreMidscriptSpan(Util.dip2px(mContext, 10.0F));
    }
}
