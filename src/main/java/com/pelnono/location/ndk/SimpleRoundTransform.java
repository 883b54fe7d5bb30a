/*
 * A Glide bitmap transformation that center-crops the input to the requested size with Glide's
 * TransformationUtils and then draws the result inside a rounded rectangle. Unlike the
 * density-scaled variant, the radius given to the constructor is used directly as pixels. The
 * radius alone decides equality, the hash code and the disk cache key.
 */
package com.pelnono.location.ndk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class SimpleRoundTransform extends BitmapTransformation {

    private float radius = 0;

    private static final String ID = "com.bumptech.glide.transformations.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));


    public SimpleRoundTransform() {
        this(0);
    }

    public SimpleRoundTransform(int px) {
        this.radius = px;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, source);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the size of the cropped source, which after centerCrop is outWidth by
        // outHeight.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but the rectangle below covers exactly the source bounds, so
        // only the corners are cut away.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF outerRect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(outerRect, radius, radius, paint);
        return result;
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        // Radii are compared as exact floats, so only the same pixel value matches.
        return o instanceof SimpleRoundTransform
                && ((SimpleRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(356303905, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of the float radius follow the ID, so a change of radius yields a different
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(Float.SIZE / Byte.SIZE).putFloat(radius).array());
    }
}
