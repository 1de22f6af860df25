/*
 * Loads a good's downloaded courses as sections, one per subject, on the io thread and hands them
 * to the view on the main thread. Deletion goes through BaseDownloadedPresenter.deleteLesson. For
 * each category group from DownloadedLessons.group, the same call is made again with that category
 * and true. The course groups it returns are each turned into a DownloadProgressInfo by
 * DownloadedLessons.course.
 */
package com.zaltenex.newclass.download;

import android.util.Pair;

import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DaoSession;
import com.zaltenex.newclass.download.bean.DownloadProgressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a good's courses with finished lessons, one section per subject, and deletes their
 * downloads.
 */
public class CoursePresenterImpl extends BaseDownloadedPresenter implements CategoryCourseContract.CoursePresenter {
    /**
     * The superclass holds its own references to the same manager and session; these copies serve
     * loadCourses.
     */
    private final com.halzhang.android.download.c downloadManager;
    private final DaoSession session;
    private final CategoryCourseContract.CourseView2 view;

    public CoursePresenterImpl(com.halzhang.android.download.c downloadManager, DaoSession session,
                               CategoryCourseContract.CourseView2 view) {
        // super must get the session and manager so that deleteLesson can reach the relation table
        // and the manager.
        super(session, downloadManager);
        this.downloadManager = downloadManager;
        this.session = session;
        this.view = view;
    }

    @Override
    public void loadCourses(final int goodsId) {
        Observable.fromCallable(new Callable<List<Pair<String, List<DownloadProgressInfo>>>>() {
            @Override
            public List<Pair<String, List<DownloadProgressInfo>>> call() {
                List<Pair<String, List<DownloadProgressInfo>>> sections = new ArrayList<>();
                for (Map.Entry<Long, List<DBLessonRelation>> category
                        : DownloadedLessons.group(session, downloadManager, goodsId, null, false).entrySet()) {
                    List<DownloadProgressInfo> courses = new ArrayList<>();
                    // Passing the category key and true asks group for this subject's lessons; the
                    // loop treats each key as a course id, narrowed to int.
                    for (Map.Entry<Long, List<DBLessonRelation>> course : DownloadedLessons.group(session,
                            downloadManager, goodsId, category.getKey(), true).entrySet()) {
                        courses.add(DownloadedLessons.course(downloadManager, goodsId, category.getKey(),
                                course.getKey().intValue(), course.getValue()));
                    }
                    // Sections keep the order of the outer map's entries; each pairs the name from
                    // categoryName with its course list, which can be empty.
                    sections.add(new Pair<>(DownloadedLessons.categoryName(category.getKey(), category.getValue()),
                            courses));
                }
                return sections;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Pair<String, List<DownloadProgressInfo>>>>() {
                    @Override
                    public void call(List<Pair<String, List<DownloadProgressInfo>>> sections) {
                        // Sections reaching an inactive view are dropped, so a closed page is not
                        // updated.
                        if (view.isActive()) {
                            view.showCourses(sections);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.isActive()) {
                            view.showLoadError(throwable);
                        }
                    }
                });
    }

    @Override
    public boolean deleteDownload(int goodsId, int categoryId, int courseId, int lessonId, long downloadId) {
        // Returns deleteLesson's answer: true only when no other relation row of this user still
        // refers to downloadId.
        return deleteLesson(goodsId, categoryId, courseId, lessonId, downloadId);
    }
}
