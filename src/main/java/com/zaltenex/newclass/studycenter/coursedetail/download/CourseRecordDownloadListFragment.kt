/*
 * Shows a list of a course's downloadable videos or teaching files, depending on whether the
 * download label is 1, and lets the user tick items, start their download and watch progress.
 * onViewCreated creates the handler and presenter first, then reads the arguments, builds the list
 * and bottom bar, wires listeners and asks the presenter to load. Load callbacks fill the items
 * list and post a handler message. Each message asks the presenter to refresh download info, and
 * onRefreshDownloadInfo posts the next message 2 s later, so polling continues until onDestroy
 * clears the handler. Selection lives in each entry's lessonItem.checked and materialItem.checked2
 * flags, which the bottom-bar methods read.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.entity.Course
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.storage.storage.StorageManager
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseRecordDownloadListBinding
import com.yy.android.educommon.log.Logger
import lib.util.file.FileDeleter

class CourseRecordDownloadListFragment : AppBaseFragment(), CourseDownloadContract.View {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: CourseRecordDownloadListBinding

    private var adapter: DownloadListAdapter? = null
    private var presenter: CourseDownloadContract.Presenter? = null

    private var lessonType = 0
    private var productId = 0
    private var productName = ""
    /**
     * 1 selects video mode, and any other value selects teaching files. It also picks the adapter
     * mode, the load call and the empty-view text.
     */
    private var downloadLabel = 0
    private var course: Course? = null
    private var goodsId = 0
    private var categoryId = 0
    /**
     * Lesson id to scroll to after the first load; 0 or less disables the scroll.
     */
    private var courseSchedule = 0

    /**
     * Replaced in place by each successful load and handed to the adapter; the toggling, counting
     * and bottom-bar methods all walk this list.
     */
    private var items = mutableListOf<DownloadItem>()
    private var isVideo = true
    private val logTag = "CourseRecordDownloadListFragment"

    /**
     * Created in onViewCreated; messages carry no data, and each one only triggers a refresh.
     */
    private var handler: Handler? = null

    // Asks the presenter for the current download state of the listed items
    private val messageCallback = object : Handler.Callback {
        // Whatever the message holds, it triggers one refresh. The presenter's reply,
        // onRefreshDownloadInfo, posts the next message.
        override fun handleMessage(msg: Message): Boolean {
            if (isVideo) {
                presenter?.refreshDownloadInfo(items)
            } else {
                presenter?.refreshMaterialDownloadInfo(items)
            }
            return true
        }
    }

    private val adapterListener = object : DownloadListAdapter.DownloadListAdapterListener {
        override fun onItemToggled(item: DownloadItem?) {
            item?.let {
                // Inverts both flags of the tapped entry; a safe call leaves a null lessonItem or
                // materialItem untouched.
                it.lessonItem?.checked = !(it.lessonItem?.checked ?: true)
                it.materialItem?.checked2 = !(it.materialItem?.checked2 ?: true)
            }
            adapter?.notifyDataSetChanged()
            // Recomputes the download button and the select-all checkbox from the new flags.
            refreshBottomBar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CourseRecordDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        // Dropping queued messages ends the 2 s polling loop once the fragment is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handler and presenter must exist before loadData, because the load callbacks post to the
        // handler and call the presenter.
        handler = Handler(messageCallback)
        presenter = CourseDownloadPresenter(DownloadManager.getInstance(context), context)
        presenter?.onAttach(this)

        initData()
        setupRecyclerView()
        setListeners()
        loadData()
    }

    private fun initData() {
        arguments?.let { bundle ->
            lessonType = bundle.getInt(EXTRA_KEY_LESSON_TYPE, 0)
            productId = bundle.getInt(EXTRA_KEY_PRODUCT_ID, 0)
            productName = bundle.getString(EXTRA_KEY_PRODUCT_NAME, "")
            downloadLabel = bundle.getInt(EXTRA_KEY_DOWNLOAD_LABEL, 0)
            // Null if the argument is missing or not a Course.
            course = bundle.getSerializable(EXTRA_COURSE) as? Course
            goodsId = bundle.getInt("intent_goods_id")
            categoryId = bundle.getInt(EXTRA_CATEGORY_ID)
            courseSchedule = bundle.getInt("extra_course_schedule", 0)
            // Without arguments this line never runs, so isVideo keeps its default.
            isVideo = downloadLabel == 1
        }
    }

    private fun loadData() {
        if (downloadLabel == 1) {
            presenter?.loadVideoResources(lessonType, productId, course, goodsId)
        } else {
            presenter?.loadTeachingFiles(lessonType, productId, course, goodsId, categoryId)
        }
    }

    private fun setupRecyclerView() {
        binding.selectAllCheckBox.isEnabled = true

        // Video layout only when the label is 1, matching loadData.
        adapter = DownloadListAdapter(context, downloadLabel == 1).apply {
            setDownloadListAdapterListener(adapterListener)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because a bare adapter inside apply would resolve to the RecyclerView's
            // own property.
            adapter = this@CourseRecordDownloadListFragment.adapter
        }

        updateAvailableSpace()
        binding.bottomBar.cbSelect.isEnabled = true
        // Download-mode bottom bar: delete hidden, select/download group and free-space row shown.
        binding.bottomBar.tvDownloadedSelectDelete.visibility = View.GONE
        binding.bottomBar.groupBottomBarSelectDownload.visibility = View.VISIBLE
        binding.bottomRam.root.visibility = View.VISIBLE
    }

    private fun setListeners() {
        binding.startText.setOnClickListener { startDownload() }
        // The checkbox swallows its own clicks; toggling goes through selectAllArea so the pending
        // check below applies.
        binding.selectAllCheckBox.setOnClickListener(NoOpClickListener)
        binding.bottomBar.selectAllArea.setOnClickListener {
            // Select-all only toggles when some entry has state 0; otherwise the box is forced
            // unticked.
            if (hasPendingItems()) {
                val isChecked = !binding.bottomBar.cbSelect.isChecked
                binding.bottomBar.cbSelect.isChecked = isChecked
                setAllItemsChecked(binding.bottomBar.cbSelect.isChecked)
                refreshSelectAllLabel()
                updateSelectAllLabel()
            } else {
                binding.bottomBar.cbSelect.isChecked = false
            }
        }

        binding.bottomBar.downloadedButton.setOnClickListener {
            AlreadyDownloadActivity.start(requireActivity(), "学习中心首页")
        }

        binding.bottomBar.tvBottomBarDownload.setOnClickListener {
            startDownload()
        }
    }

    private fun startDownload() {
        if (!hasSelectedItems()) {
            ToastUtil.showPlainMessage(activity, "请选择下载数据")
            return
        }
        // When the network check fails, nothing further happens here.
        if (NetworkChecker.checkNetworkAvailable(activity)) {
            if (isVideo) {
                presenter?.startVideoDownload(items, StoragePaths.getVideoDownloadDir(context), course)
                Logger.info(logTag, "开始下载视频 path = ${StoragePaths.getVideoDownloadDir(context)}")
            } else {
                presenter?.startMaterialDownload(items, requireContext(), course)
                Logger.info(logTag, "开始下载讲义")
            }
            // An immediate refresh shows the new states without waiting for the next 2 s poll.
            handler?.sendMessage(Message.obtain())
        }
    }

    private fun scrollToLesson() {
        // Finds the first entry whose videoDto.lessonId equals courseSchedule. With lesson ids 10,
        // 20, 30 and courseSchedule 20, position is 1 and the list scrolls. A match at index 0 and
        // no match both leave position 0, so neither scrolls.
        if (courseSchedule > 0 && items.size > 0) {
            var position = 0
            val size = items.size
            for (i in 0 until size) {
                val detail = items[i].videoDto
                if (detail != null && detail.lessonId == courseSchedule) {
                    position = i
                    break
                }
            }
            if (position > 0) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    private fun updateAvailableSpace() {
        val storage = StorageManager.getInstance(context, requireContext().packageName)
        val storageInfo = storage.getStorageInfo(context)
        val str = if (storageInfo != null) {
            // The available size comes in KB and is multiplied by 1024 for formatFileSize, so 2048
            // KB becomes 2,097,152 bytes. Without storage info the amount is an empty string.
            Formatter.formatFileSize(context, FileDeleter.getAvailableSizeKb(storageInfo.path) * 1024)
        } else ""
        binding.bottomRam.downloadTvRam.text =
            getString(R.string.course_record_download_available_space_string, str)
    }

    private fun setAllItemsChecked(checked: Boolean) {
        items.forEach {
            it.lessonItem?.checked = checked
            it.materialItem?.checked2 = checked
        }
        // The download button is enabled exactly when everything was just ticked.
        if (checked) {
            setDownloadButtonEnabled(true)
        } else {
            setDownloadButtonEnabled(false)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun setDownloadButtonEnabled(enabled: Boolean) {
        binding.bottomBar.tvBottomBarDownload.setEnabled(enabled)
    }

    /**
     * Returns at the first ticked flag in either part of any entry; an empty list gives false.
     */
    private fun hasSelectedItems(): Boolean {
        items.forEach {
            val large = it.lessonItem
            if (large != null && large.checked) {
                return true
            }
            val small = it.materialItem
            if (small != null && small.checked2) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as any lesson or material part has state 0.
     */
    private fun hasPendingItems(): Boolean {
        items.forEach {
            val large = it.lessonItem
            if (large != null && large.state == 0) {
                return true
            }
            val small = it.materialItem
            if (small != null && small.state == 0) {
                return true
            }
        }
        return false
    }

    /**
     * True for every item, so refreshBottomBar skips none.
     */
    private fun isSelectable(item: DownloadItem): Boolean = true

    private fun refreshSelectAllLabel() = updateSelectAllLabel()

    private fun setSelectAllChecked(checked: Boolean) {
        binding.bottomBar.cbSelect.isChecked = checked
    }

    private fun hideEmptyView() {
        binding.emptyView.root.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.emptyView.root.visibility = View.VISIBLE
        // Teaching-file mode swaps in its own empty message and hides the secondary text; video
        // mode keeps the layout's text.
        if (downloadLabel != 1) {
            binding.emptyView.tvDownloadedEmptyMsg.text = "暂无资料"
            binding.emptyView.tvDownloadedEmptyContent.visibility = View.GONE
        }
    }

    /**
     * Counts each lesson and material part whose state is neither 0 nor 5, so one entry can add 2.
     */
    private fun updateDownloadingCount() {
        var count = 0
        items.forEach {
            val large = it.lessonItem
            if (large != null && large.state != 0 && large.state != 5) {
                count++
            }
            val small = it.materialItem
            if (small != null && small.state != 0 && small.state != 5) {
                count++
            }
        }
        if (count <= 0) {
            binding.bottomBar.tvDownloadingCount.visibility = View.GONE
        } else {
            binding.bottomBar.tvDownloadingCount.visibility = View.VISIBLE
        }
        // With 120 counted the badge reads "99+"; with 0 it is hidden but still set to "0".
        binding.bottomBar.tvDownloadingCount.text = if (count > 99) "99+" else count.toString()
    }

    private fun updateSelectAllLabel() {
        if (binding.bottomBar.cbSelect.isChecked) {
            binding.bottomBar.tvBottomBarSelectAll.text = "取消全选"
        } else {
            binding.bottomBar.tvBottomBarSelectAll.text = "全选"
        }
    }

    /**
     * The download button is enabled if any flag is ticked. Select-all stays ticked unless some
     * unticked part is not yet downloaded. Example: three lessons, one downloaded and unticked,
     * two ticked: hasSelected and allSelected are both true. An empty list gives false and true.
     */
    fun refreshBottomBar() {
        var hasSelected = false
        var allSelected = true
        items.forEach {
            if (!isSelectable(it)) return@forEach
            val large = it.lessonItem
            if (large != null) {
                if (large.checked) hasSelected = true
                else if (!large.hasDownloaded()) allSelected = false
            }
            val small = it.materialItem
            if (small != null) {
                if (small.checked2) hasSelected = true
                else if (!small.hasDownloaded()) allSelected = false
            }
        }
        setDownloadButtonEnabled(hasSelected)
        setSelectAllChecked(allSelected)
        updateSelectAllLabel()
    }

    private fun showToast(message: String, title: String? = null) {
        val layoutId = R.layout.download_toast_layout
        // ToastViewInitializer fills the message and optional title in the inflated layout.
        ToastUtil.showToastWithView(context, layoutId, Gravity.CENTER, ToastViewInitializer(message, title))
    }

    override fun onStartDownload(result: Boolean) {
        // On failure a two-line toast shows and the selection UI is left as is.
        if (!result) {
            showToast(getString(R.string.download_toast_tips3), getString(R.string.download_toast_tips4))
            return
        }
        // Resets the select-all box and button; the items' own checked flags are not cleared here.
        setSelectAllChecked(false)
        setDownloadButtonEnabled(false)
        updateSelectAllLabel()
        updateDownloadingCount()
    }

    override fun onRefreshDownloadInfo(hasActiveDownloads: Boolean) {
        updateDownloadingCount()
        adapter?.notifyDataSetChanged()
        // Reschedules regardless of hasActiveDownloads, so polling continues while the fragment
        // lives.
        handler?.sendMessageDelayed(Message.obtain(), 2000)
    }

    /**
     * An empty result only shows the empty view and keeps the previous items. Otherwise it works
     * like onGetDownloadListSuccess but does not scroll.
     */
    fun onRefreshSuccess(result: List<DownloadItem>) {
        if (result.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyView()
            items.clear()
            items.addAll(result)
            adapter?.setData(items)
            adapter?.notifyDataSetChanged()
            handler?.sendMessage(Message.obtain())
        }
    }

    fun onRefreshError(error: Throwable) {
        showEmptyView()
    }

    override fun onGetDownloadListSuccess(result: List<DownloadItem>) {
        if (result.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyView()
            items.clear()
            items.addAll(result)
            adapter?.setData(items)
            adapter?.notifyDataSetChanged()
            handler?.sendMessage(Message.obtain())
            // Scrolls after the adapter has the data, so the target position exists.
            scrollToLesson()
        }
    }

    override fun onGetDownloadListFailure(error: Throwable) {
        showEmptyView()
    }

    companion object {
        const val EXTRA_KEY_LESSON_TYPE = "extra_key_lesson_type"
        const val EXTRA_KEY_PRODUCT_ID = "extra_key_product_id"
        const val EXTRA_KEY_PRODUCT_NAME = "extra_key_product_name"
        const val EXTRA_KEY_DOWNLOAD_LABEL = "extra_key_download_label"
        const val EXTRA_COURSE = "extra_course"
        const val EXTRA_CATEGORY_ID = "extra_category_id"

        /**
         * Packs the arguments that initData reads back, using the same keys, including the two
         * literal ones.
         */
        fun newInstance(
            lessonType: Int,
            productId: Int,
            productName: String,
            downloadLabel: Int,
            course: Course?,
            goodsId: Int,
            categoryId: Int,
            courseSchedule: Int
        ) = CourseRecordDownloadListFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_KEY_LESSON_TYPE, lessonType)
                putInt(EXTRA_KEY_PRODUCT_ID, productId)
                putInt(EXTRA_KEY_DOWNLOAD_LABEL, downloadLabel)
                putString(EXTRA_KEY_PRODUCT_NAME, productName)
                putSerializable(EXTRA_COURSE, course)
                putInt("intent_goods_id", goodsId)
                putInt(EXTRA_CATEGORY_ID, categoryId)
                putInt("extra_course_schedule", courseSchedule)
            }
        }
    }
}
