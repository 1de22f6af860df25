/*
 * Shows a download list for lessons inside a CSProPlayDownloadDialog and connects the base list
 * fragment's hooks to the views of CsproDownloadListBinding. initRecyclerView creates and attaches
 * a VideoDownloadPresenter. loadData asks that presenter to start the video download using fields
 * read from the parent dialog. The presenter answers through showStudyPathList, showError,
 * onDownloadStateChanged and showSelectedItems. Each item is a CourseDownloadItem whose value,
 * when it is a CSProDownloadLesson, sets its deletable, checked and counted status from its state
 * and downloaded flag. onItemsChanged rewrites the bottom text with the count and total size of
 * checked items, and onDestroy detaches the presenter.
 */
package com.zaltenex.newclass.cspro.activity.video.download

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.cspro.activity.dialog.CSProPlayDownloadDialog
import com.zaltenex.newclass.cspro.activity.video.download.presenter.DownloadVideoContract
import com.zaltenex.newclass.cspro.activity.video.download.presenter.VideoDownloadPresenter
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.studycenter.coursedetail.download.BaseDownloadListFragment
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDownloadListBinding

open class CSProDownloadFragment : BaseDownloadListFragment<CsproDownloadListBinding>(),DownloadVideoContract.DownloadVideoView {
    private var presenter: DownloadVideoContract.DownloadVideoPresenter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): CsproDownloadListBinding {
        return CsproDownloadListBinding.inflate(inflater, viewGroup, false)
    }
    override fun getCourseId(): String {
        // Returns a fixed label string rather than an id read from the parent dialog.
        return "云私塾播放页"
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getSelectAllView(): View {
        return mBinding.bottomBar.selectAllLayout
    }

    override fun getAlreadyDownloadView(): View {
        return mBinding.bottomBar.bottomBarDownloadListLayout
    }

    override fun getDeleteView(): View {
        return mBinding.bottomBar.downloadText
    }

    override fun getCountTextView(): TextView {
        return  mBinding.bottomBar.downloadingCountText
    }

    override fun getSelectAllCheckBox(): CheckBox {
        return mBinding.bottomBar.selectCheckBox
    }

    override fun isEditMode(): Boolean {
        return false
    }

    /**
     * Only a CSProDownloadLesson whose state is 0 is deletable; any other value type gives false.
     */
    override fun isDeletableItem(downloadShowBean: CourseDownloadItem<*, *>): Boolean {
        var deletable = false
        val value = downloadShowBean.getValue()
        if (value is CSProDownloadLesson) {
            deletable = value.state == 0
        }
        return deletable
    }

    /**
     * Checked status mirrors hasDownloaded() of a CSProDownloadLesson; a null item or another
     * value type reads as unchecked.
     */
    override fun isItemChecked(downloadShowBean: CourseDownloadItem<*, *>?): Boolean {
        var selected = false
        val value = downloadShowBean?.getValue()
        if (value is CSProDownloadLesson) {
            selected = value.hasDownloaded()
        }

        return selected
    }

    override fun setDeleteViewCheckState(hasReadyDownloadItems: Boolean) {
        mBinding.bottomBar.downloadText.isEnabled = hasReadyDownloadItems
    }

    override fun setSelectAllChecked(check: Boolean) {
        mBinding.bottomBar.selectCheckBox.isChecked = check
    }

    /**
     * Counts a CSProDownloadLesson only when its state is neither 0 nor 5, so a lesson in state 5
     * is left out just like one in state 0.
     */
    override fun isCountedItem(downloadShowBean: CourseDownloadItem<*, *>): Boolean {
        var counted = false
        val value = downloadShowBean.getValue()
        if (value is CSProDownloadLesson) {
            counted = value.state != 0 && value.state != 5
        }
        return counted
    }

    override fun initRecyclerView() {
        // super runs first so the base list setup exists before the presenter is created and
        // attached; the presenter lives until onDestroy detaches it.
        super.initRecyclerView()
        val downloadManager: DownloadManager = DownloadManager.getInstance(activity)
        presenter = VideoDownloadPresenter(downloadManager)
        presenter!!.onAttach(this)
        mBinding.bottomRam.downloadTvRam.setBackgroundResource(R.color.transparent)
        // Starts with the same text onItemsChanged shows for an empty selection, built from the
        // base's title.
        mBinding.bottomRam.downloadTvRam.setText("可用${title}")
    }


    override fun onRefreshMessage() {
        // Hands the current items to the presenter so it can refresh their download state; nothing
        // happens while the presenter is null.
        presenter?.refreshDownloadState(items)
    }

    override fun onDownloadStateChanged(success: Boolean) {
        // A failed change is ignored and the list keeps its current state.
        if (success) {
            refreshState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun showStudyPathList(result: List<CourseDownloadItem<CSProDownloadLesson, *>>) {
        // An empty result shows the empty view. A non-empty one is appended to items, not swapped
        // in, and then the whole list goes to the adapter in select mode before postRefresh.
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

    override fun showError(t: Throwable) {
        // Any error ends in the same empty view as an empty result.
        hasCheckedItems()
    }

    override fun loadData() {
        // Loading happens only when the parent fragment is a CSProPlayDownloadDialog; otherwise
        // nothing is requested. A null dialog title is sent as an empty string.
        val csProPlayDownloadDialog = parentFragment
        if (csProPlayDownloadDialog is CSProPlayDownloadDialog) {
            presenter?.apply {
                this.startDownloadVideo(
                    csProPlayDownloadDialog.productId,
                    DownloadVideoContract.DownloadVideoParams().apply {
                        this.title = csProPlayDownloadDialog.title ?: ""
                        this.name = csProPlayDownloadDialog.downloadName
                        this.url = csProPlayDownloadDialog.downloadUrl
                        this.pathId = csProPlayDownloadDialog.pathId
                    },
                    csProPlayDownloadDialog.categoryId,
                    csProPlayDownloadDialog.lessonId
                )
            }

        }
    }

    protected override fun performDelete() {
        // The checked items go to the presenter's startDownload; context!! throws if the fragment
        // is detached.
        presenter?.startDownload(getCheckedItems(), context!!)
    }

     protected fun hasCheckedItems() {
         // Hides the list and shows the empty view; hasDeletableItems does the reverse.
         mBinding.downloadContent.visibility = View.GONE
         mBinding.emptyView.root.visibility = View.VISIBLE
    }

    protected fun hasDeletableItems() {
        mBinding.downloadContent.visibility = View.VISIBLE
        mBinding.emptyView.root.visibility = View.GONE
    }

    override fun showSelectedItems(listBeans: List<CourseDownloadItem<*, *>>) {
        // The passed list is not used; only a delayed refresh is triggered.
        refreshDelayed(true)
    }

    protected override fun onItemsChanged() {
        val selectedItems = getCheckedItems()
        if (selectedItems.size == 0){
            mBinding.bottomRam.downloadTvRam.setText("可用${title}")
        }else{
            // Only CSProDownloadLesson values add their fileSize; other values count toward the
            // item number but add no bytes.
            var totalsize = 0L
            for (item in selectedItems) {
                val dataBean = item.value
                if (dataBean is CSProDownloadLesson) {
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
            // The colour covers just the formatted size. Example: with 2 items and a size
            // formatted as "1.5 MB", the prefix is 3 + 2 + 5 = 10 characters long, so the span
            // runs from 10 to 16.
            style.setSpan(
                colorSpan,
                selectDownload.length + sizeCount.length + space.length,
                selectDownload.length + sizeCount.length + space.length + size.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.bottomRam.downloadTvRam.setText(style)
        }
    }

    protected override fun updateSelectionUi() {
        val checked: Boolean = mBinding.bottomBar.selectCheckBox.isChecked
        // The label follows the select-all checkbox, so it must be called after that checkbox
        // changes.
        mBinding.bottomBar.selectAllText.text = if (checked) "取消全选" else "全选"
    }
}
