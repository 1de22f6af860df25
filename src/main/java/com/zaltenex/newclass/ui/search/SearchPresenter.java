/*
 * Fetches hot keywords and keyword-matched categories from IServerApi for a SearchView. Each
 * method turns the server response into plain lists on an io thread and delivers them on the
 * Android main thread. Results reach the view only while isActive() is true. Stream errors go to
 * the view's error callbacks, but an unsuccessful or empty response still arrives as an empty
 * list. Each subscription is added to the presenter's composite subscription.
 */
package com.zaltenex.newclass.ui.search;

import androidx.core.util.Pair;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.HotKeyword;
import com.velrono.data.server.response.SearchGoodsCategoryRes;
import com.velrono.data.server.response.SearchHotKeywordRes;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Generic in the view, so a SearchView subtype such as SearchResultView can be bound.
 */
public class SearchPresenter<V extends SearchContract.SearchView> extends BasePresenter<V>
        implements SearchContract.SearchPresenterContract<V> {

    private final IServerApi serverApi;

    public SearchPresenter(IServerApi serverApi) {
        this.serverApi = serverApi;
    }

    @Override
    public void loadHotKeywords() {
        Subscription subscription = serverApi.getSearchHotKeywords()
                .flatMap(new Func1<SearchHotKeywordRes, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(SearchHotKeywordRes searchHotKeywordRes) {
                        // Stays empty when the response failed or carried no data, and the empty
                        // list is still emitted through onNext rather than treated as an error.
                        List<String> keywords = new ArrayList<>();
                        if (searchHotKeywordRes.isSuccessful()) {
                            if (searchHotKeywordRes.data != null && searchHotKeywordRes.data.size() > 0) {
                                for (HotKeyword hotKeyword : searchHotKeywordRes.data) {
                                    // One string per HotKeyword in server order; a null keyword is
                                    // added as null.
                                    keywords.add(hotKeyword.keyword);
                                }
                            }
                        }
                        // flatMap over Observable.just emits exactly one list per response, so it
                        // acts as a plain map.
                        return Observable.just(keywords);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures land here, not in onNext.
                        if (isActive()) {
                            getMvpView().onHotKeywordsError(e);
                        }
                    }

                    @Override
                    public void onNext(List<String> keywords) {
                        if (isActive()) {
                            getMvpView().showHotKeywords(keywords);
                        }
                    }
                });
        // Kept with the presenter's other subscriptions in its composite subscription.
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void searchCategories(String keywords) {
        // 根据关键字搜索分类
        Subscription subscription = serverApi.getSearchGoodsCategories(keywords)
                .flatMap(new Func1<SearchGoodsCategoryRes, Observable<List<Pair<String, List<SearchItem>>>>>() {
                    @Override
                    public Observable<List<Pair<String, List<SearchItem>>>> call(SearchGoodsCategoryRes searchGoodsCategoryRes) {
                        // Sections are appended in a fixed order, exam categories first and
                        // courses second, so the result holds zero, one or two pairs.
                        List<Pair<String, List<SearchItem>>> allCategories = new ArrayList<>(0);

                        // A failed or data-less response short-circuits to the empty list.
                        if (!searchGoodsCategoryRes.isSuccessful()) {
                            return Observable.just(allCategories);
                        }

                        if (searchGoodsCategoryRes.data == null) {
                            return Observable.just(allCategories);
                        }

                        if (searchGoodsCategoryRes.data.categoryList != null
                                && searchGoodsCategoryRes.data.categoryList.size() > 0
                                ) {
                            List<SearchItem> treeCategories = new ArrayList<>(searchGoodsCategoryRes.data.categoryList.size());
                            // The pair wraps the same list that the loop fills afterwards, so
                            // items added later still appear in it.
                            Pair<String, List<SearchItem>> pair = new Pair<>("考试频道", treeCategories);
                            for (SearchGoodsCategoryRes.DataBean.CategoryBean categoryBean : searchGoodsCategoryRes.data.categoryList) {
                                // Category beans are wrapped with type 1, and goods groups below
                                // with type 2.
                                SearchItem categoryItem = new SearchItem(categoryBean, 1);
                                treeCategories.add(categoryItem);
                            }
                            allCategories.add(pair);
                        }

                        if (searchGoodsCategoryRes.data.goodsGroupList != null
                                && searchGoodsCategoryRes.data.goodsGroupList.size() > 0
                                ) {
                            List<SearchItem> treeCategories = new ArrayList<>(searchGoodsCategoryRes.data.goodsGroupList.size());
                            Pair<String, List<SearchItem>> pair = new Pair<>("课程", treeCategories);
                            for (GoodsGroupListBean category : searchGoodsCategoryRes.data.goodsGroupList) {
                                // Fills the bean's second-category name from its id via
                                // CategoryUtils before wrapping, which changes the response object
                                // itself.
                                category.setSecondCategoryName(CategoryUtils.getCategoryName(category.getSecondCategory()));
                                SearchItem categoryItem = new SearchItem(category, 2);
                                treeCategories.add(categoryItem);
                            }
                            allCategories.add(pair);
                        }

                        // Example: two categories and no goods groups give [("考试频道", 2 items)];
                        // with both present, the "课程" pair follows as the second entry.
                        return Observable.just(allCategories);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Pair<String, List<SearchItem>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only stream failures reach onCategoriesError; an unsuccessful response
                        // shows as an empty list in showCategories.
                        if (isActive()) {
                            getMvpView().onCategoriesError(e);
                        }
                    }

                    @Override
                    public void onNext(List<Pair<String, List<SearchItem>>> pairs) {
                        if (isActive()) {
                            getMvpView().showCategories(pairs);
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
