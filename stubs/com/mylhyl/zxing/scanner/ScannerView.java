// Plain stand-in for the mylhyl zxing ScannerView (a live camera scanner; not served by any
// registry). There is no camera here: it draws nothing, keeps its settings and never reports a
// scan by itself. Pictures are decoded with utils.CodeUtils instead.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener listener;
    private boolean lightOn;
    private boolean previewing;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public OnScannerCompletionListener getOnScannerCompletionListener() {
        return listener;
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
        lightOn = on;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public void restartPreviewAfterDelay(long delayMS) {
        previewing = true;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
