/*
 * Presenter that loads paged study-log data from StudyApiService and passes it to the view. Two
 * paged flows share pageIndex. openSelfTaskHistory and loadMoreSelfTaskHistory feed
 * loadStudyLogDetail, which groups items into a map of date group, then date, then items.
 * loadStudyLogs and loadMoreStudyLogs feed fetchStudyLogs, which builds date and item pairs. Open
 * calls reset pageIndex to 1, load-more calls increment it before the request, and a failed later
 * page steps it back. Stored material records are matched by resource id to set
 * materialDownloadFilePath on items, and the paged flows guard their main-thread view calls with
 * isActive.
 */
package com.zaltenex.newclass.cspro.studylog.datemode

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.core.util.Pair
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.velrono.data.server.api.StudyApiService
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean
import com.velrono.data.server.cspro.response.CSProStudyLogDetailRes
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.zaltenex.newclass.download.bean.DownloadItem
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.halzhang.android.download.c
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class StudyLogDatePresenter<V : StudyLogDateContract.StudyLogDateView>(
        private val csApi: StudyApiService,
        private val mContext: Context) : BasePresenter<V>(), StudyLogDateContract.ActionView<V> {

    /**
     * Sent as the page size of both requests and also used as the threshold: a response with fewer
     * than 30 counted entries is treated as the last page.
     */
    private val pageSize = 30
    /**
     * 1-based page number shared by both paged flows, so starting one flow resets the other's
     * position. It is read again when a response arrives, to choose between append and replace.
     */
    private var pageIndex = 1

    /**
     * Advances the page before requesting. If the request fails, the error action steps pageIndex
     * back, so the next call asks for the same page again.
     */
    override fun loadMoreSelfTaskHistory(id: Long, passport: String, extraId: Long) {
        pageIndex++
        loadStudyLogDetail(id, passport, extraId)
    }

    override fun openSelfTaskHistory(id: Long, passport: String, extraId: Long) {
        pageIndex = 1 // 重置page参数
        loadStudyLogDetail(id, passport, extraId)
    }

    /**
     * Looks up stored material records for downloadId and writes a path onto matching
     * CSProSelfTskItemBean children of nodes. The path is the e value of the entry returned by
     * c.a(mContext).c(...), taken only when DownloadItem.toKind gives 5 for that entry.
     */
    override fun openKnowledgeList(downloadId: Int, nodes: List<TreeNode<*>>) {
        // The database query and the lookups run on the io scheduler, and the result is delivered
        // on the main thread.
        compositeSubscription.add(
                Observable.create(Observable.OnSubscribe<Boolean> { subscriber ->
                    val materialList = DaoFactory.getInstance().csProMaterialDao().queryBuilder()
                            .where(DBCSProMaterialDao.Properties.DownloadId.eq(downloadId))
                            .list()
                    // No stored material for this downloadId: emit false and stop without touching
                    // the nodes.
                    if (materialList == null || materialList.isEmpty()) {
                        subscriber.onNext(false)
                        subscriber.onCompleted()
                        return@OnSubscribe
                    }

                    materialList.forEach {

                        val downloadInfo = c.a(mContext).c(it.downloadId.toLong())
                        if (downloadInfo != null && DownloadItem.toKind(downloadInfo.j, downloadInfo.i_3) == 5) {
                            val absolutePath = downloadInfo.e
                            // Prefer belongResourceId when it is positive. For example,
                            // belongResourceId 0 and resourceId 42 gives 42, while 7 and 42 gives
                            // 7.
                            val detailId = if (it.belongResourceId > 0) it.belongResourceId else it.resourceId
                            // Only the direct children of each top-level node are scanned; deeper
                            // levels are not visited.
                            nodes.forEach { treeNode ->
                                treeNode.children?.forEach { treeNodeChild ->
                                    val content = treeNodeChild.content
                                    if (content is CSProSelfTskItemBean && content.resourceId == detailId) {
                                        content.materialDownloadFilePath = absolutePath
                                    }
                                }
                            }
                            subscriber.onNext(true)
                            subscriber.onCompleted()
                        }
                    }
                    subscriber.onNext(false)
                    subscriber.onCompleted()
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1 {
                            // The emitted Boolean is not read; each value that reaches this action
                            // calls showEmptyView, and errors go to IgnoreErrorAction.
                            mvpView.showEmptyView()
                        }, IgnoreErrorAction, EmptyAction))

    }

    /**
     * Requests the current pageIndex of self-task history and turns the response into group label,
     * then date, then items, with group labels taken from formatDateGroup.
     */
    private fun loadStudyLogDetail(id: Long, passport: String, extraId: Long) {
        compositeSubscription.add(csApi.fetchStudyLogDetail(passport, id, pageIndex, pageSize, extraId)
                .flatMap(Func1<CSProStudyLogDetailRes, Observable<out MutableMap<String, MutableMap<String, MutableList<CSProSelfTskItemBean>>>>> {
                    // mutableMapOf keeps insertion order, so groups and dates reach the view in
                    // the order the server lists the entries.
                    val result = mutableMapOf<String, MutableMap<String, MutableList<CSProSelfTskItemBean>>>()
                    if (it.isSuccessful && it.data != null) {
                        // Counts server entries (days), not items, for the last-page check below.
                        val size = it.data.list.size
                        it.data.list.forEach {
                            val date = it.date
                            val group = formatDateGroup(date)
                            var parent = result[group]
                            if (null == parent) {
                                parent = mutableMapOf()
                                result[group] = parent
                            }
                            // Entries without a date share the "未知时间" key inside the "未知分类" group
                            // that formatDateGroup returns for them.
                            val formatDate = if (TextUtils.isEmpty(date)) "未知时间" else date
                            var list = parent[formatDate]
                            if (null == list) {
                                list = mutableListOf()
                                parent[formatDate] = list
                            }
                            it.knowledgeList.forEach {
                                // Every item from this response is tagged with selfTaskType 1000
                                // before it is handed to the view.
                                it.selfTaskType = 1000
                            }
                            //设置携带下载路径
                            attachDownloadPaths(it.knowledgeList)
                            list.addAll(it.knowledgeList)
                        }

                        // For example, 12 entries against pageSize 30 marks this as the last page,
                        // so showNoData runs. Exactly 30 entries runs finishRefresh instead and
                        // allows another load.
                        val lastPage = size < pageSize
                        // This doOnNext runs on the main thread before the subscriber below
                        // receives the map.
                        Observable.just(result)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    if (isActive) {
                                        if (lastPage) {
                                            mvpView.showNoData()
                                        } else {
                                            mvpView.finishRefresh()
                                        }
                                    }
                                }
                    } else {
                        // An unsuccessful response or missing data becomes an ApiException
                        // carrying the server message, which reaches the error action.
                        Observable.error<MutableMap<String, MutableMap<String, MutableList<CSProSelfTskItemBean>>>>(ApiException(it.message))
                    }

                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Sits between the two subscribeOn calls, so this runs on the main thread
                    // while the request itself is subscribed on io. Only the first page shows the
                    // loading view.
                    if (isActive && pageIndex == 1) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Map<String, Map<String, MutableList<CSProSelfTskItemBean>>>?> {
                    if (isActive) {
                        mvpView.hideLoading()
                        it?.run {
                            if (this.isNotEmpty()) {
                                mvpView.hideLoadingView3()
                                // pageIndex is read at delivery time: later pages are appended
                                // with showSelfTasks, while page 1 replaces the list with
                                // showSelfTaskHistory.
                                if (pageIndex > 1) {
                                    mvpView.showSelfTasks(this)
                                } else {
                                    mvpView.showSelfTaskHistory(this)
                                }
                            } else if (pageIndex == 1) {
                                mvpView.stopRefresh()
                            }
                        }

                    }
                }, Action1<Throwable?> {
                    // Steps back a failed later page so the next load-more retries it. For
                    // example, if page 3 fails, pageIndex returns to 2 and the next call requests
                    // 3 again; page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    if (isActive) {
                        mvpView.hideLoading()
                        it?.let {
                            mvpView.onError(it)
                        }
                    }
                }))
    }

    /**
     * For each bean, scans the entries from c.a(mContext).e("material/cspro") and queries stored
     * materials by each entry's a value. It sets the bean's path from any kind-5 entry whose
     * material resolves to the bean's resourceId, and a later match overwrites an earlier one. The
     * lookup and the queries are repeated for every bean.
     */
    private fun attachDownloadPaths(listData: List<CSProSelfTskItemBean>) {
        listData.forEach { bean ->
            val downloadInfos = c.a(mContext).e("material/cspro")
            // With no entries, this bean is skipped and the next bean repeats the same lookup.
            if (downloadInfos == null || downloadInfos.isEmpty()) {
                return@forEach
            }

            downloadInfos.forEach { downloadInfo ->
                val materialList = DaoFactory.getInstance().csProMaterialDao().queryBuilder()
                        .where(DBCSProMaterialDao.Properties.DownloadId.eq(downloadInfo.a))
                        .list()
                if (materialList == null || materialList.isEmpty()) {
                    return@forEach
                }

                materialList.forEach { material ->
                    val type = DownloadItem.toKind(downloadInfo.j, downloadInfo.i_3)
                    if (type == 5) {
                        val absolutePath = downloadInfo.e
                        // Same id rule as in openKnowledgeList: belongResourceId when positive,
                        // otherwise resourceId.
                        val detailId = if (material.belongResourceId > 0) material.belongResourceId else material.resourceId
                        if (detailId == bean.resourceId) {
                            bean.materialDownloadFilePath = absolutePath
                        }
                    }
                }
            }
        }
    }

    //本周 -》一周前 -》几月 -》年份

    private fun formatDateGroup(it: String): String {
        // Checks run in this order: same WEEK_OF_YEAR within seven days gives "本周", same year and month gives "一周前",
        // same year gives a month label, and anything else gives the year.
        if (!TextUtils.isEmpty(it)) {
            // Parsed as local midnight. An unparsable string yields 0 from parseDate, which fails
            // every check below and ends in the year branch.
            val timestamp = parseDate(it, "yyyy-MM-dd")
            val currentCal = Calendar.getInstance()
            // The current week is read before the same Calendar is moved to the entry's date, so
            // the order of these lines matters.
            val currentWeek = currentCal.get(Calendar.WEEK_OF_YEAR)
            currentCal.time = Date(timestamp)
            val weekDayIndex = currentCal.get(Calendar.WEEK_OF_YEAR)
            // The seven-day bound stops the same week number from an earlier year from matching.
            if (weekDayIndex == currentWeek && Math.abs(System.currentTimeMillis() - timestamp) < 7 * 24 * 60 * 60 * 1000L) {
                return "本周"
            }

            val day = Date(timestamp)

            val simpleDateFormat = SimpleDateFormat("yyyy-MM")
            val yearMonth = simpleDateFormat.format(day)
            // Reached only when the date is not in this week, so an earlier day in the current
            // month gets "一周前" even if it was only a few days ago.
            if (yearMonth == simpleDateFormat.format(Date())) {
                return "一周前"
            }

            val sdf = SimpleDateFormat("yyyy")
            val s = sdf.format(day)
            if (s == sdf.format(Date())) {
                val sdfm = SimpleDateFormat("MM")
                val formatMonth = sdfm.format(day)
                // "03" parses to 3 and gives "3月"; text that is not a number is used as it is.
                return formatMonth.toIntOrNull()?.run {
                    "${this}月"
                } ?: "${formatMonth}月"

            } else {
                return s
            }
        } else {
            // Empty date strings get their own group label.
            return "未知分类"
        }
    }

    /**
     * Starts the study-log list from page 1. loadMoreStudyLogs increments pageIndex first, and a
     * failed later page is stepped back in the error action.
     */
    fun loadStudyLogs(id: Long, passport: String, extraId: Long) {
        pageIndex = 1
        fetchStudyLogs(id, passport, extraId)
    }

    fun loadMoreStudyLogs(id: Long, passport: String, extraId: Long) {
        pageIndex++
        fetchStudyLogs(id, passport, extraId)
    }

    /**
     * Same pipeline shape as loadStudyLogDetail, but it builds a flat list of (date,
     * knowledgeList) pairs with no grouping and no download paths.
     */
    private fun fetchStudyLogs(id: Long, passport: String, extraId: Long) {
        compositeSubscription.add(csApi.fetchStudyLog(passport, id, pageIndex, pageSize, extraId)
                .flatMap { res: CSProStudyLogRes ->
                    if (res.isSuccessful && res.data != null) {
                        val logList = mutableListOf<Pair<String, MutableList<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>()
                        var size = 0
                        // A null or empty list leaves logList empty, which counts as the last
                        // page, and null entries are skipped.
                        res.data.list?.takeIf {
                            it.isNotEmpty()
                        }?.forEach {
                            it?.run {
                                val pair = Pair<String, MutableList<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>(
                                        date, knowledgeList)
                                // Here the count is knowledge items, not days. For example, days
                                // with 10, 12 and 5 items total 27, which is below 30, so
                                // showNoData runs.
                                size += knowledgeList.size
                                logList.add(pair)
                            }
                        }

                        val lastPage = size < pageSize
                        Observable.just(logList)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    if (isActive) {
                                        if (lastPage) {
                                            mvpView.showNoData()
                                        } else {
                                            mvpView.finishRefresh()
                                        }
                                    }
                                }
                    } else {
                        Observable.error(ApiException(res.message))
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (isActive && pageIndex == 1) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<MutableList<Pair<String, MutableList<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>?> {
                    if (isActive) {
                        mvpView.hideLoading()
                        if (it != null) {
                            if (it.size > 0) {
                                mvpView.hideLoadingView3()
                                if (pageIndex > 1) {
                                    // Later pages are appended with addData, and page 1 replaces
                                    // the list with setStudyLogData.
                                    mvpView.addData(it)
                                } else {
                                    mvpView.setStudyLogData(it)
                                }
                            } else if (pageIndex == 1) {
                                mvpView.stopRefresh()
                            }
                        }
                    }
                }, Action1<Throwable?> {
                    // Same rollback rule as the self-task flow.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    if (isActive) {
                        mvpView.hideLoading()
                        it?.let {
                            mvpView.onError(it)
                        }
                    }
                }))

    }

    /**
     * Supplied as the error action, so failures in openKnowledgeList's lookup are dropped without
     * reaching the view.
     */
    private object IgnoreErrorAction : Action1<Throwable?> {
        override fun call(t: Throwable?) {
            // do nothing
        }
    }

    /**
     * Completion action for the same subscription; completion needs no view update.
     */
    private object EmptyAction : Action0 {
        override fun call() {
            // do nothing
        }
    }


    companion object {

        /**
         * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
         * threads. Returns epoch millis, or 0 when the text does not match the pattern.
         */
        @SuppressLint("SimpleDateFormat")
        fun parseDate(dateString: String, pattern: String): Long {
            val dateFormat = SimpleDateFormat(pattern)
            var date = Date()
            try {
                date = dateFormat.parse(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
                return 0
            }

            return date.time
        }

        /**
         * Formats epoch millis with a new SimpleDateFormat in the default locale and time zone.
         */
        fun formatDate(time: Long, pattern: String): String {
            return SimpleDateFormat(pattern).run {
                format(Date(time.toLong()))
            }
        }
    }
}
