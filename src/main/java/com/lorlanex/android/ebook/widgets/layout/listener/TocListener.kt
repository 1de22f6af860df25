/*
 * Supplies the title and nodes the bottom layout's catalogue panel shows.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

import com.chad.library.adapter.base.entity.node.BaseNode

interface TocListener {

    fun getTitle(): String

    fun getItems() : List<BaseNode>

}
