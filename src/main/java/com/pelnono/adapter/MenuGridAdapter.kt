/*
 * Feeds a sectioned menu list to BaseCommonSectionAdapter. onData hands over the given models,
 * onView and onHead supply the item and header layouts, and onNext binds each row. Section rows
 * show their title. Other rows get a quarter-width cell, an icon and a name tinted by danger
 * state, and a click that forwards the model's operation to the listener.
 */
package com.pelnono.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.BaseCommonSectionAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder

class MenuGridAdapter(private var context: Context,private var menuModelList: List<MenuModel>,private var menuListener: ClickMenuListener?) : BaseCommonSectionAdapter<MenuModel>() {

    override fun onView(): Int {
       return R.layout.item_pop_menu
    }

    override fun onData(): List<MenuModel> {
        return menuModelList
    }

    override fun onHead(): Int {
        return R.layout.view_chat_pop_header
    }

    override fun setShowPick(showPick: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onNext(holder: RecyclerHolder, model: MenuModel, position: Int) {
        // Section rows use a layout whose root is itself a TextView, so the cast relies on that
        // layout.
        if (model.isSection) {
            (holder.itemView as TextView).text = model.section
        } else {
            val view_container = holder.getView<LinearLayout>(R.id.ll_menu_container)
            val layoutParams: LinearLayout.LayoutParams = view_container.layoutParams as LinearLayout.LayoutParams
            // The cell width is a quarter of the screen width minus dip2px(62), so four cells fit
            // per row; for example, 1080 and 186 give 223.
            layoutParams.width =(ScreenUtils.widthPixels(context) - ScreenUtils.dip2px(context, 62)) / 4
            view_container.layoutParams = layoutParams

            //操作iconFont
            val tvMenuIcon = holder.getView<TextView>(R.id.tv_menu_icon)
            tvMenuIcon.setText(model.menuIcon)
            tvMenuIcon.setTextColor(getColor(model.isDanger))
            //操作名称
            val tvMenuTitle =  holder.getView<TextView>(R.id.tv_menu_title)
                tvMenuTitle.setTextColor(getColor(model.isDanger))
                tvMenuTitle.setText(model.menuName)
                //点击事件
            holder.setOnClickListener(R.id.ll_menu_container,object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // With a null listener, a click does nothing.
                    menuListener?.onClickMenu(model.menuOperate)
                }
            })
        }
    }

    private fun getColor(isDanger: Boolean): Int {
        // Danger items use the f74 colour for both icon and title, and all other items use white
        // 80.
        return ContextCompat.getColor(context,if (isDanger) R.color.color_tv_f74 else R.color.color_white_80)
    }
}
