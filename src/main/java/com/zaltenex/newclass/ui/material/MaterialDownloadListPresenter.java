/*
 * Contract for the material download list: the presenter loads download records for a filter value
 * and rechecks their state, and the nested view receives items, MaterialFlags results and loading
 * changes and supplies the CompositeSubscription.
 */
package com.zaltenex.newclass.ui.material;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface MaterialDownloadListPresenter {

    void loadDownloadList(int filterStatus);

    void setFilterType(int filterType);

    void checkDownloadState(List<MaterialDownloadItem> downloadItems);

    interface MaterialDownloadListView {

        void showLoadingView();

        void hideLoadingView();

        void showItems(List<MaterialDownloadItem> downloadItems);

        void showDownloadList(List<MaterialDownloadItem> data, MaterialFlags flags);

        void onDownloadCheckDone(MaterialFlags flags);

        CompositeSubscription getCompositeSubscription();
    }
}
