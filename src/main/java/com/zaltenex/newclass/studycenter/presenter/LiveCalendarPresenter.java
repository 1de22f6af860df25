/*
 * Fetches live-lesson data over Rx, running each request on an io thread and answering on the main
 * thread. The three calendar loads (a month's marked days, one day, and a month grouped by day)
 * answer the attached view and share one failure path, onFailed. The list mode answers a
 * separately set LiveCalendarCallback and pages by cursor: refreshLives clears lastLesson and
 * loads the first page, each page stores its last lesson, and loadMoreLives asks for the page
 * after it. Every subscription is added to the presenter's composite subscription.
 */
package com.zaltenex.newclass.studycenter.presenter;

import androidx.core.util.Pair;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.study.response.LiveCalendarRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the live calendar for one exam (second category) and lesson type (null: every type): the
 * marked days of a month and the lives of a day for the calendar, and the lives page by page for
 * the list mode, which are handed to the LiveCalendarCallback.
 */
public class LiveCalendarPresenter extends BasePresenter<LiveCalendarContract.LiveCalendarView> {

    /** The list mode's results. */
    public interface LiveCalendarCallback {
        void onRefreshListData(List<LiveCalendarRes.UserLiveLessonListDTO> refreshResp, int total);

        void onNoData();

        void onGetMoreListData(List<LiveCalendarRes.UserLiveLessonListDTO> getMoreResp);

        void onNoMoreData();

        void onError(Throwable e);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    /**
     * Receives only the list mode's answers; while it is null, those answers are dropped before
     * lastLesson is updated.
     */
    private LiveCalendarCallback callback;
    /** The last lesson of the list so far; the next page starts after it. */
    private LiveCalendarRes.UserLiveLessonListDTO lastLesson;

    public void setCallback(LiveCalendarCallback callback) {
        this.callback = callback;
    }

    /** Marks the days of the month that have lives; timeFlag 1 asks for the month of curDate. */
    public void loadMonth(int examId, int year, int month, Integer lessonType, boolean isRefresh) {
        // Locale.US keeps the digits ASCII whatever the device locale; %02d pads month 3 to "03",
        // giving the "yyyy-MM" form.
        String curDate = String.format(Locale.US, "%d-%02d", year, month);
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getLiveLessonDayHaveBySecondCategories(AccountHelper.getToken(), String.valueOf(examId), 1, lessonType, curDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The view may have detached while the request ran, and then the answer is
                    // dropped.
                    if (getMvpView() != null) {
                        getMvpView().onCalendarTipsLoaded(res, isRefresh);
                    }
                }, this::onFailed));
    }

    /**
     * Asks for the lives of one day, formatted "yyyy-MM-dd" with month and day zero-padded;
     * failures go to onFailed like the month load.
     */
    public void loadDay(int examId, int year, int month, int day, Integer lessonType, boolean isRefresh) {
        String curDate = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getLiveLessonBySecondCategoryAndTimeRange(AccountHelper.getToken(), examId, lessonType, curDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (getMvpView() != null) {
                        getMvpView().onCalendarLoaded(res, isRefresh);
                    }
                }, this::onFailed));
    }

    /** The month's lives by day, from the first to the last millisecond of the month. */
    public void loadSchemes(String token, int year, int month) {
        // Calendar months count from zero, hence month - 1; clear() first zeroes the time fields,
        // so start is midnight of the 1st in the default time zone and not the current time of
        // day.
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, 1);
        // end is start moved on one month, so month 12 rolls over into January of the next year;
        // subtracting 1 ms below makes the range stop at the month's last millisecond.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getLiveListByDay(token, start.getTimeInMillis(), end.getTimeInMillis() - 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A null data map still yields an empty list, so the view hears back on every
                    // success; the pairs follow the map's own iteration order.
                    List<Pair<String, List<RecentLive>>> days = new ArrayList<>();
                    if (res.getData() != null) {
                        for (Map.Entry<String, List<RecentLive>> entry : res.getData().entrySet()) {
                            days.add(new Pair<>(entry.getKey(), entry.getValue()));
                        }
                    }
                    if (getMvpView() != null) {
                        getMvpView().onMonthLivesLoaded(year, month, days);
                    }
                }, this::onFailed));
    }

    /**
     * Clearing lastLesson makes the request start from the top; the loading dialog is shown only
     * here, not on load-more.
     */
    public void refreshLives(int examId, Integer lessonType) {
        lastLesson = null;
        if (callback != null) {
            callback.showLoadingDialog();
        }
        loadLives(examId, lessonType, true);
    }

    public void loadMoreLives(int examId, Integer lessonType) {
        loadLives(examId, lessonType, false);
    }

    private void loadLives(int examId, Integer lessonType, boolean refresh) {
        // A refresh ignores the stored cursor; a load-more passes the last lesson's class id,
        // lesson type and start time so that the server returns the lessons after it.
        LiveCalendarRes.UserLiveLessonListDTO after = refresh ? null : lastLesson;
        Observable<LiveCalendarRes> request = DataApiFactory.getInstance().getBookApi()
                .getLiveLessonPageBySecondCategory(AccountHelper.getToken(), examId, lessonType,
                        after == null ? null : (int) after.getProductClsId(),
                        after == null ? null : after.getUserLiveLessonType(),
                        after == null ? null : after.getStartTime());
        getCompositeSubscription().add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (callback == null) {
                        return;
                    }
                    // Dismissed on every answer, including load-more answers that never showed the
                    // dialog.
                    callback.dismissLoadingDialog();
                    // An answer marked unsuccessful becomes an error carrying the server's
                    // message, and lastLesson stays as it was.
                    if (!res.isSuccessful()) {
                        callback.onError(new IllegalStateException(res.getMessage()));
                        return;
                    }
                    List<LiveCalendarRes.UserLiveLessonListDTO> lessons = res.getData() == null
                            ? null : res.getData().getUserLiveLessonList();
                    // On refresh an empty page means there are no lessons at all, on load-more
                    // that the end was reached; lastLesson is kept, so a later load-more sends the
                    // same cursor again.
                    if (lessons == null || lessons.isEmpty()) {
                        if (refresh) {
                            callback.onNoData();
                        } else {
                            callback.onNoMoreData();
                        }
                        return;
                    }
                    // The cursor for the next loadMoreLives call.
                    lastLesson = lessons.get(lessons.size() - 1);
                    if (refresh) {
                        callback.onRefreshListData(lessons, lessons.size());
                    } else {
                        callback.onGetMoreListData(lessons);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.dismissLoadingDialog();
                        callback.onError(e);
                    }
                }));
    }

    /**
     * The failure path of the three calendar loads.
     */
    private void onFailed(Throwable e) {
        if (getMvpView() != null) {
            getMvpView().onLiveLoadFailed(e);
        }
    }
}
