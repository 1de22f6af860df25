/*
 * Renders section rows with their title, page number and selection highlight, and makes a tapped
 * section the adapter's selected row. The selection is stored in CatalogueAdapter, and both
 * providers read it when binding.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.NodeProviderSectionBinding

class SectionNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int get()  = SECTION_TYPE


    override val layoutId: Int get()  = R.layout.ebook_node_provider_section

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode is SectionNode) {
            val sectionNode = baseNode
            NodeProviderSectionBinding.bind(baseViewHolder.itemView).run {
                tvNodeName.text = sectionNode.nodeName
                tvPageIndex.text = sectionNode.pageIndex.toString()
                // Sections never show the arrow; INVISIBLE keeps its space so the row lines up.
                ivExpand.visibility = View.INVISIBLE
                val chapterAdapter = getAdapter() as? CatalogueAdapter
                if (chapterAdapter != null) {
                    val position = baseViewHolder.adapterPosition
                    tvNodeName.isSelected = position != RecyclerView.NO_POSITION && chapterAdapter.getSelectedPosition() == position
                }
            }
        }
    }

    /**
     * The node's listener runs first. Then the selection moves to this row and the whole list
     * rebinds, so the old highlight clears too. For example, with row 4 selected, tapping row 7
     * stores 7, row 4 loses isSelected and row 7 gains it.
     */
    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        (baseNode as? BaseChapterNode)?.clickListener?.onNodeClick(view, baseNode, position)
        val chapterAdapter = getAdapter() as? CatalogueAdapter
        if (chapterAdapter != null) {
            val position = helper.adapterPosition
            if(position != RecyclerView.NO_POSITION) {
                chapterAdapter.setSelectedPosition(position)
                chapterAdapter.notifyDataSetChanged()
            }
        }
    }


    companion object {
        const val SECTION_TYPE = 3
    }
}
