/*
 * Renders a View into an ARGB bitmap and writes a Bitmap to a file, creating parent folders as
 * needed.
 */
package com.pelnono.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * 把 View 画成 Bitmap，把 Bitmap 存成文件
 */
object ImageUtils {

    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            // A view that was never laid out is measured UNSPECIFIED, so it takes its natural size
            // before drawing.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // createBitmap rejects zero dimensions, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun save(bitmap: Bitmap, filePath: String, format: Bitmap.CompressFormat): Boolean {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        return try {
            // Returns the result of compress; failing to open the file gives false.
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
    }
}
