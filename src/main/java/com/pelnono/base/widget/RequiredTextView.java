/*
 * Shows a text label followed by a coloured marker string, a red asterisk by default. The two- and
 * three-argument constructors read the marker, its colour and the label from XML attributes. They
 * then render through the String overload of setText, which appends the marker and colours only
 * its characters.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnono.base.R;

public class RequiredTextView extends AppCompatTextView {
    private String prefix = "*";
    private int prefixColor = Color.RED;

    /**
     * This constructor skips init, so the field defaults of an asterisk in red stay in effect.
     */
    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 1. get attributes from xml
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
        prefix = typedArray.getString(R.styleable.RequiredTextView_prefix);
        prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefix_color, Color.RED);
        String text = typedArray.getString(R.styleable.RequiredTextView_android_text);

        // A missing or empty prefix attribute leaves no marker at all, replacing the asterisk
        // default.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        typedArray.recycle();

        // 2. set attributes
        setText(text);
    }

    public void setText(String text) {
        // For text Name and prefix *, the string is Name* and the span covers index 4 up to 5, so
        // only the asterisk is coloured.
        SpannableString ss = new SpannableString(text + prefix);
        int start = text.length();
        ss.setSpan(new ForegroundColorSpan(prefixColor), start, start + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(ss);
    }

    public void setPrefixText(String prefix) {
        // Only stores the marker; the shown text keeps its old marker until setText(String) is
        // called again.
        this.prefix = prefix;
    }
}
