/*
 * Defines the contract between a paged review-list screen and its presenter: the presenter loads,
 * refreshes and reports whether more pages exist, and the view receives each page, an error, or a
 * no-more or empty state.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface CSProReviewListContract {
    interface ReviewListPresenter {
        void loadReviewList(long gradeId, long id, int type);
        boolean hasMore();
        void refreshReviewList(long gradeId, long id, int type);
    }

    interface ReviewListView extends BaseView {
        void showReviewList(List<CSProReviewListItemBean> list);
        void showError(Throwable e);
        void showNoMore();
        void showEmpty();
    }
}
