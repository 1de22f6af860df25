/*
 * Declares the MVP contract for a download-task list screen. The presenter is bound to
 * `DownloadView` through `PresenterLifecycle` and takes user actions on tasks named by `Long` ids:
 * delete, pause, edit mode and select all. The view shows the task list, an empty state, or the
 * ids confirmed deleted.
 */
package com.zaltenex.newclass.download.contract

import com.zaltenex.newclass.download.adapter.DownloadingShowBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface DownloadContract {

    interface DownloadView : BaseView {
        /**
         * 显示下载列表
         */
        fun showTasks(tasks: List<DownloadingShowBean>)

        /**
         * 空页面
         */
        fun showEmpty()

        /**
         * 删除任务成功
         */
        fun onTasksDeleted(ids: List<Long>)
    }

    interface DownloadPresenter : PresenterLifecycle<DownloadView> {

        /**
         * 删除任务
         */
        fun deleteTasks(ids: List<Long>)

        /**
         * 设置可编辑
         */
        fun setEditable(editable: Boolean)

        /**
         * 设置全选/全不选
         */
        fun setSelectAll(selectAll: Boolean)

        /**
         * 暂停任务
         */
        fun pauseTasks(ids: List<Long>)

    }
}
