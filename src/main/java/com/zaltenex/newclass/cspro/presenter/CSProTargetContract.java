/*
 * Declares the study target contract: a presenter bound through PresenterLifecycle loads the
 * target for a token, user and goods id, and the view shows the TargetBean or the error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CSProTargetContract {
    interface View2 extends BaseView{

        void showTarget(CSProTargetRes.TargetBean targetBean);

        void showTargetError(Throwable e);
    }

    interface Presenter extends PresenterLifecycle<CSProTargetContract.View2>{

        void loadTarget(String token, long userId, long goodsId);
    }
}
