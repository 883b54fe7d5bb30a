// Part of the replacement for the app's vendored uCrop fork (not served by any registry): crops the
// loaded picture to the crop rectangle (view coordinates, mapped through the image matrix) and
// writes it to the output uri.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;

public class GestureCropImageView extends TransformImageView {
    private final RectF mCropRect = new RectF();
    private boolean hasCropRect;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        hasCropRect = true;
    }

    /** The picture is not zoomed, turned or scaled by gestures: only the crop frame moves. */
    public void setDoubleTapScaleSteps(int steps) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (mBitmap == null) throw new IllegalStateException("no image loaded");
            RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            if (hasCropRect) {
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                RectF mapped = new RectF(mCropRect);
                inverse.mapRect(mapped);
                if (!r.intersect(mapped)) throw new IllegalArgumentException("crop rectangle is outside the image");
            }
            int x = Math.round(r.left);
            int y = Math.round(r.top);
            int w = Math.max(1, Math.min(Math.round(r.width()), mBitmap.getWidth() - x));
            int h = Math.max(1, Math.min(Math.round(r.height()), mBitmap.getHeight() - y));
            Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
            File out = new File(mImageOutputUri.getPath());
            try (FileOutputStream os = new FileOutputStream(out)) {
                cropped.compress(format, quality, os);
            }
            if (callback != null) callback.onBitmapCropped(mImageOutputUri, x, y, w, h);
        } catch (Exception e) {
            if (callback != null) callback.onCropFailure(e);
        }
    }
}
