/*
 * A full-width bottom popup that shows a title over a RecyclerView list and passes the tapped item
 * to a listener. The caller either supplies a ready adapter or a list of strings, which
 * initalize() wraps in a PopListAdapter, optionally with a preselected index. An item click
 * reports position and item, then dismisses. Clicks on the box area or the cancel view go to
 * onClick, which also dismisses. The overridden dismiss() drops the held references.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.PopListAdapter
import com.pelnono.base.listener.OnItemPickListener

/**
 * 内容列表弹窗 RecyclerView实现 可提供adapter
 * <T> 为泛型
 */
public class PopListDilog<T> : PopupWindow, View.OnClickListener {
    /**
     * Only the list constructors set this, so with a supplied adapter an item click just
     * dismisses.
     */
    private var onItemPickListener: OnItemPickListener<T>? = null
    private var list: ArrayList<String>? = null

    private var title: String? = null

    private var llPopBox: RelativeLayout? = null
    /**
     * Stays -1 unless the five-argument constructor passes an index. It is only forwarded to a
     * PopListAdapter.
     */
    private var selectItem: Int
    private var context: Context? = null
    private var adapter: BaseNormalAdapter<*>? = null

    init {
        selectItem = -1
    }

    /**
     * When adapter is null, list is also null here, so initalize() fails on list!!.
     */
    constructor(context: Context?, title: String?, adapter: BaseNormalAdapter<*>?) : super(context) {
        this.context = context
        this.adapter = adapter
        this.title = title
        initalize()
        initWindow()
        setClippingEnabled(true)
    }

    constructor(
        context: Context?,
        title: String?,
        list: ArrayList<String>?,
        selectItem: Int,
        pickListener: OnItemPickListener<T>
    ) : super(context) {
        this.context = context
        this.list = list
        this.selectItem = selectItem
        this.onItemPickListener = pickListener
        this.title = title
        initalize()
        initWindow()
        setClippingEnabled(true)
    }

    /**
     * @param context 上下文
     * @param list 内容列表
     * @param pickListener 点击回调
     */
    constructor(
        context: Context?,
        title: String?,
        list: ArrayList<String>?,
        pickListener: OnItemPickListener<T>
    ) : super(context) {
        this.context = context
        this.list = list
        this.onItemPickListener = pickListener
        this.title = title
        initalize()
        initWindow()
        setClippingEnabled(true)
    }

    private fun initalize() {
        val viewInflater =
            LayoutInflater.from(context).inflate(R.layout.dialog_pop_list_common, null)
        contentView = viewInflater
        llPopBox = viewInflater.findViewById(R.id.ll_popBox)
        llPopBox!!.setOnClickListener(this)
        viewInflater.findViewById<View>(R.id.pop_list_common_cancel).setOnClickListener(this)

        viewInflater.findViewById<TextView>(R.id.pop_list_common_title)
            .text = title
        val mRecyclerView =
            viewInflater.findViewById<RecyclerView>(R.id.pop_common_list)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        if (adapter == null) {
            // A PopListAdapter is built only when no adapter was supplied, and it requires a
            // non-null list.
            adapter = PopListAdapter(list!!)
        }
        adapter!!.setItemClickListener { _, t, position ->
            onItemPickListener?.onItemPicked(position, t as T)
            dismiss()
        }
        (adapter as? PopListAdapter)?.setSelectItem(selectItem)
        mRecyclerView.adapter = adapter
        // Half-transparent black, replaced by the transparent drawable when initWindow() runs
        // next.
        setBackgroundDrawable(ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)))
    }

    /**
     * 更新标题
     * @param title 标题
     */
    fun updateTitle(title: String?) {
        contentView.findViewById<TextView>(R.id.pop_list_common_title)
            .text = title
    }

    private fun initWindow() {
        width = context!!.resources.displayMetrics.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        val dw =
            ColorDrawable(ContextCompat.getColor(context!!, R.color.transparent))
        setBackgroundDrawable(dw)
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    fun showAtBottom(mView: View?) {
        showAtLocation(mView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A click on either registered view, ll_popBox or the cancel view, closes the popup.
     */
    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.pop_list_common_cancel -> dismiss()
            else -> {}
        }
    }

    /**
     * After this, context is null, so initWindow() would throw on context!!. The RecyclerView and
     * contentView still keep the adapter they were given.
     */
    override fun dismiss() {
        super.dismiss()
        // 释放持有的引用
        adapter = null
        context = null
        llPopBox = null
        list = null
        title = null
    }
}
