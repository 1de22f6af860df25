/*
 * Pages through the done records of a question set by keeping the loaded records together with an
 * offset and a limit, and reports each batch to the view as either a refresh or an append. refresh
 * and loadMore set the paging window before calling getData. getData sends the request and chooses
 * between data, no more data and no data. deleteRecord sends a separate delete request.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QuestionSetRecordPresenter : BasePresenter<QuestionSetRecordContract.View2>(), QuestionSetRecordContract.Presenter {

    /**
     * Records loaded so far; the offset for the next page is taken from its size.
     */
    protected var records: MutableList<QuestionSetRecordRes> = ArrayList()
    val pageSize = 10
    protected var limit = pageSize
    protected var offset = 0

    /**
     * Integer division plus one: 25 records give 3, and 20 records also give 3.
     */
    val pageCount: Int
        get() = (records.size / pageSize + 1)


    private fun getData(isLoading: Boolean, refresh: Boolean, categoryId: Int, objType: Int) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        compositeSubscription.add(DataApiFactory.getInstance().bookApi
                .getDoneRecordList(sessionId, categoryId, objType, offset, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The dialog is always shown; the full loading view appears only when
                    // isLoading is true.
                    mvpView.showLoadingDialog()
                    if (isLoading) mvpView.showLoading()

                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both indicators are cleared here because the completion callback is
                    // EmptyAction.
                    mvpView.dismissLoadingDialog()
                    mvpView.hideLoading()
                    if (it.isSuccessful && it.data != null && it.data.isNotEmpty()) {
                        records.addAll(it.data)
                        if (refresh) {
                            mvpView.onRefreshListData(it.data, it.data.size)
                        } else {
                            mvpView.onGetMoreListData(it.data)
                        }
                        // A batch shorter than pageSize means the server has nothing after it.
                        if (it.data.size < pageSize) {
                            mvpView.onNoMoreData()
                        }
                    } else {
                        // An empty or failed response after at least one full page means the end
                        // was reached; otherwise the list is treated as empty.
                        if (records.size >= pageSize) {
                            mvpView.onNoMoreData()
                        } else {
                            mvpView.onNoData()
                        }
                    }
                }, {
                    mvpView.hideLoading()
                    mvpView.dismissLoadingDialog()
                    mvpView.onError(it)
                }, EmptyAction)
        )

    }

    override fun loadMore(categoryId: Int, objType: Int) {
        // The next page starts right after the held records; for example, offset 10 and limit 10
        // after the first page.
        offset = records.size
        limit = pageSize
        getData(false, false, categoryId, objType)
    }

    override fun refresh(categoryId: Int, objType: Int, isLoading: Boolean) {
        // limit is widened from the last offset before offset is reset, so a refresh reloads what
        // was shown: after pages at offsets 0 and 10, limit becomes 20 and one request at offset 0
        // fetches 20 rows.
        limit = offset + pageSize
        records.clear()
        offset = records.size
        getData(isLoading, true, categoryId, objType)
    }

    override fun deleteRecord(recordId: Int, categoryId: Int, objType: Int) {
        val sessionId = ServiceFactory.getAccountService().sessionId
        compositeSubscription.add(DataApiFactory.getInstance().bookApi
                .deleteQuestionSetRecord(sessionId, recordId, objType, categoryId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // data is passed on as the delete outcome; loading is hidden only on
                    // completion or error.
                    mvpView.onDeleteResult(it.data)
                }, {
                    mvpView.hideLoading()
                    // A failed request is reported as not deleted.
                    mvpView.onDeleteResult(false)
                }, { mvpView.hideLoading() })
        )

    }
}
