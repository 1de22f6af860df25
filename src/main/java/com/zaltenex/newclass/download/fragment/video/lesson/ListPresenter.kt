/*
 * Contract for the download list presenters: the caller attaches a view and a download manager,
 * restores arguments from a Bundle, then loads data and reads items for each tab until onDestroy.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import android.os.Bundle
import java.util.HashMap

/**
 * 视频列表 Presenter
 */
interface ListPresenter<T> {
    /**
     * 绑定 View
     */
    fun attachView(callBack: ListView2)

    /**
     * 绑定下载管理器
     */
    fun attachDownloadManager(downloadManager: com.halzhang.android.download.c)

    /**
     * 根据 Bundle 初始化参数
     */
    fun restoreArguments(bundle: Bundle?)

    /**
     * The loading dialog is shown by default.
     */
    fun loadData(showLoading: Boolean = true)

    fun onDestroy()

    /**
     * Returns the stage-to-items map for one tab name.
     */
    fun getListByCategory(categoryName: String): HashMap<String, List<T>>
}
