package com.pelnono.thirdlib.autolinklibrary;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span that knows whether the finger is on it (LinkTouchMovementMethod sets it).
 */
public abstract class TouchableSpan extends ClickableSpan {

    private boolean isPressed;

    public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.bgColor = isPressed ? 0x33000000 : 0;
    }
}
