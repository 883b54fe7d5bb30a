/*
 * Toolbar view that inflates two radio groups and ties them to four style objects. The colour
 * group drives the font-colour style, and the format group switches between superscript,
 * mid-script and subscript. The styles are created in the constructor but act on text only after
 * setEditText attaches an editor. Attaching an editor also applies a default white colour and
 * registers a watcher that promotes a pending colour when text is inserted.
 */
package com.chinalwb.are.styles;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.pelnono.media.R;

import java.util.ArrayList;

public class TextStyleToolbar extends LinearLayout {

    private Activity mContext;

    private ARE_Subscript mSubscriptStyle;
    private ARE_Superscript mSuperscriptStyle;
    private ARE_Midscript mMidscriptStyle;
    private ARE_FontColor mFontColorStyle;

    private RadioGroup mRgTextColor;
    private RadioGroup mRgTextFormat;

    private AREditText mEditText;

    private ArrayList<IARE_Style> mStylesList = new ArrayList<>();

    public TextStyleToolbar(Context context) {
        this(context, null);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.mContext = (Activity) context;
        this.init();
    }

    private void init() {
        // Inflation must precede initViews, and initViews must precede initStyles, because the
        // listeners are attached to the radio groups found by lookup.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        setOrientation(VERTICAL);
        initViews();
        initStyles();
    }

    private int getLayoutId() {
        return R.layout.layout_textstyle_toolbar;
    }

    private void initViews() {
        this.mRgTextColor = findViewById(R.id.rg_text_style_color);
        this.mRgTextFormat = findViewById(R.id.rg_text_style_format);
    }

    private void initStyles() {
        mSubscriptStyle = new ARE_Subscript(mContext);
        mSuperscriptStyle = new ARE_Superscript(mContext);
        mMidscriptStyle = new ARE_Midscript(mContext);
        mFontColorStyle = new ARE_FontColor(mContext);

        mStylesList.add(mSubscriptStyle);
        mStylesList.add(mSuperscriptStyle);
        mStylesList.add(mMidscriptStyle);
        mStylesList.add(mFontColorStyle);

        mRgTextColor.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            mFontColorStyle.setChecked(rb.isChecked());
            // The red button selects the red colour resource, and every other id falls back to the
            // white one.
            int colorId = checkedId == R.id.rbtn_text_style_red ? ContextCompat.getColor(mContext,R.color.color_tv_f74)
                    : ContextCompat.getColor(mContext,R.color.color_white_d1);
            mFontColorStyle.setmColor(colorId);
            if(null != mEditText){
                Editable editable = mEditText.getEditableText();
                int selectionStart = mEditText.getSelectionStart();
                int selectionEnd = mEditText.getSelectionEnd();
                // The colour is applied to text right away only when the selection is non-empty;
                // with a bare cursor, only the style's colour value is set.
                if (selectionEnd > selectionStart) {
                    mFontColorStyle.applyStyle(editable, selectionStart, selectionEnd);
                }
            }
        });

        mRgTextFormat.setOnCheckedChangeListener((group, checkedId) -> {
            singleApplyStyle(checkedId);
        });
    }

    /**
     * Clears each script style that is currently checked by applying it with false, then applies
     * the chosen style with true. Switching from up to down, for example, clears superscript and
     * then checks subscript. An id that matches none of the three buttons, such as -1 from a
     * cleared group, leaves all three unchecked.
     */
    private void singleApplyStyle(int checkedId) {
        if(mSubscriptStyle.getIsChecked()){
            applyStyle(mSubscriptStyle,false);
        }

        if(mSuperscriptStyle.getIsChecked()){
            applyStyle(mSuperscriptStyle,false);
        }

        if(mMidscriptStyle.getIsChecked()){
            applyStyle(mMidscriptStyle,false);
        }

        if(checkedId == R.id.rbtn_text_style_up){
            applyStyle(mSuperscriptStyle,true);
        }else if(checkedId == R.id.rbtn_text_style_mid){
            applyStyle(mMidscriptStyle,true);
        }else if(checkedId == R.id.rbtn_text_style_down){
            applyStyle(mSubscriptStyle,true);
        }

    }

    /**
     * mEditText must be set beforehand, since the editable and selection are read unconditionally.
     */
    private void applyStyle(ARE_ABS_Style style,boolean checked){
        style.setChecked(checked);
        style.applyStyle(mEditText.getEditableText(),mEditText.getSelectionStart(),mEditText.getSelectionEnd());
    }

    public void setEditText(AREditText editText) {
        this.mEditText = editText;
        bindToolbar();
    }

    /**
     * With null, the styles are only detached. The default colour and the watcher are set up only
     * for a non-null editor, and each call registers one more watcher.
     */
    private void bindToolbar() {
        mSubscriptStyle.setEditText(mEditText);
        mSuperscriptStyle.setEditText(mEditText);
        mMidscriptStyle.setEditText(mEditText);
        mFontColorStyle.setEditText(mEditText);
        if(null != mEditText){
            mFontColorStyle.setChecked(true);
            mFontColorStyle.setmColor(ContextCompat.getColor(mContext,R.color.color_white_d1));
            Editable editable = mEditText.getEditableText();
            int selectionStart = mEditText.getSelectionStart();
            int selectionEnd = mEditText.getSelectionEnd();
            if (selectionEnd > selectionStart) {
                mFontColorStyle.applyStyle(editable, selectionStart, selectionEnd);
            }
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
                    // This runs when a colour is pending (not -1) and the text grew. Typing one
                    // character, for example, gives lengthBefore 0 and lengthAfter 1, so the
                    // pending colour becomes active and the pending value resets to -1. Deletions
                    // leave it untouched.
                    if(mFontColorStyle.getmCurrentColor() != -1 && lengthAfter > lengthBefore){
                        mFontColorStyle.setmColor(mFontColorStyle.getmCurrentColor());
                        mFontColorStyle.setmCurrentColor(-1);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Returns the live list in creation order: subscript, superscript, mid-script, font colour.
     */
    public ArrayList<IARE_Style> getStylesList() {
        return mStylesList;
    }
}
