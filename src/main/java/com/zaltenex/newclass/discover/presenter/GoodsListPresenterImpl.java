/*
 * Pages an author's goods groups from the discover API into a GoodsGroupView, keeping received
 * groups in goodsList. refreshGoods restarts from zero and loadMoreGoods continues after the
 * groups held; both call loadGoods, which shows a loading dialog while the request runs and tracks
 * it in the view's CompositeSubscription. Successful pages go to showListData or onGetMoreListData
 * by the refresh flag; a failed status becomes an ApiException.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.response.ArticleAuthorGoodsRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.factory.DiscoverApiProvider;
import com.zaltenex.newclass.discover.presenter.view.GoodsGroupView;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GoodsListPresenterImpl implements GoodsListPresenter {

    public static final int PAGE_SIZE = 10;
    protected List<GoodsGroupListBean> goodsList = new ArrayList<>();
    protected int offset = 0;
    protected int pageSize = PAGE_SIZE;
    private GoodsGroupView mView;

    public GoodsListPresenterImpl(GoodsGroupView view) {
        mView = view;
    }


    @Override
    public void refreshGoods(long articleId) {
        // Starts over: sized before clearing, so with offset 10 it asks for 20 items from 0.
        pageSize = offset + PAGE_SIZE;
        goodsList.clear();
        offset = goodsList.size();
        loadGoods(false, true, articleId);
    }

    @Override
    public void loadMoreGoods(long articleId) {
        // The offset is the number of groups held, so after 10 groups this asks for groups 10
        // through 19.
        offset = goodsList.size();
        pageSize = 10;
        loadGoods(goodsList.size() == 0, false, articleId);
    }


    protected void loadGoods(final boolean isEmpty, final boolean refresh, long articleId) {
        // Without a view or composite nothing is requested, shown or dismissed.
        if (mView == null || mView.getCompositeSubscription() == null) {
            return;
        }
        // The SecondCategoryMapper step fills each group's second-category name before onNext sees
        // the response.
        mView.getCompositeSubscription().add(DiscoverApiProvider.getInstance().getDiscoverApi().getAuthorGoodsList(articleId, offset, pageSize)
                .map(SecondCategoryMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Because of the following subscribeOn(mainThread), this action runs on
                        // the main thread, while the request itself subscribes on io.
                        mView.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleAuthorGoodsRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.dismissLoadingDialog();
                        Logger.error("", t);
                        mView.onError(t);
                    }

                    @Override
                    public void onNext(ArticleAuthorGoodsRes response) {
                        mView.dismissLoadingDialog();
                        // A failed status bypasses the list and reaches onError with the
                        // response's status code and message.
                        if (response.isSuccessful()) {
                            if (response.data != null
                                    && response.data.size() > 0) {
                                goodsList.addAll(response.data);
                                if (refresh) {
                                    mView.showListData(response.data);
                                } else {
                                    mView.onGetMoreListData(response.data);
                                }
                                // A short page, say 4 groups, is shown and then followed by the
                                // empty view.
                                if (response.data.size() < PAGE_SIZE) {
                                    mView.showEmptyView();
                                }
                            } else {
                                // An empty page shows the empty view once 10 or more groups are
                                // held; with fewer it only ends the refresh.
                                if (goodsList.size() >= PAGE_SIZE) {
                                    mView.showEmptyView();
                                } else {
                                    mView.onRefreshComplete();
                                }
                            }
                        } else {
                            mView.onError(new ApiException(response.getStatusCode(), response.getMessage()));
                        }
                    }
                }));
    }
}
