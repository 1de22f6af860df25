/*
 * Implements the exam-booking contract on top of the server API. Each method builds an RxJava
 * request that runs on the io scheduler and delivers on the Android main thread, and adds it to
 * the caller's CompositeSubscription, so one unsubscribe stops them all. findSubscribeInfo chains
 * into loadSubscriptionInfo when the user has no booking in the given category. Network failures
 * reach onError for the two lookups and onRequestError for submit and cancel, while a reply that
 * is null or not successful reaches onSubmitFailed or onCancelFailed.
 */
package com.zaltenex.newclass.studycenter.examservice;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.SubscribeExamInfo;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 考试预约
 */

public class ExamSubscribePresenter implements ExamSubscribeContract {

    /**
     * Owned by the caller; every request made here is added to it, so unsubscribing it stops any
     * callbacks still pending on view.
     */
    CompositeSubscription subscriptions;
    ExamSubscribeView view;

    public ExamSubscribePresenter(ExamSubscribeView view, CompositeSubscription subscriptions) {
        this.view = view;
        this.subscriptions = subscriptions;
    }

    /**
     * 拉取考试预约基本信息
     */
    @Override
    public void loadSubscriptionInfo(long secondCategory) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = api.getExamSubscriptionInfo(secondCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamSubscriptionInfoRes>() {
                    // Completion needs no handling, because every result is delivered through
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError();
                    }

                    @Override
                    public void onNext(ExamSubscriptionInfoRes res) {
                        // A null reply, or a reply with null data, produces no callback, so the
                        // view hears nothing for it.
                        if (res == null) {
                            return;
                        }
                        if (res.data != null) {
                            view.onSubscriptionInfoLoaded(res.data);
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 查询已预约的考试
     * @param secondCategory 二级分类
     */
    @Override
    public void findSubscribeInfo(long secondCategory) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        // Fetches all of the user's bookings by token; secondCategory is only used to filter the
        // reply.
        Subscription subscription = api.getSubscribeExamInfo(AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubscribeExamInfoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError();
                    }

                    @Override
                    public void onNext(SubscribeExamInfoRes res) {
                        SubscribeExamInfo subscribeInfo = null;
                        if (res != null && res.data != null) {
                            List<SubscribeExamInfo> infos = res.data;
                            // The first booking whose second_category matches wins; any later
                            // match is ignored.
                            for (SubscribeExamInfo info : infos) {
                                if (info.second_category == secondCategory) {
                                    subscribeInfo = info;
                                    break;
                                }
                            }
                        }

                        // A null reply, null data or no match all fall through to
                        // loadSubscriptionInfo, which adds its own request to the same composite.
                        if (subscribeInfo != null) {
                            view.onSubscribeInfoFound(subscribeInfo);
                        } else {
                            // 未找到已预约的考试时拉取考试预约信息
                            loadSubscriptionInfo(secondCategory);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void submitSubscribe(long scheduleId, int communication) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        Subscription subscription = api.submitSubscribeExam(
                AccountHelper.getToken(),
                AccountHelper.getUserId(),
                scheduleId,
                communication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitSubscribeExamRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestError();
                    }

                    @Override
                    public void onNext(SubmitSubscribeExamRes res) {
                        // Success passes the booking id from res.data to the view; a null or
                        // unsuccessful reply counts as a failed submit, not a request error.
                        if (res != null && res.isSuccessful()) {
                            view.onSubscribeSucceeded(res.data.id);
                        } else {
                            view.onSubmitFailed();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void cancelSubscribe(int scheduleId) {
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        // Cancelling sends only the token and schedule id, whereas submitting also sends the user
        // id and the communication value.
        Subscription subscription = api.cancelSubscribeExam(
                AccountHelper.getToken(),
                scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestError();
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        // Uses the same split as submit: a successful reply means cancelled, and
                        // anything else that arrives in onNext means cancel failed.
                        if (res != null && res.isSuccessful()) {
                            view.onCancelSucceeded();
                        } else {
                            view.onCancelFailed();
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
