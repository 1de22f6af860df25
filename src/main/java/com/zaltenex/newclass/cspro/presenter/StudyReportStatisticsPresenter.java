/*
 * Loads study-report data for a class and period: a combined report with optional categories,
 * today's report, this week's statistics and a category list, each pushed to the report view. Each
 * method builds one RxJava chain. The request runs on an IO thread, loading is shown on the main
 * thread at subscribe, and on the main thread loading is hidden and either the data or an
 * ApiException built from the server message is shown. The combined report zips two requests whose
 * failures are replaced by empty responses, so one failing call does not cancel the other's
 * result. Subscriptions are collected in the presenter's composite subscription.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProStudyReportModel;
import com.velrono.data.server.cspro.response.CSProStudyReportRes;
import com.velrono.data.server.cspro.response.CSProStudyReportWeekRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyReportRes;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.StudyReportContract;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.DateUtils2;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Implements the study plan action presenter interface but binds to the weekly report view. Each
 * action method loads report data rather than changing a plan.
 */
public class StudyReportStatisticsPresenter extends BasePresenter<StudyReportContract.ReportView> implements StudyPlanActionContract.StudyPlanActionPresenter {

    @Override
    public void joinPlan(String token, long classId, long period) {

        // Categories are requested only when classId is 0. Otherwise a new empty category response
        // is zipped in, so zip still receives an item from this side.
        StudyApiService apiService = DataApiFactory.getInstance().getProductApi();
        // 仅在 classId 为 0 时请求分类数据，失败时使用空结果
        Observable<CSProCategoryRes> categoryResObservable = Observable.just(new CSProCategoryRes());
        if (classId == 0) {
            // period is narrowed to int for this API, and null is passed as the third argument.
            // Any error becomes an empty category response.
            categoryResObservable = apiService.getCategories(token, (int) period, null).onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProCategoryRes>>() {
                @Override
                public Observable<? extends CSProCategoryRes> call(Throwable throwable) {
                    return Observable.just(new CSProCategoryRes());
                }
            });
        }

        // The report request also falls back to an empty response on error, so its failures show
        // up in onNext through the report's isSuccessful() check rather than in onError.
        Subscription subscription = Observable.zip(apiService.getStudyReport(token, classId, period).onErrorResumeNext(Observable.just(new CSProStudyReportRes())),
                categoryResObservable, new Func2<CSProStudyReportRes, CSProCategoryRes, CSProStudyReportModel>() {
                    @Override
                    public CSProStudyReportModel call(CSProStudyReportRes csProStudyReportRes, CSProCategoryRes csProCategoryRes) {
                        // Bundles both responses, with classId stored as the category id, so the
                        // view receives them together.
                        CSProStudyReportModel csProStudyReportModel = new CSProStudyReportModel();
                        csProStudyReportModel.setCsProStudyReportRes(csProStudyReportRes);
                        csProStudyReportModel.setCsProCategoryRes(csProCategoryRes);
                        csProStudyReportModel.setCategoryId(classId);
                        return csProStudyReportModel;
                    }
                })
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<CSProStudyReportModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showStudyReportError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportModel cspProStudyReportModel) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            // Success is judged only from the report response; the category
                            // response, empty or not, is passed on without a check.
                            BaseRes csProStudyReportRes = cspProStudyReportModel.getCsProStudyReportRes();
                            if (csProStudyReportRes.isSuccessful()) {
                                getMvpView().showStudyReport(cspProStudyReportModel);
                            } else {
                                getMvpView().showStudyReportError(new ApiException(csProStudyReportRes.getMessage()));
                            }
                        }
                    }
                });

        // Added to the composite subscription so this request can be cancelled along with the
        // presenter's other requests.
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void leavePlan(String token, long classId, long period) {
        // Fetches today's report for the class and period. Both failures and unsuccessful
        // responses go to showStudyReportError.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getTodayStudyReport(token, classId, period)
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<CSProTodayStudyReportRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showStudyReportError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProTodayStudyReportRes res) {
                        // Loading is hidden before the response is judged, so the indicator clears
                        // whether or not the server reported success.
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (res.isSuccessful()) {
                                getMvpView().showTodayStudyReport(res.getData());
                            } else {
                                getMvpView().showStudyReportError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    @Override
    public void deletePlan(long classId) {
        // Requests week statistics for the class between DateUtils2's week start and week end,
        // which are evaluated once when this method runs.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().fetchGoodsStatistics(AccountHelper.getToken(),
                classId, DateUtils2.getWeekStartDate(), DateUtils2.getWeekEndDate())
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<CSProStudyReportWeekRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport errors go to the same showStudyReportError as unsuccessful
                    // responses, so the view can tell them apart only by the exception type.
                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showStudyReportError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyReportWeekRes cspStudyReportWeekRes) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (cspStudyReportWeekRes.isSuccessful()) {
                                getMvpView().showWeekStudyReport(cspStudyReportWeekRes.getData());
                            } else {
                                getMvpView().showStudyReportError(new ApiException(cspStudyReportWeekRes.getMessage()));
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    @Override
    public void updatePlanStatus(int classId, int courseId) {
        // Fetches the category list with the account token from AccountHelper, whereas joinPlan
        // and leavePlan use the token passed in.
        Subscription subscription = DataApiFactory.getInstance().getProductApi().getCategories(AccountHelper.getToken(), classId, courseId)
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<CSProCategoryRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().showStudyReportError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProCategoryRes csProCategoryRes) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            // On success the category data goes to showCategories, while the
                            // joinPlan path delivers categories inside the combined model.
                            if (csProCategoryRes.isSuccessful()) {
                                getMvpView().showCategories(csProCategoryRes.getData());
                            } else {
                                getMvpView().showStudyReportError(new ApiException(csProCategoryRes.getMessage()));
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
