package com.pelnono.base.widget.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelnono.base.R;

/**
 * Base of the app's popups: inflates getLayoutId() as the content, then runs initView,
 * initValue and initEvent. Shown focusable, dismissed by a tap outside, with the bottom slide
 * animation.
 */
public abstract class BasePopWindow extends PopupWindow implements View.OnClickListener {

    private final Context context;

    public BasePopWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popwindow_anim_style);
        initView();
        initValue();
        initEvent();
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) getContentView().findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initValue();

    public abstract void initEvent();
}
