/*
 * Loads the current user's downloaded lessons for a set of lesson ids and hands them to the view,
 * grouped by lesson type. loadLessons queries DBLesson on an io thread and splits the rows into
 * type 1 and all other types. Each non-empty group is wrapped in a LessonListModel, and the list
 * is delivered on the main thread only while the view is active. The constructor registers this
 * object as the view's presenter.
 */
package com.zaltenex.newclass.download;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.models.LessonListModel;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 下载成功的课时列表
 */
public class DownloadedLessonPresenter extends BaseDownloadedPresenter implements LessonListContract.LessonListPresenter {

    /**
     * Kept alongside the copies passed to BaseDownloadedPresenter; the methods shown here read
     * only daoSession and view.
     */
    private final com.halzhang.android.download.c downloadManager;
    private final DaoSession daoSession;
    private final LessonListContract.LessonListView view;

    public DownloadedLessonPresenter(LessonListContract.LessonListView view,
                                     DaoSession daoSession,
                                     com.halzhang.android.download.c downloadManager) {
        super(daoSession, downloadManager);
        this.view = view;
        this.daoSession = daoSession;
        this.downloadManager = downloadManager;
        view.setPresenter(this);
    }

    @Override
    public void loadLessons(final List<Integer> lessonIds, final int goodsId, final int categoryId, final int courseId) {
        Observable
                .create(new Observable.OnSubscribe<List<LessonListModel>>() {
                    @Override
                    public void call(Subscriber<? super List<LessonListModel>> subscriber) {
                        // A row must match both one of the listed lesson ids and the logged-in
                        // user id.
                        List<DBLesson> lessons = daoSession
                                .getDBLessonDao()
                                .queryBuilder()
                                .where(DBLessonDao.Properties.Lesson_id.in(lessonIds),
                                        DBLessonDao.Properties.UserId.eq(AccountHelper.getUserId()))
                                .list();

                        // When no row matches, onNext is skipped and only completion is signalled,
                        // so showLessons is not called at all.
                        if (lessons.size() > 0) {
                            // 按课时类型分组
                            List<DBLesson> liveLessons = new ArrayList<>(0);
                            List<DBLesson> replayLessons = new ArrayList<>(0);
                            for (DBLesson lesson : lessons) {
                                if (lesson.getLessonType() == 1) {
                                    // Each group holds what getRelationDBLesson returns for the
                                    // given category, course and goods, not the queried row
                                    // itself.
                                    liveLessons.add(lesson.getRelationDBLesson(categoryId, courseId, goodsId));
                                } else {
                                    replayLessons.add(lesson.getRelationDBLesson(categoryId, courseId, goodsId));
                                }
                            }
                            // The type 1 group comes first, then all the other types under type 0,
                            // and an empty group is left out. Example: lesson types 1, 0, 2 give
                            // [model(1, one lesson), model(0, two lessons)].
                            List<LessonListModel> result = new ArrayList<>(2);
                            if (liveLessons.size() > 0) {
                                result.add(new LessonListModel(1, liveLessons));
                            }
                            if (replayLessons.size() > 0) {
                                result.add(new LessonListModel(0, replayLessons));
                            }
                            subscriber.onNext(result);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LessonListModel>>() {
                    @Override
                    public void call(List<LessonListModel> lessonListModels) {
                        // Results are dropped when the view reports that it is no longer active.
                        if (view.isActive()) {
                            view.showLessons(lessonListModels);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.isActive()) {
                            // Query failures reach this handler on the main thread and are shown
                            // only to an active view.
                            view.showError(throwable);
                        }
                    }
                });
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
