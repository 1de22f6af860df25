package com.zaltenex.newclass.studycenter.courseschedule.delegate;

import android.app.Activity;

import com.velrono.data.DataApiFactory;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.zaltenex.newclass.utils.AccountHelper;
import com.yy.android.educommon.log.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether the user's trial of a goods is activated; only the server's yes tells
 * the page, which then loads what the activated course shows. A refusal or a failed request
 * leaves the page as it is.
 */
public class CheckTrialActiveDelegate {

    public interface OnActiveListener {
        void onActiveSuccess();
    }

    private final Activity activity;
    private final int goodsId;
    private final OnActiveListener listener;
    private Subscription subscription;

    public CheckTrialActiveDelegate(Activity activity, TitleBar titleBar, int secondCategoryId, int goodsId,
                                    long orderId, OnActiveListener listener) {
        // The server knows the trial by the user and the goods alone.
        this.activity = activity;
        this.goodsId = goodsId;
        this.listener = listener;
    }

    public void check() {
        destroy();
        subscription = DataApiFactory.getInstance().getBookApi()
                .isTrainUserActivated(AccountHelper.getToken(), goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!activity.isFinishing() && res != null && res.isSuccessful() && res.data) {
                        listener.onActiveSuccess();
                    }
                }, e -> Logger.error(this, e));
    }

    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
