/*
 * Contract between the material detail screen and its loader: the loader fetches materials by
 * group or by category and checks their download status, and reports through the nested view
 * callbacks, which also supply the CompositeSubscription that holds the loader's subscriptions.
 */
package com.zaltenex.newclass.ui.material;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface MaterialDetailLoader {

    void loadMaterialsByGroup(long groupId, int courseId);

    void loadMaterialsByCategory(int firstCategory, int secondCategory);

    void refreshDownloadStatus(List<MaterialDownloadItem> downloadItems);

    interface MaterialDetailView {

        void showLoading();

        void hideLoading();

        void showMaterials(List<MaterialDownloadItem> downloadItems);

        void showEmpty();

        void showDownloaded(List<MaterialDownloadItem> items);

        void showNoDownloaded();

        CompositeSubscription getCompositeSubscription();
    }
}
