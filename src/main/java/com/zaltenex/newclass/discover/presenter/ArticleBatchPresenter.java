/*
 * Sends two search requests to the course service API: one with a keyword, a topic id array and a
 * size, and one with an id and a keyword. Each request runs on the io scheduler and is delivered
 * on the Android main thread. Each is also registered with the composite subscription from
 * BasePresenter. Responses are received but never passed to the view, and errors are only logged.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.discover.presenter.view.ArticleListView;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleBatchPresenter<V extends ArticleListView> extends BasePresenter<V> implements TopicSearchPresenter<V> {
  
    @Override
    public void searchTopics(Long[] topicIds, String keyword, int size) {
        // Adding the chain to the composite subscription means that unsubscribing that composite
        // also stops this pending request.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().sendIdList(keyword, topicIds, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(this, e);
                    }

                    @Override
                    public void onNext(BaseRes res) {
                    }
                })
        );
    }

    @Override
    public void searchUsers(long orgId, String keyword) {
        // This follows the same pattern as searchTopics: orgId and keyword go to sendId, and
        // nothing reaches the view.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCourseServiceApi().sendId(orgId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(this, e);
                    }

                    @Override
                    public void onNext(BaseRes baseRes) {

                    }
                }));
    }
}
