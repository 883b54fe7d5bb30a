/*
 * Abstract single-layout RecyclerView adapter backed by an ArrayList. Every row inflates layoutId.
 * onBindViewHolder attaches optional click and long-click callbacks and then passes the item to
 * the subclass's bindViewHolder. setList, setData, addData, addItem and clear change the list and
 * send the matching notify call. The context is only available after the first view holder has
 * been created.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * <p>简单的封装 RecyclerView.Adapter</p>
 *
 */
abstract class BaseNormalAdapter<T>
/**
 * The JvmName setters avoid a JVM signature clash between the property setters and the explicit
 * setList, setItemClickListener and setItemLongClickListener functions.
 */
constructor(private val layoutId: Int, @set:JvmName("assignList") var list: ArrayList<T> = arrayListOf()) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    constructor(layoutId: Int, list: MutableList<T>) : this(layoutId, ArrayList(list))

    @set:JvmName("assignItemClickListener")
    var itemClickListener: ((View, T, Int) -> Unit)? = null

    @set:JvmName("assignItemLongClickListener")
    var itemLongClickListener: ((View, T, Int) -> Boolean)? = null

    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setItemLongClickListener(listener: ((View, T, Int) -> Boolean)?) {
        itemLongClickListener = listener
    }

    fun setList(data: ArrayList<T>?) {
        // Null is replaced with an empty list, so the adapter always holds a list.
        list = data ?: arrayListOf()
        notifyDataSetChanged()
    }
    /**
     * Set only in onCreateViewHolder. Reading it before the first view holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(context, parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //判断是否设置了监听器
        itemClickListener?.let { listener ->
            // 为了防止重复点击，使用单击事件监听
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    try {
                        // Exceptions thrown by the click callback are only logged. The long-click
                        // callback has no such guard.
                        listener.invoke(holder.itemView, list[position], position)
                    } catch (e: Exception) {
                        KLog.json(e.message)
                    }

                }
            }.setViews(holder.itemView)
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener {
                listener.invoke(holder.itemView, list[position], position)
            }

        }
        //绑定ViewHolder
        bindViewHolder(holder, list[position], position)
    }

    /**
     * set the bind data to view
     */
    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)

    /**
     * 设置数据
     */
    fun setData(data: ArrayList<T>) {
        // An empty list is ignored and the old rows stay, unlike setList and clear. The caller's
        // list is kept by reference, not copied.
        if (data.isEmpty()) return
        this.list = data
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(data: ArrayList<T>) {
        if (data.isEmpty()) return
        val size = list.size
        this.list.addAll(data)
        // Example: 3 rows plus 2 new items give notifyItemRangeInserted(3, 2).
        notifyItemRangeInserted(size, data.size)
    }

    fun addItem(data: T) {
        val size = list.size
        this.list.add(data)
        notifyItemInserted(size)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
