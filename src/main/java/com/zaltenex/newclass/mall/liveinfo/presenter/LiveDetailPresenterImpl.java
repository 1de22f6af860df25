/*
 * Loads a live session's detail plus a short list of recommended goods groups for its second
 * category, and hands both to the view in one GoodsLiveDetailModel. The request chain runs on an
 * io thread, including the nested synchronous goods-group call. The loading indicator, results and
 * errors are handled on the main thread. The subscription is added to the presenter's composite
 * subscription, and the subscriber touches the view only while isActive() is true.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.utils.HtmlUtil;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveDetailPresenterImpl extends BasePresenter<LiveDetailPresenter.LiveDetailView> implements LiveDetailPresenter {
    @Override
    public void loadLiveDetail(int liveId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getStatisticsApi()
                .getGoodsLiveDetail(liveId, ServiceLocator.getAccountService().getToken())
                .flatMap(new Func1<GoodsLiveDetailRes, Observable<GoodsLiveDetailModel>>() {
                    @Override
                    public Observable<GoodsLiveDetailModel> call(GoodsLiveDetailRes goodsLiveDetailRes) {
                        // An empty model is emitted even when the response fails or carries no
                        // data, so the view still gets showLiveDetail, with null fields, in that
                        // case.
                        GoodsLiveDetailModel model = new GoodsLiveDetailModel();
                        if (goodsLiveDetailRes.isSuccessful()) {
                            GoodsLiveDetailBean detailBean = goodsLiveDetailRes.data;
                            if (detailBean != null) {
                                model.mGoodsLiveDetailBean = detailBean;
                                int secondCategoryId = detailBean.secondCategoryId;

                                // This call is made synchronously inside flatMap, on the io thread
                                // chosen by the subscribeOn below; if it throws, the error goes to
                                // onError and no model is shown.
                                GoodsGroupRes resultRes = DataApiFactory.getInstance().getServerApi().getGoodsGroupList(ServiceLocator.getAccountService().getToken(), secondCategoryId, -1, 0, 3);
                                if (resultRes != null && resultRes.data != null) {
                                    for (GoodsGroupListBean bean : resultRes.data) {
                                        // Each group's category name is filled in from the app
                                        // service's lookup by its second category id before the
                                        // list is stored.
                                        bean.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(bean.getSecondCategory()));
                                    }
                                    model.mRecommendGoodsList = resultRes.data;
                                }
                            }
                        }
                        return Observable.just(model);
                    }
                })
                .doOnNext(new Action1<GoodsLiveDetailModel>() {
                    @Override
                    public void call(GoodsLiveDetailModel model) {
                        if (model.mGoodsLiveDetailBean != null) {
                            if (!TextUtils.isEmpty(model.mGoodsLiveDetailBean.introduce)) {
                                // The prefix is written with escaped angle brackets and the
                                // combined string goes through unescapeHtml, which prepends a
                                // style rule making img elements full-width with automatic height.
                                String decodeHtml = HtmlUtil.formatHtml(model.mGoodsLiveDetailBean.introduce);
                                decodeHtml = MoneyUtil.unescapeHtml("&lt;head&gt;&lt;style&gt;img{width:100%;height:auto !important;}&lt;/style&gt;&lt;/head&gt;" + decodeHtml);
                                model.mGoodsLiveDetailBean.introduce = decodeHtml;
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because the later subscribeOn decides where
                        // doOnSubscribe executes, while the earlier io subscribeOn still governs
                        // the request.
                        getMvpView().showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsLiveDetailModel>() {
                    @Override
                    public void onNext(GoodsLiveDetailModel model) {
                        if (isActive()) {
                            getMvpView().showLiveDetail(model);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            // Completion and error both hide the loading view, so the indicator
                            // shown on subscribe is cleared on either outcome while isActive()
                            // holds.
                            getMvpView().hideLoadingView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.error(this, e);

                        if (isActive()) {
                            getMvpView().hideLoadingView();
                        }
                    }
                }
                ));
    }
}
