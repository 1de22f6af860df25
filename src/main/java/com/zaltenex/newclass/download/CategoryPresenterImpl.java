/*
 * Builds one DownloadRecord per subject of a good, off the main thread, and hands the result to
 * the view on the main thread. Lessons come grouped by category id from DownloadedLessons.group.
 * Each group's key, name, lesson count and summed size fill a record, which is stored under its
 * code. Results and errors are dropped when the view is no longer active.
 */
package com.zaltenex.newclass.download;

import android.util.SparseArray;

import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DaoSession;
import com.zaltenex.newclass.download.bean.DownloadRecord;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the subjects of a good that have finished lessons: each record holds the category id as
 * its code, the subject's name, its lesson count and their bytes (in timestamp).
 */
public class CategoryPresenterImpl implements GoodsRepository.CategoryPresenter {
    private final com.halzhang.android.download.c downloadManager;
    private final DaoSession session;
    private final GoodsRepository.CategoryView view;

    public CategoryPresenterImpl(com.halzhang.android.download.c downloadManager, DaoSession session,
                                 GoodsRepository.CategoryView view) {
        this.downloadManager = downloadManager;
        this.session = session;
        this.view = view;
    }

    @Override
    public void loadCategories(final int goodsId) {
        Observable.fromCallable(new Callable<SparseArray<DownloadRecord>>() {
            @Override
            public SparseArray<DownloadRecord> call() {
                SparseArray<DownloadRecord> records = new SparseArray<>();
                for (Map.Entry<Long, List<DBLessonRelation>> group
                        : DownloadedLessons.group(session, downloadManager, goodsId, null, false).entrySet()) {
                    DownloadRecord record = new DownloadRecord();
                    // The long category key is narrowed to int here and reused below as the
                    // SparseArray key.
                    record.code = group.getKey().intValue();
                    record.name = DownloadedLessons.categoryName(group.getKey(), group.getValue());
                    record.count = group.getValue().size();
                    // The timestamp field carries the group's total size from
                    // DownloadedLessons.size, not a time.
                    record.timestamp = DownloadedLessons.size(downloadManager, group.getValue());
                    records.put(record.code, record);
                }
                return records;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SparseArray<DownloadRecord>>() {
                    @Override
                    public void call(SparseArray<DownloadRecord> records) {
                        // isActive keeps the records from reaching a view that went away while the
                        // query ran on the io thread.
                        if (view.isActive()) {
                            view.showCategories(records);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception thrown inside the callable arrives here in place of the
                        // records, and is shown only to an active view.
                        if (view.isActive()) {
                            view.showError(throwable);
                        }
                    }
                });
    }
}
