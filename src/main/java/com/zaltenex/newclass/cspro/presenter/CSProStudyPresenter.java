/*
 * Issues study-plan requests to the product API for a knowledge-mastery screen. Each public method
 * builds one RxJava call that runs on the io scheduler, delivers its reply on the main thread and
 * adds its Subscription to the presenter's composite subscription. Replies mostly go to the
 * attached View2, guarded by isActive(); loadKnowledgeMaster reports through a caller-supplied
 * callback instead, and loadUnCompleteTask only logs. The class holds no fields of its own, so the
 * methods can be called in any order and each reply is handled on its own.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.cspro.response.CSProStudySettingRes;
import com.velrono.data.server.cspro.response.CSProUnCompleteDayRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSProKnowledgeMasterRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.zaltenex.newclass.studycenter.callback.DailyStudySettingCallback;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CSProStudyPresenter extends BasePresenter<CSProKnowledgeMasterContract.View2> implements CSProKnowledgeMasterContract.Presenter {



    /**
     * A positive fromType is passed through, and zero or negative becomes null. A successful reply
     * whose effectType is 1 must carry a positive id; otherwise it is reported as an error using
     * the server message.
     */
    @Override
    public void uploadDailySetting(DailyStudySettingV3UploadBean uploadBean, int planId, int studyYear, long planDetailId, int fromType) {
        // If Gson fails, the request still goes out carrying this empty string.
        String postStr = "";
        try {
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            postStr = serializer.toJson(uploadBean);

        } catch (Exception e) {
            Logger.error("", e);
            e.printStackTrace();
        }
        Logger.info("dailyStudySetting : " , postStr);
        // Scheduling matches the other calls here: io for the network call, the main-thread
        // subscribeOn only for the empty doOnSubscribe action, and main-thread delivery.
        Subscription subscription = DataApiFactory.getInstance().getProductApi()
                .saveStudySettingV5(AccountHelper.getToken(), planId, studyYear, planDetailId, postStr,
                        fromType > 0 ? fromType : null)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProBaseResponse<Long>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {


                        if (isActive()){
                            getMvpView().hideLoading();
                            getMvpView().showKnowledgeError(e);
                        }

                    }

                    @Override
                    public void onNext(CSProBaseResponse<Long> response) {
                        // Loading is hidden before either an error or a result is shown, in both
                        // handlers.
                        if (isActive()){
                            getMvpView().hideLoading();
                            if (response.isSuccessful()) {
                                // The Long data is unboxed for the comparison; e.g. effectType 1
                                // with data 0 is an error, while effectType 2 with data 0 still
                                // reaches showDailyTaskId.
                                if (uploadBean.getEffectType() == 1 && response.getData() <= 0) {
                                    getMvpView().showKnowledgeError(new ApiException(response.getMessage()));
                                } else {
                                    getMvpView().showDailyTaskId(response.getData());
                                }
                            } else {
                                // Status 40045 carries a task-cut message; text before "<p>" is the message, after it the tips
                                if (response.mStatus != null && response.mStatus.code ==40045) {
                                    CSProCutTaskMsg  cSProCutTaskMsg=response.mStatus.data;
                                    if (cSProCutTaskMsg != null) {
                                        if (cSProCutTaskMsg != null){
                                            if (!TextUtils.isEmpty(cSProCutTaskMsg.getMessage()) && cSProCutTaskMsg.getMessage().contains("<p>")){
                                                // split drops trailing empty strings: "Too
                                                // long<p>Shorten it" gives message "Too long" and
                                                // tips "Shorten it", "Too long<p>" gives one element
                                                // so the tips are left unchanged, and anything after
                                                // a second "<p>" is discarded.
                                                String[] result=cSProCutTaskMsg.getMessage().split("<p>");
                                                if (result != null && result.length > 0){
                                                    cSProCutTaskMsg.setMessage(result[0]);
                                                    if (result.length>1){
                                                        cSProCutTaskMsg.setTips(result[1]);
                                                    }
                                                }
                                            }


                                            // The view gets the original upload bean back together
                                            // with the cut-task message, and the return skips the
                                            // generic error.
                                            getMvpView().showSettingUpload(uploadBean,cSProCutTaskMsg);
                                        }

                                        return;
                                    }
                                }

                                getMvpView().showKnowledgeError(new ApiException(response.getMessage()));
                            }
                        }
                    }

                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * Passes the uncompleted-day data to showUnCompleteDay even when it is null; failures go to
     * showUnCompleteError instead.
     */
    @Override
    public void loadUnCompleteDay(long id, long contextId) {
        Subscription subscription = DataApiFactory.getInstance().getProductApi()
                .fetchUncompleteDay(AccountHelper.getToken(), id, contextId)
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProUnCompleteDayRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (isActive()) {
                            getMvpView().showUnCompleteError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProUnCompleteDayRes cSProUnCompleteDayRes) {
                        if (isActive()) {

                            // Both the data and its plan check state must be present before the
                            // message is split.
                            if (cSProUnCompleteDayRes.getData() != null && cSProUnCompleteDayRes.getData().getPlanCheckState() != null) {
                                CSProCutTaskMsg cSProCutTaskMsg=cSProUnCompleteDayRes.getData().getPlanCheckState();
                                // This is the same "<p>" split as in uploadDailySetting, applied
                                // in place to the plan check state before the data reaches the
                                // view.
                                if (!TextUtils.isEmpty(cSProCutTaskMsg.getMessage()) && !TextUtils.isEmpty(cSProCutTaskMsg.getMessage()) && cSProCutTaskMsg.getMessage().contains("<p>")){
                                    String[] result=cSProCutTaskMsg.getMessage().split("<p>");
                                    if (result != null && result.length > 0){
                                        cSProCutTaskMsg.setMessage(result[0]);
                                        if (result.length>1){
                                            cSProCutTaskMsg.setTips(result[1]);
                                        }
                                    }

                                }
                            }
                            getMvpView().showUnCompleteDay(cSProUnCompleteDayRes.getData());
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Requests one page through handleKnowledgeMasterPopup. The view receives the data on success,
     * and null both on an unsuccessful reply and on a failure, so null is its only error signal.
     */
    @Override
    public void loadDailyTasks(int pageIndex, int pageSize) {
        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        Subscription subscription = service.handleKnowledgeMasterPopup(AccountHelper.getToken(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<CSProKnowledgeMasterRes>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showKnowledgeMasterDetail(null);
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<CSProKnowledgeMasterRes> res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                getMvpView().showKnowledgeMasterDetail(res.data);
                            } else {
                                getMvpView().showKnowledgeMasterDetail(null);
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * Same shape as loadDailyTasks, but through judgeOrderKnowledgeMasterPopup and
     * showKnowledgeMaster.
     */
    @Override
    public void loadTaskStatistics(int pageIndex, int pageSize) {
        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        Subscription subscription = service.judgeOrderKnowledgeMasterPopup(AccountHelper.getToken(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCBaseResponseRes<CSProKnowledgeMasterRes>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().showKnowledgeMaster(null);
                        }

                    }

                    @Override
                    public void onNext(SCBaseResponseRes<CSProKnowledgeMasterRes> res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                getMvpView().showKnowledgeMaster(res.data);
                            } else {
                                getMvpView().showKnowledgeMaster(null);
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);

    }

    /**
     * Confirms the end of a remediation task; the outcome is only logged and the view is never
     * told.
     */
    @Override
    public void loadUnCompleteTask(long taskId) {
        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        // The cast keeps only the low 32 bits of taskId, so ids above Integer.MAX_VALUE reach the
        // server changed.
        Subscription subscription = service.endRemediationConfirmed( AccountHelper.getToken(),(int)taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                       Logger.error(this,e);
                    }

                    @Override
                    public void onNext(BooleanRes res) {
                        // Concatenating with an empty string makes a null result log as "null".
                        Logger.info(this, res.data + "");
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * Fetches study settings by id and key without the account token, and reports to the callback
     * rather than the view; with a null callback the reply goes nowhere.
     */
    @Override
    public void loadKnowledgeMaster(long id,String key, final DailyStudySettingCallback callback) {
        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        Subscription subscription = service.fetchStudySetting(id, key)
                .subscribeOn(Schedulers.io()).doOnSubscribe(() -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudySettingRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the callback whether or not the presenter is active,
                        // while replies in onNext also need isActive().
                        Logger.error(this, "getTeacherPlanDetailInfo failed", e);
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudySettingRes res) {
                        if (isActive() && callback != null) {
                            // A successful reply without data still counts as an error, built from
                            // the server message.
                            if (res.isSuccessful() && res.getData() != null) {
                                callback.onDailyStudySetting(res.getData());
                            } else {
                                callback.onError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

}
