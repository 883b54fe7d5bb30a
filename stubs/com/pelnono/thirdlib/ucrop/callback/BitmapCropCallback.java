// Part of the replacement for the app's vendored uCrop fork (not served by any registry).
package com.pelnono.thirdlib.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
