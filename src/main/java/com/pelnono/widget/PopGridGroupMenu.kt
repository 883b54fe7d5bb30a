/*
 * Shows the menu models as a four-column grid inside a full-width popup that opens from the bottom
 * of the screen. Item taps go from the adapter back into this popup's onClickMenu, which closes
 * the popup and then passes the operation type on to the caller's listener. The grid is wired up
 * in the init block, so the view lookup in initView must already have run by then.
 */
package com.pelnono.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.adapter.MenuGridAdapter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.thirdlib.kaluadapter.manager.CrashGridLayoutManager

/**
 * 底部弹出的菜单-每行四项的网格形式
 */
class PopGridGroupMenu(
    context: Context,
    private val menuModels: List<MenuModel>,
    clickMenuListener: ClickMenuListener?
) : BasePopWindow(context), ClickMenuListener {

    /**
     * Assigned only in initView; because it is lateinit, reading it before that throws.
     */
    private lateinit var mRlvMenu: RecyclerView
    private var menuListener: ClickMenuListener? = clickMenuListener

    init {
        setData()
    }

    override fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        mRlvMenu = findView(R.id.rlv_grid_menu)
    }

    override fun initValue() {
    }

    private fun setData() {
        // Passing this as the adapter's listener routes every item tap through onClickMenu.
        val mAdapter = MenuGridAdapter(getContext(), menuModels, this)
        mRlvMenu.addItemDecoration(SpaceDecoration(dp2px(8f)))
        val layoutManager = CrashGridLayoutManager(getContext(), 4)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRlvMenu.layoutManager = layoutManager
        mRlvMenu.adapter = mAdapter
    }

    override fun initEvent() {
        KLog.json("initEvent")
    }

    override fun onClick(v: View?) {
        KLog.json("grid onClick")
    }

    override fun onClickMenu(operateType: Int) {
        // The popup closes even when no listener was given; with a null listener a tap only
        // dismisses the menu.
        dismiss()
        menuListener?.onClickMenu(operateType)
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_grid_group_menu
    }

    fun showAtBottom(view: View?) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
