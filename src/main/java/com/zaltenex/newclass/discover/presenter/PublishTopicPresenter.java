/*
 * Searches topics matching a keyword while a post is being written and hands any matches to the
 * topic view. It extends BasePresenter, so the request is registered with the presenter's own
 * composite subscription and the view is reached through getMvpView.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.zaltenex.newclass.discover.presenter.view.TopicContract;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishTopicPresenter<V extends TopicContract.TopicView> extends BasePresenter<V>
        implements TopicContract.TopicPresenter<V> {
    /** Topic clicks are not recorded while publishing. */
    @Override
    public void recordTopicClick(String topic_id, String topic_name) {
    }

    @Override
    public void loadPublishTopics(String articleType, String keyword) {
        // The search is sent with fixed values around the keyword: 1 before it, then 0 and 5 after
        // it.
        getCompositeSubscription()
                .add(DataApiFactory.getInstance().getCourseServiceApi()
                        .searchTopicList(1, keyword, 0, 5)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DiscoverTopicListRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, and the view gets no callback.
                                Logger.error(this, "DiscoverPublishTopicPresenter onError ", e);
                            }

                            @Override
                            public void onNext(DiscoverTopicListRes discoverTopicListRes) {
                                // The view hears only of a non-empty result, and only while it is
                                // active. An empty or missing list produces no callback.
                                if (isActive() && discoverTopicListRes.getData() != null && discoverTopicListRes.getData().size() > 0) {
                                    getMvpView().onGetTopicListSuccess(discoverTopicListRes.getData());
                                }
                            }
                        }));
    }
}
