/*
 * Shows a full-width popup anchored at the bottom of the window, with a title and one tappable row
 * per BottomActionItemModel. The constructor stores the title and inflates the content. It then
 * builds the rows and sets focus, outside touch, background and animation in initWindow. Tapping a
 * row dismisses the popup and passes that item's index to selectCallBack, while tapping the root
 * box calls onCancelResponse before dismissing.
 */
package com.pelnono.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.R
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel

class PopBottomActionDialog(private val context: Context, title: String, private val items: List<BottomActionItemModel>, private val selectCallBack: CommonForDataCallBack<Int>) : PopupWindow(context), View.OnClickListener {

    private var llPopBox: RelativeLayout? = null
    private var tvPopTitle: TextView? = null

    /**
     * Called only from onClick when the root box is tapped. Dismissal by an outside touch does not
     * go through onClick and so does not call it.
     */
    var onCancelResponse: (() -> Unit)? = null

    private var popTitle = ""                               // 弹窗标题

    /**
     * popTitle must be set before initalize runs, because initalize copies it into the title view.
     */
    init {
        this.popTitle = title
        initalize()
    }

    // 初始化组件
    private fun initalize() {
        @SuppressLint("InflateParams")
        val pop_layout = LayoutInflater.from(context).inflate(R.layout.dialog_pop_bottom_action, null)
        contentView = pop_layout
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        this.llPopBox = pop_layout.findViewById(R.id.ll_popBox) as RelativeLayout?   // 根盒子
        this.tvPopTitle = pop_layout.findViewById(R.id.tv_pop_title) as TextView?    // 设置标题
        tvPopTitle?.text = popTitle                                 // 设置参数标题
        llPopBox?.setOnClickListener(this)



        val inflater = LayoutInflater.from(context)                 // 获取LayoutInflater对象

        val llPopItemBox = pop_layout.findViewById<LinearLayout>(R.id.ll_pop_item_box)

        // Clears any children the layout already holds, so the box shows only the rows built
        // below.
        if (llPopItemBox.childCount > 0) {                          // 删除子视图
            llPopItemBox.removeAllViews()
        }

        items.forEach {
            @SuppressLint("InflateParams")
            val item = inflater.inflate(R.layout.item_pop_bottom_action, null).findViewById<View>(R.id.ll_item) as LinearLayout    // Item
            val pop_text = item.findViewById<TextView>(R.id.tv_pop_text)    // Text

            // styleType 1 and 2 pick the two colors; any other value keeps the text color from the
            // item layout.
            when (it.styleType) {
                1 -> {
                    pop_text.setTextColor(ContextCompat.getColor(context, R.color.color_tv_f74))
                }
                2 -> {
                    pop_text.setTextColor(ContextCompat.getColor(context, R.color.color_blue_006))
                }
                else -> {
                }
            }

            // Dismisses first, then reports it.index, which is the model's own index field rather
            // than its position in items.
            item.findViewById<LinearLayout>(R.id.ll_pop_item).setOnClickListener { _ ->
                dismiss()
                selectCallBack.callBack(it.index)
            }

            pop_text.text = it.itemTitle
            llPopItemBox.addView(item)
        }
        initWindow()            // 初始化窗口参数
    }


    /**
     * 设置默认窗口参数
     */
    private fun initWindow() {

        // Focusable lets the popup take key events such as back. Outside touch, together with the
        // non-null background set below, lets taps outside the popup dismiss it.
        this.isFocusable = true // 设置PopupWindow可获得焦点
        this.isOutsideTouchable = true // 设置PopupWindow外部可触摸
        this.update()

        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))  // 设置背景为透明色

        // Zero elevation removes the popup's shadow.
        this.elevation = 0f

        this.animationStyle = R.style.popwindow_anim_style        // 设置动画效果
    }


    // 显示在窗口底部
    fun showAtBottom(view: View) {
        // The view only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // popup at the bottom edge.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    //--------------------------------------------------------------------------------------------------------- 回调监听处理

    override fun onClick(view: View) {
        // Only the root box has this listener, so every call dismisses, and the cancel callback
        // runs before the dismiss.
        if (view == llPopBox) {
            onCancelResponse?.invoke()
        }
        dismiss()
    }

    fun setPopTitle(popTitle: String) {
        this.popTitle = popTitle
        // Needs initalize to have found the title view. Both the stored title and the shown text
        // are updated.
        tvPopTitle!!.text = popTitle
    }
}
