/*
 * Links the progress panel to the reader: page count, current page, seekability and titles, plus
 * seek-bar tracking, seek and drag events.
 */
package com.lorlanex.android.ebook.widgets.layout.listener.progress

interface ProgressActionListener {

    fun getPageCount(): Int

    fun getCurrentPage(): Int

    fun isSeekable(): Boolean

    fun getPageTitle(index: Int): String

    fun onProgressChanged(progress: Int, fromUser: Boolean)

    fun onStartTracking()

    fun onSeekTo(position: Int)

    fun onStopTracking()

    fun isDragging(): Boolean

}
