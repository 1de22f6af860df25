/*
 * Drives a study-plan screen. It acts as the view for four presenters that it creates and attaches
 * itself. Fetched plans, per-date details and per-date study data are kept in a StudyPlanCache and
 * drawn through the StudyPlanView passed to setPlanView. Requests start from showPlansOrLoad or a
 * calendar selection; their results come back into the show* callbacks here, are cached, and reach
 * the view only while they still match the selected date. An item tap first lets the host's
 * StudyPlanListener veto it, then runs a study check whose flag picks a review page, review
 * questions, homework, live or playback, or the screen for the item's resource type. setPlanView
 * must come before any load or date event, because most methods use the view without a null check,
 * and release detaches everything and silences the loading dialog.
 */
package com.zaltenex.newclass.studycenter.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.cspro.entity.CSProCheckStudyResult;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.entity.CSProReviewQuestionInfo;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProReviewQuestionRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewAndReportGuideActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudyReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudySettingActivity;
import com.zaltenex.newclass.cspro.activity.CSProTeacherDetailActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProReviewQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProWeikeVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig;
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams;
import com.zaltenex.newclass.cspro.entity.DownloadParams;
import com.zaltenex.newclass.cspro.presenter.CSProCheckStudyContract;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanContract;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanPresenter;
import com.zaltenex.newclass.cspro.presenter.CheckStudyResultPresenter;
import com.zaltenex.newclass.cspro.presenter.SingleResourceContract;
import com.zaltenex.newclass.cspro.presenter.TodayStudyContract;
import com.zaltenex.newclass.cspro.presenter.TodayStudyPresenterImpl;
import com.zaltenex.newclass.cspro.widget.CSProNewStudyPlanView;
import com.zaltenex.newclass.cspro.widget.CSProStudyPlanView;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.cspro.listener.StudyPlanContract;
import com.zaltenex.newclass.cspro.listener.StudyPlanView;
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.halzhang.android.download.MyDownloadInfo;
import com.haibin.calendarview.Calendar;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Implements three view contracts so the presenters built in initPresenters can call back into it;
 * detailPresenter and planPresenter both report to the same TodayStudyView methods on this one
 * instance.
 */
public class StudyPlanPresenter implements TodayStudyContract.TodayStudyView,
        CSProCheckStudyContract.View2,
        CSProTeacherPlanContract.View2 {

    /**
     * Hooks for the host screen: onPlansLoaded or onPlansEmpty fires from showPlans on every
     * plan-list display, onPlansChanged fires whenever details for the selected date are drawn
     * from cache or network, and onStudyEventIntercept returning true stops both the click and the
     * long-click flow before any dialog or check starts.
     */
    public interface StudyPlanListener {
        void onPlansChanged(List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetails);
        /**
         * Called after onDateSelected has already drawn or requested data for the new date.
         */
        void onDateChanged(Calendar calendar);
        /**
         * Sent when the calendar is reset; the presenter reloads nothing itself on reset.
         */
        void onRefreshRequested();
        /**
         * 学习计划显示且不为空时回调
         */
        void onPlansLoaded();

        /**
         * 开始学习时如果返回true就拦截并停止默认流程
         */
        boolean onStudyEventIntercept(CSProStudyPlanRes.StudyPlan studyPlan,
                                      CSProStudyPlanDetailRes.StudyPlanDetail currentDetail);

        void onPlansEmpty();
    }

    /**
     * These category, product and goods values are passed unchanged into every server request and
     * activity launch made here.
     */
    private int secondCategoryId;
    private String secondCategoryName;
    private StudyPlanView view;
    private Context context;
    private long productId;
    private int categoryId;
    private String categoryName;
    private int goodsId;
    private String goodsName;
    /**
     * Set by release so that later showLoading and hideLoading calls leave the loading dialog
     * alone; nothing here sets it back to false.
     */
    private boolean silent = false;
    /**
     * Carries out the material downloads requested by openMaterialOrDownload; it is built with the
     * same identifiers as this presenter, but not with orderId.
     */
    private MaterialDownloadPresenter materialDownloader;
    private long orderId;

    /**
     * orderId is assigned after the downloader is built; it is read later only by the live channel
     * entry and by prepareVideoPlayback.
     */
    public StudyPlanPresenter(Context context, int secondCategoryId, String secondCategoryName,
                              int categoryId, String categoryName,
                              long productId,
                              int goodsId, String goodsName,
                              long orderId) {
        this.context = context;
        this.secondCategoryId = secondCategoryId;
        this.secondCategoryName = secondCategoryName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.productId = productId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        initPresenters();
        planData = new StudyPlanCache();
        materialDownloader = new MaterialDownloadPresenter(context,
                secondCategoryId,
                secondCategoryName,
                categoryId,
                categoryName,
                productId,
                goodsId,
                goodsName);

        this.orderId = orderId;
    }

    /**
     * Holds the plan list, the details for each date and the study data for each date; every
     * result is written here before the view sees it.
     */
    private StudyPlanCache planData;

    /**
     * Two separate TodayStudyPresenterImpl instances: planPresenter only loads the plan list,
     * while detailPresenter handles the per-date details, today data, live info and detail
     * updates.
     */
    private TodayStudyContract.TodayStudyPresenter detailPresenter;
    private TodayStudyPresenterImpl planPresenter;
    /**
     * Runs the study check before a plan item opens; each checkStudy call carries the
     * StudyPlanCallback that should receive its answer.
     */
    private CSProCheckStudyContract.Presenter<CSProCheckStudyContract.View2> checkPresenter;

    /**
     * Loads the teacher plan for openStudySetting when it is called without a plan object.
     */
    private CSProTeacherPlanPresenter settingPresenter;
    /**
     * Detached in release when it is set.
     */
    private SingleResourceContract.SingleResourcePresenter extraPresenter;

    public CSProTeacherPlanDetailBean getTeacherPlan() {
        return teacherPlan;
    }

    public void setTeacherPlan(CSProTeacherPlanDetailBean teacherPlan) {
        this.teacherPlan = teacherPlan;
    }

    /**
     * Each presenter is created and attached only while its field is still null, so a repeated
     * call keeps the presenters that are already attached.
     */
    private void initPresenters() {
        if (detailPresenter == null) {
            detailPresenter = new TodayStudyPresenterImpl(context, DataApiFactory.getInstance().getProductApi());
            detailPresenter.onAttach(this);
        }

        if (planPresenter == null) {
            planPresenter = new TodayStudyPresenterImpl(context, DataApiFactory.getInstance().getProductApi());
            planPresenter.onAttach(this);
        }

        if (checkPresenter == null) {
            checkPresenter = new CheckStudyResultPresenter();
            checkPresenter.onAttach(this);
        }

        if (settingPresenter == null) {
            settingPresenter = new CSProTeacherPlanPresenter();
            settingPresenter.onAttach(this);
        }
    }

    /**
     * Holds whatever setTeacherPlan last stored; showTeacherPlan stores the loaded plan here
     * before acting on it.
     */
    private CSProTeacherPlanDetailBean teacherPlan;

    /**
     * A null list and an empty list both count as empty; openStudySetting passes the result on to
     * the setting screen.
     */
    public boolean isPlanEmpty() {
        List<CSProStudyPlanRes.StudyPlan> studyPlans = planData.getStudyPlans();
        if (studyPlans == null) {
            return true;
        }
        if (planData.getStudyPlans().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether showStudyPlanLoading shows the in-view loader, and is passed on to
     * refreshTodayTaskData; reloadPlans turns it off and no code here turns it back on.
     */
    private boolean loadingEnabled = true;

    /**
     * 设置是否加载loading
     */
    public void setLoadingEnabled(boolean loading) {
        loadingEnabled = loading;
    }

    /**
     * 是否启用了loading
     */
    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    /**
     * Blocking dialog shown during study checks and review-question requests; it is skipped once
     * release has set silent.
     */
    @Override
    public void showLoading() {
        if (!silent) {
            LoadingDialogUtils.show(context);
        }
    }

    @Override
    public void hideLoading() {
        if (!silent) {
            LoadingDialogUtils.dismiss();
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Stays false until setPlanView has stored a view; itemListener checks it before showing the
     * dialog.
     */
    @Override
    public boolean isActive() {
        return view != null && view.isActive();
    }


    /**
     * The boolean argument tells the detail screen whether the cached plan list is null or empty,
     * the same test as isPlanEmpty; the last argument is passed as null.
     */
    public void openTeacherDetail() {
        CSProTeacherDetailActivity.start(this.context, this.categoryId, this.categoryName,
                this.secondCategoryId, this.secondCategoryName,
                goodsId, goodsName,
                productId,
                planData.getStudyPlans() == null || planData.getStudyPlans().size() == 0,
                null);
    }

    /**
     * Hands the list to the view first, then tells the listener which case applies, counting a
     * null list as empty.
     */
    private void showPlans(List<CSProStudyPlanRes.StudyPlan> studyPlans) {
        view.showStudyPlan(studyPlans);
        if (studyPlans != null && studyPlans.size() > 0) {
            if (listener != null) {
                listener.onPlansLoaded();
            }
        } else {
            if (listener != null) {
                listener.onPlansEmpty();
            }
        }
    }

    /**
     * silent is set first, so any showLoading or hideLoading call made afterwards does nothing;
     * every presenter that exists is then detached, the cache is released and the downloader is
     * detached.
     */
    public void release() {
        this.silent = true;
        if (detailPresenter != null) {
            detailPresenter.onDetach();
        }

        if (planPresenter != null) {
            planPresenter.onDetach();
        }

        if (planData != null) {
            planData.release();
        }

        if (checkPresenter != null) {
            checkPresenter.onDetach();
        }

        if (settingPresenter != null) {
            settingPresenter.onDetach();
        }

        if (extraPresenter != null) {
            extraPresenter.onDetach();
        }

        if (materialDownloader != null) {
            materialDownloader.detach();
        }
    }

    /**
     * Routes calendar events coming from the view: a selection draws or loads that date before the
     * listener is told, and a reset only asks the host to refresh.
     */
    private StudyPlanContract.OnCalendarListener calendarListener = new StudyPlanContract.OnCalendarListener() {
        @Override
        public void onCalendarSelected(Calendar calendar) {
            onDateSelected(calendar);
            if (listener != null) {
                listener.onDateChanged(calendar);
            }
        }

        @Override
        public void onCalendarReset() {
            notifyPlanRefresh();
        }
    };

    public void notifyPlanRefresh() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    /**
     * Same instance that setPlanView installs on the view.
     */
    public StudyPlanContract.OnItemEventListener getItemListener() {
        return itemListener;
    }

    /**
     * Handles item events from the view; the click with a study check and the long click share one
     * pattern of host veto, dialog, then a check answered by a fixed callback.
     */
    private StudyPlanContract.OnItemEventListener itemListener = new StudyPlanContract.OnItemEventListener() {

        @Override
        public void onItemBind(String planDate, CSProStudyPlanDetailRes.StudyPlanDetail detail) {
            // Opens the homework answer page directly, without the study check; openHomeworkAnswer
            // does nothing when the detail has no questions.
            openHomeworkAnswer(planDate, detail);
        }

        @Override
        public boolean onStudyEventClick(CSProStudyPlanRes.StudyPlan currentPlan,
                                         CSProStudyPlanDetailRes.StudyPlanDetail currentDetail,
                                         int planId) {
            // A host veto returns true before any dialog or study check starts.
            if (listener != null) {
                boolean intercepted = listener.onStudyEventIntercept(currentPlan, currentDetail);
                if (intercepted) {
                    return true;
                }
            }
            if (isActive()) {
                showLoading();
            }

            // studyCheckCallback is a single shared instance. The detail, the plan's date (stored
            // as the plan name and later used as planDate) and planId are written into it here and
            // read back when the check answers, so each click overwrites the values stored by the
            // one before.
            studyCheckCallback.setCurrentDetail(currentDetail);
            studyCheckCallback.setPlanName(currentPlan.getDate());
            studyCheckCallback.setPlanId(planId);
            checkPresenter.checkStudy(AccountHelper.getToken(), categoryId, productId, studyCheckCallback);
            // Returns true whether or not the host intercepted.
            return true;
        }

        @Override
        public void onItemClick(StudyPlanItem studyPlanItem) {
            // A plain click goes straight to the open-or-download flow for the material, with no
            // veto and no study check.
            openMaterialOrDownload(studyPlanItem.getStudyPlan().getDate(), studyPlanItem.getStudyPlanDetail());
        }

        @Override
        public void onItemLongClick(StudyPlanItem studyPlanItem) {
            // Follows the same veto-then-check path as onStudyEventClick but answers through
            // resourceLiveCallback, which ends in live or playback; no plan id is stored on this
            // path.
            if (listener != null) {
                boolean intercepted = listener.onStudyEventIntercept(studyPlanItem.getStudyPlan(), studyPlanItem.getStudyPlanDetail());
                if (intercepted) {
                    return ;
                }
            }
            if (isActive()) {
                showLoading();
            }
            resourceLiveCallback.setCurrentDetail(studyPlanItem.getStudyPlanDetail());
            resourceLiveCallback.setPlanName(studyPlanItem.getStudyPlan().getDate());
            checkPresenter.checkStudy(AccountHelper.getToken(), categoryId, productId, resourceLiveCallback);
        }
    };

    /**
     * 刷新学习计划
     */
    public void reloadPlans() {
        // Loading is turned off first, so showStudyPlanLoading skips the full loader during the
        // reload. The cache is then cleared so that showPlansOrLoad requests the list again
        // whenever the cache no longer holds one.
        setLoadingEnabled(false);
        clearPlanData();
        showPlansOrLoad();
    }

    public void reload() {
        reloadPlans();
    }

    public void clearPlanData() {
        if (planData != null) {
            planData.clearCache();
        }
    }

    /**
     * Both overloads store the view and wire its calendar events to calendarListener and its item
     * events to itemListener; a null argument leaves the previous view and its wiring in place.
     */
    public void setPlanView(CSProNewStudyPlanView newphraseView) {
        if (newphraseView != null) {
            this.view = newphraseView;
            newphraseView.setEventListener(calendarListener);
            this.view.setOnItemEventListener(itemListener);
        }
    }

    /**
     * Same wiring as the other overload, for the other plan view type.
     */
    public void setPlanView(CSProStudyPlanView phraseView) {
        if (phraseView != null) {
            this.view = phraseView;
            phraseView.setEventListener(calendarListener);
            this.view.setOnItemEventListener(itemListener);
        }
    }

    /**
     * 有缓存，就显示缓存的数据，否则加载数据
     */
    public void showPlansOrLoad() {
        // Only a null list triggers a request. A cached empty list is shown again and fires
        // onPlansEmpty without a refetch. The request passes null for two parameters, and its
        // result comes back in showStudyPlanListData or showPlanListError.
        List<CSProStudyPlanRes.StudyPlan> planList = planData.getStudyPlans();
        if (planList != null) {
            showPlans(planList);
        } else {
            planPresenter.loadStudyPlanList(AccountHelper.getToken(), categoryId, null, null, productId);
        }
    }

    @Override
    public void showPlanListError(Throwable e) {
        Logger.info((Object) "", "onGetStudyPlanListFailure---");
        Logger.error("", e);

        if (e instanceof ApiException) {
            view.showStudyPlanErrorView(e.getMessage());
        } else {
            view.showDataErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    planPresenter.loadStudyPlanList(AccountHelper.getToken(), categoryId, null, null, productId);
                }
            });
        }
    }

    @Override
    public void showStudyPlanError(Throwable e, String planDate) {

    }

    /**
     * Opens the review and report guide for the detail the presenter hands back; objId is narrowed
     * to int and passed in two argument slots, with the detail's chapter and path ids alongside.
     */
    @Override
    public void showStudyPlanDetail(int pathType, long pathId, long chapterId, CSProStudyPlanDetailRes.StudyPlanDetail planDetail, String planDate) {
        CSProReviewAndReportGuideActivity.launch(context, (int) planDetail.getObjId(), pathType,
                secondCategoryId, pathId, (int) planDetail.getObjId(), planDetail.getObjName(),
                goodsId, 0L, planDetail.getChapterId(), 2,
                planDate, planDetail.getPathId());
    }

    @Override
    public void showCheckResult(CSProCheckStudyResult result) {

    }

    /**
     * Picks a screen by resource type: 1 opens the video player, 2 the material study page, 3 a
     * paper, and 7 a report or a detail update; any other type does nothing. Ids held as long are
     * narrowed to int for most launches.
     */
    public void openStudyResource(String planDate, CSProStudyPlanDetailRes.StudyPlanDetail currentDetail) {
        if (currentDetail.getResourceType() == 1) {
            // Must run before the player starts, because it fills the static lists on
            // CSProBaseVideoPlayActivity and sets the PlayerConfig singleton for this launch.
            prepareVideoPlayback(currentDetail, planDate);

            CSProVideoPlayParams playParams = new CSProVideoPlayParams();
            playParams.setDeadline(currentDetail.getDeadline());
            playParams.setResourceId(currentDetail.getResourceId());
            playParams.setResourceType(currentDetail.getResourceType());
            playParams.setObjId(currentDetail.getObjId());
            playParams.setObjName(currentDetail.getObjName());
            playParams.setCategoryId(categoryId);
            playParams.setSecondCategoryId(secondCategoryId);
            playParams.setGoodsId(goodsId);
            playParams.setProductId(productId);
            // The player is set up with no next-task option, but with the FAQ and homework buttons
            // shown.
            playParams.setShowNextTask(false);
            playParams.setShowFAQQuestionButton(true);
            playParams.setShowHomework(true);
            playParams.setPathSource(2);
            playParams.setPathId(currentDetail.getPathId());
            playParams.setPlanDate(planDate);
            playParams.setName(currentDetail.getObjName());

            CSProVideoPlayActivity.startWithParams(context, playParams);
        } else if (currentDetail.getResourceType() == 2) {
            CSProMaterialStudyActivity.start(this.context,
                    categoryId,
                    secondCategoryId,
                    (int) currentDetail.getResourceId(),
                    currentDetail.getResourceType(),
                    (int) currentDetail.getObjId(),
                    currentDetail.getObjName(),
                    CSProMaterialStudyActivity.SourceType.FROM_TODAY_STUDY,
                    goodsId, productId,
                    2,
                    planDate,
                    currentDetail.getPathId());
        } else if (currentDetail.getResourceType() == 3) {
            CSProResource resource = new CSProResource();
            resource.setResourceId((int) currentDetail.getResourceId());
            resource.setResourceType(currentDetail.getResourceType());
            resource.setResourceName(currentDetail.getObjName());
            resource.setObjId((int) currentDetail.getObjId());
            resource.setObjName(currentDetail.getObjName());
            resource.setObjType(1);
            resource.setPathId(currentDetail.getPathId());

            // Queries local answer records for this paper under source 5 for the signed-in user.
            DBQuestionRecord example = new DBQuestionRecord();
            example.setPaperId((int) currentDetail.getObjId());
            example.setSource(5);
            example.setUserId(ServiceLocator.getAccountService().getUid());
            List<DBQuestionRecord> records = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(example);
            // The answer page opens only when the detail has an answer id but there is no local
            // record. For example, answer id 42 with no record opens the answer page, answer id 42
            // with a record opens the details page, and answer id 0 always opens the details page.
            if ((currentDetail.getUserAnswerId() > 0) && (records == null || records.size() <= 0)) {
                CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(context, (int) currentDetail.getObjId(), categoryId, secondCategoryId,
                        productId, (int) currentDetail.getObjId(), currentDetail.getObjName(), goodsId,
                        currentDetail.getUserAnswerId(), resource, 2, planDate, currentDetail.getPathId());
            } else {
                CSProPaperDetailsActivity.Companion.start(context, (int) currentDetail.getObjId(), categoryId, secondCategoryId,
                        productId, (int) currentDetail.getObjId(), currentDetail.getObjName(), goodsId, currentDetail.getUserAnswerId(),
                        resource, 2, planDate, currentDetail.getPathId(),
                        goodsName, secondCategoryName, categoryName);
            }
        } else if (currentDetail.getResourceType() == 7) {
            // A positive userAnswerId opens the report directly; without one, a network check
            // comes first.
            if (currentDetail.getUserAnswerId() > 0) {
                CSProReviewPaperAndReportActivity.launch(context, (int) currentDetail.getObjId(),
                        categoryId,
                        secondCategoryId,
                        productId,
                        (int) currentDetail.getObjId(),
                        currentDetail.getObjName(),
                        goodsId,
                        currentDetail.getUserAnswerId(),
                        currentDetail.getChapterId(),
                        2,
                        planDate,
                        currentDetail.getPathId());
            } else {
                // With no connection a toast is shown and nothing else happens.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtil.showSimpleMessage(context,
                            context.getString(R.string.network_not_available_new));
                    return;
                }
                // Sends the detail and its date to detailPresenter; the outcome comes back through
                // this class's TodayStudyView callbacks.
                detailPresenter.updateStudyPlanDetail(AccountHelper.getToken(),
                        categoryId,
                        productId,
                        currentDetail.getObjId(),
                        currentDetail, planDate);
            }
        }
    }

    @Override
    public void showStudyPlanLoading() {
        // The loader is skipped while loadingEnabled is false, so loads started after reloadPlans
        // show no loader.
        if (loadingEnabled) {
            view.showDataLoadingView();
        }
    }

    @Override
    public void hideStudyPlanLoading() {
        view.hideStatusDataView();
    }

    /**
     * onDateSelected loads today data and details for a date independently. This side caches its
     * result and draws the header only if the details are already cached; if not,
     * showStudyPlanDetailList draws the header later from the cache, so whichever result arrives
     * second draws it.
     */
    @Override
    public void showTodayStudyData(CSProTodayStudyData result, String planDate) {
        planData.putTodayStudyData(result, planDate);
        //刷新
        List<CSProStudyPlanDetailRes.StudyPlanDetail> studyPlanDetails = planData.getStudyPlanDetails(planDate);
        if (studyPlanDetails == null) {
            return;
        }
        CSProStudyPlanRes.StudyPlan studyPlan = planData.getStudyPlan(planDate);
        view.refreshHeaderStudyData(studyPlan, studyPlanDetails, result, planDate);
    }

    @Override
    public void showTodayStudyError(Throwable e) {
        // An ApiException opens the chapter-summary dialog; any other failure gets a generic
        // failure toast.
        if (e instanceof ApiException) {
            view.showChapterSummaryNoCompleteDialog();
        } else {
            ToastUtil.showSimpleMessage(context, "获取数据失败，请重试");
        }
    }

    @Override
    public void showStudyPlanListData(List<CSProStudyPlanRes.StudyPlan> result) {
        // Caches the list before showing it, so later showPlansOrLoad calls and date selections
        // read it without another request.
        planData.setStudyPlans(result);
        showPlans(result);
    }

    @Override
    public void showStudyPlanDetailError(Throwable error, String planDate, int stage) {
        Logger.info((Object) "", "onGetStudyPlanDetailFailure---");
        Logger.error("", error);
        view.showDataErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPresenter.loadStudyPlanDetail(AccountHelper.getToken(), categoryId, planDate, stage, productId);
            }
        });
    }

    @Override
    public void showStudyPlanDetailList(List<CSProStudyPlanDetailRes.StudyPlanDetail> result, String planDate, int stage) {
        // Details are cached before any check, so a response for a date that is no longer selected
        // is still kept for when that date is chosen again.
        planData.putStudyPlanDetails(result, planDate);

        // If the view's selected date formats to a different string than planDate, drawing stops
        // here. For example, picking the 3rd and then the 4th before the 3rd's details arrive
        // caches the 3rd's list but leaves the 4th on screen. A null calendar or an empty
        // formatted date skips this guard.
        if (view.getCurrentCalendar() != null) {
            String viewPlanDate = view.getPatternDate(view.getCurrentCalendar().getYear(), view.getCurrentCalendar().getMonth(), view.getCurrentCalendar().getDay());
            if (!TextUtils.isEmpty(viewPlanDate)) {
                if (!viewPlanDate.equals(planDate)) {
                    return;
                }
            }
        }

        // The listener hears about new details only once they are known to belong to the selected
        // date.
        if (listener != null) {
            listener.onPlansChanged(result);
        }
        CSProStudyPlanRes.StudyPlan plan = planData.getStudyPlan(planDate);
        view.refreshTodayTaskData(plan, result, planDate,
                stage,
                loadingEnabled);
        //刷新学习情况
        if (planData.getTodayStudyData(planDate) != null) {
            view.refreshHeaderStudyData(plan, result, planData.getTodayStudyData(planDate), planDate);
        }
    }


    /**
     * A plan flagged to skip goes to the study setting page; a null plan, or any other plan, goes
     * to the teacher detail page.
     */
    public void handleTeacherPlan(CSProTeacherPlanDetailBean teacherPlan) {
        if (teacherPlan != null && teacherPlan.isShouldSkip()) {
            openStudySetting(teacherPlan);
        } else {
            openTeacherDetail();
        }
    }

    /**
     * With a plan at hand the setting page opens at once from its fields. With null, the teacher
     * plan is loaded first and the page opens either way: from the loaded bean, or on error with
     * an empty name, null settings and -1 days per week. isPlanEmpty is evaluated when the page
     * opens, not when the request starts.
     */
    public void openStudySetting(CSProTeacherPlanDetailBean teacherPlan) {
        if (teacherPlan != null) {
            CSProStudySettingActivity.launch(context,
                    categoryId,
                    categoryName,
                    secondCategoryId,
                    secondCategoryName,
                    goodsId, goodsName,
                    productId,
                    CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST,
                    teacherPlan.getName(), teacherPlan.getDailyStudySettingV3Bean(),
                    isPlanEmpty(),
                    false,
                    teacherPlan.getDayNumPerWeek());
        } else {
            if (settingPresenter != null) {
                settingPresenter.loadTeacherPlanDetail(AccountHelper.getToken(), categoryId, productId, new TeacherPlanDetailCallback() {
                    @Override
                    public void onTeacherPlanDetail(CSProTeacherPlanDetailBean bean) {
                        CSProStudySettingActivity.launch(context,
                                categoryId,
                                categoryName,
                                secondCategoryId,
                                secondCategoryName,
                                goodsId,
                                goodsName,
                                productId,
                                CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST,
                                bean.getName(), bean.getDailyStudySettingV3Bean(),
                                isPlanEmpty(),
                                false,
                                bean.getDayNumPerWeek());
                    }

                    @Override
                    public void onError(Throwable error) {
                        CSProStudySettingActivity.launch(context,
                                categoryId,
                                categoryName,
                                secondCategoryId,
                                secondCategoryName,
                                goodsId,
                                goodsName,
                                productId,
                                CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST,
                                "", null,
                                isPlanEmpty(),
                                false,
                                -1);
                    }
                });
            }
        }
    }

    /**
     * Stores the plan, then routes it through handleTeacherPlan.
     */
    @Override
    public void showTeacherPlan(CSProTeacherPlanDetailBean teacherPlan) {
        setTeacherPlan(teacherPlan);
        handleTeacherPlan(getTeacherPlan());
    }

    @Override
    public void showTeacherPlanError(Throwable e) {
        handleTeacherPlan(null);
    }

    /**
     * Turns a calendar day into the view's date string and a stage taken from the day's scheme
     * color. For that date it draws cached today data and details, or requests whichever is
     * missing; the two parts are independent, so one can come from cache while the other loads.
     * With no plans at all it shows the empty-plan view and requests nothing. A null calendar
     * returns at once.
     */
    private void onDateSelected(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        String planDate = view.getPatternDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        int schemeColor = calendar.getSchemeColor();
        int currentStage = view.getStageFromSchemeColor(schemeColor);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        List<CSProStudyPlanRes.StudyPlan> studyPlans = planData.getStudyPlans();
        if (studyPlans != null && studyPlans.size() > 0) {
            CSProStudyPlanRes.StudyPlan plan = planData.getStudyPlan(planDate);
            if (planData.getTodayStudyData(planDate) == null) {
                detailPresenter.loadTodayStudyData(AccountHelper.getToken(), planDate, categoryId, productId);
            } else {
                view.refreshHeaderStudyData(plan, planData.getStudyPlanDetails(planDate), planData.getTodayStudyData(planDate), planDate);
            }

            if (planData.getStudyPlanDetails(planDate) == null) {
                // The stage taken from the scheme color goes with the request and comes back in
                // showStudyPlanDetailList.
                detailPresenter.loadStudyPlanDetail(AccountHelper.getToken(), categoryId, planDate, currentStage, productId);
            } else {
                if (listener != null) {
                    listener.onPlansChanged(planData.getStudyPlanDetails(planDate));
                }
                view.refreshTodayTaskData(plan, planData.getStudyPlanDetails(planDate), planDate,
                        currentStage,
                        loadingEnabled);
            }

        } else {
            view.showNoStudyPlanView();
        }
    }

    /**
     * Passes the day string to the cache; entries here are keyed by the plan date strings used
     * throughout this class.
     */
    public void clearDayPlan(String day) {
        if (planData != null) {
            planData.removeCache(day);
        }
    }

    /**
     * Re-runs date selection for the view's current day. Because onDateSelected uses the cache
     * when it has data, a date must be removed with clearDayPlan first if it should load again
     * from the network.
     */
    public void refreshCurrentDate() {
        onDateSelected(view.getCurrentCalendar());
    }

    /**
     * Only one listener is held: a new call replaces it, and null turns every notification off.
     */
    public void setPlanListener(StudyPlanListener planListener) {
        this.listener = planListener;
    }

    private StudyPlanListener listener;

    /**
     * Enters the live channel with the info the presenter returns, using the same arguments as the
     * direct path in openLiveOrPlayback; context must be an Activity or the cast throws.
     */
    @Override
    public void showResourceLiveInfo(CSProResourceLiveInfo liveInfo) {
        LiveEntrance.enterChannel((Activity) context,
                liveInfo.getTopid(),
                liveInfo.getSid(),
                liveInfo.getLiveLessonId(),
                liveInfo.getTitle(),
                liveInfo.getLiveClsId(),
                0L,
                secondCategoryId,
                secondCategoryName,
                "",
                goodsId,
                productId,
                orderId);
    }

    /**
     * A positive download id runs the targeted path update; zero or a negative id falls back to a
     * full reload with loading turned off.
     */
    public void refreshAfterDownload(long downloadId) {
        if (downloadId > 0) {
            checkDownloadedMaterial(downloadId);
        } else {
            reloadPlans();
        }
    }

    /**
     * On an IO thread it finds the material rows for this download id. For the first row whose
     * download info maps to kind 5 and whose resource id matches cached details, it writes the
     * downloaded file path into every matching plan detail and emits true. On the main thread,
     * true redraws only the current date; false or an error leaves the screen unchanged.
     */
    public void checkDownloadedMaterial(long downloadId) {
        if (downloadId <= 0) { //非法id
            return;
        }
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<DBCSProMaterial> cspMaterials = DBManager.getInstance().csProMaterialDao()
                        .queryBuilder()
                        .where(DBCSProMaterialDao.Properties.DownloadId.eq(downloadId))
                        .list();
                if (cspMaterials != null && !cspMaterials.isEmpty()) {
                    for (DBCSProMaterial cspMaterial : cspMaterials) {
                        MyDownloadInfo downloadInfo = com.halzhang.android.download.c.a(context)
                                .c(cspMaterial.getDownloadId());
                        if (downloadInfo != null && DownloadItem
                                .toKind(downloadInfo.j, downloadInfo.i_3) == 5) {
                            String downloadFilePath = downloadInfo.e;
                            // A row with belongResourceId 120 is matched on 120; with 0, the row's
                            // own resourceId (say 77) is used.
                            long resourceId = cspMaterial.getBelongResourceId() > 0 ?
                                    cspMaterial.getBelongResourceId()
                                    : cspMaterial.getResourceId();
                            List<CSProStudyPlanDetailRes.StudyPlanDetail> studyPlanDetails =
                                    planData.findDetailsByResourceId(resourceId);
                            if (studyPlanDetails != null && studyPlanDetails.size() > 0) {
                                //更新对应的下载文件路径
                                for (CSProStudyPlanDetailRes.StudyPlanDetail p : studyPlanDetails) {
                                    p.setMaterialDownloadFilePath(downloadFilePath);
                                }
                                // Stops at the first row that updated details, so later rows with
                                // the same download id are not checked.
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    }
                }
                // Reached when no row produced a match, including an empty or null query result.
                subscriber.onNext(false);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; nothing is redrawn.
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //只刷新当前日期即可
                            refreshCurrentDate();
                        }
                    }
                });
    }

    /**
     * Result of requestReviewQuestions: the loaded data on a successful response, otherwise
     * onNoReviewQuestions for a failed response or an error.
     */
    private interface ReviewQuestionCallback {
        void onReviewQuestionsLoaded(CSProReviewQuestionInfo info);

        void onNoReviewQuestions();
    }

    /**
     * Does nothing when liveInfo is null. Inside the live window it enters the channel, asking for
     * the live info first when the lesson id is 0; after the end it plays the first playback id or
     * reports that the live is over; before the start it reports that the live has not begun.
     */
    private void openLiveOrPlayback(String planDate, CSProResourceLiveInfo liveInfo, CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
        if (liveInfo != null) {
            if (LiveTimeUtils.isWithinLiveWindow(liveInfo.getStartTime(), liveInfo.getEndTime())) { //进入直播
                if (liveInfo.getLiveLessonId() == 0) {//需要查询直播id
                    // The lesson id is missing, so the info is requested; entering the channel
                    // then happens in showResourceLiveInfo.
                    detailPresenter.loadResourceLiveInfo(liveInfo);
                } else { //可以直接进入课程
                    LiveEntrance.enterChannel((Activity) context,
                            liveInfo.getTopid(),
                            liveInfo.getSid(),
                            liveInfo.getLiveLessonId(),
                            liveInfo.getTitle(),
                            liveInfo.getLiveClsId(),
                            0L,
                            secondCategoryId,
                            secondCategoryName,
                            "",
                            goodsId,
                            productId,
                            orderId);
                }
            } else if (LiveTimeUtils.isAfterLiveEnd(liveInfo.getEndTime())) {
                if (TextUtils.isEmpty(liveInfo.getPlaybackResIds())) {
                    ToastUtil.showSimpleMessage(context, "直播已结束");
                } else {
                    String playbackResIds = liveInfo.getPlaybackResIds();
                    //准备视频播放
                    prepareVideoPlayback(planDetail, planDate);

                    // 如果有多个回放id则只播放第一个
                    String[] resIdList = playbackResIds.split(",");
                    // For example, ids "301,302" play only "301"; a string made only of commas
                    // splits to an empty array, and an empty id is passed.
                    String playbackResId = resIdList != null && resIdList.length > 0 ? resIdList[0] : "";
                    CSProWeikeVideoPlayActivity.launchByResource(context,
                            categoryId,
                            "1",
                            playbackResId,
                            goodsId,
                            productId,
                            0,
                            2,
                            planDate,
                            0L);
                }
            } else {//not start yet
                ToastUtil.showSimpleMessage(context, "直播尚未开始");
            }

        }
    }

    /**
     * Uses getHqToken from the account service instead of the AccountHelper.getToken used
     * elsewhere. The dialog shows when the subscription starts and hides on completion or on
     * error.
     */
    private void requestReviewQuestions(final ReviewQuestionCallback callback) {
        String token = ServiceLocator.getAccountService().getHqToken();
        DataApiFactory.getInstance().getProductApi()
                .getReviewQuestions(token, categoryId, productId, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProReviewQuestionRes>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (callback != null) {
                            callback.onNoReviewQuestions();
                        }
                    }

                    @Override
                    public void onNext(CSProReviewQuestionRes res) {
                        // A response that is not successful goes to the same onNoReviewQuestions
                        // path as an error.
                        if (res.isSuccessful()) {
                            if (callback != null) {
                                callback.onReviewQuestionsLoaded(res.getData());
                            }
                        } else {
                            if (callback != null) {
                                callback.onNoReviewQuestions();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the PlayerConfig singleton (secondCategoryId as position, the plan date through setUrl,
     * rate 2) and assigns three static lists on CSProBaseVideoPlayActivity. The first holds the
     * clicked detail alone when it is type 1 or 8 with a file URL; the second holds every type 1
     * detail of the view's current plan; the third holds all current details, with type 8 items
     * expanded into one entry per playback.
     */
    private void prepareVideoPlayback(CSProStudyPlanDetailRes.StudyPlanDetail planDetail, String planDate) {
        PlayerConfig.getInstance().setPosition(secondCategoryId);
        PlayerConfig.getInstance().setTitle(secondCategoryName);
        PlayerConfig.getInstance().setSubtitle("规划学习");
        PlayerConfig.getInstance().setRate(2);
        PlayerConfig.getInstance().setUrl(planDate);

        List<CSProStudyPlanDetailRes.StudyPlanDetail> downloadList = new ArrayList<>();
        if ((planDetail.getResourceType() == 1 || planDetail.getResourceType() == 8) && !TextUtils.isEmpty(planDetail.getFileResourceUrl())) {
            downloadList.add(planDetail);
        }

        // Without a view the static lists are not assigned here, so whatever they held before
        // stays.
        if (view != null) {
            List<CSProStudyPlanDetailRes.StudyPlanDetail> planDetails = view.supplyCurrentPlanDetail();
            List<CSProStudyPlanDetailRes.StudyPlanDetail> playList = new ArrayList<>();
            List<CSProStudyPlanDetailRes.StudyPlanDetail> finalList = new ArrayList<>();
            if (planDetails != null && planDetails.size() > 0) {
                // Each detail from the view is changed in place with this presenter's identifiers;
                // productId and orderId are narrowed to int, so values beyond int range wrap.
                for (CSProStudyPlanDetailRes.StudyPlanDetail detail : planDetails) {
                    detail.setCategoryId(categoryId);
                    detail.setCategoryName(categoryName);
                    detail.setCategoryAlias(CategoryUtils.getCategoryAlias(categoryId));
                    detail.setSecondCategoryId(secondCategoryId);
                    detail.setSecondCategoryName(secondCategoryName);
                    detail.setProductId((int) productId);
                    detail.setGoodsId(goodsId);
                    detail.setGoodsName(goodsName);
                    detail.setOrderId((int) orderId);
                    if (detail.getResourceType() == 8) {
                        expandLivePlayback(detail, finalList);
                    } else {
                        finalList.add(detail);
                    }
                    // Only type 1 details go into playList.
                    if (detail.getResourceType() == 1
                            || detail.getResourceType() == 2) {
                        if (detail.getResourceType() == 1) {
                            playList.add(detail);
                        }
                    }
                }
            }
            CSProBaseVideoPlayActivity.cachedPlanDetailsList = playList;
            CSProBaseVideoPlayActivity.cachedDownloadList = downloadList;
            CSProBaseVideoPlayActivity.cachedPlanDetails = finalList;
        }
    }

    /**
     * Expands a type 8 detail whose live has ended and that has playback ids into one copy per id,
     * adding the copies to list; every other case adds the detail unchanged.
     */
    private void expandLivePlayback(CSProStudyPlanDetailRes.StudyPlanDetail detail,
                                    List<CSProStudyPlanDetailRes.StudyPlanDetail> list) {
        CSProResourceLiveInfo liveInfo = detail.getResourceLive();
        if (liveInfo == null) {
            list.add(detail);
        } else {
            //已经结束
            if (LiveTimeUtils.isAfterLiveEnd(liveInfo.getEndTime())) {
                //有回放id
                if (!TextUtils.isEmpty(liveInfo.getPlaybackResIds())) {
                    // For example, "11,12,13" gives three copies titled name-回放1 to name-回放3, each
                    // holding one id on its live info, and only the third keeps its question list.
                    // A string made only of commas splits to nothing, so the original detail is
                    // added instead.
                    String[] split = liveInfo.getPlaybackResIds().split(",");
                    if (split != null && split.length > 0) {
                        String baseTitle = detail.getObjName();
                        int size = split.length;
                        int i = 0;
                        for (; i < size; i++) {
                            String resId = split[i];
                            CSProStudyPlanDetailRes.StudyPlanDetail copy = detail.copy();
                            copy.getResourceLive().setPlaybackResIds(resId);
                            if (i != size - 1) {
                                //只有最后一个包含题目
                                copy.setQuestionList(null);
                            }
                            copy.setObjName(baseTitle + "-回放" + (i + 1));
                            list.add(copy);
                        }
                        return;
                    }
                }
            }
            // Reached when the live has not ended, when there are no playback ids, or when the
            // split is empty; the detail is added as it is.
            list.add(detail);
        }
    }

    /**
     * Answers the check started by onStudyEventClick. Flags 1 and 3 open the study review with the
     * result; flag 4 fetches review questions; any other flag opens homework when the stored
     * planId is 1, and the resource otherwise. For example, flag 2 with planId 0 reaches
     * openStudyResource. A null result only hides the dialog, and a failed check opens the
     * resource directly.
     */
    private StudyPlanCallback studyCheckCallback = new StudyPlanCallback() {
        @Override
        public void onCheckResult(CSProCheckStudyResult result) {
            hideLoading();
            if (result != null) {
                int flag = result.getFlag();
                if (flag != 1 && flag != 3) {
                    if (flag == 4) {
                        requestReviewQuestions(new ReviewQuestionCallback() {
                            @Override
                            public void onReviewQuestionsLoaded(CSProReviewQuestionInfo info) {
                                // An empty or missing id list gets a toast; a failed request shows
                                // nothing, because onNoReviewQuestions is empty.
                                if (info.getQuestionIds() != null
                                        && info.getQuestionIds().size() > 0) {
                                    CSProReviewQuestionAnswerActivity.start(context,
                                            (ArrayList) info.getQuestionIds(),
                                            categoryId,
                                            categoryName,
                                            secondCategoryId,
                                            productId,
                                            secondCategoryName,
                                            goodsId,
                                            goodsName, info.getReviewId());
                                } else {
                                    ToastUtil.showSimpleMessage(context, "没有对应的复习题目");
                                }
                            }

                            @Override
                            public void onNoReviewQuestions() {

                            }
                        });
                        return;
                    }
                    if (getPlanId() == 1) {
                        openHomeworkAnswer(getPlanName(),
                                getCurrentDetail());
                    } else {
                        openStudyResource(getPlanName(), getCurrentDetail());
                    }
                } else {
                    openStudyReview(result);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            openStudyResource(getPlanName(), getCurrentDetail());
        }
    };

    /**
     * Same flag handling as studyCheckCallback, except that flags other than 1, 3 and 4, and a
     * failed check, go to live or playback using the stored detail's live info.
     */
    private StudyPlanCallback resourceLiveCallback = new StudyPlanCallback() {
        @Override
        public void onCheckResult(CSProCheckStudyResult result) {
            hideLoading();
            if (result != null) {
                int flag = result.getFlag();
                if (flag != 1 && flag != 3) {
                    if (flag == 4) {
                        requestReviewQuestions(new ReviewQuestionCallback() {
                            @Override
                            public void onReviewQuestionsLoaded(CSProReviewQuestionInfo info) {
                                // Same question handling as in studyCheckCallback: a toast for an
                                // empty list and nothing for a failed request.
                                if (info.getQuestionIds() != null
                                        && info.getQuestionIds().size() > 0) {
                                    CSProReviewQuestionAnswerActivity.start(context,
                                            (ArrayList) info.getQuestionIds(),
                                            categoryId,
                                            categoryName,
                                            secondCategoryId,
                                            productId,
                                            secondCategoryName,
                                            goodsId,
                                            goodsName, info.getReviewId());
                                } else {
                                    ToastUtil.showSimpleMessage(context, "没有对应的复习题目");
                                }
                            }

                            @Override
                            public void onNoReviewQuestions() {

                            }
                        });
                        return;
                    }
                    CSProResourceLiveInfo liveInfo = getCurrentDetail().getResourceLive();
                    openLiveOrPlayback(getPlanName(), liveInfo, getCurrentDetail());
                } else {
                    openStudyReview(result);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            CSProResourceLiveInfo liveInfo = getCurrentDetail().getResourceLive();
            openLiveOrPlayback(getPlanName(), liveInfo, getCurrentDetail());
        }
    };

    /**
     * Builds a resource descriptor from the detail and starts practice on its question list; a
     * null or empty list opens nothing.
     */
    public void openHomeworkAnswer(String planDate, CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
        if (planDetail.getQuestionList() != null && planDetail.getQuestionList().size() > 0) {
            //进入题目
            CSProResource resource = new CSProResource();
            resource.setResourceId((int) planDetail.getResourceId());
            resource.setResourceType(planDetail.getResourceType());
            resource.setResourceName(planDetail.getObjName());
            resource.setObjId((int) planDetail.getObjId());
            resource.setObjName(planDetail.getObjName());
            resource.setObjType(1);
            resource.setPathId(planDetail.getPathId());
            CSProHomeworkAnswerActivity.startPractice(context,
                    (ArrayList) planDetail.getQuestionList(),
                    resource, categoryId, secondCategoryId,
                    productId, 0, null, goodsId,
                    2, planDate, planDetail.getPathId());
        }
    }

    /**
     * An empty stored path means the material is not on disk yet, so a download is requested with
     * the detail's file fields. Once checkDownloadedMaterial writes the path into the cached
     * detail, the next click opens the file instead.
     */
    public void openMaterialOrDownload(String planDate, CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
        if (TextUtils.isEmpty(planDetail.getMaterialDownloadFilePath())) {
            //材料还没有下载，进入下载
            DownloadParams params = new DownloadParams();
            params.setObjId((int) planDetail.getObjId());
            params.setSize(planDetail.getSize());
            params.setPlanDate(planDate);
            params.setResourceId((int) planDetail.getResourceId());
            params.setResourceType(planDetail.getResourceType());
            params.setObjName(planDetail.getObjName());
            params.setTitle(planDetail.getObjName());
            params.setFileResourceId(planDetail.getFileResourceId());
            params.setFileResourceName(planDetail.getFileResourceName());
            params.setFileResourceUrl(planDetail.getFileResourceUrl());
            params.setFileResourceSize(planDetail.getFileResourceSize());
            params.setStudyPathType(2);
            params.setPathId(planDetail.getPathId());

            materialDownloader.download(params, null);
        } else {
            //文件已经下载
            CSProMaterialStudyActivity.startWithDownload(this.context,
                    categoryId,
                    secondCategoryId,
                    (int) planDetail.getResourceId(),
                    planDetail.getResourceType(),
                    (int) planDetail.getObjId(),
                    planDetail.getObjName(),
                    CSProMaterialStudyActivity.SourceType.FROM_OTHER,
                    goodsId, productId,
                    2,
                    planDate,
                    planDetail.getMaterialDownloadFilePath(),
                    planDetail.getPathId());
        }
    }

    /**
     * Passes the whole check result to the review screen together with this presenter's category,
     * goods and product identifiers.
     */
    private void openStudyReview(CSProCheckStudyResult result) {
        CSProStudyReviewActivity.start(this.context,
                categoryId,
                categoryName,
                goodsId,
                goodsName,
                secondCategoryId,
                secondCategoryName,
                productId, result);
    }
}
