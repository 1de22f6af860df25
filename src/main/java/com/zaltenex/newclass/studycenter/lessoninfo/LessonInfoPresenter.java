/*
 * Contract between the lesson info screen and its presenter. The presenter loads, shows and
 * downloads lesson materials. It reports back through LessonInfoView for loading state, download
 * results, material state and a shared CompositeSubscription.
 */
package com.zaltenex.newclass.studycenter.lessoninfo;

import com.zaltenex.newclass.ui.material.MaterialDownloadItem;

import rx.subscriptions.CompositeSubscription;

public interface LessonInfoPresenter {
    void loadMaterialById(int lessonId);

    void showMaterialDetail(final MaterialDownloadItem item);

    void downloadMaterialFile(MaterialDownloadItem materialItem);

    interface LessonInfoView {
        void showLoadingView();

        void hideLoadingView();

        void onDownloadAdded(boolean isSuccess);

        CompositeSubscription getCompositeSubscription();

        void setMaterialDownloading(boolean downloading);

        void showMaterial(MaterialDownloadItem material);
    }
}
