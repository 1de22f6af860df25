/*
 * Contract between the evaluation list screen and its loader: the loader fetches pages and pushes
 * results back through EvaluateListCallback, which also supplies the Context and the
 * CompositeSubscription the requests are tied to.
 */
package com.zaltenex.newclass.studycenter.evaluate;

import android.content.Context;

import com.velrono.data.server.entity.EvaluateBean;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface EvaluateListLoader {
    void reset();

    int getPageSize();

    /**
     * The int picks the request kind; the presenter treats 1 as the user's own evaluation and 2 as
     * the list.
     */
    void loadPage(int handoutId, int productType, int isEvaluate);

    void requestEvaluates(int handoutId, int handoutType, int isEvaluate, boolean showLoading, boolean isRefresh);

    interface EvaluateListCallback {
        void showEvaluateBean(EvaluateBean bean);

        void showEvaluates(List<EvaluateBean> list);

        void appendEvaluates(List<EvaluateBean> list);

        void onLoadingChanged(boolean isRefresh);

        Context getContext();

        CompositeSubscription getCompositeSubscription();

        void onNoData();

        void onLoadEnd(boolean isRefresh);
    }
}
