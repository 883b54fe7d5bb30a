/*
 * Receives drag events forwarded from TouchHelperCallback: a move between two holders, selection
 * when dragging starts, and clearing when it ends.
 */
package com.pelnono.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperListener {
    void onItemMove(RecyclerView.ViewHolder sourceVh, RecyclerView.ViewHolder targetVh);

    void onItemDissmiss(RecyclerView.ViewHolder viewHolder);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
