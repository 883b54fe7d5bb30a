/*
 * Shows a label followed by a TriangleView in one horizontal row. Each constructor calls initView,
 * which builds and adds both children and then calls initData. initData reads the TriangleTextView
 * styled attributes and applies the triangle's size, margin and color and the label's text, color
 * and size. The fields hold the defaults for any attribute the XML leaves out. setText changes the
 * label afterwards.
 */
package com.pelnono.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.R

class TriangleTextView : LinearLayout {

    /**
     * Default for both the text color and the triangle color when those attributes are absent.
     */
    private val color = Color.WHITE
    private var textView: AppCompatTextView? = null
    private var triangleView: TriangleView? = null
    /**
     * This and the next three fields only supply fallback values to initData and are never
     * assigned, so each missing dimension attribute falls back to 0.
     */
    private var width_: Int = 0
    private var height_: Int = 0
    private var padding: Int = 0
    private var tSize: Int = 0

    /**
     * This constructor calls initView without attributes, so the child views use default values.
     */
    constructor(context: Context): super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        textView = AppCompatTextView(context)
        // 默认垂直居中
        textView!!.gravity = Gravity.CENTER_VERTICAL

        triangleView = TriangleView(context)
        // Adding order fixes the layout: the text comes first (left), the triangle second (right).
        addView(textView)
        addView(triangleView)
        // 读取自定义属性，设置文本和三角形
        initData(context, attrs)
    }

    @SuppressLint("Recycle")
    private fun initData(context: Context, attrs: AttributeSet?) {
        // 获得属性值
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleTextView)
        val text = typeArray.getString(R.styleable.TriangleTextView_text)
        val triangleWidth = typeArray.getDimension(
            R.styleable.TriangleTextView_triangleWidth,
            width_.toFloat()
        ).toInt()
        val triangleHeight =
            typeArray.getDimension(R.styleable.TriangleTextView_triangleHeight, height_.toFloat())
                .toInt()
        val textColor = typeArray.getColor(R.styleable.TriangleTextView_triangleTextColor, color)
        val bgColor = typeArray.getColor(R.styleable.TriangleTextView_triangleBg, color)
        val padding = typeArray.getDimension(
            R.styleable.TriangleTextView_drawablePadding,
            this.padding.toFloat()
        ).toInt()

        val textSize =
            typeArray.getDimensionPixelSize(R.styleable.TriangleTextView_triangleTextSize, tSize)
                .toFloat()
        // Every attribute read must happen before this, because a recycled TypedArray can no
        // longer be read.
        typeArray.recycle()
        val layoutParams = LayoutParams(triangleWidth, triangleHeight)
        // 设置三角形view的居中
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        // Because the triangle sits after the text, its left margin is the gap between the two.
        layoutParams.leftMargin = padding

        // 设置文本以及颜色
        textView!!.text = text
        textView!!.setTextColor(textColor)
        // getDimensionPixelSize already returned pixels, so PX is used; the default SP unit would
        // scale the size a second time.
        textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        triangleView!!.layoutParams = layoutParams
        triangleView!!.setColor(bgColor)
    }

    fun setText(text: String?) {
        textView!!.text = text
        // Asks the view to redraw after the label text changes.
        invalidate()
    }

}
