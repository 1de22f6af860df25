/*
 * Draws chapter title rows in the node list and passes clicks on them to the node's own listener.
 * It binds only the title text, and its item view type is the value that the note row provider
 * checks when it places dividers.
 */
package com.lorlanex.android.ebook.note.node

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.NodeProviderNoteChapterTitleBinding
import com.lorlanex.android.ebook.chapter.ExpandableNode

class ChapterTitleProvider : BaseNodeProvider() {

    companion object {
        /**
         * NoteMarkProvider compares the next row's view type with this value to hide the divider
         * before a new chapter.
         */
        const val TYPE_CHAPTER_TITLE = 1
    }

    private val itemType: Int = TYPE_CHAPTER_TITLE

    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = R.layout.ebook_node_provider_note_chapter_title

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
    }

    /**
     * Any item that is not a ChapterTitleNode is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is ChapterTitleNode) {
            val binding = NodeProviderNoteChapterTitleBinding.bind(helper.itemView)
            binding.tvChapterTitle.text = item.chapterTitle
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // If the node is not an ExpandableNode or has no listener, the click is ignored.
        val node = data as? ExpandableNode
        node?.clickListener?.onNodeClick(view, data, position)
    }
}
