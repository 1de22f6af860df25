/*
 * Fetches study report data through DataApiFactory's bookApi and hands the results to the attached
 * View2. Each load reads the session id from the account service, runs the request on the io
 * scheduler and delivers on the main thread. It also adds its subscription to
 * compositeSubscription. loadReport zips the report for curDate with the report from seven days
 * earlier into WeekReportData. loadReportAndCompare fetches one report and passes isCompare and
 * weekIndex back to the view. Only the two report loads show and hide a loading indicator.
 */
package com.zaltenex.newclass.studycenter.studyreport.weekreport

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.study.response.SCNewReportRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.service.ServiceFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Func2
import rx.schedulers.Schedulers

class WeekReportPresenter : BasePresenter<ReportWeekContract.View2>(), ReportWeekContract.Presenter {
    override fun loadReportAndCompare(courseId: Int, curDate: String, userId: Int, type: Int, isCompare: Boolean, weekIndex: Int) {
        val iSessionService = ServiceFactory.getAccountService()
        val sessionId: String? = iSessionService.getSessionId()
        // doOnSubscribe sits above subscribeOn(mainThread), so showLoading runs on the main thread
        // while the earlier subscribeOn(io) keeps the request off it. An unsuccessful response, or
        // one with null data, becomes an ApiException for showReportError. In that case
        // hideLoading is left to the completion callback; on a failure the error callback calls
        // it.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getUsetimeReportOfGoods(
                sessionId, courseId, curDate, userId, type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (data.isSuccessful && data.data != null) {
                        mvpView.showReport(data.data, isCompare, weekIndex)
                    } else {
                        mvpView.showReportError(ApiException("report data is null"), isCompare)
                    }
                }, { e ->
                    mvpView.hideLoading()
                    mvpView.showReportError(e, isCompare)
                }, { mvpView.hideLoading() })
        )
    }

    override fun loadProgress(courseId: Int, userId: Int, type: Int) {
        val iSessionService = ServiceFactory.getAccountService()
        val sessionId: String? = iSessionService.getSessionId()
        // Errors and unsuccessful or empty responses both end in showProgressError. Completion
        // does nothing, because no loading indicator was shown.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getStudyReportProgress(sessionId, courseId, userId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (data.isSuccessful && data.data != null) {
                        mvpView.showProgress(data.data)
                    } else {
                        mvpView.showProgressError(ApiException("report progress data is null"))
                    }
                }, { e -> mvpView.showProgressError(e) }, { }))
    }

    override fun loadWeekReport(courseId: Int, userId: Int) {
        val iSessionService = ServiceFactory.getAccountService()
        val sessionId: String? = iSessionService.getSessionId()
        // Same shape as loadProgress: failures and empty responses go to showWeekError, and
        // ProgressCompleteAction does nothing on completion.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getStudyWeekReportSummary(sessionId, courseId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if (data.isSuccessful && data.data != null) {
                        mvpView.showWeekReport(data.data)
                    } else {
                        mvpView.showWeekError(ApiException("report progress data is null"))
                    }
                }, { e -> mvpView.showWeekError(e) }, ProgressCompleteAction))
    }

    override fun loadReport(id: Int, curDate: String, type: Int, subType: Int) {
        val iSessionService = ServiceFactory.getAccountService()
        val sessionId: String? = iSessionService.getSessionId()
        val weekCurrent: Observable<SCBaseResponseRes<SCNewReportRes>> = DataApiFactory.getInstance().bookApi
                .getUsetimeReportOfGoods(sessionId, id, curDate, type, subType)

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // This gives the same day one week earlier. curDate is parsed as yyyy-MM-dd, then 7
        // calendar days are subtracted, and the result is formatted back with the same pattern.
        val lastWeekCalendar = Calendar.getInstance()
        lastWeekCalendar.timeInMillis = DateUtils2.parseTime(curDate, "yyyy-MM-dd")
        // Calendar.add carries across month and year boundaries, so a day early in a month maps to
        // a day late in the previous month.
        lastWeekCalendar.add(Calendar.DAY_OF_YEAR, -7)
        val lastWeekTime = lastWeekCalendar.time
        val weekLast = DataApiFactory.getInstance().bookApi
                .getUsetimeReportOfGoods(sessionId, id, sdf.format(lastWeekTime), type, subType)

        // zip emits only after both requests have produced a response. If either request fails,
        // the whole pair fails and showCompareError gets the error, so no partial pair reaches the
        // view. Responses are not checked for isSuccessful, so either week's data in the pair may
        // be null.
        compositeSubscription.add(Observable.zip(weekCurrent, weekLast, WeekReportZipFunc)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    mvpView.showWeekReportData(data)
                }, { e ->
                    mvpView.hideLoading()
                    mvpView.showCompareError(e)
                }, { mvpView.hideLoading() }))
    }

    companion object {
        /**
         * Keeps only the data of each response, current week first, which matches the order in
         * which zip passes them.
         */
        private val WeekReportZipFunc = Func2<SCBaseResponseRes<SCNewReportRes>,
                SCBaseResponseRes<SCNewReportRes>,
                ReportWeekContract.WeekReportData> { currentWeekRes, lastWeekRes
            -> ReportWeekContract.WeekReportData(currentWeekRes.data, lastWeekRes.data)
        }
        private val ProgressCompleteAction = Action0 {}
    }
}
