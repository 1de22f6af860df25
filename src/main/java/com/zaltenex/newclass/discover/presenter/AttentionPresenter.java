/*
 * Sends author actions and follow or unfollow requests for an ArticleAuthorView. onAuthorAction
 * calls doAuthorAction and reports success or error against the given author id. onAuthorFlag
 * picks addAttention or cancelAttention by the attention flag and, on success, hands that flag and
 * the caller's lastFlag back to the view. Requests run on the io scheduler, results arrive on the
 * main thread, and each subscription is added to the view's composite subscription.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.provider.DiscoverApiProvider;
import com.velrono.data.server.response.BooleanRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttentionPresenter implements ArticleAuthorContract {

    private ArticleAuthorView view;

    /**
     * The view is held for the presenter's lifetime. start and stop do nothing, so no work begins
     * or ends with them.
     */
    public AttentionPresenter(ArticleAuthorView v) {
        this.view = v;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onAuthorAction(String articleType, final long authorId) {
        // With no view or composite subscription the action is dropped without a callback.
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        view.getCompositeSubscription()
                .add(DataApiFactory.getInstance().getCourseServiceApi()
                        .doAuthorAction(articleType, authorId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BooleanRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (view != null) {
                                    view.showActionError(e, authorId);
                                }
                            }

                            @Override
                            public void onNext(BooleanRes booleanRes) {
                                if (view != null) {
                                    if (booleanRes.isSuccessful()) {
                                        view.onAuthorLoaded(authorId);
                                    } else {
                                        // An unsuccessful response goes to the same error callback
                                        // as a failed request, wrapped in an ApiException with the
                                        // server message.
                                        view.showActionError(new ApiException(booleanRes.getMessage()), authorId);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void onAuthorFlag(final boolean attention, final long authorId, final int lastFlag) {
        Observable<BaseRes> call;
        // True adds the author to the followed list and false cancels the follow. Both send the
        // current auth token.
        if (attention) {
            call = DiscoverApiProvider.getInstance().getDiscoverApi()
                    .addAttention(ServiceLocator.getAccountService().getAuthToken(), authorId);
        } else {
            call = DiscoverApiProvider.getInstance().getDiscoverApi()
                    .cancelAttention(ServiceLocator.getAccountService().getAuthToken(), authorId);
        }
        view.getCompositeSubscription()
                .add(call
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed follow change is only logged, and the view is not told.
                                Logger.error(this, e);
                            }

                            @Override
                            public void onNext(BaseRes baseRes) {
                                // The view changes only on success, so an unsuccessful response
                                // leaves it as it was. lastFlag is passed back unchanged.
                                if (baseRes.isSuccessful()) {
                                    view.setActionState(attention, lastFlag);
                                }
                            }
                        }));
    }
}
