/*
 * Pairs the view and presenter sides for loading the study resource details of a course: the
 * presenter takes the request parameters and reports back through the view either a detail list or
 * an error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Description : 学习资源详情的Contract接口类
 */

public interface ResourceDetailContract {

    interface ResourceDetailView extends BaseView {
        /**
         * Exposed so the presenter can register its requests with the view's subscriptions.
         */
        CompositeSubscription getCompositeSubscription();

        void showResourceDetails(List<CSProResourceDetailBean> resourceDetailList);

        void showResourceError(Throwable throwable);
    }


    interface ResourceDetailPresenter extends PresenterLifecycle<ResourceDetailView> {

        void loadResourceDetails(String token, long uid, String device, String clienttype, long courseId);
    }

}
