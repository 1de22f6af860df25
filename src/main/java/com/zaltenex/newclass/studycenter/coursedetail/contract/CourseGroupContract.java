/*
 * Declares the presenter and view pair for loading a goods group list: the presenter takes the
 * request parameters, and the view receives either the loaded bean or the error, each tagged with
 * the request's isClean flag.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;
import com.lorlanex.android.platform.mvp.BaseView;

public interface CourseGroupContract {

    interface GroupListPresenter<V extends GroupListView> extends PresenterLifecycle<V> {

        void requestGroupList(boolean isClean, String pageType, long categoryId, int catalogId);
    }

    interface GroupListView extends BaseView {

        void onGroupListLoaded(boolean isClean, GoodsGroupListBean bean);

        void onGroupListError(boolean isClean, Throwable e);

    }
}
