/*
 * Declares the view and presenter pair for asking whether a goods item can be commented on. The
 * presenter takes a token and a goods id, and both view callbacks carry an isRefresh flag, as the
 * request does.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.server.response.CanCommentRes;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CanCommentContract {

    interface CanCommentView extends BaseView {
        void showCanComment(boolean isRefresh, CanCommentRes.CanCommentInfo canCommentRes);
        void showCanCommentError(final boolean isRefresh, Throwable throwable);
    }

    interface CanCommentPresenter<V extends CanCommentView> extends PresenterLifecycle<V> {
        void requestCanComment(final boolean isRefresh, String token, final int goodsId);
    }

}
