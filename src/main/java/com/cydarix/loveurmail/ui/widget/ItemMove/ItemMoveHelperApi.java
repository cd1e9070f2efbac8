package com.cydarix.loveurmail.ui.widget.ItemMove;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for reporting RecyclerView item drags, from start through each move to clear.
 */
public interface ItemMoveHelperApi {
    /**
     * 移动item
     * @param fromPosition 移动前的位置
     * @param toPosition 移动后的位置
     */
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * 移动结束
     */
    void onMoveEnd();

    /**
     * 移动开始
     */
    void onMoveStart(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);

}
