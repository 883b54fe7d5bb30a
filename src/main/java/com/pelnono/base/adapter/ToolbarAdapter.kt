/*
 * Shows the title bar's right-side buttons, one per HeadEntity. setData swaps in the caller's list
 * and redraws every row. Each row shows top and bottom labels in their colours, plus a tip view. A
 * click goes to the optional listener with the row's current adapter position.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity

/**
 * 标题栏右侧按钮列表
 */
class ToolbarAdapter : RecyclerView.Adapter<ViewHolder>() {

    private var list: ArrayList<HeadEntity> = arrayListOf()
    private var itemClickListener: ((View, HeadEntity, Int) -> Unit)? = null

    fun setData(data: ArrayList<HeadEntity>) {
        // The caller's list itself is kept, so later changes to it appear only after another
        // setData or notify call.
        list = data
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ((View, HeadEntity, Int) -> Unit)?) {
        itemClickListener = listener
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.context, parent, R.layout.base_item_toolbar_right)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.setText(R.id.tv_head_top, item.topTX)
        holder.getView<TextView>(R.id.tv_head_top).setTextColor(ContextCompat.getColor(holder.context, item.topTXColor))
        holder.setText(R.id.tv_head_bottom, item.bottomTx)
        // The bottom label is removed from layout when its text is null or empty.
        holder.setVisible(R.id.tv_head_bottom, !item.bottomTx.isNullOrEmpty())
        holder.getView<TextView>(R.id.tv_head_bottom).setTextColor(ContextCompat.getColor(holder.context, item.bottomTxColor))
        // numTip 3 shows "3". With isTip true and numTip 0, the tip view is visible with empty
        // text.
        holder.setText(R.id.tv_head_tip, if (item.numTip > 0) item.numTip.toString() else "")
        holder.setVisible(R.id.tv_head_tip, item.isTip || item.numTip > 0)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                itemClickListener?.invoke(holder.itemView, item, holder.adapterPosition)
            }
        }.setViews(holder.itemView)
    }
}
