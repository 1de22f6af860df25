package com.zaltenex.newclass.studycenter.productrecord.contract;

import com.velrono.data.models.LessonListResult;

import rx.subscriptions.CompositeSubscription;

/** The course's lesson list page as its presenter sees it. */
public interface ProductRecordView {
    /** A first load finished: the lesson groups, header and last lesson. */
    void onLessonListLoaded(LessonListResult result);

    /** A reload finished; the stored lessons are current again. */
    void onDataRefresh();

    void onLoadError();

    void showLoadingDialog();

    void dismissLoadingDialog();

    CompositeSubscription getCompositeSubscription();
}
