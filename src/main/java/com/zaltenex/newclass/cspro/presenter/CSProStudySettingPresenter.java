/*
 * Drives study scheduling against StudyApiService: it submits a schedule serialized to JSON, polls
 * until the server reports the schedule effective, and fetches an estimated weekly length. Each
 * request runs on the io scheduler, delivers on the main thread and is kept in the presenter's
 * CompositeSubscription. Polling retries are driven by RetryNotifier, which receives this
 * presenter and the poll's start time. View calls are guarded by isActive from BasePresenter.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.cspro.response.CSProStudySettingEffectiveRes;
import com.velrono.data.server.cspro.response.DoubleRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * CSPro排课
 */
public class CSProStudySettingPresenter extends BasePresenter<CSProStudySettingContract.CSProStudySettingView> implements CSProStudySettingContract.CSProStudySettingActions {
    private static final String TAG = "CSProStudySettingPresenter";
    /**
     * Service for every request this presenter makes, set once in the constructor.
     */
    private StudyApiService api;
    public CSProStudySettingPresenter(StudyApiService api) {
        this.api = api;
    }

    @Override
    public void scheduleStudySetting(DailyStudySettingV3UploadBean upload, int goodsType, int versionType, long goodsId, String sign, int isCut) {
        // The whole upload bean is sent as one JSON string built with Gson.
        com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
        String uploadJson = gsonHelper.toJson(upload);
        // isCut is passed only when positive; zero or negative becomes null.
        getCompositeSubscription().add(api.saveStudySettingV5(
                sign, goodsType, versionType, goodsId, uploadJson, isCut > 0 ? isCut : null
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProBaseResponse<Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showScheduleError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProBaseResponse<Long> res) {
                        getMvpView().hideLoading();
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                // A successful response with effect type 1 must carry a positive
                                // id, otherwise it is shown as an error with the server message;
                                // for example data 0 with effect type 1 fails.
                                if (upload.getEffectType() == 1 && res.getData() <= 0) {
                                    getMvpView().showScheduleError(new ApiException(res.getMessageWithoutCode()));
                                } else {
                                    // The returned id goes to showScheduleSuccess, which the view
                                    // names as a courseware id.
                                    getMvpView().showScheduleSuccess(res.getData());
                                }
                            } else {
                                CSProCutTaskMsg data = null;
                                // A failure with status code 40045 and attached data is not shown
                                // as an error: it becomes a prompt through showCutTaskMessage.
                                if (res.mStatus != null
                                        && res.mStatus.code == 40045
                                        && res.mStatus.data != null) {
                                    data = res.mStatus.data;
                                }
                                if (data != null) {
                                    if (data != null) {
                                        // The message is split at "<p>": the first part stays the
                                        // message and the second becomes the tips, so "A<p>B"
                                        // gives message "A" and tips "B"; parts after the second
                                        // are dropped.
                                        if (!TextUtils.isEmpty(data.getMessage())
                                                && data.getMessage().contains("<p>")) {
                                            String[] split = data.getMessage().split("<p>");
                                            if (split != null && split.length > 0) {
                                                data.setMessage(split[0]);
                                                if (split.length > 1) {
                                                    data.setTips(split[1]);
                                                }
                                            }
                                        }
                                        getMvpView().showCutTaskMessage(data);
                                    }
                                    // Returns so the cut-task prompt is not followed by a schedule
                                    // error.
                                    return;
                                }
                                // Any other failure shows the server message without its code.
                                getMvpView().showScheduleError(new ApiException(res.getMessageWithoutCode()));
                            }

                        }
                    }

                }));
    }

    /**
     * Reset to zero at the start of every checkSettingEffective call.
     */
    int retryCount = 0;
    @Override
    public void checkSettingEffective(String sign, long goods_id) {
        // Start time of this poll, handed to RetryNotifier with the presenter.
        final long startTime = System.currentTimeMillis();
        retryCount = 0;
        // The token comes from AccountHelper, not from a parameter.
        getCompositeSubscription().add(api.checkStudySettingEffectiveV3(AccountHelper.getToken(), goods_id)
                .map(new Func1<CSProStudySettingEffectiveRes, CSProStudySettingEffectiveRes>() {
                    @Override
                    public CSProStudySettingEffectiveRes call(CSProStudySettingEffectiveRes res) {
                        // Turns a null, unsuccessful or not-yet-effective response into an error,
                        // so retryWhen below handles it as a case to retry.
                        if (res == null || !res.isSuccessful() || !res.isEffective()) {
                            throw new RuntimeException("排课失败");
                        }
                        return res;
                    }
                })
                .retryWhen(new RetryNotifier(this, startTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudySettingEffectiveRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when retries stop, with the error the retry stream ended with.
                        if (isActive()){
                            getMvpView().showEffectError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudySettingEffectiveRes res) {
                        if (isActive()) {
                            // Loading is hidden here once polling succeeds.
                            getMvpView().hideLoading();
                            if (res.isSuccessful() && res.isEffective()) {
                                getMvpView().showSettingEffective(goods_id);
                            } else {
                                getMvpView().showEffectError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void fetchWeekEstimateLength(DailyStudySettingV3UploadBean upload, int versionType, int goodsType, long goodsId, String sign) {
        // Sends the same JSON form of the upload bean as scheduleStudySetting, with no loading
        // indicator.
        com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
        String uploadJson = gsonHelper.toJson(upload);
        getCompositeSubscription().add(api.fetchWeekEstimateLength(
                sign, versionType, goodsType, goodsId, uploadJson
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DoubleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs failures before showing them.
                        Logger.e(this, "getWeekEstimateLength failed", e);
                        if (isActive()) {
                            getMvpView().showEstimateError(e);
                        }
                    }

                    @Override
                    public void onNext(DoubleRes res) {
                        if (isActive()) {
                            // A non-successful response shows an ApiException with the server
                            // message.
                            if (res.isSuccessful()) {
                                getMvpView().showWeekEstimateLength(res.getData());
                            } else {
                                getMvpView().showEstimateError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }
}
