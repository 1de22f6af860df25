/*
 * Fetches the goods group a user bought for a goods and category, hands it to the group-list view
 * and caches a positive group id in a UserGoodsRepository that each presenter creates for itself.
 * The request and the cache write are both added to the presenter's composite subscription, run on
 * the io scheduler and report on the main thread. The view learns only the outcome of the request;
 * the cache write reports nothing back.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.studycenter.response.SCGoodsGroupInfoRes;
import com.zaltenex.newclass.studycenter.home.goods.UserGoodsRepository;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GoodsGroupPresenter<V extends CourseGroupContract.GroupListView> extends BasePresenter<V>
        implements CourseGroupContract.GroupListPresenter<V> {
    private CourseStudyService goodsGroupApi;
    private UserGoodsRepository goodsGroupStore;
    public GoodsGroupPresenter(CourseStudyService goodsGroupApi) {
        this.goodsGroupApi = goodsGroupApi;
        // Each presenter owns its own repository instance, and only saveGoodsGroupInfo uses it.
        goodsGroupStore = new UserGoodsRepository();
    }

    @Override
    public void requestGroupList(final boolean isRefresh, String token, final long goodsId, final int categoryId) {
        // The first subscribeOn(io) sits nearest the source, so the request runs on the io
        // scheduler. The later subscribeOn(mainThread) only decides where the doOnSubscribe action
        // runs, and observeOn moves results to the main thread.
        getCompositeSubscription().add(
                goodsGroupApi.getUserBuyGoodsGroupId(token, goodsId, (long) categoryId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SCGoodsGroupInfoRes>() {
                            @Override
                            public void onNext(SCGoodsGroupInfoRes resBean) {
                                // isActive guards both outcomes, so a response that arrives after
                                // the view has detached is dropped, and the cache write below is
                                // skipped with it.
                                if (isActive()) {
                                    // A false success flag or null data becomes an ApiException
                                    // that carries the server's message. On success the view is
                                    // given the data before any save starts.
                                    if (resBean.isSuccessful() && resBean.getData() != null) {
                                        getMvpView().onGroupListLoaded(isRefresh, resBean.getData());
                                        // Only ids above 0 are cached. For example, id 0 is still
                                        // shown to the view but is not stored.
                                        if (resBean.getData().id > 0) {
                                            saveGoodsGroupInfo(goodsId, categoryId, resBean.getData());
                                        }
                                    } else {
                                        getMvpView().onGroupListError(isRefresh, new ApiException(resBean.getMessage()));
                                    }
                                }
                            }
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                if (isActive()) {
                                    // Transport errors are logged and then passed to the view
                                    // unchanged, with the same isRefresh flag as the request.
                                    Logger.e(this, "  onError ", e);
                                    getMvpView().onGroupListError(isRefresh, e);
                                }
                            }
                        })
        );
    }

    /**
     * Writes the group id through the repository on the io scheduler. The subscriber's callbacks
     * are empty, so neither a completed write nor an exception thrown inside call reaches the
     * view.
     */
    private void saveGoodsGroupInfo(final long goodGroupId, final int goosId, final GoodsGroupListBean resBean) {
        getCompositeSubscription().add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        goodsGroupStore.setGroupId(goodGroupId, goosId, resBean.id);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        }
                )
        );
    }
}
