/*
 * Sends ids to the course service API, either as a batch with a source and type or as one id with
 * a source. Each request runs on an RxJava io thread and is observed on the Android main thread.
 * Responses are ignored and errors are only logged. Each Subscription goes into the composite
 * subscription that BasePresenter provides.
 */
package com.lorlanex.android.mall.video.home.mvp;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoHomePresenter<V extends VideoHomeView> extends BasePresenter<V> implements VideoHomeContract<V> {
    @Override
    public void submitBatch(Long[] ids, String source, int type) {
        Subscription subscription = DataApiFactory.getInstance().getCourseServiceApi().submitBatch(source, ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    // The BaseRes body is discarded, so nothing in the response reaches the view.
                    @Override
                    public void onNext(BaseRes baseRes) {
                    }
                });
        // The handle joins the presenter's composite rather than being dropped, so this request
        // can be cancelled together with the presenter's other subscriptions.
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void submitSingle(long id, String source) {
        Subscription subscription = DataApiFactory.getInstance().getCourseServiceApi()
                .submitSingle(id, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
