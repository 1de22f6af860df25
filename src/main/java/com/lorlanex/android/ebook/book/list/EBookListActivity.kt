/*
 * Shows the books of one goods item in a three-column sectioned grid, and downloads, decrypts and
 * opens a book when it is tapped. onCreate reads the extras, registers a local broadcast receiver
 * and EventBus, builds the list and asks the presenter for books. The books come back through
 * showEbooks or onError. A tap records stats, stores the book in currentBean and signs it through
 * the SDK, skipping the signing when a pem file already exists; it then either opens an existing
 * file or starts a download. While downloads run, a handler message loop copies their progress
 * onto bookList; the success broadcast then opens currentBean, and a reader event marks it as
 * opened.
 */
package com.lorlanex.android.ebook.book.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.ebook.EbookSDK
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.ebook.EBookBaseActivity
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.binding.ActivityEbookListBinding
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.adapter.EBookAdapter
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.ebook.book.list.adapter.SectionedAdapter
import com.lorlanex.android.ebook.book.list.contract.BookListContract
import com.lorlanex.android.ebook.book.list.contract.BookListPresenterImpl
import com.lorlanex.android.ebook.book.list.contract.DownloadCallback
import com.lorlanex.android.ebook.config.CommonConfigHolder
import com.lorlanex.android.ebook.db.entity.DBEBook
import com.lorlanex.android.ebook.net.EbookApiHolder
import com.lorlanex.android.ebook.note.TaskRunner
import com.lorlanex.android.ebook.note.EbookNoteManager
import com.lorlanex.android.ebook.stat.EBookStatFactory
import com.lorlanex.android.ebook.util.EBookDownloadUtil
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.util.EBookSdkController
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookExtra
import com.lorlanex.android.service.ebook.EbookRouter
import com.sankuai.waimai.router.annotation.RouterUri
import lib.util.file.FileDeleter
import de.greenrobot.event.EventBus

/**
 * Reached through the router path /ebookList. As a BookListView it receives the presenter's
 * results in showEbooks and onError.
 */
@RouterUri(path = ["/ebookList"])
class EBookListActivity : EBookBaseActivity(), BookListContract.BookListView {

    companion object {

        private const val TAG = "EBookListActivity"

        /**
         * Sent by startDownload to start the polling loop. onHandleMessage in this class does not
         * read msg.what, so the value only has to differ from nothing in particular.
         */
        private const val REQUEST_LOAD = 1
        private const val LOG_TAG_DOWNLOAD = "ebookDownload"

        /**
         * Public action name and the second action the download receiver listens for; on it the
         * receiver deletes the currently selected book.
         */
        const val ACTION_OPEN_FAILED = "ebook.intent.action.open.failed"

        /**
         * 页面打开入口
         */
        fun start(context: Context) {
            // Launches with no extras, so goodsId stays 0 and scheduleType stays 1 when the list
            // is requested.
            context.startActivity(Intent(context, EBookListActivity::class.java))
        }
    }

    private var goodsName: String? = null

    private lateinit var ebookRecycleView: RecyclerView

    /**
     * Holds the flat book data; it is wrapped by sectionAdapter, which is the adapter actually
     * attached to the RecyclerView.
     */
    private var ebookAdapter: EBookAdapter? = null
    /**
     * 当前操作的书籍
     */
    private var currentBean: EBookDownloadBean? = null

    private var sectionAdapter: SectionedAdapter? = null//列表分组
    /**
     * Null until initPresenter runs; onStart and startDownload dereference it with !!, so
     * initPresenter must run first (it does, from onCreate).
     */
    private var handler: EBookBaseActivity.ActivityHandler? = null
    private var downloader: com.halzhang.android.download.DownloadManager? = null
    /**
     * Set by onStop and cleared by onStart; onHandleMessage reads it to end the polling loop while
     * the page is not visible.
     */
    private var stopped = false

    lateinit var binding: ActivityEbookListBinding

    private var presenter: BookListContract.BookListPresenter<BookListContract.BookListView>? = null

    private var goodsId: Long = 0

    /**
     * Last non-empty list given to showEbooks. It starts empty, so polling and refreshDownloaded
     * match no book before the first load.
     */
    private var bookList: List<EBookDownloadBean> = ArrayList()

    /**
     * Sent with goodsId to the presenter on every load; 1 is kept when the intent has no
     * extra_schedule_type.
     */
    private var scheduleType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookListBinding.inflate(LayoutInflater.from(this))
        mLoadingDataStatusView = binding.loadingStatusView
        setContentView(binding.root)

        intent?.let {
            // Missing extras keep the current field values as defaults, so goodsId stays 0 and
            // scheduleType stays 1.
            goodsId = it.getLongExtra("extra_goods_id", goodsId)
            goodsName = it.getStringExtra("extra_goods_name")
            scheduleType = it.getIntExtra("extra_schedule_type", scheduleType)
        }
        // 添加监听器 下载成功后自动打开文件
        val intentFilter = IntentFilter("download.intent.action.SUCCESS")
        intentFilter.apply {
            addAction(ACTION_OPEN_FAILED)
        }
        // Registered before the list exists; onDestroy unregisters it, and the two calls must stay
        // paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter)
        initView()
        initPresenter()
        // Paired with the unregister in onDestroy; EventBus delivers EbookExtra events to
        // onEventMainThread.
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        binding.refreshLayout.apply {
            ebookRecycleView = recyclerView
        }

        ebookRecycleView.setHasFixedSize(true)
        // Three columns. ItemOffsetDecoration adds only vertical offsets, so the space between
        // columns comes from the item layouts.
        ebookRecycleView.layoutManager = GridLayoutManager(this, 3)
        ebookRecycleView.addItemDecoration(ItemOffsetDecoration())

        ebookAdapter = EBookAdapter(this)
        sectionAdapter = SectionedAdapter(this, ebookRecycleView, ebookAdapter)
        ebookRecycleView.adapter = sectionAdapter

        // Click flow: record stats, remember the book, drop an outdated local copy, and open a
        // ready file directly. Otherwise, sign the book and then either decrypt the finished
        // download or start a new one.
        ebookAdapter!!.setBaseOnItemClickListener(object : AbstractBaseRecycleViewAdapter.OnItemClickListener<EBookDownloadBean> {
            override fun onItemClick(item: EBookDownloadBean?, position: Int) {
                // let is inline, so the return below leaves onItemClick itself and skips signing
                // and downloading.
                item!!.let {
                    EBookStatFactory.instance
                        .setBookInfo(
                            ServiceFactory.getAccountService().uid,
                            it.b.secondCategory,
                            it.b.categoryId,
                            it.b.goodsId,
                            goodsName ?: "",
                            it.objId,
                            it.b.bookName,
                            it.objType
                        )

                    // Shared with downloadReceiver and onEventMainThread, which act on whichever
                    // book was tapped last.
                    currentBean = it

                    val objId = it.objId
                    // 如果需要更新
                    if (it.isNeedToUpdate(downloader)) {
                        it.setUpdate(true)
                        // Removes the old local copy before the checks below, so an outdated book
                        // is signed and downloaded again.
                        EBookDownloadUtil.deleteBook(this@EBookListActivity, it)
                        EBookLog.info(this@EBookListActivity, "keepon onCreate needToUpdate=true")
                    }

                    if (it.isTargetFilePathAvailable) {
                        openBook(it.targetFilePath, it.ebookExtra)
                        return
                    }

                    // May call back at once and on this thread when a pem file exists; see
                    // loadBookDetail.
                    loadBookDetail(objId, it.bookName, object : EbookSDK.SignBookCallback {
                        override fun onSignResult(
                            respCode: Int,
                            respMsg: String?,
                            bookId: Long,
                            requestId: String?
                        ) {
                            if (respCode == 0) {
                                var isNeedToDownload = true
                                // A completed download whose file still exists is decrypted and
                                // opened. If the file is gone, the stale record is deleted (third
                                // argument false) and the book is downloaded again.
                                if (it.isDownloadComplete(downloader)) {
                                    if (it.isDownloadedFileExits) {
                                        openDownloadedBook(it)
                                        isNeedToDownload = false
                                    } else {
                                        EBookDownloadUtil.deleteBook(
                                            this@EBookListActivity,
                                            it,
                                            false
                                        )
                                    }
                                }

                                if (isNeedToDownload) {
                                    handleBookClick(it)
                                }
                            } else {
                                ToastUtil.showPlainMessage(
                                    this@EBookListActivity,
                                    "打开失败$respCode"
                                )
                                // A failed signature also removes the pem directory, so the next
                                // tap has to sign again.
                                EBookSdkController.deletePemDir(this@EBookListActivity)
                                EBookLog.error(
                                    this@EBookListActivity,
                                    "keepon handleClickWhenNoDownload signBookNew failed respCode=$respCode respMsg=$respMsg "
                                )
                            }

                        }
                    })
                }
            }
        })

        // Load-more issues the same request as the first load. showEbooks replaces bookList rather
        // than appending to it.
        binding.refreshLayout.setLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: HqwxRefreshLayout?) {
                requestBookList()
            }
        })
    }

    private fun initPresenter() {
        handler = EBookBaseActivity.ActivityHandler(this)
        downloader = com.halzhang.android.download.DownloadManager.getInstance(applicationContext)

        // Needs downloader, so the line above must run first. The same DownloadManager instance is
        // shared with the click and polling code.
        presenter = BookListPresenterImpl(
            EbookApiHolder.getEbookApi(),
            EbookApiHolder.getEbookAdminApi(),
            downloader!!
        )
        // Attached before requestBookList, so that showEbooks or onError have a view to call back.
        presenter!!.onAttach(this)
        val uid = ServiceFactory.getAccountService().uid
        val hqToken = ServiceFactory.getAccountService().hqToken
        // Sets the signing credentials before any tap can call signBookLogged.
        EBookSdkController.setSignParams(
            uid,
            hqToken,
            CommonConfigHolder.getEBookConfig().sdkAppId,
            CommonConfigHolder.getEBookConfig().extraInfo2,
            CommonConfigHolder.getEBookConfig().sdkType
        )

        requestBookList()

        EBookLog.info(this, "goodsId=$goodsId  scheduleType=$scheduleType")
    }

    /**
     * Returns true when no "app" router service is present. Otherwise it returns that service's
     * verdict on whether this activity is valid.
     */
    private fun checkLogin(): Boolean {
        if (ServiceFactory.getRouterService("app") != null) {
            return ServiceFactory.getRouterService("app").isActivityValid(this)
        }
        return true
    }

    /**
     * Reads the token fresh on every call, so a load-more after a token change uses the new value.
     */
    private fun requestBookList() {
        presenter?.loadEbooks(
            goodsId, scheduleType, ServiceFactory.getAccountService().hqToken
        )
    }

    /**
     * 如果下载完成，更新列表
     */
    private fun refreshDownloaded() {
        val downloadingFiles: List<MyDownloadInfo>?//正在下载的文件
        downloadingFiles = EBookDownloadUtil.getDownloadingTasks(this)
        // Each task is compared with every book; a task matches when its a value, converted to
        // Long, equals bean.downloadId. The adapter is refreshed only when at least one task
        // exists.
        if (downloadingFiles != null && downloadingFiles.isNotEmpty()) {
            for (downloadInfo in downloadingFiles) {
                for (bean in bookList) {
                    if (downloadInfo.a.toLong() == bean.downloadId) {
                        EBookLog.debug(
                            this,
                            "keepon refreshDownloaded 已经下载完成  " + bean.bookName
                        )
                        bean.setDownloadInfo(downloadInfo)
                    }
                }
            }
            notifyAdapterChanged()
        }
    }

    private fun showEmptyState() {
        binding.loadingStatusView.showEmptyView("暂无内容")
    }

    private fun notifyAdapterChanged() {
        sectionAdapter?.notifyDataSetChanged()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    override fun onDestroy() {
        // Undoes the registrations made in onCreate before the presenter is detached.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)// 取消广播
        EventBus.getDefault().unregister(this)

        presenter?.onDetach()
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        // Replaces the list with the empty view even when books were already shown, for example
        // after a failed load-more.
        showEmptyState()
        EBookLog.debug(this, "keepon onError ", throwable)
    }

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Refreshes progress first, then opens currentBean automatically if its download is
            // complete. Any success broadcast can trigger this, not only the one for currentBean.
            if ("download.intent.action.SUCCESS" == action) {
                refreshDownloaded()
                if (currentBean != null) {
                    EBookLog.warn(
                        LOG_TAG_DOWNLOAD, "keepon onReceive " + action + " "
                                + currentBean!!.bookId + "  " + currentBean!!.bookName + " "
                    )
                    if (currentBean!!.isDownloadComplete(downloader)) {
                        openDownloadedBook(currentBean!!)
                    }
                }
            } else if (ACTION_OPEN_FAILED == action) {
                if (currentBean != null) {
                    EBookLog.error(this, "keepon onReceive ACTION_OPEN_FAILED $currentBean ")
                    // Deletes the selected book's download, so the next tap signs and downloads it
                    // again.
                    EBookDownloadUtil.deleteBook(context, currentBean!!)
                }
            }
        }
    }

    /**
     * 阅读页，标记已经打开的图书
     */
    fun onEventMainThread(ejectCanLoadEvent: EbookExtra) {
        // Called by EventBus on the main thread for posted EbookExtra events. It acts only when
        // both goodsId and objId match the book tapped last, and only once, while isOpenSucceed is
        // still false.
        if (currentBean != null && ejectCanLoadEvent.goodsId == currentBean!!.goodsId &&
            ejectCanLoadEvent.objId == currentBean!!.objId
        ) {
            if (!currentBean!!.isOpenSucceed) {
                currentBean?.let {
                    // Marks the record as opened and deletes the file at filePath inside a
                    // TaskRunner task rather than inline.
                    TaskRunner.instance.post {
                        EbookListHelper.markOpenSucceed(it.b)
                        FileDeleter.delete(it.filePath)
                    }
                }
            }
        }
    }

    override fun onHandleMessage(activity: Activity, msg: Message) {
        super.onHandleMessage(activity, msg)
        // Polling step: each message reads the downloading tasks, copies their info onto matching
        // books and re-posts itself after 800 ms. The loop ends when that list comes back null or
        // empty, or when the activity is stopped.
        if (stopped) {
            return
        }
        //正在下载列表
        val downloadingFiles: List<MyDownloadInfo>?
        downloadingFiles = EBookDownloadUtil.getDownloadingTasks(this)
        if (downloadingFiles != null && !downloadingFiles.isEmpty()) {
            for (downloadInfo in downloadingFiles) {
                for (bean in bookList) {
                    if (downloadInfo.a.toLong() == bean.downloadId) {//列表中如果有正在下载的文件，
                        bean.setDownloadInfo(downloadInfo)//更新对应的下载信息
                        EBookLog.info(
                            LOG_TAG_DOWNLOAD,
                            "keepon files downloadingFiles.count " + downloadingFiles.size
                                    + "  downloading file info is bookName= " + bean.bookName
                                    + " and have download size is " + bean.progress
                                    + " total=" + bean.fileLength
                        )
                    }
                }
            }
            notifyAdapterChanged()
            // Re-posts only while there are downloading tasks, so an empty result ends polling
            // until onStart or startDownload posts again.
            handler?.sendEmptyMessageDelayed(0, 800)
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the polling that onStop ended; if no downloads are running, the first message
        // finds none and the loop does not continue.
        handler!!.sendEmptyMessage(0)
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun showLoadingView() {
        // Elvis binds tighter than >, so this reads (itemCount ?: 0) > 0. The spinner is skipped
        // once the grid has items, such as during load-more.
        if (ebookAdapter?.itemCount ?: 0 > 0) return
        super.showLoadingView()
    }

    private fun loadBookDetail(
        objId: Long, bookName: String,
        callback: EbookSDK.SignBookCallback
    ) {
        var isPemExist = false
        // A pem file means the book was signed before. For example, objId 42 with a pem gives
        // onSignResult(0, "", 42, "") without an SDK call.
        if (EBookSdkController.hasPemFile(objId)) {//已经签名过的，直接回调成功
            isPemExist = true
        }
        if (isPemExist) {
            callback.onSignResult(0, "", objId, "")
        } else {
            EBookSdkController.signBookLogged(objId, bookName, callback)
        }
    }

    override fun showEbooks(
        dbeBooksInfos: List<EBookDownloadBean>,
        sectionList: List<Section>
    ) {

        EBookLog.info(
            this,
            "keepon onGetEbooksSuccess " + dbeBooksInfos + "  sectionList=" + sectionList + " "
        )

        // An empty result only shows the empty view and leaves bookList and the adapters as they
        // were.
        if (dbeBooksInfos.isEmpty()) {//暂无内容
            showEmptyState()
            return
        }

        // Replaced before the adapters are updated, so the next polling step matches tasks against
        // the new books.
        bookList = dbeBooksInfos
        binding.loadingStatusView.hide()
        ebookAdapter?.setData(dbeBooksInfos)
        // Sections go to sectionAdapter, which lays out the headers around ebookAdapter's items;
        // one notify on the wrapper refreshes both.
        sectionAdapter?.setSections(sectionList.toTypedArray())
        sectionAdapter?.notifyDataSetChanged()
        binding.refreshLayout.setRefreshActive(true)
    }

    private fun handleBookClick(bean: EBookDownloadBean) {
        // Set before the checks below, so the flag stays set even when login, network or URL
        // checks stop the download.
        bean.setClicked(true)

        if (!checkLogin()) return

        val networkType = NetworkUtils.getNetworkType(this)
        if (networkType == NetworkUtils.NetworkType.NO_NET) {//无网络
            ToastUtil.showMessageResIdWithExtra(this, R.string.no_net_notice)
            return
        }

        val book: DBEBook = bean.b
        // With no resource URL there is nothing to download, so the user gets a notice instead.
        if (TextUtils.isEmpty(book.bookResourceUrl)) {
            ToastUtil.showMessageResIdWithExtra(this, R.string.book_resource_url_none_notice)
            return
        }

        startDownload(bean)
    }

    private fun startDownload(bean: EBookDownloadBean) {
        EBookDownloadUtil.startDownload(this, bean, downloader)
        // Starts the polling loop at once, even if the activity was polling already; each message
        // that finds tasks schedules one more.
        handler!!.sendEmptyMessage(REQUEST_LOAD)
        EBookLog.info(
            LOG_TAG_DOWNLOAD,
            "keepon downloading file is " + bean.objId + "  " + bean.bookName + " "
        )
    }

    private fun openBook(targetFilePath: String, ebookExtra: EbookExtra) {
        EbookRouter.openEbookReader(this, targetFilePath, ebookExtra)
        EBookLog.info(this, "keepon openBook ")
    }

    private fun openDownloadedBook(bean: EBookDownloadBean) {

        EBookSdkController.decryptBook(this,
            bean,
            object : DownloadCallback {
                override fun onSuccess(targetFilePath: String) {
                    EBookLog.info(
                        this,
                        "keepon deCreptBook onDecryptSuccess targetFilePath=$targetFilePath"
                    )

                    // TextUtils.equals treats two nulls as equal. A stored path of null with a
                    // non-null decrypted path counts as a change, which resets the note pull time
                    // and stores the new path.
                    if (!TextUtils.equals(bean.b.decryptedBookPath, targetFilePath)) {
                        // 解密路径变化
                        EbookNoteManager.getInstance()
                            .saveLastPullTime(
                                this@EBookListActivity,
                                bean.goodsId,
                                bean.objId
                            )

                        TaskRunner.instance.post {
                            // Persists the new decrypted path in a TaskRunner task; openBook below
                            // does not wait for it.
                            EbookListHelper.updateBookPath(bean.b, targetFilePath)
                        }
                    }

                    openBook(targetFilePath, bean.ebookExtra)
                }

                override fun onFailed(respCode: Int) {
                    ToastUtil.showPlainMessage(this@EBookListActivity, "打开失败$respCode")
                    EBookLog.error(
                        this,
                        "keepon deCreptBook onFailed $respCode"
                    )
                }

                override fun onStart() {
                    EBookLog.info(this, "keepon deCreptBook onStart ")
                }
            })
    }

    class ItemOffsetDecoration() : RecyclerView.ItemDecoration() {


        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Returns with the offsets left as super set them when no adapter is attached yet.
            val adapter = parent.adapter ?: return
            val viewPosition: Int = parent.getChildAdapterPosition(view) //获取当前视图的位置

            var viewType: Int = adapter.getItemViewType(viewPosition) //获取当前视图的类型

            // The values 16 and 18 are passed through DensityUtils.dip2px, so the gaps scale with
            // screen density.
            val marginTop: Int = DensityUtils.dip2px(parent.context, 16f)
            val marginItem: Int = DensityUtils.dip2px(parent.context, 18f)
            // Views of type 0 get only a 16 top offset; every other type gets 18 above and 16
            // below.
            if (viewType == 0) {
                outRect.set(0, marginTop, 0, 0)
            } else {
                //如果是列表其他条目
                outRect.set(0, marginItem, 0, marginTop)
            }
        }
    }

}
