/*
 * Uses each section's key as the view type for all its rows, with null giving 0.
 */
package com.lorlanex.android.platform.widgets

import android.widget.SectionIndexer

abstract class ViewTypeSectionAdapter : SectionAdapter<Int>(), SectionIndexer {

    override fun getItemViewType(position: Int): Int {
        return sectionGroups[getSectionForPosition(position)].first?:0
    }
}
