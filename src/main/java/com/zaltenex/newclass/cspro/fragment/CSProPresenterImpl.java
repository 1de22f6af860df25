/*
 * Presenter that turns view requests into RxJava chains: each public method subscribes its request
 * on the io scheduler, observes on the Android main thread, and registers the Subscription with
 * getCompositeSubscription(). Every callback that reaches the view checks isActive() first, so
 * results that arrive while it is false are dropped. The private getKnowledgeHistory is shared by
 * openTopicSet and loadRecordList and falls back to a locally built list of zero-count days when
 * the server returns no records. openTopicSet zips four requests into one StudyOverviewModel, and
 * loadStudyPlans runs a blocking agreement-list call inside its chain before the view sees the
 * result.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.velrono.data.server.cspro.response.CSProKnowledgeHistoryRes;
import com.velrono.data.server.cspro.response.CSProReviewListRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.velrono.data.server.sc.reponse.ExamServiceRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.zaltenex.newclass.cspro.model.StudyOverviewModel;
import com.zaltenex.newclass.cspro.api.SCServiceHub;
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes.Status;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Works against a CSProHomeContract.View2 obtained through getMvpView(); most study requests go
 * through csProApi, while several methods reach other clients through the DataApiFactory and
 * SCServiceHub singletons.
 */
public class CSProPresenterImpl extends BasePresenter<CSProHomeContract.View2> implements CSProHomeContract.Presenter {
    private final StudyApiService csProApi;
    private final IServerApi serverApi;

    public CSProPresenterImpl(StudyApiService csProApi, IServerApi serverApi) {
        this.csProApi = csProApi;
        this.serverApi = serverApi;
    }

    /**
     * Emits exactly one history response or an error: the server result if its data list is
     * non-empty, otherwise a synthetic list of dated entries with count 0. A server error is
     * passed on as an error, because concat stops at the first error and never reaches the
     * fallback.
     */
    private Observable<CSProKnowledgeHistoryRes> getKnowledgeHistory(String userId, long goodsId, String startTime, String endTime, long categoryId) {
        // concat subscribes to the local fallback only after the server observable completes, and
        // takeFirst unsubscribes as soon as a match arrives, so a non-empty server answer means
        // the fallback never runs.
        Observable<CSProKnowledgeHistoryRes> historyObservable = Observable.concat(
                csProApi.fetchKnowledgeHistory(userId, goodsId, startTime, endTime, categoryId),
                Observable.create(new Observable.OnSubscribe<CSProKnowledgeHistoryRes>() {
                    @Override
                    public void call(Subscriber<? super CSProKnowledgeHistoryRes> subscriber) {
                        try {
                            CSProKnowledgeHistoryRes historyRes = new CSProKnowledgeHistoryRes();
                            // The synthetic response gets a Status with code 0 so it carries the
                            // same status shape as a server response.
                            Status status = new Status();
                            status.code = 0;
                            historyRes.mStatus = status;
                            List<CSProHistoryBean> historyBeanList = new ArrayList<>();
                            // A new SimpleDateFormat per call; parse throws on text that is not
                            // yyyy-MM-dd, which the catch below turns into onError.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {//固定日期，显示开始日期到结束日期的每一天
                                Calendar startCal = Calendar.getInstance();
                                startCal.setTime(formatter.parse(startTime));

                                Calendar endCal = Calendar.getInstance();
                                endCal.setTime(formatter.parse(endTime));
                                // do-while adds the start day before any comparison, so start
                                // equal to end gives one entry and an end before the start still
                                // gives one entry. Example: an end three days after the start
                                // gives four entries, start through end inclusive, oldest first.
                                do {
                                    CSProHistoryBean historyBean = new CSProHistoryBean();
                                    historyBean.setCount(0);
                                    historyBean.setDate(formatter.format(startCal.getTime()));
                                    historyBeanList.add(historyBean);
                                    startCal.add(Calendar.DAY_OF_YEAR, 1);
                                } while (!endCal.before(startCal));
                            } else {//显示最近一周
                                // Calendar.getInstance() is the current moment; only the
                                // yyyy-MM-dd part reaches the entries.
                                Calendar calendar = Calendar.getInstance();
                                for (int i = 0; i < 7; i++) {
                                    CSProHistoryBean historyBean = new CSProHistoryBean();
                                    historyBean.setCount(0);
                                    historyBean.setDate(formatter.format(calendar.getTime()));
                                    // Inserting at index 0 while stepping back one day per pass
                                    // leaves the seven entries ordered oldest first and ending
                                    // with today: the first pass adds today, the seventh adds six
                                    // days ago at the front.
                                    historyBeanList.add(0, historyBean);
                                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                                }
                            }
                            historyRes.setData(historyBeanList);
                            subscriber.onNext(historyRes);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // A parse failure or any other exception while building the list ends
                            // the stream with an error instead of an item.
                            subscriber.onError(e);
                        }
                    }
                }))
                .takeFirst(new Func1<CSProKnowledgeHistoryRes, Boolean>() {
                    @Override
                    public Boolean call(CSProKnowledgeHistoryRes historyRes) {
                        // Only responses with a non-null, non-empty data list are accepted; the
                        // fallback always satisfies this when it builds without error, so
                        // takeFirst never completes empty.
                        if (historyRes != null && historyRes.getData() != null && historyRes.getData().size() > 0) {
                            return true;
                        }
                        return false;
                    }
                });
        return historyObservable;
    }

    /**
     * Loads the overview screen from four requests at once and delivers them together as one
     * StudyOverviewModel through showCategoryData.
     */
    @Override
    public void openTopicSet(String userId, long goodsId, String skuId, String categoryId, String titleName, int siteId, long childCategoryId, int from, long categoryId2, String targetDate) {
        // zip emits only after each of the four sources has produced an item; the
        // onErrorResumeNext on each source turns its failure into a default-constructed response,
        // so one failed request does not cancel the other three.
        getCompositeSubscription().add(Observable.zip(
                DataApiFactory.getInstance().getAdminApi()
                        .getTarget(userId, (int) goodsId, (int) categoryId2)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends SCBaseResponseRes<CSProTargetRes.TargetBean>>>() {
                            @Override
                            public Observable<? extends SCBaseResponseRes<CSProTargetRes.TargetBean>> call(Throwable throwable) {
                                return Observable.just(new SCBaseResponseRes<CSProTargetRes.TargetBean>());
                            }
                        }),
                csProApi.fetchStudyLogByDate(userId, goodsId, null, categoryId2)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProStudyLogRes>>() {
                            @Override
                            public Observable<? extends CSProStudyLogRes> call(Throwable throwable) {
                                return Observable.just(new CSProStudyLogRes());
                            }
                        }),
                getKnowledgeHistory(userId, goodsId, skuId, categoryId, categoryId2)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProKnowledgeHistoryRes>>() {
                            @Override
                            public Observable<? extends CSProKnowledgeHistoryRes> call(Throwable throwable) {
                                return Observable.just(new CSProKnowledgeHistoryRes());
                            }
                        }),
                csProApi.fetchFixReviewList(userId, goodsId, siteId, categoryId2, 1, 10)
                        .onErrorResumeNext(e -> Observable.just(new CSProReviewListRes())),
                (targetRes, studyLog, historyRes, listRes) -> {
                    // Each setter receives getData() of whatever response arrived, which for a
                    // fallback is the value a default-constructed response returns.
                    StudyOverviewModel overviewModel = new StudyOverviewModel();
                    overviewModel.setTarget(targetRes.getData());
                    overviewModel.setStudyLog(studyLog.getData());
                    overviewModel.setHistoryList(historyRes.getData());
                    overviewModel.setReviewList(listRes.getData());
                    return overviewModel;
                }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyOverviewModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error can still reach here from the zip function itself, since each
                        // source already has its own fallback.
                        if (isActive()) {
                            getMvpView().onExamServiceFailure(e);
                        }
                    }

                    @Override
                    public void onNext(StudyOverviewModel model) {
                        if (isActive()) {
                            getMvpView().showCategoryData(model);
                        }
                    }
                }));
    }

    /**
     * Fetches the study plan list and shows it only when the response reports success; failures
     * and unsuccessful responses leave the view unchanged.
     */
    @Override
    public void loadCollectQuestions(String userId, long goodsId, String skuId, String categoryId, long categoryId2) {
        Subscription subscribe = csProApi.fetchStudyPlanList(userId, goodsId, skuId, categoryId, categoryId2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProStudyPlanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CSProStudyPlanRes res) {
                        if (isActive() && res.isSuccessful()) {
                            getMvpView().showStudyPlans(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Reloads only the knowledge history list; when startTime and endTime are both non-empty the
     * fallback covers every day of that range, otherwise the last seven days.
     */
    @Override
    public void loadRecordList(String userId, long goodsId, String startTime, String endTime, long categoryId) {
        getCompositeSubscription().add(getKnowledgeHistory(userId, goodsId, startTime, endTime, categoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProKnowledgeHistoryRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isActive()) {
                    getMvpView().onTipsFailure(e);
                }
            }

            @Override
            public void onNext(CSProKnowledgeHistoryRes historyRes) {
                if (isActive()) {
                    if (historyRes.isSuccessful()) {
                        getMvpView().showHistoryList(historyRes.getData());
                    } else {
                        // An unsuccessful server answer is wrapped in an ApiException carrying the
                        // server message, so the view handles it through the same onTipsFailure
                        // path as a transport error.
                        getMvpView().onTipsFailure(new ApiException(historyRes.getMessage()));
                    }
                }
            }
        }));
    }

    /**
     * Requests the category groups for the goods and passes the public data field to
     * showCategoryTips on success; errors and unsuccessful responses leave the view unchanged.
     */
    @Override
    public void updateGoodsName(String userId, int goodsId) {
        Subscription subscribe = csProApi.getCategoryGroups(userId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<CSProCategoryTips>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<CSProCategoryTips> res) {
                        if (isActive() && res.isSuccessful()) {
                            getMvpView().showCategoryTips(res.data);
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Calls rejectRemediation with the token from AccountHelper, wraps the call in the loading
     * indicator, and reports the boolean result through showHistoryState.
     */
    @Override
    public void loadChapterTree(int userId, int goodsId) {
        Subscription subscribe = SCServiceHub.Companion.getInstance().getRemediationApi().rejectRemediation(AccountHelper.getToken(), userId, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<Boolean>>() {
                    // onNext already hides the indicator; hiding again on completion also covers a
                    // stream that completes without emitting.
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure is shown as a false state so the view always receives an
                        // outcome after showLoading.
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showHistoryState(false);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showHistoryState(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Same loading-wrapped flow as loadChapterTree, but calls acceptRemediation and reports
     * through showRefreshResult, with false on error.
     */
    @Override
    public void loadStudyProgress(int userId, int goodsId) {
        Subscription subscribe = SCServiceHub.Companion.getInstance().getRemediationApi().acceptRemediation(AccountHelper.getToken(), userId, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<Boolean>>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showRefreshResult(false);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showRefreshResult(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Fetches remediation info with the account token and passes its data to showStudyStatistics,
     * or null when the request fails, so the view always receives a call.
     */
    @Override
    public void loadStudyLog(int periodId, int goodsId, int courseId) {
        Subscription subscribe = SCServiceHub.Companion.getInstance().getRemediationApi().getRemediationInfo(AccountHelper.getToken(), periodId, goodsId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<SCStudyItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // The cast fixes which showStudyStatistics signature the null argument
                            // binds to when the method is overloaded.
                            getMvpView().showStudyStatistics((SCStudyItem) null);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<SCStudyItem> res) {
                        if (isActive()) {
                            getMvpView().showStudyStatistics(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Fetches the study log for the given date and skuId, and hands the log to showStudyLog
     * together with the skuId that was requested.
     */
    @Override
    public void loadExamServices(String userId, long goodsId, String skuId, long date) {
        getCompositeSubscription().add(csProApi.fetchStudyLogByDate(userId, goodsId, skuId, date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProStudyLogRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onStudyPlanFailure(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyLogRes res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                getMvpView().showStudyLog(res.getData(), skuId);
                            } else {
                                // Unsuccessful answers become an ApiException with the server
                                // message, sharing the onStudyPlanFailure path with transport
                                // errors.
                                getMvpView().onStudyPlanFailure(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

    /**
     * Loads the exam service list and, when the user has at least one course agreement, prepends a
     * synthetic agreement entry before passing the list to showExamServices.
     */
    @Override
    public void loadStudyPlans(String userId, long goodsId, long date, int typeId) {
        Subscription subscription = DataApiFactory.getInstance().getServiceApi()
                .getExamServiceList(userId, goodsId, date, typeId)
                .flatMap(new Func1<ExamServiceRes, Observable<ExamServiceRes>>() {
                    @Override
                    public Observable<ExamServiceRes> call(ExamServiceRes examServiceRes) {
                        try {
                            // execute() makes a blocking call for the first page of agreements
                            // (offset 0, size 10); a null body, an unsuccessful body or empty data
                            // leaves examServiceRes unchanged.
                            AgreementListRes body = (AgreementListRes) DataApiFactory.getInstance().getBookApi().getAgreementListCall(
                                    userId, (int) goodsId, 0, 10).execute().body();
                            if (body != null && body.isSuccessful() && body.data != null
                                    && body.data.size() > 0) {
                                // A null exam service response is replaced with a new one so the
                                // agreement entry still has a response to live in.
                                if (examServiceRes == null) {
                                    examServiceRes = new ExamServiceRes();
                                }
                                ExamServiceBean agreementServiceBean = new ExamServiceBean();
                                // The entry uses type -1 and an enabled service status; its
                                // Chinese name reads "course agreement".
                                agreementServiceBean.setType(-1);
                                agreementServiceBean.setName("课程协议");
                                agreementServiceBean.setServiceStatusEnable();
                                List<ExamServiceBean> serviceList = examServiceRes.getData();
                                if (serviceList == null) {
                                    List<ExamServiceBean> list = new ArrayList<>();
                                    list.add(agreementServiceBean);
                                    examServiceRes.setData(list);
                                } else {
                                    // The entry goes to index 0 of the list returned by getData,
                                    // so it is shown before every real service.
                                    serviceList.add(0, agreementServiceBean);
                                }

                                // A failed exam service response is given status code 0 once the
                                // agreement entry is added, so the onNext success check can still
                                // pass and the agreement is shown alone.
                                if (!examServiceRes.isSuccessful()) {
                                    Status status = new Status();
                                    status.code = 0;
                                    examServiceRes.mStatus = status;
                                }
                            }
                        } catch (Exception e) {
                            // Failures of the agreement call are only printed, and the exam
                            // service response continues down the chain as it was.
                            e.printStackTrace();
                        }
                        return Observable.just(examServiceRes);
                    }
                })
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamServiceRes>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ExamServiceRes res) {
                        // Only responses that pass isSuccessful reach showExamServices; the
                        // stream's onError leaves the view unchanged.
                        if (isActive() && res.isSuccessful()) {
                            getMvpView().showExamServices(res.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
