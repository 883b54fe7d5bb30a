/*
 * A generic RecyclerView holder. The layout constructor inflates into the parent without attaching
 * to it. Every setter finds its child through getView, which caches each findViewById result by id
 * in a SparseArray, so repeat binds skip the search. The setters cover text, colour, visibility,
 * clicks, images and backgrounds.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.load

/**
 * 通用 ViewHolder：按 id 缓存子 View
 */
open class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    constructor(context: Context, parent: ViewGroup, layoutId: Int) :
            this(context, LayoutInflater.from(context).inflate(layoutId, parent, false))

    fun <T : View> getView(id: Int): T {
        var view = views.get(id)
        // An id not found caches null, so each later call searches again.
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // The cast is unchecked, so a wrong view type fails with ClassCastException where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    fun setText(id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setText(id: Int, @StringRes res: Int) {
        getView<TextView>(id).setText(res)
    }

    fun setTextColorRes(id: Int, colorRes: Int) {
        getView<TextView>(id).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setVisible(id: Int, visible: Boolean) {
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setClickListener(id: Int, listener: (View) -> Unit) {
        getView<View>(id).setOnClickListener { listener(it) }
    }

    fun setImageResource(id: Int, res: Int) {
        getView<ImageView>(id).setImageResource(res)
    }

    fun setBackgroundRes(id: Int, res: Int) {
        getView<View>(id).setBackgroundResource(res)
    }

    fun setImage(id: Int, url: String?, placeholder: Int = 0) {
        // A null url is passed on as an empty string; the placeholder defaults to 0.
        getView<ImageView>(id).load(url ?: "", placeholder)
    }
}
