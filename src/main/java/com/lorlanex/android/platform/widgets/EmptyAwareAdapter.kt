/*
 * Shows a single placeholder row when the adapter has no section groups. Otherwise it defers to
 * the section-based counting and view types. The placeholder row uses view type 9999 and is bound
 * with status; every other row is bound with its item from getItem.
 */
package com.lorlanex.android.platform.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorlanex.android.platform.expand.LoadingStatusViewHolder
import com.lorlanex.android.platform.model.EmptyStateHolder
import com.lorlanex.android.platform.widget.databinding.EmptyStateBinding
import kotlin.math.max

abstract class EmptyAwareAdapter : ViewTypeSectionAdapter() {
    var status: EmptyStateHolder = EmptyStateHolder()

    override fun getItemCount(): Int {
        // Always at least one item, so the empty state view can be shown
        return max(super.getItemCount(), 1)
    }

    override fun getItemViewType(position: Int): Int {
        if (sectionGroups.isEmpty()) {
            // This type is chosen only when the group list itself is empty; position is ignored,
            // so the single row from getItemCount gets it.
            return 9999
        }
        return super.getItemViewType(position)
    }

    /**
     * This is not an adapter override: it builds a holder only for 9999 and returns null for any
     * other type, so callers must create those holders themselves.
     */
    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder2? {
        return when (viewType) {
            9999 -> {
                val binding = EmptyStateBinding.inflate(layoutInflater, parent, false)
                LoadingStatusViewHolder(binding.root)
            }
            else -> null
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        if (holder is LoadingStatusViewHolder) {
            holder.bind(status)
        } else {
            // A null item, whether out of range or a null entry, means the holder is not bound at
            // all.
            val item = getItem(position)
            item?.let {
                holder.bind(it)
            }
        }
    }
}
