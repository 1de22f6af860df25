/*
 * Contract between a paged comment list screen and its presenter: the presenter takes a context
 * and a subscription container from the view, and reports results through its append, refresh,
 * single-item, failure, no-data and finished callbacks.
 */
package com.zaltenex.newclass.studycenter.coursedetail.evaluate;

import android.content.Context;

import com.velrono.data.server.entity.EvaluateBean;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Description : 基础评论列表 MVP 接口
 */
public interface EvaluateListPresenter {

    interface EvaluateListView{
        Context getActivityContext();

        void appendEvaluates(List<EvaluateBean> evaluates);

        void showEvaluate(EvaluateBean middle);

        void refreshEvaluates(List<EvaluateBean> evaluates);

        CompositeSubscription getCompositeSubscription();

        void onLoadFailed(boolean isRefresh);

        void onNoData();

        void setLoadFinished(boolean loadFinished);
    }

    void reset();

    int getPageSize();

    /**
     * Moves to the next page and requests it as a silent append.
     */
    void loadPage(final int goodsId, final int goodsType, final int queryType);

    void requestEvaluates(final int goodsId, final int goodsType, final int queryType, final boolean showLoading, final boolean isRefresh);
}
