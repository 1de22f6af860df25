/*
 * Runs four independent server requests for the order detail screen, each on an io thread with
 * results on the main thread, and reports through a HotProblemView. Every callback checks
 * view.isActive first and drops the result otherwise. Cancel and address change show a blocking
 * loader before the request and hide it when an active view gets the answer. All subscriptions
 * share one CompositeSubscription owned here.
 */
package com.zaltenex.newclass.order.presenter;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.helpcenter.HelpCenterApi;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.lorlanex.android.platform.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The order detail screen's requests: the order itself, cancelling it, changing its delivery
 * address, and the hot problems of the help center shown under it (group 0 for unpaid orders,
 * group 1 for paid ones).
 */
public class OrderDetailPresenter {
    private final IServerApi serverApi;
    private final HotProblemContract.HotProblemView view;
    private final HelpCenterApi helpCenterApi;
    /**
     * Holds every subscription started by this presenter.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public OrderDetailPresenter(IServerApi serverApi, HotProblemContract.HotProblemView view, HelpCenterApi helpCenterApi) {
        this.serverApi = serverApi;
        this.view = view;
        this.helpCenterApi = helpCenterApi;
    }

    public void getOrderDetail(String token, long orderId) {
        subscriptions.add(serverApi.getOrderDetail(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!view.isActive()) {
                        return;
                    }
                    // A successful response with null data is treated like a failure and reported
                    // with the server's message.
                    if (res.isSuccessful() && res.data != null) {
                        view.showOrderDetail(res.data);
                    } else {
                        view.showDetailError(new ApiException(res.getMessage()));
                    }
                }, e -> {
                    if (view.isActive()) {
                        view.showDetailError(e);
                    }
                }));
    }

    /** A cancelled order is reported through showEmpty. */
    public void cancelOrder(String token, long orderId) {
        // The loader is shown before subscribing, so it is up while the request is in flight. Both
        // outcomes hide it again when the view is still active.
        view.showBlockingLoading();
        subscriptions.add(serverApi.cancelOrder(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!view.isActive()) {
                        return;
                    }
                    view.hideBlockingLoading();
                    if (res.isSuccessful()) {
                        view.showEmpty();
                    } else {
                        view.showSubmitError(new ApiException(res.getMessage()));
                    }
                }, e -> {
                    if (view.isActive()) {
                        view.hideBlockingLoading();
                        view.showSubmitError(e);
                    }
                }));
    }

    /** A changed address is reported through showNoData. */
    public void modifyOrderAddress(String token, long orderId, long addressId) {
        view.showBlockingLoading();
        subscriptions.add(serverApi.modifyOrderAddress(token, orderId, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!view.isActive()) {
                        return;
                    }
                    view.hideBlockingLoading();
                    if (res.isSuccessful()) {
                        // Success calls showNoData and failure calls showFeedbackError, unlike
                        // cancelOrder, which uses showSubmitError.
                        view.showNoData();
                    } else {
                        view.showFeedbackError(new ApiException(res.getMessage()));
                    }
                }, e -> {
                    if (view.isActive()) {
                        view.hideBlockingLoading();
                        view.showFeedbackError(e);
                    }
                }));
    }

    /** group: the index of the hot-problem group to show. */
    public void getHotProblems(int group) {
        // Fetches all groups and keeps one; the group index picks from the returned list by
        // position.
        subscriptions.add(helpCenterApi.getHotProblemList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (!view.isActive()) {
                        return;
                    }
                    // The list starts empty and is filled only when the response succeeded, has
                    // more than group entries and that entry's list is non-null; otherwise an
                    // empty list is shown, not an error. Example: with two groups returned, group
                    // 1 fills from the second entry, while group 2 shows nothing.
                    List<HotProblemListRes.DataBean.HotProblemVo> problems = new ArrayList<>();
                    if (res.isSuccessful() && res.getData() != null && res.getData().size() > group
                            && res.getData().get(group).getHotProblemVoList() != null) {
                        problems.addAll(res.getData().get(group).getHotProblemVoList());
                    }
                    view.showHotProblems(problems);
                }, e -> {
                    // An error thrown by the request goes to showProblemError, whereas a failed
                    // response reaches showHotProblems with an empty list.
                    if (view.isActive()) {
                        view.showProblemError(e);
                    }
                }));
    }
}
