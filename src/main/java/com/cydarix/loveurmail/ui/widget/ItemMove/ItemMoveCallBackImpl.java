/*
 * Relays ItemTouchHelper drag events to an ItemMoveHelperApi. onMoveStart fires when a drag
 * begins, onItemMoved fires for each step over another item, and onItemClear and onMoveEnd fire
 * once the dragged view is released and reset. Swipe flags are 0 and swiping is disabled, so
 * onSwiped stays empty.
 */
package com.cydarix.loveurmail.ui.widget.ItemMove;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback: long-press drags an item in any direction and reports the moves to an ItemMoveHelperApi.
 */
public class ItemMoveCallBackImpl extends ItemTouchHelper.Callback {
    private ItemMoveHelperApi mHelperApi;

    public ItemMoveCallBackImpl(ItemMoveHelperApi helperApi) {
        mHelperApi = helperApi;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened. Nothing here changes the
        // adapter, so the list reorders only if onItemMoved does it.
        mHelperApi.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, the IDLE state arrives with a null holder, so this check gives
        // onMoveStart only the holder of a drag that is starting.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mHelperApi.onMoveStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mHelperApi.onItemClear(viewHolder);
        mHelperApi.onMoveEnd();
    }
}
