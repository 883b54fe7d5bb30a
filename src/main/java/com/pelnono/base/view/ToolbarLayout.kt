/*
 * Toolbar view that inflates R.layout.toolbar into itself and exposes properties whose setters
 * write straight into the inflated views: the title, subtitle, title color, avatar or back icon,
 * bottom divider and background. It also holds a RecyclerView of right-side entries driven by a
 * ToolbarAdapter. Each constructor calls init first, so the findViewById calls in the setters find
 * their views. The setXxx functions only forward to the properties, and @set:JvmName renames the
 * property setters so their JVM names do not clash with those functions.
 */
package com.pelnono.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.R
import com.pelnono.base.adapter.ToolbarAdapter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity

class ToolbarLayout : FrameLayout {

    @set:JvmName("assignHeadTitle")
    var headTitle: CharSequence? = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.head_title)?.apply { text = headTitle }
        }

    @set:JvmName("assignSubTitle")
    var subTitle: CharSequence? = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.head_sub_title)?.apply { text = subTitle }
        }

    @set:JvmName("assignAppAvatar")
    var appAvatar: CharSequence? = ""
        set(value) {
            // A null or empty value shows the back icon and hides the avatar. Any other value
            // hides the back icon and loads that value, as a string, into the avatar image.
            if (TextUtils.isEmpty(value)) {
                field = value
                findViewById<IconFontTextView>(R.id.head_back).apply {
                    visible()
                }
                findViewById<AppCompatImageView>(R.id.app_avatar).apply {
                    gone()
                }
            } else {
                field = value
                findViewById<IconFontTextView>(R.id.head_back).apply {
                    gone()
                }
                findViewById<AppCompatImageView>(R.id.app_avatar).apply {
                    visible()
                    loadAvatar(appAvatar.toString())
                }
            }
        }


    /**
     * 设置标题字体颜色值
     */
    var textColor: Int = 0x333333
        set(value) {
            field = value
            findViewById<TextView>(R.id.head_title)?.apply {
                setTextColor(value)
            }
        }

    fun setBackClickListeners(listener: SingleClickListener) {
        // The given listener is attached to the back icon's container, not to the icon itself.
        listener.setViews(findViewById<RelativeLayout>(R.id.head_back_rlly))
    }

    fun setBackClickListener(f: () -> Unit) {
        // Wraps the lambda in a SingleClickListener, so f runs from onSingleClick.
        val l = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                f()
            }
        }
        l.setViews(findViewById<RelativeLayout>(R.id.head_back_rlly))
    }

    fun hideBackIcon() {
        findViewById<IconFontTextView>(R.id.head_back).gone()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        init(set)
    }

    @set:JvmName("assignRightList")
    var rightList: ArrayList<HeadEntity> = arrayListOf()
        set(value) {
            field = value
            // Only assigning a new list reaches setData. Entries changed in place need
            // notifyAdapter.
            toolbarAdapter?.setData(value)
        }

    fun setHeadBg(background: Int) {
        // background is a drawable resource id, resolved through this view's context.
        val headBg = findViewById<RelativeLayout>(R.id.head_bg)
        headBg.background = ContextCompat.getDrawable(context, background)
    }

    /**
     * 是否隐藏底部分割线
     */
    @set:JvmName("assignGoneLine")
    var goneLine: Boolean? = false
        set(value) {
            field = value
            // Assigning null throws here because of !!, even though the type allows null. true
            // hides the divider and false shows it.
            if (field!!) {
                findViewById<ImageView>(R.id.head_bottom_line).gone()
            } else {
                findViewById<ImageView>(R.id.head_bottom_line).visible()
            }
        }

    /**
     * Replacing this later does not rebind the RecyclerView, which keeps the adapter set in init.
     * Only the forwarding setters use the new one.
     */
    var toolbarAdapter: ToolbarAdapter? = null

    private fun init(set: AttributeSet?) {
        // Inflating with this as the root makes the toolbar views children of this layout, which
        // every later findViewById relies on.
        View.inflate(context, R.layout.toolbar, this)
        toolbarAdapter = ToolbarAdapter()
        findViewById<RecyclerView>(R.id.head_right_list).apply {
            adapter = toolbarAdapter
        }

    }

    fun notifyAdapter() {
        // Rebinds every row, because no changed positions are known here.
        toolbarAdapter?.notifyDataSetChanged()
    }

    @set:JvmName("assignItemClickListener")
    var itemClickListener: ((View, HeadEntity, Int) -> Unit)? = null
        set(value) {
            field = value
            // The listener, possibly null, is passed on to the adapter, which decides when to call
            // it.
            toolbarAdapter?.setItemClickListener(field)
        }

    fun setHeadTitle(title: CharSequence?) {
        headTitle = title
    }

    fun setSubTitle(title: CharSequence?) {
        subTitle = title
    }

    fun setAppAvatar(avatar: CharSequence?) {
        appAvatar = avatar
    }

    fun setRightList(list: ArrayList<HeadEntity>) {
        rightList = list
    }

    fun setGoneLine(gone: Boolean?) {
        goneLine = gone
    }

    fun setItemClickListener(listener: ((View, HeadEntity, Int) -> Unit)?) {
        itemClickListener = listener
    }
}
