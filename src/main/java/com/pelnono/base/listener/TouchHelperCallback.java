/*
 * Configures drag-only reordering for a RecyclerView and forwards drag events to an
 * ItemTouchHelperListener. Movement is allowed in all four directions with swipe turned off.
 * Because long-press drag is also off, a drag begins only when code calls startDrag on the owning
 * ItemTouchHelper.
 */
package com.pelnono.base.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TouchHelperCallback extends ItemTouchHelper.Callback {
    private ItemTouchHelperListener itemTouchHelperListener;

    public TouchHelperCallback(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT;
        // Zero swipe flags mean onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper call onMoved, where the listener learns of the
        // move.
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // Only the two holders are forwarded; fromPos and toPos are dropped, so the listener must
        // read positions from the holders.
        itemTouchHelperListener.onItemMove(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // On a return to idle ItemTouchHelper passes a null holder, so only drag starts reach
        // onItemSelect.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            itemTouchHelperListener.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Skipped during a layout pass, since RecyclerView rejects adapter changes the listener
        // might make then.
        if (!recyclerView.isComputingLayout())
            itemTouchHelperListener.onItemClear(viewHolder);
    }

}
