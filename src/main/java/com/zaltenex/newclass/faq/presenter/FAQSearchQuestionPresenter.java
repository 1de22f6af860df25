/*
 * Runs a paged keyword search over asked questions and reports each page to the attached
 * SearchView on the main thread. The query values come from setters and are read each time a
 * request is built, so they must be set before refresh or loadNextPage. Each loadNextPage asks for
 * the page after pageNum. pageNum moves only when a reply carries rows. refresh, through reset,
 * raises generation so that replies to earlier requests are ignored. The first page goes to
 * showSearchResult and later pages to onGetMoreListData; onNoMoreData follows once the pages cover
 * the total.
 */
package com.zaltenex.newclass.faq.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FAQQuestion;
import com.velrono.data.server.faq.response.FAQListRes;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Searches the asked questions of a category by a keyword, a page at a time, while the user writes
 * a new question.
 */
public class FAQSearchQuestionPresenter {

    public interface SearchView {
        void onGetMoreListData(List<FAQQuestion> listData);

        void onError(Throwable throwable);

        void showSearchResult(List<FAQQuestion> listData, int totalNum, String keyword);

        void onNoData();

        void onNoMoreData();

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    /**
     * Rows asked per request, also used to find the end: with total 25, page 3 gives 30 >= 25, so
     * onNoMoreData is sent.
     */
    private static final int PAGE_SIZE = 10;

    private final CompositeSubscription subscription;
    private final int secondCategory;
    private SearchView view;
    private String source;
    private int categoryId;
    private long lessonId;
    private long userId;
    private String keyword;
    /** the last page loaded, 0 before the first */
    private int pageNum;
    /** counts the resets, so responses to requests made before the last one are dropped */
    private int generation;

    /**
     * secondCategory stays fixed for the presenter's life; the other query values can change
     * between requests through the setters.
     */
    public FAQSearchQuestionPresenter(Context context, CompositeSubscription subscription, int secondCategory) {
        this.subscription = subscription;
        this.secondCategory = secondCategory;
    }

    public void attachView(SearchView view) {
        this.view = view;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** forgets the pages loaded, so the next load is a first page */
    public void reset() {
        pageNum = 0;
        // Every subscriber captured the generation it started under, so after this increment any
        // reply still in flight fails its check and returns without touching pageNum or the view.
        generation++;
    }

    public void refresh() {
        reset();
        loadNextPage();
    }

    public void loadNextPage() {
        // Two calls made before a reply arrives both ask for the same page, because pageNum is
        // only advanced in onNext.
        final int page = pageNum + 1;
        final int requestGeneration = generation;
        // Held so that showSearchResult reports the keyword these rows were searched with, even if
        // setKeyword changes before the reply.
        final String requestKeyword = keyword;
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .searchQuestion(AccountHelper.getToken(), keyword, secondCategory, categoryId, source, lessonId,
                        userId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from a request made before the last reset is dropped.
                        if (requestGeneration != generation) return;
                        if (view != null) view.onError(e);
                    }

                    @Override
                    public void onNext(FAQListRes res) {
                        if (view == null || requestGeneration != generation) return;
                        // A missing data object is handled like an empty list.
                        List<FAQQuestion> list = res.data != null ? res.data.list : null;
                        if (list == null || list.isEmpty()) {
                            // an empty first page means nothing matches; a later one ends the list
                            if (page == 1) {
                                view.onNoData();
                            } else {
                                view.onNoMoreData();
                            }
                            return;
                        }
                        // Advanced only here, so an empty or failed page leaves pageNum unchanged
                        // and the same page number is asked for again.
                        pageNum = page;
                        if (page == 1) {
                            view.showSearchResult(list, res.data.total, requestKeyword);
                        } else {
                            view.onGetMoreListData(list);
                        }
                        // This check follows the delivery, so a single full page still shows
                        // first: total 10 on page 1 gives 10 >= 10, and onNoMoreData comes right
                        // after showSearchResult.
                        if (page * PAGE_SIZE >= res.data.total) {
                            view.onNoMoreData();
                        }
                    }
                }));
    }
}
