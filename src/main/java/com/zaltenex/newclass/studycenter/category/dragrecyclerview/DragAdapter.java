package com.zaltenex.newclass.studycenter.category.dragrecyclerview;

public interface DragAdapter {

    void onItemMove(int from, int to);

    /**
     * @return true if the item at position can be dropped over.
     */
    boolean canDropAt(int position);

    /**
     * @return true if the item at position can be dragged.
     */
    boolean canDragAt(int position);
}
