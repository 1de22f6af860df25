/*
 * Builds one entry for each course of a subject whose lessons have finished downloading, working
 * on an io thread and showing the result on the main thread while the view is active.
 * DownloadedLessons.group supplies the current user's finished relations of the good and subject,
 * grouped by course. DownloadedLessons.course then turns each group into a DownloadProgressInfo.
 */
package com.zaltenex.newclass.download;

import android.util.SparseArray;

import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DaoSession;
import com.zaltenex.newclass.download.bean.DownloadProgressInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the courses of one subject of a good that have finished lessons, keyed by course id.
 */
public class DownloadedCoursePresenter implements CourseListContract.CourseListPresenter {
    private final com.halzhang.android.download.c downloadManager;
    private final DaoSession session;
    private final CourseListContract.CourseListView view;

    public DownloadedCoursePresenter(com.halzhang.android.download.c downloadManager, DaoSession session,
                                     CourseListContract.CourseListView view) {
        this.downloadManager = downloadManager;
        this.session = session;
        this.view = view;
    }

    @Override
    public void loadCourses(final int goodsId, final int categoryId) {
        Observable.fromCallable(new Callable<SparseArray<DownloadProgressInfo>>() {
            @Override
            public SparseArray<DownloadProgressInfo> call() {
                SparseArray<DownloadProgressInfo> courses = new SparseArray<>();
                // byCourse is true and the int categoryId is boxed to a non-null Long, so the
                // query is always limited to that subject, and relations without a course id fall
                // into group 0. For example, relations of courses 5, 5 and 9 give group 5 with two
                // relations and group 9 with one.
                for (Map.Entry<Long, List<DBLessonRelation>> group : DownloadedLessons.group(session,
                        downloadManager, goodsId, (long) categoryId, true).entrySet()) {
                    // The Long key is narrowed with intValue to key the SparseArray, which orders
                    // courses by ascending id rather than by query order.
                    int courseId = group.getKey().intValue();
                    courses.put(courseId, DownloadedLessons.course(downloadManager, goodsId, categoryId, courseId,
                            group.getValue()));
                }
                return courses;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SparseArray<DownloadProgressInfo>>() {
                    @Override
                    public void call(SparseArray<DownloadProgressInfo> courses) {
                        if (view.isActive()) {
                            view.showCourses(courses);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.isActive()) {
                            view.showError(throwable);
                        }
                    }
                });
    }
}
