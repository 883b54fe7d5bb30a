/*
 * View that fills a downward triangle with its paint colour. The path is rebuilt on every draw, so
 * the shape follows the current size.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * A filled downward triangle
 */
class TriangleView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    private val path = Path()

    fun setColor(color: Int) {
        paint.color = color
        // Redraws so the new colour shows at once.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        // Apex at the bottom centre: a 20 by 10 view gives (0,0), (20,0) and (10,10).
        path.lineTo(width / 2f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
