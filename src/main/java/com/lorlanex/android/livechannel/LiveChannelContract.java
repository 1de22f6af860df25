/*
 * Defines the MVP pair for the live channel list: the presenter pages through the list and the
 * view receives each outcome. A first-page request ends in showEmptyState, onRefreshItems or
 * onError. A next-page request ends in appendItems, onLoadMoreComplete or onError.
 */
package com.lorlanex.android.livechannel;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;
import com.lorlanex.android.livechannel.model.LiveCardDataModel;

import java.util.List;

public interface LiveChannelContract {

    interface LiveListPresenter<V extends BaseView> extends PresenterLifecycle<V> {

        void onProgressUpdate(long position, int videoStatus);

        void loadNextPage(boolean showLoadingView, boolean showToastIfNoMore, String tagSubString);

        void refreshFirstPage(boolean showLoadingView, boolean showEmptyView, String tagSubString);

    }

    interface LiveListView extends BaseView {

        /**
         * 刷新结束
         * @param isLoadFinished
         */
        void onLoadMoreComplete(boolean isLoadFinished);

        /**
         * 页面展示空布局
         */
        void showEmptyState();

        /**
         * 刷新成功，并更新数据
         * @param items
         * @param isLoadFinished
         */
        void onRefreshItems(List<LiveCardDataModel> items, boolean isLoadFinished);

        /**
         * 加载更多追加item数据
         * @param items
         */
        void appendItems(List<LiveCardDataModel> items);

        /**
         * 刷新出错
         * @param error
         */
        void onError(Throwable error);
    }
}
