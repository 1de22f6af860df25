/*
 * Reuses the lesson download screen for study plan materials, changing the value type to
 * CSProDownloadItem and the data source to a StudyPlanDownloadPresenter. initRecyclerView calls
 * the parent's version, which still creates and attaches the parent's presenter, and then it
 * creates and attaches materialPresenter. loadData and performDelete go only to materialPresenter.
 * Results come back through showDetailList, showError2, showMaterials and onDownloadStarted.
 * onDestroy detaches both presenters, the parent's through super. The item checks and the bottom
 * text are redone because the parent's versions only recognise CSProDownloadLesson.
 */
package com.zaltenex.newclass.cspro.activity.video.download

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.zaltenex.newclass.cspro.activity.dialog.CSProPlayDownloadDialog
import com.zaltenex.newclass.cspro.activity.video.download.presenter.DownloadContract
import com.zaltenex.newclass.cspro.activity.video.download.presenter.StudyPlanDownloadPresenter
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.halzhang.android.download.DownloadManager

class CSProMaterialDownloadFragment : CSProDownloadFragment(),DownloadContract.DownloadView {
    private var materialPresenter: DownloadContract.DownloadPresenter? = null

    override fun showDetailList(
        result: List<CourseDownloadItem<CSProDownloadItem, CSProStudyPlanDetailRes.StudyPlanDetail>>
    ) {
        // Same display path as the parent's showStudyPathList: an empty result shows the empty
        // view, and otherwise the results are appended to items and pushed to the adapter in
        // select mode.
        if (result.isEmpty()) {
            hasCheckedItems()
        } else {
            hasDeletableItems()
            items.addAll(result)
            adapter?.selectMode = true
            adapter?.setData(items)
            adapter?.notifyDataSetChanged()
            postRefresh()
        }
    }

    override fun showError2(t: Throwable) {
        // Any error shows the empty view.
        hasCheckedItems()
    }

    /**
     * The parent's check would treat a CSProDownloadItem as an unknown type and return false, so
     * the state 0 test is repeated for this type.
     */
    override fun isDeletableItem(downloadShowBean: CourseDownloadItem<*, *>): Boolean {
        var deletable = false
        val value = downloadShowBean.getValue()
        if (value is CSProDownloadItem) {
            deletable = value.state == 0
        }
        return deletable
    }

    /**
     * Checked follows hasDownloaded(); a null item or another value type gives false.
     */
    override fun isItemChecked(downloadShowBean: CourseDownloadItem<*, *>?): Boolean {
        var selected = false
        val value = downloadShowBean?.getValue()
        if (value is CSProDownloadItem) {
            selected = value.hasDownloaded()
        }
        return selected
    }

    /**
     * Counted only when state is neither 0 nor 5; for example, state 5 gives false.
     */
    override fun isCountedItem(downloadShowBean: CourseDownloadItem<*, *>): Boolean {
        var selected = false
        val value = downloadShowBean.getValue()
        if (value is CSProDownloadItem) {
            selected = value.state != 0 && value.state != 5
        }
        return selected
    }

    override fun showMaterials(listBeans: List<CourseDownloadItem<*, *>>) {
        // The passed list is not used; only a delayed refresh is triggered.
        refreshDelayed(true)
    }

    /**
     * Routes the start to materialPresenter instead of the parent's presenter. context!! throws if
     * detached.
     */
    protected override fun performDelete() {
        materialPresenter?.startDownload(getCheckedItems(), context!!)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Fetches the DownloadManager with context, where the parent uses activity.
        val downloadManager: DownloadManager = DownloadManager.getInstance(context)
        materialPresenter = StudyPlanDownloadPresenter(downloadManager)
        materialPresenter!!.onAttach(this)
    }

    /**
     * Only materialPresenter refreshes here. The parent's presenter no longer receives refresh requests.
     */
    override fun onRefreshMessage() {
        materialPresenter?.refreshDownloadState(items)
    }

    override fun onDownloadStarted(success: Boolean) {
        // A failed start is ignored and the list is left unchanged.
        if (success) {
            refreshState()
        }
    }

    protected override fun loadData() {
        // Reads planDetails from the parent dialog. A null or empty value shows the empty view
        // without calling the presenter, and a parent of another type loads nothing.
        val csProPlayDownloadDialog = parentFragment
        if (csProPlayDownloadDialog is CSProPlayDownloadDialog) {
            val dataId = csProPlayDownloadDialog.planDetails
            if (dataId==null||dataId.isEmpty()) {
                hasCheckedItems()
            } else {
                materialPresenter?.loadDownloadItems(dataId)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy detaches the parent's presenter first, then materialPresenter is
        // detached.
        materialPresenter?.onDetach()
    }


     override fun onItemsChanged() {
        val selectedItems = getCheckedItems()
        if (selectedItems.size == 0){
            mBinding.bottomRam.downloadTvRam.setText("可用${title}")
        }else{
            // Only CSProDownloadItem sizes are summed. The span math matches the parent's: 1 item
            // formatted as "800 kB" colours characters 10 to 16, since the prefix is 3 + 2 + 5
            // characters and the size is 6.
            var totalsize = 0L
            for (item in selectedItems) {
                val dataBean = item.value
                if (dataBean is CSProDownloadItem) {
                    totalsize += dataBean.fileSize
                }
            }
            val selectDownload = "已选中"
            val sizeCount = selectedItems.size.toString() + "个"
            val space = "，占用空间"
            val size = Formatter.formatFileSize(context, totalsize)
            val available = "，可用$title"
            val text = selectDownload + sizeCount + space + size + available
            val style = SpannableString(text)
            val colorSpan =
                ForegroundColorSpan(Color.parseColor("#EB5B5A"))
            style.setSpan(
                colorSpan,
                selectDownload.length + sizeCount.length + space.length,
                selectDownload.length + sizeCount.length + space.length + size.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.bottomRam.downloadTvRam.setText(style)
        }
    }

}
