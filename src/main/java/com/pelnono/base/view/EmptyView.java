/*
 * A vertical, centred icon above a message that shows or hides itself by Status. The constructor
 * ends in DISMISS, so a new view starts GONE. emptyMsg keeps the custom no-data text between state
 * changes.
 */
package com.pelnono.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelnono.base.R;

/**
 * Empty state of a list: hidden (DISMISS), "load failed" or "no data", with an icon and a message.
 */
public class EmptyView extends LinearLayout {

    public enum Status {DISMISS, LOAD_FAILED, NO_DATA}

    private final ImageView iconView;
    private final TextView msgView;
    private Status state = Status.DISMISS;
    private int emptyMsg = R.string.base_empty_no_data;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(msgView);
        setState(Status.DISMISS);
    }

    public Status getState() {
        return state;
    }

    public void setState(Status state) {
        this.state = state;
        switch (state) {
            // A load failure always shows the fixed text, not emptyMsg.
            case LOAD_FAILED:
                msgView.setText(R.string.base_empty_load_failed);
                setVisibility(View.VISIBLE);
                break;
            case NO_DATA:
                msgView.setText(emptyMsg);
                setVisibility(View.VISIBLE);
                break;
            default:
                // DISMISS uses GONE, so the view takes no layout space.
                setVisibility(View.GONE);
        }
    }

    public void setEmptyMsg(@StringRes int msg) {
        emptyMsg = msg;
        // Only a view that is showing NO_DATA is updated now; otherwise the text is applied when
        // NO_DATA is next set.
        if (state == Status.NO_DATA) msgView.setText(msg);
    }

    public void setEmptyIconAndMsg(@DrawableRes int icon, @StringRes int msg) {
        // The icon shows for both visible states, not only NO_DATA.
        iconView.setImageResource(icon);
        setEmptyMsg(msg);
    }
}
