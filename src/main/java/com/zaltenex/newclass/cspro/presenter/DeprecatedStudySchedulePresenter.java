/*
 * Drives a study-schedule screen through three server operations: loading the schedule, uploading
 * a new one, and polling until an uploaded schedule takes effect. Every request is added to the
 * view's composite subscription, and the view is touched only while it is non-null and active. A
 * successful upload also merges the notice settings into a map cached on disk, keyed by category
 * type. enableSchedule resets the shared retryCount. It then hands RetryOnFailure this presenter,
 * so RetryDelayFunc can count attempts on it and pick each polling delay.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingUploadBean;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.velrono.data.server.cspro.response.CSProStudyScheduleEffectiveRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleUploadResultRes;
import com.velrono.data.server.api.StudyApiService;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.ObjectCacheUtils;
import com.lorlanex.android.platform.exception.ApiException;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class DeprecatedStudySchedulePresenter implements StudyScheduleContract.StudySchedulePresenter {

    private static final String TAG = "CSProStudySchedulePrese";

    /**
     * Each request goes through this service; none of it is cached in the presenter.
     */
    private StudyApiService service;
    private StudyScheduleContract.StudyScheduleView view;
    /**
     * Used only for reading and writing the notice-setting cache in saveNoticeSetting.
     */
    private Context context;

    public DeprecatedStudySchedulePresenter(StudyScheduleContract.StudyScheduleView view, StudyApiService service, Context context) {
        this.view = view;
        this.service = service;
        this.context = context;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadSchedule(int periodStatus, String token) {
        // The service call runs on an IO thread. showLoading runs on the main thread because of
        // the second subscribeOn. Results are delivered on the main thread.
        view.getCompositeSubscription().add(service.fetchStudySchedule(periodStatus, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyScheduleRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            view.showLoadError(throwable);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyScheduleRes csProStudyScheduleRes) {
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            // Only the first schedule of a successful response is shown. An empty
                            // list or an unsuccessful response both become an ApiException
                            // carrying the server message.
                            if (csProStudyScheduleRes.isSuccessful()) {
                                if (csProStudyScheduleRes.getData() != null && csProStudyScheduleRes.getData().size() > 0) {
                                    CSProStudyScheduleBean studyScheduleBean = csProStudyScheduleRes.getData().get(0);
                                    view.showSchedule(studyScheduleBean);
                                } else {
                                    view.showLoadError(new ApiException(csProStudyScheduleRes.getMessage()));
                                }
                            } else {
                                view.showLoadError(new ApiException(csProStudyScheduleRes.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void uploadSchedule(List<DailyStudySettingUploadBean> sets, int categoryType,
                               NoticeSettingBean settingsBean, String token) {
        String settingString = "";
        String schedule = "";
        // Disabling HTML escaping keeps characters such as <, >, & and = literal in the JSON
        // strings sent to the server.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
        try {
            // A serialization failure is only printed, and the upload is still sent with the
            // string's initial value.
            settingString = gson.toJson(settingsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            schedule = gson.toJson(sets);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike loadSchedule, this upload shows no loading indicator and reports failures through
        // showUploadError.
        view.getCompositeSubscription().add(service.uploadStudySchedule(schedule, categoryType, settingString, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyScheduleUploadResultRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null && view.isActive()) {
                            view.showUploadError(throwable);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyScheduleUploadResultRes csProStudyScheduleUploadResultRes) {
                        if (view != null && view.isActive()) {
                            if (csProStudyScheduleUploadResultRes.isSuccessful()) {
                                view.showUploadResult(csProStudyScheduleUploadResultRes.getData());
                                // The notice settings are cached only after the server accepts the
                                // upload, under categoryType as the key.
                                saveNoticeSetting(categoryType, settingsBean);
                            } else {
                                view.showUploadError(new ApiException(csProStudyScheduleUploadResultRes.getMessage()));
                            }
                        }
                    }
                }));
    }

    /**
     * Package-private so RetryDelayFunc can increment it through RetryOnFailure.presenter. It
     * counts failed polls of the current enableSchedule run only.
     */
    int retryCount = 0;

    @Override
    public void enableSchedule(final long baseTimestamp, final String token, final long categoryId, final int studyLabelId, final NoticeSettingBean settingsBean) {
        try {
            // Reset before building the chain, so each new enable request gets a fresh budget of
            // retries.
            retryCount = 0;
            // The check uses the token from AccountHelper together with categoryId.
            view.getCompositeSubscription().add(service.checkStudySettingEffective(AccountHelper.getToken(), categoryId)
                    .map(new Func1<CSProStudyScheduleEffectiveRes, CSProStudyScheduleEffectiveRes>() {
                        @Override
                        public CSProStudyScheduleEffectiveRes call(CSProStudyScheduleEffectiveRes res) {
                            // Any response that is not both successful and effective is turned
                            // into an exception, which is what makes retryWhen poll again.
                            if (res != null && res.isSuccessful() && res.isEffective()) {
                                return res;
                            }
                            throw new RuntimeException("排课失败");
                        }
                    })
                    .retryWhen(new RetryOnFailure(DeprecatedStudySchedulePresenter.this, baseTimestamp))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CSProStudyScheduleEffectiveRes>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null && view.isActive()) {
                                view.showEnableError(throwable);
                            }
                        }

                        @Override
                        public void onNext(CSProStudyScheduleEffectiveRes effectiveRes) {
                            // The map step already filters out non-effective responses, so in
                            // practice onNext only sees the enabled case. The view is told the
                            // categoryId, not a schedule id.
                            if (effectiveRes.isSuccessful() && effectiveRes.isEffective()) {
                                view.showScheduleEnabled(categoryId);
                            } else {
                                view.showEnableError(new ApiException(effectiveRes.getMessage()));
                            }
                        }
                    }));
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously while building and subscribing the
            // chain; failures inside the stream go to onError.
            if (view != null && view.isActive()) {
                view.showEnableError(e);
            }
        }
    }

    /**
     * Does a read-modify-write of the cached map. The read runs on an IO thread and falls back to
     * an empty map. The put and save then run on the main thread. A second save for the same key
     * replaces the earlier setting.
     */
    private void saveNoticeSetting(final int key, final NoticeSettingBean setting) {
        Observable.create(new Observable.OnSubscribe<HashMap<Integer, NoticeSettingBean>>() {
            @Override
            public void call(Subscriber<? super HashMap<Integer, NoticeSettingBean>> subscriber) {
                HashMap<Integer, NoticeSettingBean> priMap = null;
                try {
                    // A read or cast failure is printed and treated like a missing cache, so the
                    // map starts empty.
                    priMap = (HashMap<Integer, NoticeSettingBean>) ObjectCacheUtils.read(context, "cspro_study_schedule");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (priMap == null) {
                    priMap = new HashMap<Integer, NoticeSettingBean>();
                }
                subscriber.onNext(priMap);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap<Integer, NoticeSettingBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(HashMap<Integer, NoticeSettingBean> map) {
                        if (map != null) {
                            // The whole map is written back, so settings for other category types
                            // survive.
                            map.put(key, setting);
                            ObjectCacheUtils.save(context, "cspro_study_schedule", map);
                        }
                    }
                });
    }

}
