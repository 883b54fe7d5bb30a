/*
 * A cancelable loading dialog that runs a frame animation on its spinner image and can show a
 * message. The animation starts in initView and is stopped when the dialog is dismissed.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.base.R;
import com.pelnono.base.widget.base.BaseDialog;

public class LoadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private TextView mTvMsgText;
    private AnimationDrawable animationDrawable;

    public LoadingDialog(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initView() {
        //点击外部可以dismiss
        setCanceledOnTouchOutside(true);
        //可以点击Back键取消
        setCancelable(true);
        ImageView loadingView = (ImageView) findView(R.id.spinnerImageView);
        mTvMsgText = (TextView) findView(R.id.message);
        // The spinner's background in dialog_loading must be an AnimationDrawable, or this cast
        // fails.
        animationDrawable = (AnimationDrawable) loadingView.getBackground();
        animationDrawable.start();
    }

    @Override
    public void initEvent() {
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (animationDrawable != null) {
            // Setting the field to null turns any later dismiss into a no-op.
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    public void setMessageText(String text) {
        // mTvMsgText is assigned in initView, so call this only after the view is set up; the
        // message view is made visible here.
        this.mTvMsgText.setText(text);
        this.mTvMsgText.setVisibility(View.VISIBLE);
    }
}
