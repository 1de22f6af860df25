/*
 * Sends one question's detail request and the user's actions on it (collect, like, adopt,
 * complain), and reports the results on the main thread. The detail goes to the
 * OnQuestionDetailListener. Every action goes through act, which adds the loading dialog and error
 * handling for the actionListener. act then hands the response to a callback for that action,
 * which picks the success or failure method by res.isSuccessful(). Each request is added to the
 * CompositeSubscription passed in.
 */
package com.zaltenex.newclass.faq.presenter;

import android.content.Context;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FAQQuestionDetailInfo;
import com.velrono.data.server.faq.response.FAQQuestionDetailRes;
import com.velrono.data.server.resource.FAQApi;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One question's detail and what the user does with it: collect, like the answer, adopt the
 * answer as best, complain. Each outcome goes to the screen's listeners.
 */
public class FAQQuestionPresenter {
    private final Context context;
    private OnQuestionActionListener actionListener;
    private OnQuestionDetailListener detailListener;

    public FAQQuestionPresenter(Context context) {
        this.context = context;
    }

    public void setOnQuestionActionListener(OnQuestionActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnQuestionDetailListener(OnQuestionDetailListener listener) {
        this.detailListener = listener;
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    private static FAQApi api() {
        return DataApiFactory.getInstance().getResourceService();
    }

    /**
     * Takes the token from the caller, while the action methods read it from AccountHelper
     * themselves.
     */
    public void getQuestionDetail(CompositeSubscription subscription, String token, long questionId) {
        subscription.add(api().getQuestionDetail(token, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (detailListener != null) detailListener.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQQuestionDetailRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener set, the error is dropped, and no loading dialog was
                        // shown either.
                        if (detailListener == null) return;
                        detailListener.dismissLoadingDialog();
                        detailListener.onError(e);
                    }

                    @Override
                    public void onNext(FAQQuestionDetailRes res) {
                        if (detailListener == null) return;
                        detailListener.dismissLoadingDialog();
                        // A response can arrive without an error and still fail. In that case, or
                        // when data is missing, the server's message goes to onGetDetailFailure.
                        if (res.isSuccessful() && res.data != null) {
                            detailListener.onGetDetailSuccess(res.data);
                        } else {
                            detailListener.onGetDetailFailure(res.getMessage());
                        }
                    }
                }));
    }

    /** status 1 collects, -1 cancels. */
    public void collectQuestion(CompositeSubscription subscription, final int status, final long questionId, String isAl) {
        // On success, the status and question id sent are passed back, so the screen knows which
        // state was reached; for example, status -1 means the collect was cancelled.
        act(subscription, api().collectQuestion(AccountHelper.getToken(), status, questionId, isAl), new Action1<BaseRes>() {
            @Override
            public void call(BaseRes res) {
                if (res.isSuccessful()) actionListener.onCollectResult(status, questionId);
                else actionListener.onCollectFailure(res.getMessage());
            }
        });
    }

    /** status 1 likes the answer, -1 takes the like back. */
    public void likeAnswer(CompositeSubscription subscription, final int status, final long answerId) {
        // On success, the answer id is passed back as the second argument of onLikeResult,
        // together with the status sent.
        act(subscription, api().likeAnswer(AccountHelper.getToken(), status, answerId), new Action1<BaseRes>() {
            @Override
            public void call(BaseRes res) {
                if (res.isSuccessful()) actionListener.onLikeResult(status, answerId);
                else actionListener.onLikeFailure(res.getMessage());
            }
        });
    }

    public void adoptAnswer(CompositeSubscription subscription, long answerId, long questionId) {
        act(subscription, api().adoptAnswer(AccountHelper.getToken(), answerId, questionId), new Action1<BaseRes>() {
            @Override
            public void call(BaseRes res) {
                if (res.isSuccessful()) actionListener.onAdoptSuccess();
                else actionListener.onAdoptFailure(res.getMessage());
            }
        });
    }

    public void complainQuestion(CompositeSubscription subscription, String content, long questionId) {
        act(subscription, api().complainQuestion(AccountHelper.getToken(), content, questionId), new Action1<BaseRes>() {
            @Override
            public void call(BaseRes res) {
                if (res.isSuccessful()) actionListener.onComplainSuccess();
                else actionListener.onComplainFailure(res.getMessage());
            }
        });
    }

    /**
     * Shared by every action. It shows and hides the actionListener's loading dialog, sends errors
     * to onError and otherwise passes the response to onResult.
     */
    private void act(CompositeSubscription subscription, Observable<BaseRes> request, final Action1<BaseRes> onResult) {
        subscription.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (actionListener != null) actionListener.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (actionListener == null) return;
                        actionListener.dismissLoadingDialog();
                        // A failed request ends here and never reaches onResult, so each action's
                        // failure method is called only for responses the server marked
                        // unsuccessful.
                        actionListener.onError(e);
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        // Returning here when no listener is set is what lets the onResult
                        // callbacks call actionListener without a null check of their own.
                        if (actionListener == null) return;
                        actionListener.dismissLoadingDialog();
                        onResult.call(res);
                    }
                }));
    }

    /**
     * Receives the outcome of getQuestionDetail. onGetDetailFailure gets the server's message, and
     * onError gets a thrown failure.
     */
    public interface OnQuestionDetailListener {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onError(Throwable throwable);

        void onGetDetailSuccess(FAQQuestionDetailInfo questionDetailInfo);

        void onGetDetailFailure(String errmsg);
    }

    /**
     * Receives the outcome of every action. Each action has its own success and failure method,
     * while the dialog methods and onError are shared by all of them.
     */
    public interface OnQuestionActionListener {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onError(Throwable error);

        void onCollectResult(int status, long questionId);

        void onCollectFailure(String errmsg);

        void onLikeResult(int status, long questionId);

        void onLikeFailure(String errmsg);

        void onAdoptSuccess();

        void onAdoptFailure(String errmsg);

        void onComplainSuccess();

        void onComplainFailure(String errmsg);
    }
}
