/*
 * Tree adapter for the catalogue list that registers a chapter provider and a section provider,
 * gives each node an item type from its runtime class, and holds a selected row position that
 * other code writes and reads back.
 */
package com.lorlanex.android.ebook.chapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CatalogueAdapter extends com.chad.library.adapter.base.BaseNodeAdapter {


    /**
     * -1 means no row is selected; EBookCatalogueRecyclerView sets this from the reader's current
     * page in setData.
     */
    int selectedPosition = -1;

    public CatalogueAdapter() {
        this.addNodeProvider(new ChapterNodeProvider());
        this.addNodeProvider(new SectionNodeProvider());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected int getItemType(@NotNull List<? extends com.chad.library.adapter.base.entity.node.BaseNode> data, int position) {
        com.chad.library.adapter.base.entity.node.BaseNode bean = data.get(position);
        // A node that is neither a ChapterNode nor a SectionNode falls through and gets type -1.
        int type = -1;
        if (bean instanceof ChapterNode) {
            type = 1;
        } else if (bean instanceof SectionNode) {
            type = 3;
        }
        return type;
    }

}
