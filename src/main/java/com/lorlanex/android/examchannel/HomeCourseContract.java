/*
 * Pairs a view that receives a loaded HomeCourseModel, a load failure or a banner with a presenter
 * whose lifecycle is bound to that view, and which offers the category, sale, live, paging and
 * event-report requests.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.study.entity.NewBannerBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface HomeCourseContract {
    interface ContractView extends BaseView {
        void onDataLoaded(HomeCourseModel value);

        void onDataFailure(Throwable t);

        void onBannerLoaded(NewBannerBean data);
    }

    interface ContractPresenter<V extends BaseView> extends PresenterLifecycle<V> {
        void loadCategory(int secondCategoryId);

        void refresh();

        /**
         * HomeCourseFragment passes its refresh flag as silence: true from pull-to-refresh, false
         * on first load or when the category changes.
         */
        void loadSale(String userId, int categoryId, boolean silence, int pageType, String pageSource);

        void loadLive(long liveId, int type);

        void loadPage(int secondCategoryId, int page, int userGrade);

        void reportEvent(String eventType, int liveId);
    }

}
