/*
 * Callback for a tap on a RecyclerView row, receiving the view, holder, item and position.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnItemClickListener<T> {
    fun onItemClick(view: View, holder: RecyclerView.ViewHolder, item: T, position: Int)
}
