/*
 * A Glide bitmap transformation. When the requested size differs from the source, native code
 * adjusts the source into a pooled or new ARGB_8888 bitmap of that size, which is then drawn with
 * rounded corners. The corner radius is fixed at construction and drives equals, hashCode and the
 * disk cache key, so two instances with the same radius share cached results.
 */
package com.pelnono.location.ndk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.socks.library.KLog;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class ImageTransform extends BitmapTransformation {

    private float radius = 0;

    private static final String ID = "com.pelnono.location.ndk.ImageTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));


    public ImageTransform() {
        this(0);
    }

    /**
     * Converts density-independent units to pixels: px 8 on a density-2.0 display gives a radius
     * of 16.
     */
    public ImageTransform(int px) {
        this.radius = Resources.getSystem().getDisplayMetrics().density * px;
    }

    /**
     * 尺寸与目标不同时，先从 BitmapPool 取（或新建）目标尺寸的 bitmap，
     * 由 native 层调整图像后再做圆角处理；尺寸相同则原样返回。
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        Bitmap target = null;
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) { // if
            // not
            // the
            // same
            // size
            Bitmap dirty = pool.getDirty(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            // A pooled bitmap is reused when the pool returns one; otherwise a new one of the
            // target size is created.
            if (dirty == null) {
                target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            } else {
                target = dirty;
            }
            ImageApi.ImageDynamicAdjust(toTransform, target);


        }else{
            return toTransform;
        }
        return roundCrop(pool, target);
    }

    /**
     * Paints the source through a clamped BitmapShader into a pool bitmap of the same size,
     * limited to a rounded rectangle over the full bounds. With radius 0 the result is a plain
     * copy of the source.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        KLog.json("Canvas");
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        KLog.json("paint");

        RectF outerRect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(outerRect, radius, radius, paint);
        KLog.json("drawRoundRect");
        return result;
    }

    public String getId() {
        KLog.json("getId");
        // The radius is rounded, so a radius of 16.4 yields the class name followed by 16.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public boolean equals(Object o) {
        KLog.json("equals");
        return o instanceof ImageTransform
                && ((ImageTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        KLog.json("hashCode");
        return Util.hashCode(356303905, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        KLog.json("updateDiskCacheKey");
        messageDigest.update(ID_BYTES);
        // Float.SIZE / Byte.SIZE is 32 / 8, so the radius is added as its 4 raw bytes after the ID
        // bytes.
        messageDigest.update(ByteBuffer.allocate(Float.SIZE / Byte.SIZE).putFloat(radius).array());
    }
}
