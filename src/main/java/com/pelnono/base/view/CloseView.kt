/*
 * Draws a close mark as two diagonal lines, optionally over a filled circle or rectangle. Colour,
 * stroke width and shape are read once from XML attributes at construction. After that, onDraw
 * reuses one Paint, switching it from fill to stroke between the background and the cross.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.pelnono.base.R

class CloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var mPaint: Paint? = null

    var color: Int = 0
    var cv_background_color: Int = 0
    var strokeWidth: Int = 0
    var shape: Int = 0

    init {
        // The default stroke is 2dp converted to pixels, for example 6px at density 3.
        val typedValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)

        val defaultColor = Color.WHITE
        val underLineDefaultHeight = typedValue.toInt()

        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CloseView)
        color = typedArray.getColor(R.styleable.CloseView_cv_color, defaultColor)
        cv_background_color = typedArray.getColor(R.styleable.CloseView_cv_background_color, Color.TRANSPARENT)
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CloseView_cv_stroke_width,
                underLineDefaultHeight)
        // A value of 0 draws a circle, 1 draws a rectangle, and any other value draws no
        // background.
        shape = typedArray.getInt(R.styleable.CloseView_cv_shape, 0)

        // The array is released only after all four attributes have been read. It must not be used
        // after this line.
        typedArray.recycle()
        init()
    }

    private fun init() {
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background is painted before the cross, so the cross is drawn on top. The paint's
        // colour and style are then overwritten for the lines.
        mPaint!!.color = cv_background_color
        mPaint!!.style = Paint.Style.FILL
        when (shape) {
            0 -> {
                val xPoint = width / 2f
                val yPoint = height / 2f
                // 半径取宽高中较小的一半
                val radius = if (width > height) (height / 2).toFloat() else xPoint
                canvas.drawCircle(xPoint, yPoint, radius, mPaint!!)
            }
            1 -> canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint!!)
        }

        mPaint!!.color = color
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = strokeWidth.toFloat()
        // Each line runs between opposite padded corners, so padding pulls the X inward from the
        // background's edges.
        canvas.drawLine(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat(), mPaint!!)
        canvas.drawLine((width - paddingRight).toFloat(), paddingTop.toFloat(), paddingLeft.toFloat(),
                (height - paddingBottom).toFloat(), mPaint!!)
    }
}
