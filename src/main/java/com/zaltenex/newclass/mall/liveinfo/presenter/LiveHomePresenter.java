/*
 * Defines the live home screen contract. The presenter loads live lists and banners filtered by a
 * second category id passed as a String, and loads either by refreshing or appending. The view
 * shows or appends live type groups and banners, and handles loading, refresh and empty states.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.entity.NewBanner;
import com.velrono.data.server.liveinfo.entity.TotalAuditoriumTypeLiveList;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface LiveHomePresenter {
    void loadList(String secondCategoryId);

    void loadLiveList(boolean showLoading, boolean isRefresh, String secondCategoryId);

    void loadBanners();

    void reset();

    interface LiveHomeView {
        void appendLiveTypes(List<TotalAuditoriumTypeLiveList> liveTypeData);

        void onNoData();

        void setLoadMoreEnabled(boolean isEnabled);

        CompositeSubscription getCompositeSubscription();

        void showLiveTypes(List<TotalAuditoriumTypeLiveList> liveTypeData);

        void setRefreshing(boolean refreshing);

        void hideRefreshing();

        void showLoadingView();

        void showBanners(List<NewBanner> bannerData);
    }
}
