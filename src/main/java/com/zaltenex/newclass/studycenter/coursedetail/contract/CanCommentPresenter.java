/*
 * Asks the server API whether a live item can be commented on, sending liveId, resType and the
 * fixed platform string "android", and passes the answer to the attached view. The request runs on
 * the io scheduler, and results arrive on the main thread. The view is touched only while
 * isActive() is true. The caller's from flag comes back unchanged in both the success and the
 * error callback, so the view can tell which request a reply belongs to.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.server.response.CanCommentRes;
import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *      desc  : 请求能否评论状态
 * </pre>
 */

public class CanCommentPresenter<V extends CanCommentContract.CanCommentView> extends BasePresenter<V>
        implements CanCommentContract.CanCommentPresenter<V> {

    @Override
    public void requestCanComment(final boolean from, String liveId, int resType) {
        DataApiFactory.getInstance().getServiceApi().getCanComment(liveId, resType, "android")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CanCommentRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isActive()) {
                            Logger.e(this, "  onError ", e);
                            getMvpView().showCanCommentError(from, e);
                        }
                    }

                    @Override
                    public void onNext(CanCommentRes ret) {
                        if (isActive()) {
                            // A reply that arrives but is not successful goes to the same error
                            // callback as a transport failure, wrapped in an ApiException that
                            // carries the server's message.
                            if(ret.isSuccessful()) {
                                getMvpView().showCanComment(from, ret.getData());
                            } else {
                                getMvpView().showCanCommentError(from, new ApiException(ret.getMessage()));
                            }
                        }
                    }
                });
    }
}
