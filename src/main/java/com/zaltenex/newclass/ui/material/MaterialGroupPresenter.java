/*
 * Contract for a paged list of material groups: the presenter is initialised with a group type,
 * then loads pages or is reset, and the view receives full lists, appended pages, empty and
 * end-of-list signals and loading changes, and supplies a disk cache and a CompositeSubscription.
 */
package com.zaltenex.newclass.ui.material;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface MaterialGroupPresenter {

    void init(int type);

    void loadPage(int groupType, boolean refresh);

    void loadNextPage();

    void reset();

    interface MaterialGroupView {

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void appendGroups(List<MaterialGroupBean> list);

        void showGroups(List<MaterialGroupBean> groups);

        void onNoMoreGroups();

        void showNoMoreToast(boolean isFirstPage);

        SimpleDiskLruCache getDiskCache();

        CompositeSubscription getCompositeSubscription();
    }
}
