// Part of the replacement for the app's vendored uCrop fork (not served by any registry): an image
// view that loads the picture to crop from a file uri and reports the load.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.FileNotFoundException;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    protected Uri mImageOutputUri;

    public TransformImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        mImageOutputUri = outputUri;
        mBitmap = imageUri == null ? null : BitmapFactory.decodeFile(imageUri.getPath());
        if (mBitmap == null) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(new FileNotFoundException(String.valueOf(imageUri)));
            }
            return;
        }
        setImageBitmap(mBitmap);
        if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
    }
}
