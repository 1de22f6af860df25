/*
 * Requests the exam countdown from the service API. It asks either for a second category alone or
 * for one category of a product, and the product request also sends the account token. Both
 * requests carry the current year and go through load. load runs them on the io scheduler,
 * delivers on the main thread and adds the subscription to the presenter's composite subscription.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CountDownRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.Calendar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the exam countdown for the current year and hands its data to the view; a failed request
 * or an unsuccessful answer goes to onGetExamTimeCountDownFailed.
 */
public class ExamChannelPresenter extends BasePresenter<ExamChannelContract.View2> {

    public void loadExamCountDown(int secondCategoryId) {
        load(DataApiFactory.getInstance().getServiceApi()
                .getExamCountdown(secondCategoryId, currentYear()));
    }

    public void loadCategoryCountDown(int secondCategoryId, long productId, int categoryId) {
        load(DataApiFactory.getInstance().getServiceApi()
                .getAlCountDown(AccountHelper.getToken(), secondCategoryId, currentYear(), productId, categoryId));
    }

    private static int currentYear() {
        // Comes from Calendar.getInstance, so it is the year in the device's default time zone at
        // the moment of the call.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private void load(Observable<CountDownRes> request) {
        getCompositeSubscription().add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // If the view has been detached by the time the answer arrives, the result is
                    // dropped instead of delivered.
                    if (getMvpView() == null) {
                        return;
                    }
                    if (res != null && res.isSuccessful()) {
                        getMvpView().onCountDownLoaded(res.getData());
                    } else {
                        // A null response reports a null throwable, so the view's failure handler
                        // has to accept null.
                        getMvpView().onGetExamTimeCountDownFailed(res == null ? null : res.getHqException());
                    }
                }, e -> {
                    if (getMvpView() != null) {
                        getMvpView().onGetExamTimeCountDownFailed(e);
                    }
                }));
    }
}
