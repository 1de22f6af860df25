/*
 * Shows the downloadable materials of one course stage as a checkable list, lets the user select
 * items and start their download, and keeps the bottom bar and the downloading badge in step with
 * item state. onViewCreated builds a Handler and a MaterialDownloadPresenterImpl, reads the
 * arguments written by newInstance, then asks the presenter for the materials. The presenter
 * answers through the MaterialDownloadView callbacks showMaterialList, showDownloadResult,
 * onDownloadStateChanged and showError. Every Handler message makes the presenter query download
 * state for the current materialItems, and onDownloadStateChanged posts another such message two
 * seconds later. materialItems is the one list read by the selection helpers, the counters and the
 * adapter.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.studycenter.courseschedule.download.MaterialDownloadContract.MaterialDownloadPresenter
import com.zaltenex.newclass.studycenter.courseschedule.download.MaterialDownloadContract.MaterialDownloadView
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseRecordDownloadListBinding
import com.zaltenex.newclass.storage.storage.StorageManager

class StageMaterialDownloadListFragment : AppBaseFragment(), MaterialDownloadView {

    /**
     * Parcelable arguments read by initData; loadMaterials dereferences this and stage with !!, so
     * the fragment must be created with both (see newInstance) or loading throws.
     */
    private var courseSchedule: IntentCourseSchedule? = null
    private var goodsId = 0
    private var stage: IntentStage? = null
    /**
     * Lesson to scroll to; 0 or less means none, as scrollToCurrentLesson returns early for it.
     */
    private var currentLessonId = 0
    private lateinit var binding: CourseRecordDownloadListBinding
    private var adapter: MaterialDownloadListAdapter? = null
    private var presenter: MaterialDownloadPresenter? = null
    /**
     * Null entries are tolerated: every loop skips nulls, and presenter calls receive the new list
     * that filterNotNull builds.
     */
    private val materialItems = mutableListOf<MaterialDownloadItem?>()
    /**
     * Created in onViewCreated and cleared in onDestroy; each message it delivers triggers one
     * state query.
     */
    private var handler: Handler? = null
    /**
     * Message content is ignored, only its arrival matters; returning true marks the message as
     * handled.
     */
    private val handlerCallback = Handler.Callback {
        presenter?.queryMaterialDownloads(materialItems.filterNotNull())
        true
    }

    private val itemClickListener = object : MaterialDownloadListAdapter.MaterialItemClickListener {
        override fun onItemClick(item: MaterialDownloadItem?) {
            // A downloaded item cannot change its selection, but the list and the bottom bar are
            // still refreshed.
            if (item != null && !item.hasDownloaded()) {
                item.checked = !item.checked
            }
            adapter?.notifyDataSetChanged()
            updateBottomState()
        }
    }

    private fun refreshSelectAllState() {
        updateSelectAllText()
    }

    /**
     * Applies to every non-null item, downloaded or not, and enables the download button exactly
     * when selecting.
     */
    private fun setAllSelected(checked: Boolean) {
        for (item in materialItems) {
            if (item != null) {
                item.checked = checked
            }
        }
        if (checked) {
            setDownloadButtonEnabled(true)
        } else {
            setDownloadButtonEnabled(false)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun setDownloadButtonEnabled(enabled: Boolean) {
        binding.bottomBar.tvBottomBarDownload.isEnabled = enabled
    }

    // State 0 marks an item that has not been downloaded yet.
    private fun hasPendingItem(): Boolean {
        for (item in materialItems) {
            if (item != null && item.state == 0) {
                return true
            }
        }
        return false
    }

    private fun setSelectBoxChecked(checked: Boolean) {
        binding.bottomBar.cbSelect.isChecked = checked
    }

    /**
     * Download actions need at least one checked item; downloadSelected returns early otherwise.
     */
    private fun hasSelectedItem(): Boolean {
        for (item in materialItems) {
            if (item != null && item.checked) {
                return true
            }
        }
        return false
    }

    private fun initData() {
        val arguments = arguments
        if (arguments != null) {
            courseSchedule = arguments.getParcelable("extra_course_schedule")
            goodsId = arguments.getInt("intent_goods_id")
            currentLessonId = arguments.getInt("extra_current_lesson_id", 0)
            stage = arguments.getParcelable("extra_stage_id")
        }
    }

    /**
     * Nothing is returned here; the list reaches the screen only through showMaterialList, or the
     * empty view through showError.
     */
    private fun loadMaterials() {
        val p = presenter
        if (p != null) {
            // Throws if courseSchedule or stage is missing from the arguments; does nothing while
            // presenter is null.
            p.loadMaterials(requireActivity(), goodsId, courseSchedule!!, stage!!)
        }
    }

    private fun setupListeners() {
        // The top start text and the bottom download button both run the same downloadSelected.
        binding.startText.setOnClickListener {
            downloadSelected()
        }

        // Clicks on the top select-all box are consumed without any action.
        binding.selectAllCheckBox.setOnClickListener(NoopClickListener)

        // Toggles select-all only while some item is still in state 0; with nothing left to
        // download the box is forced back to unchecked. Example: with three items all in state 5,
        // a tap leaves the box unchecked and no selection changes.
        binding.bottomBar.llSelect.setOnClickListener {
            if (hasPendingItem()) {
                binding.bottomBar.cbSelect.isChecked = !binding.bottomBar.cbSelect.isChecked
                setAllSelected(binding.bottomBar.cbSelect.isChecked)
                refreshSelectAllState()
                updateSelectAllText()
            } else {
                binding.bottomBar.cbSelect.isChecked = false
            }
        }

        binding.bottomBar.tvBottomBarDownloaded.setOnClickListener {
            // Opens the already-downloaded screen with a fixed source label.
            AlreadyDownloadActivity.start(requireActivity(), "学习中心首页")
        }

        binding.bottomBar.tvBottomBarDownload.setOnClickListener {
            downloadSelected()
        }
    }

    /**
     * Needs the binding from onCreateView. It puts the bottom bar into select-and-download mode:
     * the delete action is hidden, and the select-download controls and the storage row are shown.
     */
    private fun setupViews() {
        binding.selectAllCheckBox.isEnabled = true

        adapter = MaterialDownloadListAdapter(getContext())
        adapter?.listener = itemClickListener

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        updateStorageInfo()

        binding.bottomBar.cbSelect.isEnabled = true

        binding.bottomBar.tvDownloadedSelectDelete.visibility = ViewGroup.GONE
        binding.bottomBar.groupBottomBarSelectDownload.visibility = ViewGroup.VISIBLE
        binding.bottomRam.root.visibility = ViewGroup.VISIBLE
    }

    /**
     * Scrolls to the first item whose dbLessonID matches currentLessonId. Index 0 also means not
     * found, so both a match at the top and no match skip the scroll; a match at position 4
     * scrolls to 4.
     */
    private fun scrollToCurrentLesson() {
        if (currentLessonId <= 0 || materialItems.size <= 0) {
            return
        }
        var index = 0
        for (i in 0 until materialItems.size) {
            val item = materialItems[i]
            if (item?.materialInfo?.dbLessonID == currentLessonId) {
                index = i
                break
            }
        }
        if (index > 0) {
            binding.recyclerView.scrollToPosition(index)
        }
    }

    /**
     * Requires a checked item and an available network; the whole non-null list goes to the
     * presenter, then an immediate message starts a state query.
     */
    private fun downloadSelected() {
        if (!hasSelectedItem()) {
            return
        }
        if (NetworkChecker.checkNetworkAvailable(activity)) {
            presenter?.startMaterialDownload(materialItems.filterNotNull(), requireContext())
            handler?.sendMessage(Message.obtain())
        }
    }

    private fun updateStorageInfo() {
        val pkg = requireContext().packageName
        val info = StorageManager.getInstance(context, pkg).getStorageInfo(context)
        // When storage info is unavailable the size text stays empty; otherwise the result of
        // o.v.a.a.b.b.c on the available size is multiplied by 1024 before Formatter renders it.
        val sizeStr = if (info != null) Formatter.formatFileSize(context, o.v.a.a.b.b.c(info.getAvailableSize()) * 1024L) else ""
        binding.bottomRam.downloadTvRam.text = getString(R.string.course_record_download_available_space_string, sizeStr)
    }

    private fun hideEmptyView() {
        binding.emptyView.root.visibility = ViewGroup.GONE
    }

    // Counts items whose state is neither 0 (not downloaded) nor 5.
    private fun updateDownloadingCount() {
        // Example: states 0, 5, 2 and 3 give a count of 2. The badge hides at 0 and shows "99+"
        // for any count above 99.
        var count = 0
        for (item in materialItems) {
            if (item != null && item.state != 0 && item.state != 5) {
                count++
            }
        }
        if (count <= 0) {
            binding.bottomBar.tvDownloadingCount.visibility = ViewGroup.GONE
        } else {
            binding.bottomBar.tvDownloadingCount.visibility = ViewGroup.VISIBLE
        }
        binding.bottomBar.tvDownloadingCount.text = if (count > 99) "99+" else count.toString()
    }

    private fun showEmptyView() {
        binding.emptyView.root.visibility = ViewGroup.VISIBLE
        binding.emptyView.tvDownloadedEmptyMsg.text = "暂无资料"
        binding.emptyView.tvDownloadedEmptyContent.visibility = ViewGroup.GONE
    }

    /**
     * title is optional; ToastTextBinder fills the title view only when it is non-null.
     */
    private fun showToast(msg: String, title: String? = null) {
        ToastUtil.showToastWithView(getContext(), R.layout.download_toast_layout, Gravity.CENTER, ToastTextBinder(msg, title))
    }

    private fun updateSelectAllText() {
        if (binding.bottomBar.cbSelect.isChecked) {
            binding.bottomBar.tvBottomBarSelectAll.text = "取消全选"
        } else {
            binding.bottomBar.tvBottomBarSelectAll.text = "全选"
        }
    }

    /**
     * Recomputes the bottom bar from materialItems: the download button follows whether anything
     * is checked, and the select box is checked when every unchecked item is already downloaded.
     * Example: items [checked, downloaded, not downloaded] give an enabled button and an unchecked
     * box; an empty list gives a disabled button and a checked box.
     */
    fun updateBottomState() {
        var hasSelected = false
        var allDownloaded = true

        for (item in materialItems) {
            if (item != null) {
                if (item.checked) {
                    hasSelected = true
                } else if (!item.hasDownloaded()) {
                    allDownloaded = false
                }
            }
        }

        setDownloadButtonEnabled(hasSelected)
        setSelectBoxChecked(allDownloaded)
        updateSelectAllText()
    }

    /**
     * Any error falls back to the empty view, and the Throwable itself is not shown.
     */
    override fun showError(e: Throwable) {
        showEmptyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so every helper that touches it may run only after this inflation.
        binding = CourseRecordDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the presenter and drops queued Handler messages, so no pending query runs after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Order matters: handler and presenter must exist before loadMaterials, since showMaterialList
     * posts a Handler message, and initData must fill goodsId, courseSchedule and stage before
     * loadMaterials reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(handlerCallback)
        presenter = MaterialDownloadPresenterImpl(DownloadManager.getInstance(context), context)
        presenter?.onAttach(this)
        initData()
        setupViews()
        setupListeners()
        loadMaterials()
    }

    /**
     * Each state change schedules the next query 2000 ms later, so while the presenter keeps
     * reporting changes, state is polled about every two seconds. The success flag is not read.
     */
    override fun onDownloadStateChanged(success: Boolean) {
        updateDownloadingCount()
        adapter?.notifyDataSetChanged()
        handler?.sendMessageDelayed(Message.obtain(), 2000L)
    }

    override fun showDownloadResult(success: Boolean) {
        // On success the select box, the download button, the select text and the badge are reset,
        // while the items' checked flags stay as they are. On failure a toast shows tips3 as the
        // message and tips4 as the title.
        if (success) {
            setSelectBoxChecked(false)
            setDownloadButtonEnabled(false)
            updateSelectAllText()
            updateDownloadingCount()
        } else {
            showToast(getString(R.string.download_toast_tips3), getString(R.string.download_toast_tips4))
        }
    }

    override fun showMaterialList(resultList: List<MaterialDownloadItem?>) {
        // An empty result shows the empty view and returns before clearing, so any earlier items
        // stay in materialItems and no query is posted.
        if (resultList.isEmpty()) {
            showEmptyView()
            return
        }
        hideEmptyView()

        materialItems.clear()

        materialItems.addAll(resultList.toMutableList())

        // materialItems itself is handed to the adapter, and the immediate message starts the
        // first state query.
        adapter?.setData(materialItems)
        adapter?.notifyDataSetChanged()
        handler?.sendMessage(Message.obtain())
    }

    companion object {
        /**
         * The argument keys here must match those read in initData.
         */
        fun newInstance(courseSchedule: IntentCourseSchedule, goodsId: Int, stage: IntentStage, currentLessonId: Int): StageMaterialDownloadListFragment {
            return StageMaterialDownloadListFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("extra_course_schedule", courseSchedule)
                    putInt("intent_goods_id", goodsId)
                    putParcelable("extra_stage_id", stage)
                    putInt("extra_current_lesson_id", currentLessonId)
                }
            }
        }
    }
}
