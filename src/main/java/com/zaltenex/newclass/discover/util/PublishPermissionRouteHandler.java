/*
 * Router interceptor that lets navigation continue only when the server grants publish permission
 * for the current session. The request runs on the io scheduler and its result is handled on the
 * main thread. Success continues the route through callback.onNext; a refusal or a failure sets an
 * error message on the request and completes with -1. Subclasses change only the two message
 * methods, as the forward handler does.
 */
package com.zaltenex.newclass.discover.util;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishPermissionRouteHandler implements com.sankuai.waimai.router.core.UriInterceptor {
    @Override
    public void intercept(@NonNull final com.sankuai.waimai.router.core.UriRequest chain,
                @NonNull final com.sankuai.waimai.router.core.UriCallback callback) {
        // Every interception sends a fresh request; no result is kept between routes.
        DataApiFactory.getInstance()
                .getCourseServiceApi()
                .getPublishPermission(ServiceLocator.getAccountService().getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    // Completion does not touch the callback; the route is resolved only in onNext
                    // or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure sets the fetch-failed message, not the no-permission
                        // one, and shows no toast.
                        chain.setErrorMessage(getErrorMessage());
                        callback.onComplete(-1);
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        // Only a successful response calls callback.onNext. A refusal shows a toast,
                        // then reports -1 like an error.
                        if (booleanRes.isSuccessful()) {
                            callback.onNext();
                        } else {
                            ToastUtil.showMessage(chain.getContext(),
                                    getNoPermissionMessage());
                            chain.setErrorMessage(getNoPermissionMessage());
                            callback.onComplete(-1);
                        }
                    }
                });
    }

    /**
     * Override points for subclass wording; the no-permission text is both shown as a toast and
     * set on the request.
     */
    protected String getErrorMessage() {
        return "获取发布权限失败";
    }

    protected String getNoPermissionMessage() {
        return "您还没有发布权限哦";
    }
}
