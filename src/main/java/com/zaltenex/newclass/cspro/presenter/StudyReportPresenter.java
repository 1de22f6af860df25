/*
 * Fetches study-report data for a class and plan, pushes it to the report view, and keeps a paged
 * date window for the chart request. loadDailyReport records the paging direction.
 * resolveStartDate then picks or shifts the window start, and computeEndDate derives the end from
 * that start; both write the shared startDate and endDate fields. isEndReached compares the end
 * with the reference time or the current time. The other requests pass the caller's dates or ids
 * straight through, and every request shows loading on subscribe, hides it on result or error, and
 * skips the view when getMvpView() is null.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProCompleteInfoRes;
import com.velrono.data.server.cspro.response.CSProStudyReportDailyRes;
import com.velrono.data.server.cspro.response.CSProStudyReportStatisticsRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 学习报告
 */
public class StudyReportPresenter extends BasePresenter<CSProStudyReportContract.StudyReportView> implements CSProStudyReportContract.StudyReportPresenter {

    private static final String MSG_STATISTICS_FAILED = "获取统计数据失败";

    private static final String MSG_REPORT = "获取报告数据";

    /**
     * Values for dateType. Any other value, including the initial 0, is handled as month
     * granularity by the date helpers.
     */
    public static final int DATE_TYPE_DAY = 1;
    public static final int DATE_TYPE_WEEK = 2;
    /**
     * Paging directions stored by loadDailyReport. DIRECTION_CURRENT, like any value other than
     * NEXT or PREVIOUS, leaves an existing start date unchanged.
     */
    private static final int DIRECTION_NEXT = 1;
    private static final int DIRECTION_PREVIOUS = 2;
    private static final int DIRECTION_CURRENT = 3;
    private int direction;

    /**
     * Granularity of the current window. Because it starts at 0, the first loadDailyReport call
     * with type 1 or 2 counts as a type change.
     */
    private int dateType = 0;
    private int dayOffset = 0;
    /**
     * Window length in units of the current granularity: 7 days, 7 weeks or 7 months, counting the
     * start unit itself.
     */
    private int dayRange = 7;
    private Date startDate, endDate;

    /**
     * When positive, anchors the default window and the end check to this time in milliseconds
     * instead of the device clock.
     */
    private long referenceTime;

    public long getReferenceTime() {
        return referenceTime;
    }

    /**
     * True when no window exists yet, or when its end lies at or before the anchor, which is
     * referenceTime if positive and the current time otherwise.
     */
    public boolean isEndReached() {
        if (referenceTime > 0) {
            return endDate == null || endDate.getTime() <= referenceTime;
        } else {
            return endDate == null || endDate.getTime() <= System.currentTimeMillis();
        }
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    /**
     * Start of the window after the current one. For day and week types it is the day after
     * endDate; otherwise it is the first day of the month after endDate's month. With no endDate
     * yet it falls back to now. For example, a day window ending on the 14th continues on the
     * 15th.
     */
    private Date computeNextStartDate() {
        Date date = null;
        if (endDate != null) {
            if (dateType == DATE_TYPE_DAY) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date = calendar.getTime();
            } else if (dateType == DATE_TYPE_WEEK) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date = calendar.getTime();
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                date = calendar.getTime();
            }
        } else {
            date = new Date();
        }
        return date;
    }

    /**
     * Start of the window before the current one, dayRange units back from startDate: 7 days for
     * days, 7 weeks for weeks (through a lenient WEEK_OF_MONTH set that rolls across months), and
     * otherwise the first of the month 7 months back. Without a startDate it falls back to now.
     */
    private Date computePreviousStartDate() {
        Date date = null;
        if (startDate != null) {
            int range = 0 - dayRange;
            if (dateType == DATE_TYPE_DAY) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_MONTH, range);
                date = calendar.getTime();
            } else if (dateType == DATE_TYPE_WEEK) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.WEEK_OF_MONTH) + range);
                date = calendar.getTime();
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + range);
                date = calendar.getTime();
            }
        } else {
            date = new Date();
        }
        return date;
    }

    /**
     * Resolves the start for a request. A new dateType or a missing start gives the default
     * window; otherwise the current start is moved by the stored direction. This must run before
     * computeEndDate, which reads the start it writes.
     */
    private Date resolveStartDate(int dateType) {
        if (this.dateType != dateType) { // 切换了类型，重新计算时间
            startDate = null; // 清空startDate
        }
        this.dateType = dateType;
        if (startDate == null) {
            // 按日期类型计算默认的起始日期
            startDate = computeDefaultStartDate();
            dayOffset = 0;
        } else {
            if (direction == DIRECTION_PREVIOUS) {
                startDate = computePreviousStartDate();
            } else if (direction == DIRECTION_NEXT) {
                startDate = computeNextStartDate();
            }
        }
        return startDate;
    }

    /**
     * Default window start. With a reference time, a Sunday is first moved back to Saturday, and
     * the date is then shifted by firstDayOfWeek - dayOfWeek + 1 days. When the first day of the
     * week is Sunday this lands on a Monday: Wednesday (4) gives 1 - 4 + 1 = -2 days, and Sunday
     * becomes Saturday (7) and then moves -5 days. Without a reference time, the current week's
     * Monday is used.
     */
    private Date computeDefaultStartDate() {
        Calendar calendar = Calendar.getInstance();
        if (referenceTime > 0) {
            calendar.setTimeInMillis(referenceTime);

            // 处理星期偏移量
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_WEEK, -1);
            }
            int offset = calendar.getFirstDayOfWeek() - calendar.get(Calendar.DAY_OF_WEEK);
            calendar.add(Calendar.DAY_OF_MONTH, offset + 1);
        } else {
            // Adding zero weeks leaves the date as it is; the Monday set then picks a day within
            // the week as the calendar's locale rules define it.
            calendar.add(Calendar.WEEK_OF_MONTH, 0);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }

        // Day windows start at that Monday. Week windows start six weeks earlier, so their seven
        // weeks end with the anchor week. Other types start on the first of the month six months
        // before the anchor (or current) month.
        int range = dayRange - 1;
        if (dateType == DATE_TYPE_DAY) {
            return calendar.getTime();
        } else if (dateType == DATE_TYPE_WEEK) {
            Calendar weekCalendar = Calendar.getInstance();
            weekCalendar.setTime(calendar.getTime());
            weekCalendar.set(Calendar.WEEK_OF_MONTH, weekCalendar.get(Calendar.WEEK_OF_MONTH) - range);
            return weekCalendar.getTime();
        } else {
            calendar = Calendar.getInstance();
            if (referenceTime > 0) {
                calendar.setTimeInMillis(referenceTime);
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - range);
            return calendar.getTime();
        }
    }

    /**
     * Derives endDate from startDate and stores it in the field. For days it is the start plus 6
     * days. For weeks it is plus 6 weeks and 6 days, so a Monday start ends on the Sunday of the
     * seventh week. For other types it is the last day of the month six months later. Without a
     * start it uses now.
     */
    private Date computeEndDate() {
        if (startDate != null) {
            int range = dayRange - 1; // 范围包含起始日期本身
            if (dateType == DATE_TYPE_DAY) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_MONTH, range);
                endDate = calendar.getTime();
            } else if (dateType == DATE_TYPE_WEEK) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.set(Calendar.WEEK_OF_MONTH, calendar.get(Calendar.WEEK_OF_MONTH) + range);
                calendar.add(Calendar.DAY_OF_MONTH, range);
                endDate = calendar.getTime();
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // month may go past 11; the lenient calendar rolls it into the next year before
                // the day of month is set.
                int month = calendar.get(Calendar.MONTH) + range;
                calendar.set(Calendar.MONTH, month);
                int dayOfMonth;
                if (month == 2) {
                    dayOfMonth = calendar.getLeastMaximum(Calendar.DAY_OF_MONTH);
                } else {
                    dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                }
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endDate = calendar.getTime();
            }
        } else {
            endDate = new Date();
        }
        return endDate;
    }

    /**
     * Formats as year-month-day with the default locale and time zone. A new formatter is built
     * for each call, so no SimpleDateFormat instance is shared between threads.
     */
    private String formatDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    @Override
    public void saveStudyNote(long classId, long planId, String startDate, String endDate) {
        // Requests statistics for the caller's date strings. The network call runs on a new
        // thread; showLoading and all callbacks run on the main thread, because the later
        // subscribeOn only governs doOnSubscribe.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getStudyReportStatistics(AccountHelper.getToken(),
                classId, planId, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyReportStatisticsRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage(MSG_STATISTICS_FAILED + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportStatisticsRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                getMvpView().showStudyLength(res.getData());
                            } else {
                                getMvpView().showMessage(MSG_STATISTICS_FAILED + "," + res.getMessage());
                            }
                        }
                    }
                });


        getCompositeSubscription().add(subscription);
    }

    @Override
    public void loadDailyReport(long classId, long planId, int dateType, int direction) {
        // The direction has to be stored before the request is built, because resolveStartDate
        // reads the field. Java evaluates arguments left to right, so the start is resolved before
        // computeEndDate derives the end from it.
        this.direction = direction;
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getStudyReportStatisticsByType(AccountHelper.getToken(),
                classId, planId, dateType, formatDate(resolveStartDate(dateType)), formatDate(computeEndDate()))
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyReportStatisticsRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage(MSG_STATISTICS_FAILED + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportStatisticsRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                // direction here is the method parameter captured by the
                                // subscriber, not the field, so a later call cannot change the
                                // value reported with this chart.
                                getMvpView().showStudyLengthChart(res.getData(), direction);
                            } else {
                                // A response that is not successful clears the study length
                                // display with null instead of showing the server message.
                                getMvpView().showStudyLength(null);
                            }
                        }
                    }
                });


        getCompositeSubscription().add(subscription);
    }

    @Override
    public void loadStudyLengths(long classId, long planId, long userId) {
        // Fetches the daily report for a user with no date range. Failures show the report prefix
        // together with the error or server message.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getStudyReportDaily(AccountHelper.getToken(),
                classId, planId, userId)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyReportDailyRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage(MSG_REPORT + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportDailyRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                getMvpView().showDailyReport(res.getData());
                            } else {
                                getMvpView().showMessage(MSG_REPORT + "," + res.getMessage());
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void saveHomeworkComplete(long classId, long planId, long userId, String startDate, String endDate) {
        // Fetches the same daily report as loadStudyLengths but limited to the caller's start and
        // end date strings, with the same view handling.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getStudyReportDailyByDate(AccountHelper.getToken(),
                classId, planId, userId, startDate, endDate)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyReportDailyRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage(MSG_REPORT + "," + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportDailyRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                getMvpView().showDailyReport(res.getData());
                            } else {
                                getMvpView().showMessage(MSG_REPORT + "," + res.getMessage());
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }


    @Override
    public void loadStudyLengthsByType(long courseId, long planId, long userId) {
        // Fetches homework completion info for the course, plan and user, and shows either that
        // info or a homework-data failure message.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getCompleteInfo(AccountHelper.getToken(),
                courseId, planId, userId)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProCompleteInfoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showMessage("获取课后作业数据失败," + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CSProCompleteInfoRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                getMvpView().showHomeworkCompleteInfo(res.getData());
                            } else {
                                getMvpView().showMessage("获取课后作业数据失败," + res.getMessage());
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
