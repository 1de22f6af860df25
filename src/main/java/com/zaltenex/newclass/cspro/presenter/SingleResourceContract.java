/*
 * Declares the view and presenter sides for loading one resource detail: the presenter takes the
 * paper, plan and user identifiers plus a ResourceDetailCallback, and answers through
 * showResourceDetail with the single bean or through showResourceDetailError.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.zaltenex.newclass.studycenter.callback.ResourceDetailCallback;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface SingleResourceContract {

    interface SingleResourceView extends BaseView {

        void showResourceDetail(CSProResourceDetailBean csProResourceDetailBean);

        void showResourceDetailError(Throwable throwable);
    }

    interface SingleResourcePresenter extends PresenterLifecycle<SingleResourceView> {

        void loadResourceDetail(String token, long paperId, long planId, int isLong, long uid, ResourceDetailCallback defaultResourceDetailCallback);
    }
}
