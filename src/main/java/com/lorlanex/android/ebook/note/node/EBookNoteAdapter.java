/*
 * A node-based list adapter that shows chapter-title rows and note rows through two registered
 * providers. getItemType maps each node's class to the view type that picks its provider.
 */
package com.lorlanex.android.ebook.note.node;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.widgets.swipe.PageTurnHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EBookNoteAdapter extends com.chad.library.adapter.base.BaseNodeAdapter implements ItemSwipeProvider {

    private PageTurnHandler emptyLayout;

    public EBookNoteAdapter() {
        addNodeProvider(new ChapterTitleProvider());
        addNodeProvider(new NoteMarkProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // Returns 1 for ChapterTitleNode and 3 for NoteItemNode. Any other node class gets -1,
        // which matches neither of the two types used here.
        BaseNode node = data.get(position);
        if (node instanceof ChapterTitleNode) {
            return 1;
        } else if (node instanceof NoteItemNode) {
            return 3;
        }
        return -1;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {


    }

    @Nullable
    @Override
    public PageTurnHandler getSwipeHelper() {
        return emptyLayout;
    }
}
