// Plain stand-in for the mylhyl zxing ScannerView (a live camera scanner; not served by any
// registry). There is no camera here: it draws nothing, keeps no settings and never reports a
// scan by itself. Pictures are decoded with utils.CodeUtils instead.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
    }

    public void setMediaResId(int resId) {
    }

    public void setDrawText(String text, boolean bottom) {
    }

    public void setLaserFrameBoundColor(int color) {
    }

    public void setLaserLineResId(int resId) {
    }

    public void setLaserFrameCornerWidth(int width) {
    }

    public void setLaserFrameCornerLength(int length) {
    }

    public void toggleLight(boolean on) {
    }

    public void restartPreviewAfterDelay(long delayMS) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
