/*
 * Fetches related goods with RxJava 1 and delivers results to the attached view on the main
 * thread. requestUpgradeGoods makes one recommend request by goods id.
 * requestUpgradeAndRecommendGoods zips the user's upgrade list with the recommend list into a
 * MoreFineCourseModel. Each source turns its own error into an empty GoodsGroupRes, so one failed
 * request still lets the other's data through. Subscriptions go into the presenter's composite
 * subscription, and result callbacks check isActive before touching the view.
 */
package com.zaltenex.newclass.studycenter.goods;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.sc.entity.MoreFineCourseModel;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Description : 课程中心-课程詳情-升級推薦課程
 *
 */

public class GoodsCardRelatedPresenter extends BasePresenter<GoodsCardRelatedContract.GoodsCardRelatedView>
        implements GoodsCardRelatedContract.GoodsCardRelatedPresenterApi {

    /**
     * The loading view is shown only when notUseLoadingDialog is false, but both result paths call
     * hideLoadingView either way.
     */
    @Override
    public void requestUpgradeGoods(String token, long goodsId, final boolean notUseLoadingDialog) {
        Subscription subscription = DataApiFactory.getInstance().getServiceApi().getRecommendListByGoodsIdRx(token, goodsId)
                .subscribeOn(Schedulers.io()) // 网络请求在 IO 线程
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on subscription, on the thread chosen by the later subscribeOn for
                        // the main thread.
                        if (!notUseLoadingDialog) {
                            getMvpView().showLoadingView();
                        }
                    }
                })  // 由于第一个 subscribeOn 决定了网络请求在 IO 线程，这个 subscribeOn 则只决定 doOnSubscribe 前面的代码所在的线程，故这里一般为主线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) // 返回结果在主线程
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        // isActive is checked before getMvpView, so a result arriving after detach
                        // is dropped.
                        if (isActive()) {
                            // 隐藏加载框
                            getMvpView().hideLoadingView();
                            getMvpView().onRecommendListFailed(throwable);
                        }
                    }

                    @Override
                    public void onNext(GoodsGroupRes goodsGroupRes) {
                        if (isActive()) {
                            // 隐藏加载框
                            getMvpView().hideLoadingView();

                            // A response that is not successful is wrapped in an ApiException
                            // carrying the server message, so the view shows its error state.
                            if (goodsGroupRes.isSuccessful()) {
                                // data goes to the view as-is; the view turns a null or empty list
                                // into its empty state.
                                getMvpView().onUpgradeListLoaded(goodsGroupRes.data);
                            } else {
                                getMvpView().onRecommendListFailed(new ApiException(goodsGroupRes.getMessage()));
                            }
                        }
                    }
                });
        // Kept in the presenter's composite subscription alongside the others.
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void requestUpgradeAndRecommendGoods(String token, long orderId, long goodsId, final boolean isUpgrade) {
        ApiService2 serviceApi = DataApiFactory.getInstance().getServiceApi();
        // On failure the error is logged and replaced by an empty GoodsGroupRes. The zip function
        // uses that response only if isSuccessful reports true and data is non-null.
        Observable<GoodsGroupRes> getUserUpgradeObservable = serviceApi.getUserUpgradeList(token, orderId, goodsId).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
            @Override
            public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                Logger.e(this ,"get getUserUpgrade goods error!", throwable);
                return Observable.just(new GoodsGroupRes());
            }
        });
        Observable<GoodsGroupRes> getRecommendObservable = serviceApi.getRecommendListByGoodsIdRx(token, goodsId)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsGroupRes>>() {
                    @Override
                    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
                        Logger.e(this ,"get getRecommendObservable goods error!", throwable);
                        return Observable.just(new GoodsGroupRes());
                    }
                });

        // zip waits for one response from each source before building the model. Example: the
        // upgrade call fails and the recommend call returns 5 goods. The model then holds only the
        // recommend list, and the fragment shows just that section, capped at three cards.
        Subscription subscription = Observable.zip(getUserUpgradeObservable, getRecommendObservable, new Func2<GoodsGroupRes, GoodsGroupRes, MoreFineCourseModel>() {
            @Override
            public MoreFineCourseModel call(GoodsGroupRes upgradeGoods, GoodsGroupRes recommendGoods) {
                MoreFineCourseModel item = new MoreFineCourseModel();
                if (upgradeGoods != null && upgradeGoods.isSuccessful()) {
                    List<GoodsGroupListBean> upgradeData = upgradeGoods.data;
                    if (upgradeData != null) {
                        // 处理二级类目名字为空的情况
                        for (GoodsGroupListBean upgradeItem : upgradeData) {
                            if (upgradeItem != null) {
                                // An empty second-category name is filled in from CategoryUtils
                                // using the second category id. This changes the beans in place
                                // before they reach the view.
                                if (TextUtils.isEmpty(upgradeItem.getSecondCategoryName())) {
                                    String targetName = CategoryUtils.getCategoryName(upgradeItem.getSecondCategory());
                                    upgradeItem.setSecondCategoryName(targetName);
                                }
                            }
                        }
                        item.setUpgradeList(upgradeData);
                    }
                }
                if (recommendGoods != null && recommendGoods.isSuccessful()) {
                    List<GoodsGroupListBean> recommendData = recommendGoods.data;
                    if (recommendData != null) {
                        item.setRecommendList(recommendData);
                    }
                }
                return item;
            }
        })
                .subscribeOn(Schedulers.io()) // 网络请求在 IO 线程
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Unlike the first request, the loading view here is always shown when a
                        // view is attached.
                        if (getMvpView() != null) {
                            getMvpView().showLoadingView();
                        }
                    }
                })  // 由于第一个 subscribeOn 决定了网络请求在 IO 线程，这个 subscribeOn 则只决定 doOnSubscribe 前面的代码所在的线程，故这里一般为主线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) // 返回结果在主线程
                .subscribe(new Subscriber<MoreFineCourseModel>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from the two requests are already turned into items, so this sees
                        // only errors raised elsewhere in the chain, such as in the zip function.
                        if (isActive()) {
                            // 隐藏加载框
                            getMvpView().hideLoadingView();
                            getMvpView().onUpgradeListFailed(throwable);
                        }
                    }

                    @Override
                    public void onNext(MoreFineCourseModel moreFineCourseModel) {
                        if (isActive()) {
                            // The view decides between the filled list and the empty state from
                            // the model's contents.
                            getMvpView().hideLoadingView();
                            getMvpView().onMoreFineCourseLoaded(moreFineCourseModel);
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
