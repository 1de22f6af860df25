/*
 * A vertical list view that builds its own EBookNoteAdapter and shows a caller's tree of chapter
 * and note nodes. Callers push nodes with setData and redraw with refresh. Delete clicks for a
 * note id pass through this view to whatever listener was registered with
 * setOnDeleteClickListener.
 */
package com.lorlanex.android.ebook.note.node;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.chapter.BaseChapterNode;
import com.lorlanex.android.ebook.chapter.ScrollBarRecyclerView;

import java.util.List;

public class EBookNoteRecyclerView extends ScrollBarRecyclerView implements OnNoteDeleteListener {

    private EBookNoteAdapter adapter;
    /**
     * Stays null until setOnDeleteClickListener is called, and until then delete clicks are
     * dropped.
     */
    private OnNoteDeleteListener deleteListener;

    public EBookNoteRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EBookNoteRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBookNoteRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnDeleteClickListener(OnNoteDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Every constructor calls this, so the adapter and layout manager exist before any public
     * method can run.
     */
    private void init() {
        adapter = new EBookNoteAdapter();
        adapter.attachToRecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        // Turns off nested scrolling, so this list does not send its scroll events to a scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    public void onDeleteClick(String noteId) {
        // The click is forwarded only if a listener is set, and nothing happens otherwise.
        if (deleteListener != null) {
            deleteListener.onDeleteClick(noteId);
        }
    }

    public void setData(List<BaseNode> data) {
        if (adapter != null) {
            // Replaces the adapter's whole list with the given nodes.
            adapter.setList(data);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void checkChapterItems(int chapterIndex) {
        for (int j = 0; j < adapter.getData().size(); j++) {

            BaseNode node = (BaseNode) adapter.getItem(j);
            if (node instanceof BaseChapterNode) {


            }
        }
    }
}
