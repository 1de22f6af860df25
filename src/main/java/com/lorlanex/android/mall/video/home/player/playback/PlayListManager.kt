/*
 * Holds the ordered video items in a CopyOnWriteArrayList together with a current index that
 * MallVideoPlayer reads and moves. Adding or replacing items leaves the index untouched, and
 * lookups go through getItemAt, which returns null for an out-of-range index instead of throwing.
 */
package com.lorlanex.android.mall.video.home.player.playback

import android.text.TextUtils
import com.lorlanex.android.mall.video.home.playList.player.item.MallVideoPlayItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 播放列表管理类
 */
class PlayListManager {

    // 播放列表
    private val playList: CopyOnWriteArrayList<MallVideoPlayItem> = CopyOnWriteArrayList()

    // 当前播放位置
    private var currentIndex: Int = 0

    /**
     * 添加列表数据
     */
    fun addItems(data: List<MallVideoPlayItem>) {
        playList.addAll(data)
    }

    fun replaceItems(data: List<MallVideoPlayItem>) {
        playList.clear()
        playList.addAll(data)
    }

    /**
     * 获取播放内容数据
     */
    val currentItem: MallVideoPlayItem?
        get() = getItemAt(currentIndex)

    /**
     * 获取当前播放位置
     */
    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun peekNextItem(): MallVideoPlayItem? {
        // With three items and index 1, index 2 is below the size, so item 2 is returned; at index
        // 2 the result is null, and advanceToNext uses the same test.
        return if (currentIndex + 1 < playList.size)
            getItemAt(currentIndex + 1)
        else
            null
    }

    /**
     * 指向到下一项数据，防止空指针
     */
    fun advanceToNext(): MallVideoPlayItem? {
        return if (currentIndex + 1 < playList.size)
            getItemAt(++currentIndex)
        else
            null
    }

    /**
     * 获取列表长度
     */
    fun getSize(): Int {
        return playList.size
    }

    /**
     * 重置index
     */
    fun resetIndex() {
        currentIndex = 0
    }

    fun selectItem(item: MallVideoPlayItem) {
        for ((index, item1) in playList.withIndex()) {
            // Matches on articleId and URL; if several items match, the last one wins, and if none
            // match, the index is unchanged.
            if (item.articleId == item1.articleId && TextUtils.equals(item.playVideoUrl, item1.playVideoUrl)) {
                currentIndex = index
            }
        }
    }

    fun getItems(): List<MallVideoPlayItem> {
        return playList
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun getItemAt(index: Int): MallVideoPlayItem? {
        return if (index >= 0 && index < playList.size) {
            playList.get(index)
        }
        else null
    }
}
