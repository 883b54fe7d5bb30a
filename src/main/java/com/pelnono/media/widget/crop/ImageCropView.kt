/*
 * Shows a movable, resizable crop frame over a dimmed screen-sized area, and cuts the matching
 * region out of a decoded image file. setBmpPath decodes the file and places a default frame, or
 * setBmpBorderRect supplies the frame and a vertical inset directly; either must run before the
 * first draw, since the frame and bounds are lateinit. Touch handling then classifies each press
 * as centre, edge or corner and moves or resizes mBorderBound within the background bounds. The
 * cached frame width and height are shared by drag, clamp and minimum-size logic. getCroppedImage
 * later maps the frame into bitmap pixels.
 */
package com.pelnono.media.widget.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.media.R
import com.pelnono.media.listener.ImageCropMoveLister

open class ImageCropView : View {
    private lateinit var mBmpPaint: Paint
    private lateinit var mBmpBoundBackground: RectF
    private lateinit var mBmpToCrop: Bitmap
    private var mBmpPath: String? = null
    /**
     * Size of the default frame that setBmp centres in the background bounds.
     */
    private val DEFAULT_BORDER_RECT_WIDTH = 200f
    private val DEFAULT_BORDER_RECT_HEIGHT = 200f
    /**
     * Touch zone codes stored in touchPos; detectTouchPosition returns them, or -1 when a press
     * hits no zone.
     */
    private val POS_TOP_LEFT = 0
    private val POS_TOP_RIGHT = 1
    private val POS_BOTTOM_LEFT = 2
    private val POS_BOTTOM_RIGHT = 3
    private val POS_TOP = 4
    private val POS_BOTTOM = 5
    private val POS_LEFT = 6
    private val POS_RIGHT = 7
    private val POS_CENTER = 8


    /**
     * Stroke width of the frame; drawBackground uses half of it so the dimming starts outside the
     * stroke.
     */
    private val BORDER_LINE_WIDTH = 6f
    private val BORDER_CORNER_LENGTH = 30f//if the border's width less than two corners' length,should fix it

    /**
     * Tolerance in pixels around each frame line within which a press still grabs that edge or
     * corner.
     */
    private val TOUCH_FIELD = dp2px(15)
    private val cornerLength = dp2px(20).toFloat()       //角的长度
    private val cornerHeight = dp2px(3).toFloat() //角的高度

    /**
     * Pointer position from the previous event; each move applies only the delta since then.
     */
    private val mLastPoint = PointF()
    private lateinit var mBorderBound: RectF

    private var touchPos = 0

    private lateinit var mBorderPaint: Paint
    private lateinit var mGuidelinePaint: Paint

    /**
     * Origin of the background bounds; nothing shown assigns these, so setBmp places the bounds at
     * the view origin.
     */
    private var BMP_TOP = 0f
    private var BMP_LEFT = 0f

    /**
     * Cached frame size, refreshed after every edge change; centre drags and minimum-size checks
     * read these instead of measuring the frame.
     */
    private var mBorderWidth = 0f
    private var mBorderHeight = 0f

    private var moveLister: ImageCropMoveLister? = null

    /**
     * Vertical inset set by setBmpBorderRect; it keeps the frame this far from the top and bottom
     * of the background bounds.
     */
    private var offset = 0f

    private lateinit var mBgPaint: Paint

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        mBmpPaint = Paint()
        mBmpPaint.isAntiAlias = true
        mBmpPaint.isFilterBitmap = true

        mBorderPaint = Paint()
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.color = ContextCompat.getColor(context, R.color.color_blue_006)
        mBorderPaint.strokeWidth = BORDER_LINE_WIDTH
        mGuidelinePaint = Paint()
        mGuidelinePaint.color = Color.parseColor("#AAFFFFFF")
        mGuidelinePaint.strokeWidth = 1f
        mBgPaint = Paint()
        mBgPaint.color = Color.parseColor("#B0000000")
        mBgPaint.alpha = 150
    }

    /**
     * Draws only the frame outline and the dimming around it; the bitmap itself is never drawn
     * here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(mBorderBound.left, mBorderBound.top, mBorderBound.right, mBorderBound.bottom, mBorderPaint)

        drawBackground(canvas)
    }

    /**
     * Dims four bands inside the background bounds: full-width strips above and below the frame,
     * plus side strips limited to the frame's height, so no area is dimmed twice.
     */
    private fun drawBackground(canvas: Canvas) {
        val halfBorderWidth = BORDER_LINE_WIDTH / 2
        val left = mBorderBound.left - halfBorderWidth
        val top = mBorderBound.top - halfBorderWidth
        val right = mBorderBound.right + halfBorderWidth
        val bottom = mBorderBound.bottom + halfBorderWidth
        canvas.drawRect(mBmpBoundBackground.left, mBmpBoundBackground.top, mBmpBoundBackground.right, top, mBgPaint)
        canvas.drawRect(mBmpBoundBackground.left, bottom, mBmpBoundBackground.right, mBmpBoundBackground.bottom, mBgPaint)

        canvas.drawRect(mBmpBoundBackground.left, top, left, bottom, mBgPaint)
        canvas.drawRect(right, top, mBmpBoundBackground.right, bottom, mBgPaint)
    }

    fun setBmpPath(picPath: String) {
        this.mBmpPath = picPath
        setBmp()
    }

    /**
     * Maps the frame from view coordinates to bitmap pixels by removing offset on the axis that
     * was letterboxed and multiplying by scale. Example: scale 2, isWidthScale true, offset 100,
     * frame left 50, top 300, size 200x200 gives x 100, y 400, size 400x400. Results are truncated
     * by toInt, and the bitmap must have been decoded.
     */
    open fun getCroppedImage(scale: Float, isWidthScale: Boolean, offset: Float): Bitmap {
        var left: Float
        var top: Float
        if (isWidthScale) {
            left = mBorderBound.left * scale
            top = (mBorderBound.top - offset) * scale
        } else {
            left = (mBorderBound.left - offset) * scale
            top = mBorderBound.top * scale
        }
        val width = mBorderBound.width() * scale
        val height = mBorderBound.height() * scale
        KLog.e("sgl", "isWidthScale=========" + isWidthScale)
        KLog.e("sgl", "left==" + left + ",top===" + top + ",width==" + width + ",height===" + height)
        KLog.e("sgl", "left==" + left.toInt() + ",top===" + top.toInt() + ",width==" + width.toInt() + ",height===" + height.toInt())

        return Bitmap.createBitmap(mBmpToCrop, left.toInt(), top.toInt(), width.toInt(), height.toInt())
    }

    /**
     * Replaces the frame with the given rectangle and inset. The size cache is refreshed so later
     * drags and clamps use the new width and height.
     */
    fun setBmpBorderRect(left: Float, top: Float, right: Float, bottom: Float, offset: Float) {
        this.mBorderBound = RectF()
        mBorderBound.left = left
        mBorderBound.top = top
        mBorderBound.right = right
        mBorderBound.bottom = bottom
        this.offset = offset
        getBorderEdgeLength()
        invalidate()
    }

    /**
     * Decodes the file, then sets screen-sized background bounds and a centred default frame.
     * Example: a 1080x1920 screen gives a frame from (440, 860) to (640, 1060).
     */
    private fun setBmp() {
        val bmp: Bitmap? = BitmapFactory.decodeFile(mBmpPath)
        // The bounds below depend on the screen only, so they are set even when decoding fails.
        if (bmp != null) {
            mBmpToCrop = bmp
            KLog.e("sgl", "mBmpToCrop:" + ",width===" + mBmpToCrop.width + ",height==" + mBmpToCrop.height)
        } else {
            KLog.e("sgl", "mBmpToCrop: cannot decode " + mBmpPath)
        }

        mBmpBoundBackground = RectF()
        mBmpBoundBackground.left = BMP_LEFT
        mBmpBoundBackground.top = BMP_TOP
        mBmpBoundBackground.right = mBmpBoundBackground.left + getScreenWidthPx(context)
        mBmpBoundBackground.bottom = mBmpBoundBackground.top + getScreenHeightPy(context)

        val rectF = RectF()
        // Centre of the bounds minus half the default size on each axis.
        rectF.left = (mBmpBoundBackground.left + mBmpBoundBackground.right - DEFAULT_BORDER_RECT_WIDTH) / 2
        rectF.top = (mBmpBoundBackground.top + mBmpBoundBackground.bottom - DEFAULT_BORDER_RECT_HEIGHT) / 2
        rectF.right = rectF.left + DEFAULT_BORDER_RECT_WIDTH
        rectF.bottom = rectF.top + DEFAULT_BORDER_RECT_HEIGHT
        mBorderBound = RectF()
        mBorderBound.left = rectF.left
        mBorderBound.top = rectF.top
        mBorderBound.right = rectF.right
        mBorderBound.bottom = rectF.bottom
        getBorderEdgeLength()
        invalidate()
    }


    /**
     * Always returns true, so the view keeps getting the move and up events of every gesture it
     * sees.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        KLog.json("super.onTouchEvent(event);")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setLastPosition(event)
                // Stops parent views from taking over the gesture while the frame is being
                // dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                KLog.json("onActionDown(event.getX(), event.getY());")
                touchPos = detectTouchPosition(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                moveLister?.onMoving()
                onActionMove(event.x, event.y)
                setLastPosition(event)
            }
            // The listener gets the frame's top-left corner only if a bitmap was decoded.
            MotionEvent.ACTION_UP -> if (moveLister != null && ::mBmpToCrop.isInitialized) {
                moveLister!!.onMoveStop(mBorderBound.left, mBorderBound.top)
            }
        }
        return true
    }

    private fun setLastPosition(event: MotionEvent) {
        mLastPoint.x = event.x
        mLastPoint.y = event.y
    }

    /**
     * Zones are tested in order: inner centre, then the four edges away from the corners, then the
     * corners. Example with TOUCH_FIELD 45 and frame (100,100)-(300,300): a press at (200,110) is
     * not centre because y must exceed 145, so it is POS_TOP; a press at (110,110) fails every
     * edge test because it lies within 30 of the corner, so it falls through to POS_TOP_LEFT.
     */
    private fun detectTouchPosition(x: Float, y: Float): Int {
        if ((x > mBorderBound.left + TOUCH_FIELD) && (x < mBorderBound.right - TOUCH_FIELD) && (y > mBorderBound.top + TOUCH_FIELD) && (y < mBorderBound.bottom - TOUCH_FIELD)) {
            return POS_CENTER
        }
        if (x > mBorderBound.left + BORDER_CORNER_LENGTH &&
                x < mBorderBound.right - BORDER_CORNER_LENGTH && posTop(y))
            return POS_TOP

        if (x > mBorderBound.left + BORDER_CORNER_LENGTH &&
                x < mBorderBound.right - BORDER_CORNER_LENGTH && posBottom(y))
            return POS_BOTTOM

        if (y > mBorderBound.top + BORDER_CORNER_LENGTH &&
                y < (mBorderBound.bottom - BORDER_CORNER_LENGTH)
                && posLeft(x))
            return POS_LEFT

        if (y > mBorderBound.top + BORDER_CORNER_LENGTH &&
                y < (mBorderBound.bottom - BORDER_CORNER_LENGTH)
                && posRight(x))
            return POS_RIGHT

        // Corner zones reach BORDER_CORNER_LENGTH inward and TOUCH_FIELD outward along each side.
        return borderPostCheck(x, y)

    }

    /**
     * True when y lies within TOUCH_FIELD of the frame's top line on either side.
     */
    private fun posTop(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + TOUCH_FIELD
    }

    private fun posBottom(y: Float): Boolean {
        return y > mBorderBound.bottom - TOUCH_FIELD && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posRight(x: Float): Boolean {
        return x > mBorderBound.right - TOUCH_FIELD && x < mBorderBound.right + TOUCH_FIELD
    }

    private fun posLeft(x: Float): Boolean {
        return x > mBorderBound.left - TOUCH_FIELD && x < mBorderBound.left + TOUCH_FIELD
    }

    /**
     * Checks a left-side band, then a right-side band, and in each band tests the top corner
     * before the bottom corner.
     */
    private fun borderPostCheck(x: Float, y: Float): Int {
        if (x > mBorderBound.left - TOUCH_FIELD &&
                x < mBorderBound.left + BORDER_CORNER_LENGTH) {
            if (posTopLeft(y))
                return POS_TOP_LEFT
            if (posBottomLeft(y))
                return POS_BOTTOM_LEFT


        }
        if (x > mBorderBound.right - BORDER_CORNER_LENGTH &&
                x < mBorderBound.right + TOUCH_FIELD) {
            if (posTopRight(y))
                return POS_TOP_RIGHT
            if (posBottomRight(y))
                return POS_BOTTOM_RIGHT

        }
        // Outside every zone; onActionMove matches no branch for -1, so the frame stays where it
        // is.
        return -1
    }

    private fun posBottomLeft(y: Float): Boolean {
        return y > mBorderBound.bottom - BORDER_CORNER_LENGTH && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posTopLeft(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + BORDER_CORNER_LENGTH
    }

    private fun posBottomRight(y: Float): Boolean {
        return y > mBorderBound.bottom - BORDER_CORNER_LENGTH && y < mBorderBound.bottom + TOUCH_FIELD
    }

    private fun posTopRight(y: Float): Boolean {
        return y > mBorderBound.top - TOUCH_FIELD && y < mBorderBound.top + BORDER_CORNER_LENGTH
    }

    /**
     * Applies the pointer delta according to the zone chosen on press; corner zones move both
     * touching edges, vertical first.
     */
    private fun onActionMove(x: Float, y: Float) {
        val moveX = x - mLastPoint.x
        val moveY = y - mLastPoint.y
        // A centre drag moves the frame without resizing it: it clamps left and top, then rebuilds
        // right and bottom from the cached size.
        if (touchPos == POS_CENTER) {
            mBorderBound.left += moveX
            if (mBorderBound.left < mBmpBoundBackground.left) {
                mBorderBound.left = mBmpBoundBackground.left
            }

            if (mBorderBound.left > mBmpBoundBackground.right - mBorderWidth) {
                mBorderBound.left = mBmpBoundBackground.right - mBorderWidth
            }

            mBorderBound.top += moveY
            // Vertical limits include offset, so the frame stays inside the inset band; horizontal
            // limits do not use it.
            if (mBorderBound.top < mBmpBoundBackground.top + offset) {
                mBorderBound.top = mBmpBoundBackground.top + offset
            }

            if (mBorderBound.top > mBmpBoundBackground.bottom - mBorderHeight - offset) {
                mBorderBound.top = mBmpBoundBackground.bottom - mBorderHeight - offset
            }

            mBorderBound.right = mBorderBound.left + mBorderWidth
            mBorderBound.bottom = mBorderBound.top + mBorderHeight

        } else if (touchPos == POS_TOP) {
            resetTop(moveY)
        } else if (touchPos == POS_BOTTOM) {
            resetBottom(moveY)
        } else if (touchPos == POS_LEFT) {
            resetLeft(moveX)
        } else if (touchPos == POS_RIGHT) {
            resetRight(moveX)
        } else if (touchPos == POS_TOP_LEFT) {
            resetTop(moveY)
            resetLeft(moveX)
        } else if (touchPos == POS_TOP_RIGHT) {
            resetTop(moveY)
            resetRight(moveX)
        } else if (touchPos == POS_BOTTOM_LEFT) {
            resetBottom(moveY)
            resetLeft(moveX)
        } else if (touchPos == POS_BOTTOM_RIGHT) {
            resetBottom(moveY)
            resetRight(moveX)
        }
        invalidate()
    }

    /**
     * Each reset moves one edge, then updates the cached size so the fix sees the new width. It
     * updates the size again because the fix may move the edge.
     */
    private fun resetLeft(moveX: Float) {
        mBorderBound.left += moveX
        getBorderEdgeWidth()
        fixBorderLeft()
        getBorderEdgeWidth()
    }


    private fun resetTop(moveY: Float) {
        mBorderBound.top += moveY
        getBorderEdgeHeight()
        fixBorderTop()
        getBorderEdgeHeight()
    }

    private fun resetRight(moveX: Float) {
        mBorderBound.right += moveX
        getBorderEdgeWidth()
        fixBorderRight()
        getBorderEdgeWidth()
    }

    private fun resetBottom(moveY: Float) {
        mBorderBound.bottom += moveY
        getBorderEdgeHeight()
        fixBorderBottom()
        getBorderEdgeHeight()
    }

    /**
     * Clamps the left edge to the background bounds, then keeps the width at least two corner
     * lengths by pulling left back from right. Example: right 300 and left dragged to 260 gives
     * width 40, below 60, so left becomes 240. The width checked is the one measured before the
     * clamp.
     */
    private fun fixBorderLeft() {
        KLog.json("fix left")
        if (mBorderBound.left < mBmpBoundBackground.left) {
            mBorderBound.left = mBmpBoundBackground.left
        }

        if (mBorderWidth < 2 * BORDER_CORNER_LENGTH) {
            mBorderBound.left = mBorderBound.right - 2 * BORDER_CORNER_LENGTH
        }
    }

    /**
     * Same rule as the left edge, but the top limit includes offset.
     */
    private fun fixBorderTop() {
        KLog.json("fix top")
        if (mBorderBound.top < mBmpBoundBackground.top + offset) {
            mBorderBound.top = mBmpBoundBackground.top + offset
        }

        if (mBorderHeight < 2 * BORDER_CORNER_LENGTH) {
            mBorderBound.top = mBorderBound.bottom - 2 * BORDER_CORNER_LENGTH
        }
    }

    /**
     * Mirror of the left fix: the right edge is clamped to the bounds, and the minimum width is
     * restored by moving right away from left.
     */
    private fun fixBorderRight() {
        KLog.json("fix right")
        if (mBorderBound.right > mBmpBoundBackground.right) {
            mBorderBound.right = mBmpBoundBackground.right
        }

        if (mBorderWidth < 2 * BORDER_CORNER_LENGTH) {
            mBorderBound.right = mBorderBound.left + 2 * BORDER_CORNER_LENGTH

        }

    }

    /**
     * The bottom limit is the background bottom minus offset, matching the centre-drag limit.
     */
    private fun fixBorderBottom() {
        KLog.json("fix bottom")
        if (mBorderBound.bottom > mBmpBoundBackground.bottom - offset) {
            mBorderBound.bottom = mBmpBoundBackground.bottom - offset
        }

        if (mBorderHeight < 2 * BORDER_CORNER_LENGTH) {
            mBorderBound.bottom = mBorderBound.top + 2 * BORDER_CORNER_LENGTH
        }
    }

    /**
     * Refreshes both cached sizes after the whole frame is replaced.
     */
    private fun getBorderEdgeLength() {
        mBorderWidth = mBorderBound.width()
        mBorderHeight = mBorderBound.height()
    }

    private fun getBorderEdgeWidth() {
        mBorderWidth = mBorderBound.width()
    }

    private fun getBorderEdgeHeight() {
        mBorderHeight = mBorderBound.height()
    }

    /**
     * The listener is told on each move and, on release, where the frame's top-left corner lies;
     * null turns notifications off.
     */
    fun setMoveListener(moveLister: ImageCropMoveLister?) {
        this.moveLister = moveLister
    }


}
