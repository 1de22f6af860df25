package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.api.CourseScheduleApi;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageRes;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.StageMapper;
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageLessonGroup;
import com.zaltenex.newclass.studycenter.courseschedule.video.LessonVideoPlayItem;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The stage page's presenter: loads one stage of a course schedule with its lessons, stores them
 * with the schedule's other lessons, saves the lesson states the page changes and loads the
 * paragraphs of the playing lesson.
 */
public class CourseScheduleStageDetailPresenter extends BasePresenter<CourseScheduleLessonContract.View2> {

    /** The stage group of the stage last loaded; play items are stamped with it. */
    private int stageGroupId;

    public CourseScheduleStageDetailPresenter(Context context) {
    }

    /**
     * Loads the stage and its lessons, maps them to lesson rows and stores them. The last lesson
     * played is the schedule's own last play lesson (an hq lesson id); the homework list holds
     * the lessons that carry a lesson work. A failed load reaches the view as showFinished.
     */
    public void loadStageLessons(final IntentCourseSchedule schedule, final int goodsId, long userGoodsId,
                                 final int stageIndex, final int stageGroupId, final int stageId) {
        this.stageGroupId = stageGroupId;
        String token = AccountHelper.getToken();
        CourseScheduleApi api = ApiClient.getInstance().getApiService();
        getCompositeSubscription().add(Observable.zip(api.getStageInfo(stageId, token),
                api.getCourseLessonList(goodsId, schedule.getScheduleId(), stageId, token),
                (stageRes, lessonsRes) -> buildGroup(schedule, goodsId, stageIndex, stageGroupId, stageRes, lessonsRes))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isActive()) {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StageLessonGroup>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showFinished();
                        }
                    }

                    @Override
                    public void onNext(StageLessonGroup group) {
                        if (isActive()) {
                            getMvpView().showScheduleResult(group);
                        }
                    }
                }));
    }

    private StageLessonGroup buildGroup(IntentCourseSchedule schedule, int goodsId, int stageIndex, int stageGroupId,
                                        CourseScheduleStageRes stageRes, CourseScheduleLessonListRes lessonsRes) {
        if (stageRes == null || !stageRes.isSuccessful() || stageRes.getData() == null) {
            throw new IllegalStateException(stageRes == null ? "no stage" : stageRes.getMessage());
        }
        StageDetailInfo info = stageRes.getData();
        if (lessonsRes != null && lessonsRes.isSuccessful() && lessonsRes.getData() != null) {
            info.setLessons(lessonsRes.getData());
        }
        DBCourseScheduleStage dbStage = new DBCourseScheduleStage();
        StageMapper.INSTANCE.fillStageWithLessons(dbStage, info, schedule.getScheduleId(), schedule.getName(),
                stageGroupId, "", schedule.getCategoryId(), schedule.getCategoryName(), goodsId, stageIndex);
        ScheduleLessonDbUtils.syncStageLessons(Collections.singletonList(dbStage), goodsId, schedule.getScheduleId(), true);

        StageLessonGroup group = new StageLessonGroup();
        group.setStage(dbStage);
        List<DBScheduleLesson> lessons = dbStage.getLessons() != null ? dbStage.getLessons() : new ArrayList<>();
        group.setLessons(lessons);
        List<DBScheduleLesson> homeworkList = new ArrayList<>();
        for (DBScheduleLesson lesson : lessons) {
            if (lesson.getLessonWorkId() > 0) {
                homeworkList.add(lesson);
            }
            List<DBScheduleLesson> played = new ArrayList<>();
            played.add(lesson);
            if (lesson.getPlaybackVideoList() != null) {
                played.addAll(lesson.getPlaybackVideoList());
            }
            for (DBScheduleLesson item : played) {
                if (schedule.getLastPlayLessonId() > 0 && item.getHqLessonId() == schedule.getLastPlayLessonId()) {
                    group.setLastLessonId(item.getHqLessonId());
                    group.setLastRelationId(item.getRelationId());
                }
            }
        }
        group.setHomeworkList(homeworkList);
        return group;
    }

    /** Stores a lesson's study and homework state in its row. */
    public void saveLessonState(DBScheduleLesson lesson) {
        ScheduleLessonDbUtils.updateLessons(Collections.singletonList(lesson));
    }

    /**
     * Stamps a play item with the stage group and keys its paragraphs by its resource, so the
     * paragraphs loaded for that resource land on it.
     */
    public void bindPlayItem(LessonVideoPlayItem item, int lessonIndex, int playIndex) {
        item.setStageGroupId(stageGroupId);
        item.setParagraphPoint(item.getRelationId());
    }

    /** Loads the paragraphs of a lesson's resource; only a successful answer reaches the view. */
    public void loadParagraphs(int categoryId, int lessonId, final int relationId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getResourceParagraphs(AccountHelper.getPassport(), categoryId, lessonId, relationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProParagraphListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(CSProParagraphListRes res) {
                        if (isActive() && res.isSuccessful()) {
                            getMvpView().showParagraphs(relationId, res.getData());
                        }
                    }
                }));
    }
}
