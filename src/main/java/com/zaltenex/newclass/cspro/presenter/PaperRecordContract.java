/*
 * Declares the view and presenter pair for a paged list of paper records. The view renders pages
 * and end states, and the presenter pages through the list.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import com.lorlanex.android.platform.PageContract;
import com.lorlanex.android.platform.Startable;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface PaperRecordContract {

    interface PaperRecordView extends PageContract<PaperRecordPresenter> {
        void showRecords(List<CSProPaperRecordListBean> records);

        void showNoMoreData();

        void showEmptyView();

        /**
         * Exposed so the presenter can add its request subscriptions to a holder owned by the
         * view.
         */
        CompositeSubscription getCompositeSubscription();
    }

    interface PaperRecordPresenter extends Startable {
        int getPageSize();

        boolean isPageFull();

        void loadMore(long categoryId, long stageId, long courseId);

        void refresh(long categoryId, long stageId, long courseId);

    }
}
