/*
 * Loads one topic's details for TopicListView and inherits topic follow and unfollow from
 * ArticleVotePresenter. The constructor passes the same view to the superclass, so the inherited
 * actions and loadTopicDetail report to one screen. loadTopicDetail sends the session id and topic
 * id. It routes a successful response's data to showTopic and any failure to
 * onGetTopicDetailFailure.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.response.TopicDetailRes;
import com.zaltenex.newclass.discover.presenter.view.TopicListView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TopicDetailPresenter extends ArticleVotePresenter implements TopicDetailContract {
    
    /**
     * This is the same object the superclass holds, stored with its list-view type for the topic
     * callbacks.
     */
    private TopicListView topicView;
    
    public TopicDetailPresenter(TopicListView view) {
        super(view);
        this.topicView = view;
    }

    @Override
    public void loadTopicDetail(long topicId) {
        if (topicView == null || topicView.getCompositeSubscription() == null) {
            return;
        }

        // No loading dialog is shown, because the doOnSubscribe action is empty.
        topicView.getCompositeSubscription().add(
                DataApiFactory.getInstance().getCourseServiceApi().getTopicDetail(UserInfoUtil.getSessionId(), topicId)

                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {

                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<TopicDetailRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error is logged only when a view is present.
                                if (topicView != null) {
                                    topicView.onGetTopicDetailFailure(e);
                                    Logger.logThrowable("", e);
                                }
                            }

                            @Override
                            public void onNext(TopicDetailRes res) {
                                if (topicView != null) {
                                    // An unsuccessful response is wrapped in an ApiException with
                                    // the server message, so it reaches the same failure callback
                                    // as a transport error.
                                    if (res.isSuccessful()) {
                                        topicView.showTopic(res.getData());
                                    } else {
                                        topicView.onGetTopicDetailFailure(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
