/*
 * Drives the today-study page. It loads the study plan list, a plan's detail list, the day's study
 * data, the chapter review paper needed to open a plan detail, and the recent lesson of a live
 * resource. Each method sends one request through StudyApiService or DataApiFactory on an IO
 * thread and handles the loading indicator on the main thread. It reports data or an error to the
 * view only while the presenter is active, and every subscription goes into the presenter's
 * composite subscription. The plan detail load also reads local material records and download
 * state to attach a downloaded file path to each plan item.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.response.CSProRecentLessonRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyDataRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description : 今日内容页面Presenter的实现类
 */

public class TodayStudyPresenterImpl extends BasePresenter<TodayStudyContract.TodayStudyView> implements
        TodayStudyContract.TodayStudyPresenter {

    /**
     * Source of the study requests, supplied by the constructor; the live lesson request goes
     * through DataApiFactory instead.
     */
    private final StudyApiService api;
    /**
     * Passed to the download lookup inside the plan detail mapping.
     */
    private Context context;

    public TodayStudyPresenterImpl(Context context, StudyApiService api) {
        this.api = api;
        this.context = context;
    }

    @Override
    public void loadStudyPlanList(String token, long uid, String device, String clientType, long courseId) {
        // For the plan list, the loading indicator is shown on subscribe and hidden in both
        // outcomes, and a non-successful response becomes an ApiException carrying the server
        // message.
        Subscription subscription = api.fetchStudyPlanListV3(token, uid, device, clientType, courseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showStudyPlanLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyPlanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().hideStudyPlanLoading();
                            getMvpView().showPlanListError(throwable);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyPlanRes planRes) {
                        if (isActive()) {
                            // The indicator is hidden before the outcome is examined, so it clears
                            // for both successful and failed responses.
                            getMvpView().hideStudyPlanLoading();
                            if (planRes.isSuccessful()) {
                                getMvpView().showStudyPlanListData(planRes.getData());
                            } else {
                                getMvpView().showPlanListError(new ApiException(planRes.getMessage()));
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);

    }

    @Override
    public void loadStudyPlanDetail(String token, long uid, final String planId, final int planType, long courseId) {
        // The map step runs on the IO thread, because the first subscribeOn below governs the
        // whole upstream. This keeps the database queries and download lookups inside it off the
        // main thread.
        Subscription subscription = api.fetchStudyPlanDetailV5(token, uid, planId, courseId)
                .map(new Func1<SCBaseResponseRes<CSProStudyPlanDetailRes>, CSProStudyPlanDetailRes>() {
                    @Override
                    public CSProStudyPlanDetailRes call(SCBaseResponseRes<CSProStudyPlanDetailRes> getResourceDetailsResponse) {
                        // The envelope is unwrapped here. A null payload passes through unchanged,
                        // and onNext then hands a null list to the view.
                        CSProStudyPlanDetailRes data = getResourceDetailsResponse.getData();

                        // Plan-level values are copied onto every item, because onNext passes only
                        // the item list on to the view.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            for (CSProStudyPlanDetailRes.StudyPlanDetail planDetail : data.getData()) {
                                planDetail.setIsRemediationAllPlanComplete(data.getIsRemediationAllPlanComplete());
                                planDetail.setIsShowRemediationPlan(data.getIsShowRemediationPlan());
                                planDetail.setLastCompleteStudyPathName(data.getLastCompleteStudyPathName());
                                planDetail.setNotCompleteStudyPathCount(data.getNotCompleteStudyPathCount());
                                planDetail.setChapterCompleteStudyPathNames(data.getChapterCompleteStudyPathNames());
                                planDetail.setRemediationPlanRectifyWords(data.getRemediationPlanRectifyWords());
                                planDetail.setLastRemediationId(data.getLastRemediationId());

                                // 资源类型为2时按资源id查询资料，否则按所属资源id查询
                                List<DBCSProMaterial> resources;
                                if (planDetail.getResourceType() == 2) {
                                    resources = DBManager.getInstance().csProMaterialDao().queryBuilder()
                                            .where(DBCSProMaterialDao.Properties.ResourceId.eq(planDetail.getResourceId()))
                                            .list();
                                } else {
                                    resources = DBManager.getInstance().csProMaterialDao().queryBuilder()
                                            .where(DBCSProMaterialDao.Properties.BelongResourceId.eq(planDetail.getResourceId()))
                                            .list();
                                }

                                // When no material record matches, setMaterialDownloadFilePath is
                                // not called for the item.
                                if (resources != null && !resources.isEmpty()) {
                                    MyDownloadInfo downloadInfo = null;
                                    // Keeps the download info of the first material record whose
                                    // lookup returns non-null; later records are not examined. If
                                    // none returns non-null, downloadInfo stays null and no path
                                    // is set.
                                    for (DBCSProMaterial resource : resources) {
                                        downloadInfo = com.halzhang.android.download.c.a(context).c(resource.getDownloadId());
                                        if (downloadInfo != null) {
                                            break;
                                        }
                                    }
                                    // The file path is copied only when the kind computed by
                                    // DownloadItem.toKind is 5; any other kind leaves the item's
                                    // path unset.
                                    if (downloadInfo != null && DownloadItem.toKind(downloadInfo.j, downloadInfo.i_3) == 5) {
                                        planDetail.setMaterialDownloadFilePath(downloadInfo.e);
                                    }
                                }
                            }
                        }
                        // The same object is returned, with its items changed in place.
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showStudyPlanLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyPlanDetailRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().hideStudyPlanLoading();
                            // planId and planType are not part of the response, so the captured
                            // parameters are handed back with both the error and the data.
                            getMvpView().showStudyPlanDetailError(throwable, planId, planType);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyPlanDetailRes planDetailRes) {
                        if (isActive()) {
                            getMvpView().hideStudyPlanLoading();
                            // Unlike the other loads, no isSuccessful check is made here, and a
                            // null payload reaches the view as a null list.
                            getMvpView().showStudyPlanDetailList(planDetailRes != null ? planDetailRes.getData() : null, planId, planType);
                        }
                    }
                });

        getCompositeSubscription().add(subscription);

    }

    @Override
    public void loadTodayStudyData(String token, final String backTime, long uid, long courseId) {

        // Today's data is loaded without a loading indicator, and backTime is returned to the view
        // with both the data and the error.
        Subscription subscription = api.fetchTodayStudyData(token, backTime, uid, courseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProTodayStudyDataRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().showStudyPlanError(throwable, backTime);
                        }
                    }

                    @Override
                    public void onNext(CSProTodayStudyDataRes dataRes) {
                        if (isActive()) {
                            getMvpView().showTodayStudyData(dataRes.getData(), backTime);
                        }
                    }
                });

        getCompositeSubscription().add(subscription);

    }

    /**
     * The plan item and course name are not sent to the server; they are only handed back to the
     * view together with the fetched paper id.
     */
    @Override
    public void updateStudyPlanDetail(String token, final int planType, final long uid, long studyPathId, final CSProStudyPlanDetailRes.StudyPlanDetail planDetail, final String courseName) {
        Subscription subscription = api.fetchChapterReviewPaper(token, planType, uid, studyPathId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            // This method uses the general showLoading and hideLoading, while the
                            // plan loads use the study-plan-specific indicator.
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaperContentRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showTodayStudyError(e);
                        }
                    }

                    @Override
                    public void onNext(PaperContentRes paperContentRes) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // A paper id is passed on only when the response, its data and
                            // paper_info are all non-null, paper_info reports the chapter summary
                            // as complete, and the id is positive. For example, an id of 0 or an
                            // incomplete summary goes to showTodayStudyError instead.
                            if (paperContentRes != null && paperContentRes.data != null
                                    && paperContentRes.data.paper_info != null
                                    && paperContentRes.data.paper_info.isCSProChapterSummaryComplete()
                                    && paperContentRes.data.paper_info.id > 0) {
                                getMvpView().showStudyPlanDetail(planType, uid, paperContentRes.data.paper_info.id, planDetail, courseName);
                            } else {
                                // The message is null when the response itself is null, so in that
                                // case the ApiException carries no message.
                                getMvpView().showTodayStudyError(new ApiException(paperContentRes != null ? paperContentRes.getMessage() : null));
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * While the presenter is active, each outcome ends in a single showResourceLiveInfo call, with
     * either the updated input object or null.
     */
    @Override
    public void loadResourceLiveInfo(final CSProResourceLiveInfo resourceLiveInfo) {
        // The live class id is sent as its decimal string form.
        Subscription subscription = DataApiFactory.getInstance().getServiceApi().getRecentLessons("" + resourceLiveInfo.getLiveClsId())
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
                .subscribe(new Subscriber<CSProRecentLessonRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // A failed request is reported as a null live info rather than as an
                            // error, the same as an empty or unsuccessful response.
                            getMvpView().showResourceLiveInfo(null);
                        }
                    }

                    @Override
                    public void onNext(CSProRecentLessonRes recentLessonRes) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // Only the first recent lesson is used. Its id is cast to int and
                            // written into the caller's resourceLiveInfo, which is then handed
                            // back to the view. The cast keeps only the low 32 bits of the id.
                            if (recentLessonRes.isSuccessful() && !CollectionUtils.isEmpty(recentLessonRes.getData())) {
                                resourceLiveInfo.setLiveLessonId((int) recentLessonRes.getData().get(0).id);
                                getMvpView().showResourceLiveInfo(resourceLiveInfo);
                            } else {
                                getMvpView().showResourceLiveInfo(null);
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

}
