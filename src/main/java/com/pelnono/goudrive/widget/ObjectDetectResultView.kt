/*
 * Draws object-detection results as tappable labels, each placed at its object's centre in screen
 * pixels. setObjectLocationList clears the old labels. For each ObjectLocation it then inflates a
 * left- or right-extending layout, fills in the name and confidence, and sets margins from the
 * centre divided by scale, with offset added vertically. A one-shot global-layout listener places
 * each label again once its width is known. cleanView drops all labels.
 */
package com.pelnono.goudrive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.socks.library.KLog
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.goudrive.R
import com.pelnono.hugou.ndk.`object`.ObjectLocation
import com.pelnono.hugou.ndk.`object`.ObjectUtils
import kotlin.properties.Delegates

class ObjectDetectResultView : RelativeLayout {
    /**
     * Holds the array from the last setObjectLocationList call; the labels read their data from
     * their own view tags, not from this field.
     */
    private var objectList = arrayOf<ObjectLocation>()
    /**
     * Throws if it is read before setObjectLocationList has assigned it.
     */
    private var scale: Float by Delegates.notNull()
    private val offset: Float by Delegates.notNull()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * A null callback still builds the labels, but tapping them does nothing.
     */
    fun setObjectLocationList(
        objectList: Array<ObjectLocation>,
        scale: Float,
        offset: Float,
        commonForDataCallBack: CommonForDataCallBack<ObjectLocation>?
    ) {
        this.objectList = objectList
        this.scale = scale
        this.removeAllViews()
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each object is handled on its own, so an empty array leaves the view empty after
        // removeAllViews.
        objectList.forEach { location ->
            KLog.e("sgl", "mode======${location.toString()}")
            // objects on the right half of the screen get a label that extends to their left
            val isLeft = (location.center_x / scale).toInt() > getScreenWidthPx(context) / 2
            val view =
                layoutInflater.inflate(if (isLeft) R.layout.item_object_result_left else R.layout.item_object_result_right, null)
            // Each label gets its own params object, which the layout listener below also changes
            // later.
            var params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            KLog.e("sgl", "beforeWidth===${view.measuredWidth}")

            val tvObjectName: TextView = view.findViewById(R.id.tv_object_name)
            val tvObjectConfidence: TextView = view.findViewById(R.id.tv_object_confidence)
            tvObjectName.text = ObjectUtils.getInstance().getObjectNameById(location.classify_id)
            // Confidence is a fraction turned into a whole percent, e.g. 0.876 becomes "87%"
            // because toInt truncates.
            tvObjectConfidence.text = context.getString(R.string.confidence_format, "${(location.confidence * 100).toInt()}%")

            // The click handler reads the location back from the tag, not from the loop variable.
            view.tag = location
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (v == view)
                        commonForDataCallBack?.callBack(v.tag as ObjectLocation)
                }
            }.setViews(view)
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed at once, so the margins are recomputed only on the
                    // first layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (isLeft) {
                        params.setMarginEnd(0)
                        // Moves the label so its right edge sits on the point: centre_x 900 at
                        // scale 1.5 gives 600; a label 200 wide gets leftMargin 400.
                        params.leftMargin = (location.center_x / scale).toInt() - view.width
                    } else {
                        params.leftMargin = (location.center_x / scale).toInt()
                    }

                    params.topMargin = ((location.center_y / scale) + offset).toInt()
                    view.layoutParams = params
                }
            })
            // The view's width is still unknown before layout, so this first placement is
            // provisional for left-extending labels.
            if (isLeft) {
                params.setMarginEnd(getScreenWidthPx(context) - (location.center_x / scale).toInt())
            } else {
                params.leftMargin = (location.center_x / scale).toInt()
            }
            params.topMargin = ((location.center_y / scale) + offset).toInt()
            view.layoutParams = params
            addView(view)
        }

    }

    fun cleanView() {
        this.removeAllViews()
    }
}
