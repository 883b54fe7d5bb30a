/*
 * Wraps MultiItemTypeAdapter so that header views come before the data rows and footer views come
 * after them. The adapter positions are laid out as headers, then data, then footers. Each method
 * shifts the position by the header count before it delegates to the parent. Each header and
 * footer gets its own view type key, and onCreateViewHolder uses that key to find its view.
 * Observers are wrapped in proxies so that the parent's data-position notifications reach
 * RecyclerView at the shifted positions.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog

/**
 * 头部和尾部适配器
 */
open class AbsListAdapter<T : BaseItem> constructor(context: Context, datas: List<T>) : MultiItemTypeAdapter<T>(datas as MutableList<T>) {
    /**
     * The counters increase once per added view and removed keys are never reused, so each header
     * or footer has its own view type. Because SparseArray sorts by key, headers are shown in the
     * order they were added. The parent's view types must stay outside these ranges, because
     * onCreateViewHolder checks the header and footer keys first.
     */
    private var BASE_ITEM_TYPE_HEADER = 100000
    private var BASE_ITEM_TYPE_FOOTER = 200000
    private val mHeaders = SparseArray<View>()
    private val mFooters = SparseArray<View>()

    fun addHeaderView(view: View) {
        // SparseArray.indexOfValue compares references, so adding the same View instance a second
        // time does nothing.
        if (mHeaders.indexOfValue(view) < 0) {
            mHeaders.put(BASE_ITEM_TYPE_HEADER++, view)
            notifyDataSetChanged()
        }
    }

    fun addFooterView(view: View) {
        if (mFooters.indexOfValue(view) < 0) {
            mFooters.put(BASE_ITEM_TYPE_FOOTER++, view)
            notifyDataSetChanged()
        }
    }

    fun removeHeaderView(view: View) {
        val index = mHeaders.indexOfValue(view)
        if (index < 0) return
        mHeaders.removeAt(index)
        notifyDataSetChanged()
    }

    fun removeFooterView(view: View) {
        val index = mFooters.indexOfValue(view)
        if (index < 0) return
        mFooters.removeAt(index)
        notifyDataSetChanged()
    }

    fun getHeaderCount(): Int {
        return mHeaders.size()
    }

    fun getFooterCount(): Int {
        return mFooters.size()
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + mHeaders.size() + mFooters.size()
    }

    /**
     * Equals the number of data rows. Example: 2 headers, 5 rows and 1 footer give itemCount 8 and
     * originalItemCount 5.
     */
    val originalItemCount: Int
        get() = itemCount - mHeaders.size() - mFooters.size()

    override fun getItemViewType(position: Int): Int {
        if (isHeaderPosition(position)) {
            // The i-th position maps to the i-th smallest header key.
            return mHeaders.keyAt(position)
        }
        if (isFooterPosition(position)) {
            // Example: 2 headers and 5 rows, so position 7 is at least 5 + 2 and becomes footer
            // index 7 - 5 - 2 = 0.
            return mFooters.keyAt(position - originalItemCount - mHeaders.size())
        }
        return super.getItemViewType(position - mHeaders.size())
    }

    private fun isFooterPosition(position: Int): Boolean {
        return position >= originalItemCount + mHeaders.size()
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position < mHeaders.size()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (mHeaders.indexOfKey(viewType) >= 0) {
            return ViewHolder(parent.context, mHeaders[viewType])
        }
        return if (mFooters.indexOfKey(viewType) >= 0) {
            ViewHolder(parent.context, mFooters[viewType])
        } else super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Only logs. Header views are shown as they were passed in and are never bound to data.
     */
    fun bindHeadViewHolder(holder: ViewHolder?, position: Int) {
        KLog.json("bindHeadViewHolder")
    }

    fun bindFootViewHolder(holder: ViewHolder?, position: Int) {
        KLog.json("bindFootViewHolder")
    }

    /**
     * The click listeners are set again on every full bind, and each captures the shifted data
     * index from that bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isHeaderPosition(position)) {
            bindHeadViewHolder(holder, position)
            return
        }
        if (isFooterPosition(position)) {
            bindFootViewHolder(holder, position)
            return
        }
        //必须减去头部数据，再传到后面的方法里去bindViewHolder
        val wrapperPosition = position - mHeaders.size()

        super.onBindViewHolder(holder, wrapperPosition)
        getItemClickListener()?.let { listener ->
            holder.itemView.setOnClickListener { v -> listener.invoke(holder.itemView, mDatas[wrapperPosition], wrapperPosition) }
        }

        getItemLongClickListener()?.let { listener ->
            holder.itemView.setOnLongClickListener { v -> listener.invoke(holder.itemView, mDatas[wrapperPosition], wrapperPosition) }
        }


    }


    /**
     * This payload path does not reinstall the click listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (isHeaderPosition(position)) {
            bindHeadViewHolder(holder, position)
            return
        }
        if (isFooterPosition(position)) {
            bindFootViewHolder(holder, position)
            return
        }
        val wrapperPosition = position - mHeaders.size()
        super.onBindViewHolder(holder, wrapperPosition, payloads)
    }


    /**
     * A detached holder reports adapterPosition -1 (RecyclerView.NO_POSITION), which is always
     * below the header count. Such a holder is treated as a header, so the parent callback is
     * skipped.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        val position = holder.adapterPosition
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return
        }
        super.onViewDetachedFromWindow(holder)
    }


    override fun onViewAttachedToWindow(holder: ViewHolder) {
        val position = holder.adapterPosition
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * The parent reports data positions, and the proxy adds the header count. So positions passed
     * to notifyItem* on this adapter must be data positions: with 2 headers, notifyItemInserted(3)
     * reaches RecyclerView as 5.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        val proxy = AdapterDataObserverProxy(observer)
        mObserverProxies[observer] = proxy
        super.registerAdapterDataObserver(proxy)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // If the observer was never registered through this class, the observer itself is
        // unregistered.
        super.unregisterAdapterDataObserver(mObserverProxies.remove(observer) ?: observer)
    }

    private val mObserverProxies = HashMap<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver>()

    /**
     * The header count is read when each notification happens, not when the proxy is created.
     */
    private inner class AdapterDataObserverProxy internal constructor(private val mObserver: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {


        override fun onChanged() {
            mObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            mObserver.onItemRangeChanged(positionStart + mHeaders.size(), itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            mObserver.onItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            mObserver.onItemRangeInserted(positionStart + mHeaders.size(), itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            mObserver.onItemRangeRemoved(positionStart + mHeaders.size(), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            mObserver.onItemRangeMoved(fromPosition + mHeaders.size(), toPosition + mHeaders.size(), itemCount)
        }
    }

}
