/*
 * Pages through the topics of one category and reports them to a TopicListView. setCategory picks
 * the category, and refresh and loadMore set the two paging values startIndex and endIndex.
 * requestTopics sends those values, appends non-empty pages to topics and chooses which view
 * callback gets the result. The request is added to the composite subscription given at
 * construction, and callbacks run on the main thread.
 */
package com.zaltenex.newclass.discover.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.zaltenex.newclass.discover.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TopicListPresenter {

    public static final int PAGE_SIZE = 12;

    private CompositeSubscription subscriptions;

    /**
     * Every topic received since the last clear. Its size drives refresh's start value, the page
     * count and the no-more-data check.
     */
    protected List<DiscoverTopic> topics = new ArrayList<>();

    private TopicListView view;

    private String category;

    protected int startIndex = 0;
    protected int endIndex = PAGE_SIZE;

    public TopicListPresenter(Context context, CompositeSubscription compositeSubscription) {
        subscriptions = compositeSubscription;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Full pages held plus one, e.g. 30 topics give 3.
     */
    public int getPageCount() {
        return topics.size() / PAGE_SIZE + 1;
    }

    public void loadMore() {
        // endIndex comes from the old startIndex, and startIndex then drops to 0 after the clear.
        // For example, startIndex 12 gives a request of 0 and 24.
        endIndex = (startIndex + PAGE_SIZE);
        topics.clear();
        startIndex = topics.size();

        // No loading dialog is shown, and since isRefresh is true the result goes to
        // showRefreshedTopics.
        requestTopics(false, true);
    }

    public void reset() {
        startIndex = 0;
        topics.clear();
        endIndex = PAGE_SIZE;
    }

    public void setView(TopicListView view) {
        this.view = view;
    }

    public void refresh() {
        // Asks from the number of topics already held, so 12 topics send 12 and 12. The loading
        // dialog is shown only when nothing is held, and results go to showMoreTopics.
        startIndex = topics.size();
        endIndex = PAGE_SIZE;

        requestTopics(topics.size() == 0, false);
    }

    protected void requestTopics(final boolean showLoading, final boolean isRefresh) {
        // The category is copied when the request is made, so the view is told the category
        // actually requested even if setCategory changes before the response.
        final String category = this.category;
        subscriptions.add(DataApiFactory.getInstance().getCourseServiceApi()
                .getTopicList(UserInfoUtil.getSessionId(), category, startIndex, endIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && showLoading) {
                            view.showLoadingDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverTopicListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed only if this request showed it.
                        if (view != null && showLoading) {
                            view.dismissLoadingDialog();
                        }
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(DiscoverTopicListRes discoverTopicListRes) {
                        if (view != null && showLoading) {
                            view.dismissLoadingDialog();
                        }
                        if ((discoverTopicListRes != null) && (discoverTopicListRes.getData() != null) && (discoverTopicListRes.getData().size() > 0)) {
                            topics.addAll(discoverTopicListRes.getData());
                            if (view != null) {
                                if (isRefresh) {
                                    view.showRefreshedTopics(discoverTopicListRes.getData(), category);
                                } else {
                                    view.showMoreTopics(discoverTopicListRes.getData(), category);
                                }
                                // A page shorter than PAGE_SIZE, such as 9 of 12, is reported as
                                // the last.
                                if (discoverTopicListRes.getData().size() < PAGE_SIZE) {
                                    view.onNoMoreData();
                                }
                            }
                        } else {
                            // An empty page means no more data once at least a full page is held,
                            // and no data otherwise.
                            if ((view != null) && (topics.size() >= PAGE_SIZE)) {
                                view.onNoMoreData();
                            } else if (view != null) {
                                view.onNoData();
                            }
                        }
                    }
                }));
    }

    public interface TopicListView {

        void onError(Throwable e);

        void showRefreshedTopics(List<DiscoverTopic> topics, String category);

        void showMoreTopics(List<DiscoverTopic> topics, String category);
        void onNoMoreData();

        void onNoData();

        void showLoadingDialog();

        void dismissLoadingDialog();
    }
}
