// Part of the replacement for the app's vendored uCrop fork (not served by any registry).
package com.pelnono.thirdlib.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
