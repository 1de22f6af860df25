/*
 * Draws one note row in the notes list, with a delete button that a swipe reveals and a dialog to
 * confirm the delete. Each holder it creates is a MarkViewHolder. If the adapter is an
 * ItemSwipeProvider, creation also attaches a NoteSwipeListener to the adapter's PageTurnHandler
 * callback. While the row is dragged, the listener moves the content layout left and snaps it to
 * the delete button's width, and it marks the handler enabled once the row is fully open. onClick
 * reads that flag so that a tap closes an open row instead of opening the note. Deleting passes
 * the note's uuid to EBookNoteRecyclerView.
 */
package com.lorlanex.android.ebook.note.node

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.NodeProviderNoteMarkBinding
import com.lorlanex.android.ebook.chapter.ExpandableNode
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.widgets.swipe.PageTurnHandler
import com.lorlanex.android.ebook.widgets.swipe.SwipeItemCallback
import com.lorlanex.android.ebook.widgets.swipe.SwipeThresholdProvider
import com.lorlanex.android.platform.widgets.CommonDialog
import kotlin.math.abs

class NoteMarkProvider : BaseNodeProvider() {

    companion object {
        /**
         * The adapter sends rows of view type 3 here, unlike the chapter title rows of type 1.
         */
        const val TYPE_NOTE_MARK = 3
    }

    private val itemType: Int = TYPE_NOTE_MARK

    override val itemViewType: Int
        get() = itemType

    override val layoutId: Int
        get() = R.layout.ebook_node_provider_note_mark

    /**
     * The long press is consumed only on the content layout; every other view returns false.
     */
    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int): Boolean {
        EBookLog.info(this, "keepon onChildLongClick ")
        val markHolder = helper as? MarkViewHolder
        if (markHolder != null && view == markHolder.itemBinding.layoutContent) {
            showDeleteDialog(data)
            return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Runs once per created holder; each creation hands the shared callback a new
        // NoteSwipeListener in place of the last.
        val swipeHelper = (getAdapter() as? ItemSwipeProvider)?.swipeHelper
        swipeHelper?.callback?.swipeListener = NoteSwipeListener(swipeHelper)
        // These registered ids send taps to onChildClick and long presses to onChildLongClick.
        addChildClickViewIds(R.id.tv_delete)
        addChildClickViewIds(R.id.layout_content)
        addChildLongClickViewIds(R.id.layout_content)
        val binding = NodeProviderNoteMarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MarkViewHolder(binding)
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        val node = data as? ExpandableNode
        if (node != null) {
            // A click first closes an item that is swiped open instead of opening the note
            var isHandle = false
            (getAdapter() as? ItemSwipeProvider)?.swipeHelper?.let {
                // Another row is open and enabled, so this tap only closes that row and is
                // consumed.
                if (it.position != position && it.isEnabled) {
                    it.isEnabled = false
                    it.close()
                    isHandle = true
                } else if (abs(view.translationX) > 0 && it.isEnabled) {
                    it.isEnabled = false
                    it.close()
                    isHandle = true
                }
            }
            EBookLog.info(node, "keepon onClick isHandle=$isHandle ")
            // Only a tap that no open row consumed reaches the node's listener.
            if (!isHandle) {
                node.clickListener?.onNodeClick(view, data, position)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is NoteItemNode) {
            val binding = NodeProviderNoteMarkBinding.bind(helper.itemView)
            var markTxt = item.eBookNote.text
            // Only marked notes are trimmed, one character at a time from each end. For example,
            // "\n\t note \n" becomes "note", and text made only of spaces, tabs and newlines ends
            // as an empty string.
            if (item.eBookNote.isMarked) {
                while (markTxt.startsWith("\n")
                    || markTxt.startsWith("\t")
                    || markTxt.startsWith(" ")
                ) {
                    markTxt = markTxt.substring(1, markTxt.length)
                }

                while (markTxt.endsWith("\n")
                    || markTxt.endsWith("\t")
                    || markTxt.endsWith(" ")
                ) {
                    markTxt = markTxt.substring(0, markTxt.length - 1)
                }
            }
            binding.tvMarkContent.text = markTxt
            // Type values other than 1, 2, 3 and 5 make no setIconResource call here.
            when (item.eBookNote.type) {
                1 -> {
                    binding.ivNoteType.setIconResource(R.drawable.ebook_ic_note_type_under_line,1)
                }
                2 -> {
                    binding.ivNoteType.setIconResource(R.drawable.ebook_ic_note_type_wavy_line,2)
                }
                3 -> {
                    binding.ivNoteType.setIconResource(R.drawable.ebook_ic_note_type_high_line,3)
                }
                5 -> {
                    binding.ivNoteType.setIconResource(R.drawable.ebook_ic_note_type_mark,5)
                }
            }

            // Hide the divider on the last item and before a chapter title
            binding.bottomDivider.visibility = View.VISIBLE
            val adapterPosition = helper.adapterPosition
            // A holder with no adapter position returns here and keeps its divider visible.
            if (adapterPosition == -1) return
            val adapter = getAdapter()
            if (adapter != null) {
                // With 10 items, position 9 is the last and loses its divider; position 4 also
                // loses it when position 5 is a chapter title.
                if (adapterPosition == adapter.itemCount - 1) {
                    binding.bottomDivider.visibility = View.INVISIBLE
                } else if (adapterPosition + 1 < adapter.itemCount
                    && adapter.getItemViewType(adapterPosition + 1) == ChapterTitleProvider.TYPE_CHAPTER_TITLE
                ) {
                    binding.bottomDivider.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun showDeleteDialog(data: BaseNode) {
        // Only NoteItemNode data opens the dialog; any other node does nothing.
        val noteItem = data as? NoteItemNode
        if (noteItem != null) {
            val dialog = CommonDialog.Builder(context)
                .setMessage("确定要删除这条笔记吗？")
                .setNegativeButton("取消", CancelListener())
                .setPositiveButton("删除", DeleteConfirmListener(noteItem, this))
                .setCancelable(true)
                .create()
            // Every dismissal closes the open swipe row, whether it comes from either button or
            // from cancelling, which is allowed.
            dialog.setOnDismissListener {
                val swipeCloseListener = (getAdapter() as? ItemSwipeProvider)?.swipeHelper
                swipeCloseListener?.close()
            }
            dialog.show()
            // The button colour is set after show().
            dialog.rightButton.setTextColor(Color.parseColor("#FE5745"))

        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        EBookLog.info(this, "keepon onChildClick ")
        // The base handling runs first, then the tapped view chooses the action: the delete button
        // opens the dialog, and the content goes through onClick so an open row is closed first.
        super.onChildClick(helper, view, data, position)
        val markHolder = helper as? MarkViewHolder
        if (markHolder != null) {
            if (view == markHolder.itemBinding.tvDelete) {
                showDeleteDialog(data)
            } else if (view == markHolder.itemBinding.layoutContent) {
                onClick(helper, view, data, position)
            }
        }

    }

    /**
     * Cancel only dismisses the dialog, and the dismiss listener then closes the swipe.
     */
    private class CancelListener : CommonDialog.OnDialogButtonClickListener {
        override fun onClick(dialog: CommonDialog?, which: Int) {
            dialog?.dismiss()
        }
    }


    /**
     * It keeps the provider so it can reach the adapter's RecyclerView when the delete is
     * confirmed.
     */
    private class DeleteConfirmListener(
        private val noteItem: NoteItemNode,
        private val provider: NoteMarkProvider
    ) : CommonDialog.OnDialogButtonClickListener {
        override fun onClick(dialog: CommonDialog?, which: Int) {
            // The delete request goes out only if the adapter's RecyclerView is an
            // EBookNoteRecyclerView; otherwise the confirm only dismisses.
            dialog?.dismiss()
            (provider.getAdapter()?.recyclerView as? EBookNoteRecyclerView)?.onDeleteClick(noteItem.eBookNote.uuid)
        }

    }

    /**
     * The handler's isEnabled flag tells whether a row is fully open, and onClick reads it to
     * decide whether a tap only closes.
     */
    private class NoteSwipeListener(private val pageTurnHandler: PageTurnHandler) : SwipeItemCallback.SwipeListener {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as? MarkViewHolder)?.let {
                // A gone delete button leaves nothing to reveal, so the handler stays as it was.
                if (it.itemBinding.tvDelete.visibility == View.GONE) {
                    return
                }

                // This is posted so the translation is read after the callback returns. For
                // example, with a 200px button, -200 enables the handler and -150 disables it.
                it.itemBinding.root.post {
                    pageTurnHandler.isEnabled = abs(it.itemBinding.layoutContent.translationX).toInt() == it.itemBinding.tvDelete.width
                }
            }
        }

        override fun onChildDrawn(viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float) {
            (viewHolder as? MarkViewHolder)?.let {
                // With a 200px button, dX -250 becomes -200, dX -120 becomes -200 because 120 is
                // at least 100, and dX -60 stays -60.
                var tranX = dX

                // Snap fully open once swiped past the delete button or half its width
                if (tranX < -it.itemBinding.tvDelete.width) {
                    tranX = -it.itemBinding.tvDelete.width.toFloat()
                } else if (abs(tranX) >= it.itemBinding.tvDelete.width / 2) {
                    tranX = -it.itemBinding.tvDelete.width.toFloat()
                }
                it.itemBinding.layoutContent.translationX = tranX
                // A translation of 0 means the row is closed, so the handler is disabled.
                if (pageTurnHandler.isEnabled && tranX == 0f) {
                    pageTurnHandler.isEnabled = false
                }
            }
        }
    }

    class MarkViewHolder(val itemBinding: NodeProviderNoteMarkBinding) : BaseViewHolder(itemBinding.root), SwipeThresholdProvider {
        /**
         * The threshold is the delete button's width in pixels, so a 200px button gives 200f.
         */
        override fun getSwipeThreshold(): Float = itemBinding.tvDelete.width.toFloat()
    }
}
