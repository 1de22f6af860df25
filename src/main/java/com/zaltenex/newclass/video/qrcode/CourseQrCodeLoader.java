/*
 * Requests a course's QR code picture on an IO thread and hands the result to a callback on the
 * Android main thread. The request's subscription joins the caller's CompositeSubscription, so the
 * caller decides when to cancel it.
 */
package com.zaltenex.newclass.video.qrcode;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CourseQrCodeRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CourseQrCodeLoader {
    public interface QrCodeCallback {
        void onPicLoaded(String pic);

        void onFailure(Throwable error);
    }

    /**
     * Subscription must be non-null because the request is added to it; a null callback is allowed
     * and just drops the result.
     */
    public void loadQrCode(CompositeSubscription subscription, int courseId, final QrCodeCallback callback) {
        Subscription qrcode = DataApiFactory.getInstance().getBookApi().getCourseQrcode(AccountHelper.getPassport(), courseId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseQrCodeRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onNext(CourseQrCodeRes courseQrCodeRes) {
                        if (callback != null) {
                            if (courseQrCodeRes.isSuccessful()) {
                                // Only the first entry's picture is delivered, so a successful
                                // response is expected to carry at least one entry.
                                callback.onPicLoaded(courseQrCodeRes.getData().get(0).getPic());
                            } else {
                                // Wrapping the server message in an ApiException sends rejected
                                // responses and transport errors through the same onFailure path.
                                callback.onFailure(new ApiException(courseQrCodeRes.getMessage()));
                            }
                        }
                    }
                });
        // Unsubscribing the composite cancels this request and stops any late callback.
        subscription.add(qrcode);
    }
}
