/*
 * Resizes an image for Glide so that it is as wide as the screen minus 30dp and at most three
 * quarters of the screen height, then draws it with rounded corners. transform works out the
 * target size, passes the bitmap to ImageApi.ImageDynamicAdjust, and hands the result to
 * roundCrop. roundCrop paints it through a BitmapShader onto a pooled or newly created ARGB_8888
 * bitmap. equals, hashCode and updateDiskCacheKey depend only on radius, so instances with the
 * same radius share Glide cache entries.
 */
package com.pelnono.location.ndk

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.pelnono.base.App
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.dp2px

import java.nio.ByteBuffer
import java.security.MessageDigest

class TrendDetailTransform @JvmOverloads constructor(dp: Int = 0) : BitmapTransformation() {
    /**
     * Corner radius in pixels is dp times the system density; for example, 8dp at density 3.0
     * gives 24px, and the default 0 gives square corners.
     */
    private var radius: Float = Resources.getSystem().displayMetrics.density * dp

    @SuppressLint("CheckResult")
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A source that already has the requested size is returned untouched, so it is neither
        // rescaled nor rounded.
        if (toTransform.width == outWidth && toTransform.height == outHeight) {
            return toTransform
        }
        // The scale maps the source width onto the screen width minus 30dp; for example, on a
        // 1080px screen at density 3 that is 990px, so a 495px-wide source gets a scale of 2.0.
        val scale =
            (App.instance.applicationContext.getScreenWidthPx() - dp2px(30f)) / toTransform.width.toDouble()
        val ph = (toTransform.height * scale).toInt()
        // The scaled height is capped at 0.75 of the screen height; for example, a scaled height
        // of 3000 on a 2400px screen becomes 1800.
        val newHeight =
            if (ph > App.instance.applicationContext.getScreenHeightPy() * 0.75) App.instance.applicationContext.getScreenHeightPy() * 0.75 else ph.toDouble()
        val bitmap = ImageApi.ImageDynamicAdjust(
            toTransform,
            (App.instance.applicationContext.getScreenWidthPx() - dp2px(30f)).toInt(),
            newHeight.toInt()
        )

        // roundCrop returns null only for a null source, and the non-null assertion throws if that
        // happens.
        return roundCrop(pool, bitmap)!!
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // A same-sized bitmap is reused from Glide's pool when one is available, and a new one is
        // created otherwise.
        var result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(
                source.width, source.height,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(result)
        val paint = Paint()
        // The CLAMP shader paints the source pixels inside the shape that is drawn, and
        // anti-aliasing smooths the curved corner edges.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF =
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    fun getId(): String {
        return javaClass.name + Math.round(radius)
    }

    override fun equals(o: Any?): Boolean {
        return o is TrendDetailTransform && radius == o.radius
    }

    override fun hashCode(): Int {
        return Util.hashCode(-387188000, Util.hashCode(radius))
    }

    /**
     * The disk cache key combines the fixed ID bytes with the four raw bytes of radius, so each
     * radius gets its own cached output.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        val radiusData = ByteBuffer.allocate(4).putFloat(radius).array()
        messageDigest.update(radiusData)
    }

    companion object {
        private const val ID = "com.bumptech.glide.transformations.TrendDetailTransform"
        private val ID_BYTES = ID.toByteArray(charset("UTF-8"))
    }

}
