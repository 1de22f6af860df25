/*
 * Renders chapter rows in a node adapter and lets a tap on the arrow expand or collapse the
 * chapter. The arrow click calls the adapter's expandOrCollapse with expandPayload, and the
 * payload overload of convert then rotates only the arrow, with animation. A full convert sets the
 * title, the page number, the selection highlight and the arrow's resting angle. The highlight is
 * read only when the owning adapter is a CatalogueAdapter, and row taps go to the node's own
 * listener.
 */
package com.lorlanex.android.ebook.chapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.lorlanex.android.ebook.R
import com.chad.library.adapter.base.BaseNodeAdapter
import com.lorlanex.android.ebook.binding.NodeProviderChapterBinding

class ChapterNodeProvider : BaseNodeProvider()  {

    override val itemViewType: Int get() = CHAPTER_TYPE

    override val layoutId: Int get() = R.layout.ebook_node_provider_chapter

    // Payload that refreshes only the expand arrow
    private val expandPayload: Int = 110

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, position: Int) {
        super.onViewHolderCreated(viewHolder, position)
        NodeProviderChapterBinding.bind(viewHolder.itemView).apply {
            ivExpand.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, because
                // rows shift as siblings expand or collapse. NO_POSITION means the row is pending
                // layout or removal, so the tap is dropped.
                var position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                (getAdapter() as? BaseNodeAdapter)?.expandOrCollapse(position, true, true, expandPayload)
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, baseNode: BaseNode) {
        if (baseNode is ChapterNode) {
            val chapterNode : BaseChapterNode = baseNode
            NodeProviderChapterBinding.bind(baseViewHolder.itemView).run {
                tvNodeName.text = chapterNode.nodeName
                tvPageIndex.text = chapterNode.pageIndex.toString()
                val chapterAdapter = getAdapter() as? CatalogueAdapter
                if (chapterAdapter != null) {
                    val position = baseViewHolder.adapterPosition
                    // The row is highlighted only when its position equals the adapter's selected
                    // position. For example, with 5 selected, row 5 gives true, and any row at
                    // NO_POSITION gives false.
                    tvNodeName.isSelected = position != RecyclerView.NO_POSITION && chapterAdapter.getSelectedPosition() == position
                }
                updateExpandIcon(this, baseNode, false)
            }
        }
    }

    /**
     * Sets the arrow to 90 degrees when expanded and 0 when collapsed, animated over 200 ms only
     * on the payload path. A row with null or empty children hides the arrow with INVISIBLE, which
     * keeps its space in the layout. The node must be a ChapterNode.
     */
    private fun updateExpandIcon(binding: NodeProviderChapterBinding, baseNode : BaseNode, animate:Boolean) {
        val chapterNode = baseNode as ChapterNode
        val children = chapterNode.childNode
        if (children != null && children.isNotEmpty()) {
            binding.ivExpand.visibility = View.VISIBLE

            if (chapterNode.isExpanded) {
                if (animate) {
                    ViewCompat.animate(binding.ivExpand).setDuration(200).setInterpolator(DecelerateInterpolator())
                            .rotation(90f).start()
                } else {
                    binding.ivExpand.rotation = 90f
                }
            } else {
                if (animate) {
                    ViewCompat.animate(binding.ivExpand).setDuration(200).setInterpolator(DecelerateInterpolator())
                            .rotation(0f).start()
                } else {
                    binding.ivExpand.rotation = 0f
                }
            }

        } else {
            binding.ivExpand.visibility = View.INVISIBLE
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Other payloads are skipped, so a partial rebind that carries any other payload
            // leaves the row unchanged.
            if (payload is Int && payload == expandPayload) {
                val binding = NodeProviderChapterBinding.bind(helper.itemView)
                updateExpandIcon(binding, item, true)
            }
        }
    }

    /**
     * Forwards the row tap to the node's listener; the listener's Boolean result is not used.
     */
    override fun onClick(helper: BaseViewHolder, view: View, baseNode: BaseNode, position: Int) {
        (baseNode as? BaseChapterNode)?.clickListener?.onNodeClick(view, baseNode, position)
    }

    companion object {
        const val CHAPTER_TYPE = 1

    }
}
