/*
 * Defines what a download list presenter offers its screen. It takes a DownloadView and a download
 * manager, restores saved state, and builds and filters the item tree. It also counts selections
 * and total size, and handles item clicks, deletion and teardown. PresenterFactory chooses the
 * implementation by source.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.halzhang.android.download.c

interface DownloadPresenter {

    fun setView(downloadView: DownloadView)

    fun setDownloadManager(downloadManager: c)

    fun <T> setFilter(filter: ListPresenter<T>?)

    fun restoreState(savedInstanceState: Bundle?)

    fun initAdapter(beansNew: List<DefaultFlaggedValue<*>>, context: Context)

    fun countSelected(pindexes : List<TreeNode<*>>) : Int

    fun <T> loadFilteredItems(originData: List<TreeNode<*>>, filter: ListPresenter<T>?)

    fun getTotalSize(beansNew: List<DefaultFlaggedValue<*>>): Long

    fun onItemClick(downloadedNewSecondBean: DefaultFlaggedValue<*>, activity: Activity)

    fun deleteDownloads(beanNews: List<DefaultFlaggedValue<*>>)

    fun onDestroy()
}
