/*
 * Vertical catalogue list that owns a CatalogueAdapter and, for each new data set, finds the
 * flattened row matching the reader's current page. It stores that row as the adapter's selected
 * position and scrolls to it before handing the list to the adapter. The row is found by counting
 * chapter nodes and their child nodes in list order until one starts past the page. refresh only
 * rebinds rows and never recomputes the selection.
 */
package com.lorlanex.android.ebook.chapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlanex.android.ebook.util.EBookLog;

import java.util.List;

public class EBookCatalogueRecyclerView extends ScrollBarRecyclerView {

    private CatalogueAdapter adapter;

    public EBookCatalogueRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public EBookCatalogueRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EBookCatalogueRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the adapter exists before setData or refresh can run.
     */
    private void init() {

        adapter = new CatalogueAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        this.setAdapter(adapter);
        this.setNestedScrollingEnabled(false);
    }

    public void setData(List<com.chad.library.adapter.base.entity.node.BaseNode> chapterNodeData, int currentPage) {
        if (adapter != null) {
            // A currentPage of -1 skips selection entirely and leaves the adapter's earlier
            // selected position as it was.
            if (currentPage != -1) {
                int currentSelectedPosition = this.findSelectedPosition(currentPage, chapterNodeData);
                EBookLog.info(this,"keepon setData currentSelectedPosition " + currentSelectedPosition + " currentPageOfBook=" + currentPage);
                adapter.setSelectedPosition(currentSelectedPosition);
                if (currentSelectedPosition != -1) {
                    // The scroll is issued before setList, using a position computed from the new
                    // list rather than the adapter's old one.
                    this.scrollToPosition(currentSelectedPosition);
                }
            }
            adapter.setList(chapterNodeData);
        }
    }

    /**
     * Example with chapter A on page 0 with sections on pages 2 and 5, then chapter B on page 8,
     * and currentPage 6. A counts -1 to 0, its sections count to 1 and 2, and B starts past page
     * 6, so the walk stops. The result is 2, the row of A's second section. An empty list returns
     * -1, and top-level nodes that are not ChapterNode are neither counted nor able to stop the
     * walk.
     */
    public int findSelectedPosition(int currentPage, List<com.chad.library.adapter.base.entity.node.BaseNode> chapterNodeData) {
        // Walks chapters and their sections in list order, counting the nodes whose page index does not exceed currentPage
        int selectPos = -1;
        for (int i = 0; i < chapterNodeData.size(); i++) {
            com.chad.library.adapter.base.entity.node.BaseNode abstractNode = chapterNodeData.get(i);
            if (abstractNode instanceof ChapterNode) {
                BaseChapterNode chapterNode = (ChapterNode) abstractNode;
                int pageIndex = chapterNode.getPageIndex();
                if (pageIndex > currentPage) {
                    // When the very first chapter already starts after the page, row 0 is chosen
                    // instead of -1.
                    if (i == 0) {
                        selectPos = 0;
                    }
                    break;
                } else {
                    selectPos++;
                    List<com.chad.library.adapter.base.entity.node.BaseNode> secNodes = abstractNode.getChildNode();
                    if (secNodes != null) {
                        for (com.chad.library.adapter.base.entity.node.BaseNode subNode : secNodes) {
                            if (subNode instanceof BaseChapterNode) {
                                BaseChapterNode secNode = (BaseChapterNode) subNode;
                                int subPageIndex = secNode.getPageIndex();
                                EBookLog.info(this,"keepon handleSelectCurrentPage 子baseNode " + secNode.getNodeName() + "pageIndex " + subPageIndex + " currentPageIndex=" + currentPage);
                                // This break leaves only the section loop for the current chapter.
                                // The outer loop still goes on to test the next chapter.
                                if (subPageIndex > currentPage) {
                                    break;
                                }
                                selectPos++;
                            }
                        }
                    } else {
                        EBookLog.info(this,"keepon handleSelectCurrentPage    没有孩子 " + chapterNode.getNodeName());
                    }
                }
            }
        }
        return selectPos;
    }

    /**
     * Rebinds all rows with the current list and selection. It does nothing if the adapter is
     * null.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
