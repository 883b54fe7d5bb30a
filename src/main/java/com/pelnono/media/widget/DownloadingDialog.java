/*
 * Dialog that shows download progress in a circular bar scaled 0 to 100, plus a message text view;
 * getters expose both views. The dialog registers itself as its own dismiss listener. Dismissal
 * clears the progress bar field, so getProgressBar returns null afterwards and callers must check
 * for that.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.socks.library.KLog;
import com.pelnono.base.widget.base.BaseDialog;
import com.pelnono.media.R;

public class DownloadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    CircleProgressBar progressBar;
    TextView message;

    public DownloadingDialog(Context context) {
        super(context);
    }

    public DownloadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloading_dialog;
    }

    @Override
    public void initView() {
        // A back press may cancel the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        progressBar = (CircleProgressBar) findViewById(R.id.download_progress);
        progressBar.setMax(100L);
        message = (TextView) findViewById(R.id.message);
    }

    public CircleProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getMessage() {
        return message;
    }

    @Override
    public void initEvent() {
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KLog.json("dismiss");
        progressBar = null;
    }
}
