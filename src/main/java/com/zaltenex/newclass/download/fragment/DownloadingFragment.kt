/*
 * Shows the in-progress download list for one of two tabs (video when the position argument is 0,
 * study material otherwise) and keeps that list current by polling. onViewCreated builds the
 * manager, attaches a presenter and asks it for data. The presenter answers through showTasks or
 * showEmpty, and each of these arms a 2-second message on the main-looper handler whose callback
 * asks the presenter again. User actions (per-item toggle, start or pause all, delete) go to the
 * manager or presenter and then to updateRefresh, which drops the pending tick and queries at
 * once. dataList is the one list shared with the adapter and read by the button and progress
 * helpers.
 */
package com.zaltenex.newclass.download.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.adapter.DownloadingAdapter
import com.zaltenex.newclass.download.adapter.DownloadingShowBean
import com.zaltenex.newclass.download.bean.DownloadItem
import com.zaltenex.newclass.download.contract.DownloadContract
import com.zaltenex.newclass.download.contract.DownloadPresenter
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.MessageKey
import com.halzhang.android.download.MyDownloadInfo
import com.halzhang.android.download.DownloadManager
import com.halzhang.android.download.c
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.FragmentDownloadingBinding

class DownloadingFragment : AppBaseFragment(), DownloadContract.DownloadView {

    private lateinit var binding: FragmentDownloadingBinding

    /**
     * Set in onViewCreated, and also passed to the presenter cast as DownloadManager.
     */
    private var downloadManager: c? = null
    private var presenter: DownloadPresenter? = null
    private var handler: Handler? = null

    private val pauseAllText = "全部暂停"
    private val startAllText = "全部开始"

    private var adapter: DownloadingAdapter? = null
    /**
     * The same instance is handed to the adapter, and showTasks refills it in place rather than
     * replacing it.
     */
    private var dataList: MutableList<DownloadingShowBean> = mutableListOf()

    private val refreshInterval = 2000L

    /**
     * Chooses between setSelectAll and setEditable as the presenter query, and between the video
     * and material fields of each bean.
     */
    private var isVideoTab = true

    /**
     * Fires refreshInterval after showTasks or showEmpty. It re-queries with the false argument,
     * so the polling continues only while the presenter keeps answering with one of those two
     * calls.
     */
    private val handlerCallback: Handler.Callback = Handler.Callback {
        if (isVideoTab) {
            presenter?.setSelectAll(false)
        } else {
            presenter?.setEditable(false)
        }
        true
    }

    /**
     * The adapter supplies isDownloading, and that flag alone decides between pause and resume for
     * the tapped item.
     */
    private val itemListener = object : DownloadingAdapter.ItemClickListener {
        override fun onItemClick(downloadInfo: MyDownloadInfo, isDownloading: Boolean) {
            val downloadInfos: MutableList<MyDownloadInfo> = ArrayList()
            downloadInfos.add(downloadInfo)
            if (isDownloading) {
                pauseDownloads(downloadInfos)
            } else {
                resumeDownloads(downloadInfos)
            }
        }

        // Passes false, so a single-item delete runs at once with no confirmation dialog, even
        // though a message is supplied.
        override fun onDeleteClick(downloadInfo: MyDownloadInfo) {
            val downloadIds: MutableList<Long> = ArrayList()
            downloadIds.add(downloadInfo.a.toLong())
            deleteConfirm(downloadIds, "是否确定删除已选中的文件", false)
        }

    }

    companion object {
        /**
         * The position is read back in onViewCreated, and 0 selects the video tab.
         */
        fun newInstance(position: Int): DownloadingFragment {
            val downloadingFragment = DownloadingFragment()
            val bundle = Bundle()
            bundle.putInt("download_position", position)
            downloadingFragment.arguments = bundle
            return downloadingFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If arguments is null, position is null and the comparison below is false, which gives
        // the material tab. If the bundle exists but lacks the key, the default 0 gives the video
        // tab.
        val position = arguments?.getInt("download_position", 0)
        isVideoTab = position == 0

        downloadManager = c.a(activity?.applicationContext)
        // The !! throws if the factory returned null, and the cast throws if the object is not a
        // DownloadManager.
        presenter = DownloadPresenter(downloadManager!! as DownloadManager)
        presenter?.onAttach(this)

        initRecyclerView()
        initListener()

        // The initial query uses true, while every later poll and refresh uses false.
        if (isVideoTab) {
            presenter?.setSelectAll(true)
        }
        if (!isVideoTab) {
            presenter?.setEditable(true)
        }

        // The handler is assigned last, so a showTasks or showEmpty delivered before this line
        // finds it null and schedules no poll.
        handler = Handler(Looper.getMainLooper(), handlerCallback)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        // Clearing all messages and nulling the handler stops the poll loop, so no callback
        // reaches the presenter after it is detached.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownloadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListener() {
        binding.layoutDownloadingStart.setOnClickListener {
            val downloadInfos: MutableList<MyDownloadInfo> = ArrayList()

            for (bean in dataList) {
                bean.downloadInfo?.let {
                    downloadInfos.add(it)
                }

                bean.lessonDownload?.downloadInfo?.let {
                    downloadInfos.add(it)
                }

                bean.materialDownload?.downloadInfo?.let {
                    downloadInfos.add(it)
                }

                bean.csProMaterialDownload?.downloadInfo?.let {
                    downloadInfos.add(it)
                }
            }
            // The current label records which action applies, and updateBtnText keeps it in step
            // with the list. A label matching neither string makes the click do nothing.
            if (binding.tvDownloadingStart.text == startAllText) {
                resumeDownloads(downloadInfos)
            }
            if (binding.tvDownloadingStart.text == pauseAllText) {
                pauseDownloads(downloadInfos)
            }
        }

        binding.layoutDownloadingDelete.setOnClickListener {
            deleteAll()
        }
        // Consume clicks on the empty view
        binding.includeDownloadingEmptyView.root.setOnClickListener { }
    }

    /**
     * Unlike start-all, this takes the downloadId of each sub-download even when that sub-download
     * has no downloadInfo.
     */
    private fun deleteAll() {

        val downloadIds: MutableList<Long> = ArrayList()

        for (bean in dataList) {
            bean.downloadInfo?.let {
                downloadIds.add(it.a.toLong())
            }

            bean.lessonDownload?.let {
                downloadIds.add(it.downloadId)
            }

            bean.materialDownload?.let {
                downloadIds.add(it.downloadId)
            }

            bean.csProMaterialDownload?.let {
                downloadIds.add(it.downloadId)
            }
        }

        deleteConfirm(downloadIds, "是否确定删除全部的文件", true)
    }

    /**
     * When checkupView is true the delete waits for the dialog's right button, and cancel does
     * nothing. If activity is null, nothing happens at all.
     */
    private fun deleteConfirm(
        downloadIds: MutableList<Long>,
        messageStr: String,
        checkupView: Boolean
    ) {
        if (checkupView) {
            activity?.let {
                CommonDialog.Builder(it)
                    .setMessage(messageStr)
                    .setLeftButton(R.string.cancel, null)
                    .setRightButton(R.string.ok, object : CommonDialog.OnDialogButtonClickListener {
                        override fun onClick(dialog: CommonDialog?, which: Int) {
                            deleteDownloads(downloadIds)
                        }
                    })
                    .show()
            }
        } else {
            deleteDownloads(downloadIds)
        }
    }

    override fun showEmpty() {
        handler?.sendMessageDelayed(Message.obtain(), refreshInterval)
    }

    override fun onTasksDeleted(ids: List<Long>) {
        updateRefresh()
    }

    /**
     * The order is refill, notify the adapter, arm the next poll, and then derive the button
     * label, the progress and the empty view from the new dataList.
     */
    override fun showTasks(showBeans: List<DownloadingShowBean>) {
        dataList.clear()
        dataList.addAll(showBeans)
        adapter?.setData(dataList)
        adapter?.notifyDataSetChanged()
        handler?.sendMessageDelayed(Message.obtain(), refreshInterval)
        updateBtnText()

        updateProgress()
        notifyEmptyView(showBeans)
    }

    private fun notifyEmptyView(showBeans: List<DownloadingShowBean>) {

        if (showBeans.isNotEmpty()) {
            binding.includeDownloadingEmptyView.root.visibility = View.GONE
        } else {
            binding.includeDownloadingEmptyView.root.visibility = View.VISIBLE
            if (isVideoTab) {
                binding.includeDownloadingEmptyView.tvDownloadedEmptyMsg.text = "暂无视频"
                binding.includeDownloadingEmptyView.tvDownloadedEmptyContent.visibility = View.VISIBLE
            } else {
                binding.includeDownloadingEmptyView.tvDownloadedEmptyMsg.text = "暂无资料讲义"
                binding.includeDownloadingEmptyView.tvDownloadedEmptyContent.visibility = View.GONE
            }
        }
    }

    /**
     * With no usable network the method returns before updateRefresh, so the list is not
     * re-queried.
     */
    private fun resumeDownloads(downloadInfos: MutableList<MyDownloadInfo>) {
        if (!NetworkChecker.checkNetworkAvailable(activity)) {
            return
        }

        for (downloadInfo in downloadInfos) {
            val kind: Int = DownloadItem.toKind(downloadInfo.j, downloadInfo.i)
            // Only kinds 4 and 6 are acted on here. Every other kind is skipped without notice.
            if (kind == 4) {
                downloadManager?.e(downloadInfo.a.toLong())
            }

            if (kind == 6) {
                downloadManager?.e(downloadInfo.a.toLong())
            }
        }
        updateRefresh()
    }

    /**
     * Unlike resume, this runs without a network check and acts only on kinds 1 to 3, the same set
     * that isDownloading accepts.
     */
    private fun pauseDownloads(downloadInfos: MutableList<MyDownloadInfo>) {
        for (downloadInfo in downloadInfos) {
            val kind: Int = DownloadItem.toKind(downloadInfo.j, downloadInfo.i)

            if (kind == 1 || kind == 2 || kind == 3) {
                downloadManager?.f(downloadInfo.a.toLong())
            }
        }
        updateRefresh()
    }

    private fun updateRefresh() {
        notifyUpdateList()
        // Dropping the pending tick before querying stops a second, overlapping query from a poll
        // that was already armed.
        handler?.removeCallbacksAndMessages(null)
        if (isVideoTab) {
            presenter?.setSelectAll(false)
        } else {
            presenter?.setEditable(false)
        }
    }

    /**
     * Posts on the default greenrobot EventBus, so any subscriber to this key is told that the
     * download lists changed.
     */
    private fun notifyUpdateList() {
        de.greenrobot.event.EventBus.getDefault()
            .post(BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE))
    }

    /**
     * Sums the u and v fields over every non-null downloadInfo in the list, covering all four
     * sources of each bean.
     */
    private fun updateProgress() {
        var total: Long = 0
        var downloadedTotal: Long = 0

        for (bean in dataList) {
            bean.downloadInfo?.let {
                downloadedTotal += it.v
                total += it.u
            }

            bean.lessonDownload?.downloadInfo?.let {
                downloadedTotal += it.v
                total += it.u
            }

            bean.materialDownload?.downloadInfo?.let {
                downloadedTotal += it.v
                total += it.u
            }

            bean.csProMaterialDownload?.downloadInfo?.let {
                downloadedTotal += it.v
                total += it.u
            }
        }

        // Example: v = 524288 and u = 2097152 give 512 × 100 / 2048 = 25. When total is 0 the
        // float division yields NaN or infinity, and toInt turns NaN into 0.
        val progress = (downloadedTotal / 1024f) * 100 / (total / 1024f)

        binding.tvDownloadingText.text = "已下载${FileSizeUtils.formatSize(downloadedTotal)}, 剩余${
            FileSizeUtils.formatSize(
                (total - downloadedTotal)
            )
        }"
        binding.pbDownloadingStatus.progress = progress.toInt()
    }

    private fun updateBtnText() {
        if (isVideoTab) {
            updateVideoText()
        } else {
            updateMaterialText()
        }
    }

    /**
     * Finds the first bean whose material info, or failing that its csPro material info, counts as
     * downloading. When the material info exists but is idle, the csPro info is not checked.
     */
    private fun updateMaterialText() {

        var show: DownloadingShowBean? = null
        for (bean in dataList) {
            var info: MyDownloadInfo? = bean.materialDownload?.downloadInfo
            if (info != null) {
                if (isDownloading(info)) {
                    show = bean
                    break
                }
            } else {
                info = bean.csProMaterialDownload?.downloadInfo
                if (info != null && isDownloading(info)) {
                    show = bean
                    break
                }
            }
        }

        // If nothing is downloading the button offers start-all, and otherwise it offers
        // pause-all.
        if (show == null) {
            binding.tvDownloadingStart.text = startAllText
            binding.ivDownloadingStart.setImageResource(R.mipmap.ic_downloading_stop)
        } else {
            binding.tvDownloadingStart.text = pauseAllText
            binding.ivDownloadingStart.setImageResource(R.mipmap.ic_downloading_start)
        }
    }

    /**
     * This is the same search as updateMaterialText, using downloadInfo with lessonDownload as the
     * fallback.
     */
    private fun updateVideoText() {
        var show: DownloadingShowBean? = null
        for (bean in dataList) {
            var info: MyDownloadInfo? = bean.downloadInfo
            if (info != null) {
                if (isDownloading(info)) {
                    show = bean
                    break
                }
            } else {
                info = bean.lessonDownload?.downloadInfo
                if (info != null && isDownloading(info)) {
                    show = bean
                    break
                }
            }
        }

        if (show == null) {
            binding.tvDownloadingStart.text = startAllText
            binding.ivDownloadingStart.setImageResource(R.mipmap.ic_downloading_stop)
        } else {
            binding.tvDownloadingStart.text = pauseAllText
            binding.ivDownloadingStart.setImageResource(R.mipmap.ic_downloading_start)
        }
    }

    /**
     * Kinds 1, 2 and 3 count as active, and this one rule drives the button label.
     */
    private fun isDownloading(info: MyDownloadInfo): Boolean {
        val kind: Int = DownloadItem.toKind(info.j, info.i)

        return kind == 1 ||
                kind == 2 ||
                kind == 3
    }

    /**
     * Every delete path, whether single or bulk, lands here after any confirmation is given.
     */
    private fun deleteDownloads(downloadIds: MutableList<Long>) {
        if (isVideoTab) {
            presenter?.pauseTasks(downloadIds)
        } else {
            presenter?.deleteTasks(downloadIds)
        }
    }

    /**
     * requireContext throws if the fragment is detached, so this must run from onViewCreated.
     */
    private fun initRecyclerView() {
        val context = requireContext()
        adapter = DownloadingAdapter(context, isVideoTab)
        adapter?.setData(dataList)
        adapter?.setClickListener(itemListener)

        binding.rvDownloading.adapter = adapter
        binding.rvDownloading.layoutManager = LinearLayoutManager(context)
    }
}
