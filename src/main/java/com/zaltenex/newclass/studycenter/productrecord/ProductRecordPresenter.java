/*
 * Fetches a course's lesson groups for the category and goods fixed at construction, stores their
 * lessons and tells the view. The fetch and the database write run together on an io thread, so a
 * failure in either reaches onError; on success the view gets the whole result after a first load,
 * or only a signal to reread after a quiet reload.
 */
package com.zaltenex.newclass.studycenter.productrecord;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.zaltenex.newclass.studycenter.productrecord.contract.ProductRecordView;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a course's lessons under one category and goods from the server and stores them, so the
 * lists and the download pages read them from the database.
 */
public class ProductRecordPresenter {
    private final ProductRecordView view;
    private final int categoryId;
    private final int goodsId;

    public ProductRecordPresenter(ProductRecordView view, int categoryId, int goodsId) {
        this.view = view;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
    }

    /** isRefreshUI: a first load that rebuilds the page (with the loading dialog); else a quiet reload. */
    public void loadLessons(final int courseId, final boolean isRefreshUI) {
        // Only a first load shows the dialog; a quiet reload leaves the page as it is.
        if (isRefreshUI) {
            view.showLoadingDialog();
        }
        view.getCompositeSubscription().add(Observable.fromCallable(() -> {
            LessonListResult result = DataApiFactory.getInstance().getServerApi().getLessonList(courseId, categoryId,
                    goodsId, AccountHelper.getToken(), AccountHelper.getUid());
            // A null result or group list is thrown as an error so that it reaches onError like a
            // failed request.
            if (result == null || result.lessons == null) {
                throw new IllegalStateException("no lessons");
            }
            List<DBLesson> lessons = new ArrayList<>();
            // Flattens the groups, skipping any without lessons: groups of 3 and 2 lessons store 5
            // rows.
            for (LessonListModel model : result.lessons) {
                if (model.getLessons() != null) {
                    lessons.addAll(model.getLessons());
                }
            }
            // Stored in one transaction before onNext runs, so the view finds the new lessons when
            // it rereads.
            DBManager.getInstance().getDBLessonDao().insertOrReplaceInTx(lessons);
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonListResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed on failure and on success alike, also after a quiet reload
                        // that never showed it.
                        view.dismissLoadingDialog();
                        view.onLoadError();
                    }

                    @Override
                    public void onNext(LessonListResult result) {
                        view.dismissLoadingDialog();
                        if (isRefreshUI) {
                            view.onLessonListLoaded(result);
                        } else {
                            view.onDataRefresh();
                        }
                    }
                }));
    }
}
