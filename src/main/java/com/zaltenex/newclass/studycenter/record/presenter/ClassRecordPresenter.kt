/*
 * Fetches the user's class study records page by page and reports each result to the View2. Every
 * loaded page is appended to records. refresh clears that list first, and loadMore reads its last
 * studyDate to use as the cursor for the next request. requestRecords runs the call on an io
 * thread and handles the answer on the main thread. From the page size and the records already
 * held, it decides whether to report data, no more data or no data at all.
 */
package com.zaltenex.newclass.studycenter.record.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.study.response.ClassRecordRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class ClassRecordPresenter : BasePresenter<ClassRecordContract.View2>(), ClassRecordContract.Presenter {
    /**
     * Not sent with the request. It is only compared with result sizes to detect the last page and
     * to choose between onNoMoreData and onNoData.
     */
    val pageSize = 10 // 每页取多少条 : 自动分页
    protected var startIndex = 0 // 启始位置
    protected var endIndex = 10 // 结束位置
    protected var records = mutableListOf<ClassRecordRes>() // 记录列表

    /**
     * 获取总页数
     */
    fun getPageCount(): Int {
        // Always at least 1. E.g. 25 records with pageSize 10 give 3 pages, 20 records give 2.
        return maxOf(1, (records.size + pageSize - 1) / pageSize)
    }

    /**
     * The first argument is forwarded as the request limit and the second as the offset. Clearing
     * records before the request makes the response count as the first page, and a null studyDate
     * is passed.
     */
    override fun refresh(limit: Int, offset: Int, showLoading: Boolean) {
        endIndex = startIndex + pageSize
        records.clear() // 清空旧数据
        // After the clear this is always 0.
        startIndex = records.size
        requestRecords(showLoading, true, offset, limit, null)
    }

    override fun loadMore(limit: Int, offset: Int) {
        startIndex = records.size
        endIndex = pageSize
        // 以已加载的最后一条记录的学习时间作为下一页的起点
        val studyDate: Long? = if (records.size > 0) {
            records[records.size - 1].studyDate
        } else {
            // With no records yet, the current time serves as the cursor.
            System.currentTimeMillis()
        }
        requestRecords(false, false, offset, limit, studyDate)
    }

    /**
     * 请求课程记录
     *
     * @param showLoading 是否显示加载中
     * @param isRefresh   是否是刷新的操作
     * @param studyDate   分页起点的学习时间，刷新时为空
     */
    private fun requestRecords(showLoading: Boolean, isRefresh: Boolean, offset: Int, limit: Int, studyDate: Long?) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        compositeSubscription.add(
                DataApiFactory.getInstance().bookApi.getUserLastStudyLogList(sessionId, limit, offset, studyDate)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // The later subscribeOn(mainThread) makes this callback run on the
                            // main thread, while the request itself still subscribes on io. The
                            // dialog is always shown; showLoading runs only when the flag is true.
                            mvpView.showLoadingDialog()
                            if (showLoading) {
                                mvpView.showLoading()
                            }
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Action1 {
                                    mvpView.dismissLoadingDialog()
                                    mvpView.hideLoading()
                                    val data = it.data
                                    // Example with pageSize 10: a page of 7 is appended and
                                    // delivered, then onNoMoreData follows. A page of exactly 10
                                    // leaves further loading possible.
                                    if (it.isSuccessful && data != null && data.size > 0) {
                                        records.addAll(data)
                                        if (isRefresh) {
                                            mvpView.onRefreshListData(data, data.size)
                                        } else {
                                            mvpView.onGetMoreListData(data)
                                        }
                                        if (data.size < pageSize) {
                                            mvpView.onNoMoreData() // 没有更多列表课录播课
                                        }
                                    } else {
                                        // Reached for a failed response as well as an empty one.
                                        // With at least pageSize records already loaded, it is
                                        // reported as the end of the list; otherwise it is
                                        // reported as no data. After refresh, records is empty, so
                                        // an empty first page gives onNoData.
                                        if (records.size >= pageSize) {
                                            mvpView.onNoMoreData()
                                        } else {
                                            mvpView.onNoData()
                                        }
                                    }
                                }, {
                            // On error both loading indicators are hidden before onError, and
                            // records stays as it was.
                            mvpView.hideLoading()
                            mvpView.dismissLoadingDialog()
                            mvpView.onError(it)
                        }, NoOpAction)
        )
    }
}
