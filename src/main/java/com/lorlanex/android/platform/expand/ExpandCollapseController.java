/*
 * Expands and collapses a run of list rows below a toggle row. onStateChange is the entry point
 * and dispatches on the item's already-flipped expanded flag. Expanding inserts the rows from
 * getExpandItems just after the item's child item. Collapsing removes that same number of rows
 * from the same place. The row list is fetched once and cached in expandItems, so both directions
 * use the same count.
 */
package com.lorlanex.android.platform.expand;

import com.lorlanex.android.platform.expand.item.ExpandItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

import java.util.List;

public abstract class ExpandCollapseController<V extends ListItem>  implements ExpandToggleViewHolder.OnStateChangeListener {

    /**
     * Cached rows, filled on first use; it is fetched again only while it is null or empty.
     */
    private List<V> expandItems;



    protected abstract AbstractMultiRecycleViewAdapter getAdapter();

    protected abstract List<V> getExpandItems();

    /**
     *
     * @param position 要折叠的位置
     */

    protected void onCollapseItems(int position){}

    protected void collapseItems(ExpandItem expandItem) {
        // The rows go right after the child item: a child at adapter position 3 gives position 4.
        // A negative lookup result gives zero or less, and the method stops before touching data.
        int position = getAdapter().getChildAdapterPosition(expandItem.getChildItem()) + 1;
        if (position <= 0){
            return;
        }
        // Subclass hook, called before the adapter data changes.
        onCollapseItems(position);
        if(expandItems == null||expandItems.size()<=0){
            expandItems = getExpandItems();
        }
        // With 5 cached rows and position 4, this passes 4 and 9 to removeRangeData, covering the
        // rows expandedItems inserted.
        int endPosition = position + expandItems.size();
        getAdapter().removeRangeData(position,endPosition);
        getAdapter().notifyDataSetChanged();
    }

    /**
     *
     * @param position 要展开的位置
     */

    protected void onExpandedItem(int position){}

    protected void expandedItems(ExpandItem expandItem) {
        int position = getAdapter().getChildAdapterPosition(expandItem.getChildItem()) + 1;
        if (position <= 0){
            return;
        }
        onExpandedItem(position);
        if(expandItems == null||expandItems.size()<=0){
            expandItems = getExpandItems();
        }
        getAdapter().addData(position,expandItems);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStateChange(ExpandItem expandItem) {
        if (expandItem.isExpanded()){
            expandedItems(expandItem);
        }else {
            collapseItems(expandItem);
        }
    }
}
