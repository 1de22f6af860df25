/*
 * Fetches an author's info on each onTick and shows it in an AuthorView. The request goes through
 * the course service API with the account service's wechat sale service and the author id,
 * subscribes on the io scheduler and delivers on the main thread. Data goes to showAuthor; a null
 * response or null data shows a fixed placeholder as the author name; errors reach the view's
 * onError and the log.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.response.ArticleAuthorInfoResponse;
import com.zaltenex.newclass.discover.presenter.view.AuthorView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ArticleAuthorInfoPresenter implements TimeListener{

    private AuthorView mView;

    public ArticleAuthorInfoPresenter(AuthorView view) {
        mView = view;
    }

    @Override
    public void onTick(long authorId) {
        // With no view, each tick is a no-op and makes no request.
        if (mView != null) {
            Subscription mSubscription = DataApiFactory.getInstance().getCourseServiceApi().getAuthorInfo(ServiceLocator.getAccountService().getWechatSaleService(), authorId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ArticleAuthorInfoResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable t) {
                            mView.onError(t);
                            Logger.error("", t);
                        }

                        @Override
                        public void onNext(ArticleAuthorInfoResponse response) {
                            if (response != null && response.data != null) {
                                mView.showAuthor(response.data);
                            } else {
                                mView.showAuthorName("暂无相关信息");
                            }
                        }
                    });
            // Without a composite the request still runs, just untracked by the view.
            if (mView.getCompositeSubscription() != null) {
                mView.getCompositeSubscription().add(mSubscription);
            }
        }
    }
}
