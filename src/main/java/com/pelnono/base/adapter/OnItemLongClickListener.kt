/*
 * Callback for a long press on a RecyclerView row, with nullable view, holder and item, returning
 * a Boolean.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnItemLongClickListener<T> {
    fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, item: T?, position: Int): Boolean
}
