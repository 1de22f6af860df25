/*
 * Shows the lessons of one course stage as a checkable download list. A bottom bar offers
 * select-all, starting downloads, opening already-downloaded content and a free-space readout.
 * initData reads the arguments written by newInstance, and the presenter created in onViewCreated
 * loads the lessons and reports back through the LessonDownloadView callbacks. Item clicks and the
 * select-all control change each item's isChecked, and updateBottomBar or showDownloadResult then
 * bring the checkbox, label and download button in line. A main-thread Handler asks the presenter
 * to refresh download info, and onDownloadStateChanged re-posts it after 2000 ms, so refreshes
 * repeat while state reports keep arriving until onDestroy clears the queue.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.storage.storage.StorageManager
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseRecordDownloadListBinding
import java.util.ArrayList

class StageResourceDownloadListFragment : AppBaseFragment(), LessonDownloadContract.LessonDownloadView {
    private lateinit var binding: CourseRecordDownloadListBinding
    private var adapter: CourseDownloadListAdapter? = null
    private var handler: Handler? = null
    /**
     * Each message, whether sent at once or delayed, makes the presenter refresh download info for
     * the current items, and returning true marks the message as handled.
     */
    private val handlerCallback: Handler.Callback = object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            presenter?.updateDownloadInfo(items)
            return true
        }
    }
    private var presenter: LessonDownloadContract.LessonDownloadPresenter? = null

    private val itemSelectListener: CourseDownloadListAdapter.OnItemSelectListener = object : CourseDownloadListAdapter.OnItemSelectListener {
        override fun onItemClick(item: CourseScheduleDownloadItem?) {
            // Null and already-downloaded items keep their check state, but the list and the
            // bottom bar are refreshed on every click regardless.
            if (!(item == null || item.hasDownloaded())) {
                item.isChecked = !item.isChecked
            }
            adapter?.notifyDataSetChanged()
            updateBottomBar()
        }

    }

    private fun refreshSelectAllLabel() {
        updateSelectAllText()
    }

    /**
     * Applies one flag to every non-null item, downloaded or not, and sets the download button
     * straight from the flag instead of recounting, so checking all enables it and clearing all
     * disables it.
     */
    private fun setAllChecked(checked: Boolean) {
        for (item in items) {
            item?.let { it.isChecked = checked }
        }
        setDownloadButtonEnabled(checked)
        adapter?.notifyDataSetChanged()
    }

    private fun setDownloadButtonEnabled(enabled: Boolean) {
        binding!!.bottomBar.tvBottomBarDownload.isEnabled = enabled
    }

    /**
     * True as soon as any item reports state 0, and the select-all control only toggles when this
     * holds.
     */
    private fun hasWaitingItem(): Boolean {
        for (item in items) {
            if (item?.getState() == 0) {
                return true
            }
        }
        return false
    }

    private fun setSelectAllChecked(checked: Boolean) {
        binding!!.bottomBar.cbSelect.isChecked = checked
    }

    /**
     * True if at least one non-null item is checked, which downloadSelected requires before it
     * starts anything.
     */
    private fun hasSelectedItem(): Boolean {
        for (item in items) {
            if (item != null && item.isChecked) {
                return true
            }
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CourseRecordDownloadListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the presenter and dropping every pending message, delayed ones included, ends
        // the handler's refresh cycle.
        presenter?.onDetach()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler is created first because showLessonList and downloadSelected post to it, and
        // Handler(callback) binds to the calling thread's looper, here the main thread.
        handler = Handler(handlerCallback)
        // Any earlier presenter, as when the view is recreated, is detached before a new one is
        // attached.
        presenter?.onDetach()
        presenter = CourseDownloadPresenter(DownloadManager.getInstance(getContext()), getContext())
        presenter?.onAttach(this)
        // initData must run before loadLessons, which unwraps courseSchedule and stage with !! and
        // throws if either argument was absent, and the adapter is set up before loading so a
        // returned lesson list has somewhere to go.
        initData()
        initRecyclerView()
        bindClickListeners()
        loadLessons()
    }

    private fun initData() {
        val arguments = arguments
        if (arguments != null) {
            courseSchedule = arguments.getParcelable<Parcelable>(EXTRA_COURSE_SCHEDULE) as IntentCourseSchedule?
            goodsId = arguments.getInt("intent_goods_id")
            // A missing lesson id defaults to 0, which scrollToCurrentLesson treats as having no
            // target.
            currentLessonId = arguments.getInt(EXTRA_CURRENT_LESSON_ID, 0)
            stage = arguments.getParcelable<Parcelable>(EXTRA_STAGE_ID) as IntentStage?
        }
    }

    private fun loadLessons() {
        presenter?.loadLessons(requireActivity(), goodsId, courseSchedule!!, stage!!)
    }

    private fun bindClickListeners() {
        binding!!.startText.setOnClickListener {
            downloadSelected()
        }

        // Clicks on the header select-all checkbox are consumed and have no effect.
        binding!!.selectAllCheckBox.setOnClickListener(EmptyClickListener)

        binding!!.bottomBar.viewSelectAll.setOnClickListener {
            // Without a state-0 item the toggle is refused and the checkbox is forced off;
            // otherwise the checkbox flips and its new value is pushed to every item and to the
            // label.
            if (hasWaitingItem()) {
                val cb = binding!!.bottomBar.cbSelect
                val oldChecked = binding!!.bottomBar.cbSelect.isChecked
                cb.isChecked = !oldChecked
                val checked = binding!!.bottomBar.cbSelect.isChecked
                setAllChecked(checked)
                refreshSelectAllLabel()
                updateSelectAllText()
            } else {
                binding!!.bottomBar.cbSelect.isChecked = false
            }
        }

        binding!!.bottomBar.viewAlreadyDownload.setOnClickListener {
            AlreadyDownloadActivity.start(requireActivity(), "学习中心首页")
        }

        binding!!.bottomBar.tvBottomBarDownload.setOnClickListener {
            downloadSelected()
        }
    }


    private fun initRecyclerView() {
        binding!!.selectAllCheckBox.isEnabled = true
        val bottomBar = binding!!.bottomBar
        adapter = CourseDownloadListAdapter(context)
        adapter?.setOnItemSelectListener(itemSelectListener)
        val recyclerView: RecyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        updateStorageInfo()
        // Switches the bottom bar to download mode by hiding the delete action and showing the
        // select/download group and the storage readout.
        bottomBar.cbSelect.isEnabled = true
        bottomBar.tvDownloadedSelectDelete.visibility = View.GONE
        bottomBar.groupBottomBarSelectDownload.visibility = View.VISIBLE
        binding!!.bottomRam.root.visibility = View.VISIBLE
    }


    private fun scrollToCurrentLesson() {
        // Finds the first item whose intId equals currentLessonId, so id 42 at index 3 scrolls to
        // position 3; no match leaves targetPosition at 0, and both that and a match at index 0
        // leave the list where it is.
        if (currentLessonId > 0 && items.size > 0) {
            var targetPosition = 0
            for (i in items.indices) {
                val item = items[i]
                if (item != null && item.intId == currentLessonId) {
                    targetPosition = i
                    break
                }
            }
            if (targetPosition > 0) {
                binding!!.recyclerView.scrollToPosition(targetPosition)
            }
        }
    }

    private var currentLessonId = 0

    private fun downloadSelected() {
        // Nothing happens unless some item is checked and NetworkChecker reports a connection;
        // after the presenter is given the whole list, an immediate message starts a download-info
        // refresh.
        if (hasSelectedItem() && NetworkChecker.checkNetworkAvailable(activity)) {
            presenter?.startDownload(requireContext(), items, goodsId, courseSchedule!!)
            handler?.sendMessage(Message.obtain())
        }
    }

    private fun updateStorageInfo() {
        val instance = StorageManager.getInstance(getContext(), requireContext().getPackageName())
        val data = instance.getStorageInfo(getContext())
        var format = ""
        // When storage info is returned, the value computed from its path is multiplied by 1024
        // before Formatter turns it into a readable size; otherwise no size is filled into the
        // string.
        if (data != null) format = Formatter.formatFileSize(getContext(), o.v.a.a.b.b.c(data.path) * 1024)
        binding!!.bottomRam.downloadTvRam.text = getString(R.string.course_record_download_available_space_string, *arrayOf(format))
    }

    private var courseSchedule: IntentCourseSchedule? = null
    private var goodsId = 0
    private var stage: IntentStage? = null
    /**
     * Holds the current lesson list, which showLessonList replaces wholesale and which is passed
     * to the adapter and the presenter.
     */
    private var items: MutableList<CourseScheduleDownloadItem> = ArrayList<CourseScheduleDownloadItem>()


    companion object {
        private val EXTRA_COURSE_SCHEDULE: String = "extra_course_schedule"
        private val EXTRA_STAGE_ID: String = "extra_stage_id"
        private val EXTRA_CURRENT_LESSON_ID: String = "extra_current_lesson_id"

        // Packs the course schedule, stage, goods id and the lesson to scroll to into the
        // arguments that initData reads back.
        fun newInstance(courseSchedule: IntentCourseSchedule, goodsId: Int, stage: IntentStage, currentLessonId: Int): StageResourceDownloadListFragment {
            val args = Bundle()
            val fragment = StageResourceDownloadListFragment()
            args.putParcelable(EXTRA_COURSE_SCHEDULE, courseSchedule)
            // The goods id key is a literal here and in initData, and the two must match.
            args.putInt("intent_goods_id", goodsId)
            args.putParcelable(EXTRA_STAGE_ID, stage)
            args.putInt(EXTRA_CURRENT_LESSON_ID, currentLessonId)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun showError(error: Throwable) {
        // Any loading error only shows the empty view, and the item list is left as it was.
        showEmptyView()
    }

    override fun onDownloadStateChanged(isChange: Boolean) {
        updateDownloadingCount()
        adapter?.notifyDataSetChanged()
        // Posting the next refresh 2000 ms later keeps the download-info cycle going for as long
        // as the presenter keeps reporting state changes.
        handler?.sendMessageDelayed(Message.obtain(), 2000)
    }

    override fun showDownloadResult(success: Boolean) {
        // On success the select-all checkbox is cleared and the download button disabled, while
        // each item's own isChecked is left untouched; on failure a toast shows the message and
        // title strings.
        if (success) {
            setSelectAllChecked(false)
            setDownloadButtonEnabled(false)
            updateSelectAllText()
            updateDownloadingCount()
        } else {
            showToast(getString(R.string.download_toast_tips3), getString(R.string.download_toast_tips4))
        }
    }

    private fun showToast(msg: String, title: String? = null) {
        ToastUtil.showToastWithView(context, R.layout.download_toast_layout, 17, ToastTextSetter(msg, title))
    }

    override fun showLessonList(results: MutableList<CourseScheduleDownloadItem>) {
        // An empty result shows the empty view and returns early, keeping whatever items were
        // listed before.
        if (results.isEmpty()) {
            showEmptyView()
            return
        }
        hideEmptyView()
        items.clear()
        items.addAll(results)
        adapter?.setData(items)
        adapter?.notifyDataSetChanged()
        // A fresh list triggers a download-info refresh at once and then scrolls to the requested
        // lesson.
        handler?.let { it.sendMessage(Message.obtain()) }
        scrollToCurrentLesson();
    }

    private fun hideEmptyView() {
        binding!!.emptyView.root.visibility = View.GONE
    }

    private fun updateDownloadingCount() {
        // Counts items whose state is neither 0 nor 5, hides the badge when the count is zero and
        // caps the text, so 7 reads 7 and 120 reads 99+.
        var countDown = 0
        for (item in items) {
            if (item != null && item.getState() != 0 && item.getState() != 5) {
                ++countDown
            }
        }

        // 更新为1 2 3...+ 的样式
        if (countDown <= 0) {
            binding!!.bottomBar.tvDownloadingCount.visibility = View.GONE
        } else {
            binding!!.bottomBar.tvDownloadingCount.visibility = View.VISIBLE
        }
        binding!!.bottomBar.tvDownloadingCount.text = if (countDown > 99) "99+" else countDown.toString()
    }

    private fun showEmptyView() {
        binding!!.emptyView.root.visibility = View.VISIBLE
    }

    private fun updateSelectAllText() {
        // The label reads deselect-all while the bottom checkbox is checked and select-all
        // otherwise, so callers must set the checkbox first.
        if (binding!!.bottomBar.cbSelect.isChecked) {
            binding!!.bottomBar.tvBottomBarSelectAll.text = "取消全选";
        } else {
            binding!!.bottomBar.tvBottomBarSelectAll.text = "全选";
        }
    }

    private fun isSelectable(item: CourseScheduleDownloadItem?): Boolean {
        // Every item counts as selectable, so updateBottomBar skips none.
        return true
    }

    /**
     * Any checked item enables the download button, and select-all stays checked only if every
     * item is checked or already downloaded; with one checked item and one that is neither checked
     * nor downloaded, the button enables but select-all clears, and an empty list leaves
     * select-all checked.
     */
    fun updateBottomBar() {
        var hasSelected = false
        var allSelected = true
        for (item in items) {
            if (!isSelectable(item)) continue
            if (item?.isChecked == true) {
                hasSelected = true
            } else if (item?.hasDownloaded() != true) {
                allSelected = false
            }
        }
        setDownloadButtonEnabled(hasSelected)
        setSelectAllChecked(allSelected)
        updateSelectAllText()
    }
}
