package com.chinalwb.are.styles;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A text style of the editor: its on/off state and how it is applied to a range.
 */
public interface IARE_Style {

    void setListenerForImageView(ImageView imageView);

    ImageView getImageView();

    void setChecked(boolean isChecked);

    boolean getIsChecked();

    EditText getEditText();

    void applyStyle(Editable editable, int start, int end);
}
