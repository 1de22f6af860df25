/*
 * Loads the schedules for a category through getScheduleListByGoods and passes the list to the
 * attached ScheduleListContract.View. It follows the same pipeline as the goods presenter: work
 * runs on the IO scheduler, callbacks arrive on the main thread, the subscription is kept in the
 * presenter's composite subscription, and every view call is guarded by isActive(). Loading is
 * shown when the request is subscribed and hidden on completion or on error.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.api.ApiClient;
import com.velrono.data.api.CourseScheduleApi;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.response.CourseScheduleListRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ScheduleListPresenter extends BasePresenter<ScheduleListContract.View> implements ScheduleListContract.Presenter {

    private CourseScheduleInfo createTestSchedule() {
        CourseScheduleInfo scheduleInfo = new CourseScheduleInfo();
        scheduleInfo.setScheduleId(1);
        scheduleInfo.setAlias("测试课表");
        scheduleInfo.setName("测试课表");
        scheduleInfo.setCategoryId(1163);
        scheduleInfo.setCategoryName(ServiceLocator.getAppService().getCategoryName(1163));
        scheduleInfo.setDisplayState(1);
        List<StageDetailInfo> stages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            StageDetailInfo stageDetailInfo = new StageDetailInfo();
            stageDetailInfo.setStageId(i);
            stageDetailInfo.setAlias("预习阶段");
            stageDetailInfo.setName("预习阶段");
            List<ScheduleLesson> lessons = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                ScheduleLesson scheduleLesson = new ScheduleLesson();
                scheduleLesson.setId(314092);
                scheduleLesson.setDuration(455);
                scheduleLesson.setAudioUrl("http://vod.example/hls/sample-audio.m3u8");
                scheduleLesson.setFreeStudyFlag(1);
                scheduleLesson.setHqLessonId(314092);// 100课id
                scheduleLesson.setHqProductId(51410);
                scheduleLesson.setRelationType("video_ware");// 关联的资源类型
                scheduleLesson.setRelationId(1);// 关联的资源id
                scheduleLesson.setSortNum(j);// 排序值
                scheduleLesson.setName("01 镜像原理");// 课名称
                lessons.add(scheduleLesson);
                scheduleLesson.setHdUrl("http://video.example/sample-hd.m3u8");
            }
            stageDetailInfo.setLessons(lessons);
            stages.add(stageDetailInfo);
        }
        scheduleInfo.setStages(stages);
        return scheduleInfo;
    }

    @Override
    public void loadSchedule(int categoryId) {
        // Each call starts its own request and adds its own subscription, so repeated calls can
        // each deliver a result to the view.
        CourseScheduleApi service = ApiClient.getInstance().getApiService();
        getCompositeSubscription().add(service.getScheduleListByGoods(categoryId, ServiceLocator.getAccountService().getWechatSaleService())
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
                .subscribe(new Subscriber<CourseScheduleListRes>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged with an empty message before the isActive() check, so the error
                        // is recorded even when no view is attached.
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CourseScheduleListRes scheduleRes) {
                        if (isActive()) {
                            // Both a null response and a response with null data are treated as
                            // failures. An empty list still passes and goes to showSchedules.
                            if (scheduleRes != null && scheduleRes.getData() != null) {
                                getMvpView().showSchedules(scheduleRes.getData());
                            } else {
                                // The view gets an ApiException instead of the list, and the
                                // indicator is still hidden later by onCompleted.
                                getMvpView().showError(new ApiException("加载课程表失败"));
                            }
                        }
                    }
                })
        );
    }
}
