/*
 * Fetches every schedule of one goods item on the IO scheduler and delivers the result to a
 * GoodsScheduleView on the Android main thread. The request is tied to the view through its
 * CompositeSubscription. Each outcome dismisses the loading dialog before the schedules or the tip
 * are shown.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads every schedule of one goods item for the all-schedules screen.
 */
public class SchedulePresenter {
    private final GoodsScheduleView view;

    public SchedulePresenter(GoodsScheduleView view) {
        this.view = view;
    }

    /**
     * Shows the loading dialog while the request runs; an empty answer or a failure goes to
     * showScheduleTip.
     */
    public void getGoodsSchedules(int goodsId) {
        view.showLoadingDialog();
        // Adding the subscription to the view's composite lets it be unsubscribed together with
        // the view's other subscriptions.
        view.getCompositeSubscription().add(DataApiFactory.getInstance().getServerApi().getGoodsAllSchedule(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsAllScheduleRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getGoodsAllSchedule", e);
                        view.dismissLoadingDialog();
                        // The tip shows the exception's message, which may be null.
                        view.showScheduleTip(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsAllScheduleRes res) {
                        view.dismissLoadingDialog();
                        // A successful response with null or empty data is treated like a failure:
                        // the response message is shown instead of an empty list.
                        if (res.isSuccessful() && res.data != null && res.data.size() > 0) {
                            view.showGoodsSchedules(res.data);
                        } else {
                            view.showScheduleTip(res.getMessage());
                        }
                    }
                }));
    }
}
