/*
 * Loads smart-assistant resources from StudyApiService and pushes them to the view. A single
 * request goes through fetchAssistKit, while fetchAssistKitBatch sends one request per feedback
 * bean in parallel, zips the answers and merges their resource lists. Every subscription is added
 * to the view's CompositeSubscription, and every result callback first checks that the view is
 * still active. The constructor registers itself with the view, so the view holds its presenter as
 * soon as it exists.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.velrono.data.server.cspro.entity.CSProAssistKitInfo;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProAssistKitRes;
import com.lorlanex.android.platform.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * cspro智能助手
 */
public class CSProAssistKitPresenter implements CSProAssistKitContract.CSProAssistKitActions {
    private final CSProAssistKitContract.CSProAssistKitView view;
    private final StudyApiService service;

    public CSProAssistKitPresenter(CSProAssistKitContract.CSProAssistKitView view, StudyApiService service) {
        this.view = view;
        this.service = service;
        // Hands this presenter to the view so the view can call back into it, with no separate
        // wiring step needed.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public void fetchAssistKit(String accessToken, long productId, String knowledgeId, int feedbackMethod) {
        // The request's subscription is kept in the view's CompositeSubscription, so the view, not
        // the presenter, holds it.
        view.getCompositeSubscription().add(service.fetchAssistKit(accessToken, productId, knowledgeId, feedbackMethod)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProAssistKitRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            view.unsubscribe();
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProAssistKitRes res) {
                        if (view != null && view.isActive()) {
                            view.unsubscribe();
                            // A non-successful response becomes an ApiException carrying the
                            // server message; a successful one with no data shows a null list.
                            if (res.isSuccessful()) {
                                CSProAssistKitInfo assistKitInfo = res.getData();
                                view.showResources(assistKitInfo == null ? null : assistKitInfo.getResourceList());
                            } else {
                                view.showError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

    @Override
    public void fetchAssistKitBatch(String accessToken, long productId, List<CSProAssistKitFeedbackBean> feedbackList) {
        // Null or empty input shows a null list without sending any request.
        if (feedbackList == null || feedbackList.size() == 0) {
            view.showResources(null);
            return;
        }
        int size = feedbackList.size();
        // One bean skips the zip and uses the single-request path; a null single bean shows a null
        // list.
        if (size == 1) {
            CSProAssistKitFeedbackBean bean = feedbackList.get(0);
            if (bean != null) {
                fetchAssistKit(accessToken, productId, bean.getKnowledgeId(), bean.getFeedbackMethod());
            } else {
                view.showResources(null);
            }
            return;
        }
        if (size < 2) {
            return;
        }
        try {
            ArrayList<Observable<CSProAssistKitRes>> observableList = new ArrayList<>();
            Observable<CSProAssistKitRes> observable;
            for (CSProAssistKitFeedbackBean bean : feedbackList) {
                if (bean == null) {
                    continue;
                }
                observable = service.fetchAssistKit(accessToken, productId, bean.getKnowledgeId(), bean.getFeedbackMethod())
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProAssistKitRes>>() {
                            @Override
                            public Observable<? extends CSProAssistKitRes> call(Throwable throwable) {
                                return Observable.just(null);
                            }
                        });
                observableList.add(observable);
            }
            // zip waits for one answer from each request and merges them; for example three beans
            // where one fails and two succeed give the two successful resource lists concatenated
            // in request order.
            view.getCompositeSubscription().add(Observable.zip(observableList, new FuncN<List<CSProResource>>() {
                @Override
                public List<CSProResource> call(Object... args) {
                    List<CSProResource> list = null;
                    CSProAssistKitRes res;
                    for (int i = 0; i < args.length; i ++) {
                        Object obj = args[i];
                        // Skips nulls from failed requests and any non-successful response.
                        if (obj == null || !(obj instanceof CSProAssistKitRes)) {
                            continue;
                        }
                        res = (CSProAssistKitRes) obj;
                        if (res == null || !res.isSuccessful()) {
                            continue;
                        }
                        // The list is created only once a successful response is seen, so it stays
                        // null when every request failed or was unsuccessful; a successful
                        // response without data still yields an empty list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (res.getData() != null) {
                            list.addAll(res.getData().getResourceList());
                        }
                    }
                    return list;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (view != null && view.isActive()) {
                                view.showLoading();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<CSProResource>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null && view.isActive()) {
                                view.unsubscribe();
                                view.showError(e);
                            }
                        }

                        @Override
                        public void onNext(List<CSProResource> cspRoResources) {
                            if (view != null && view.isActive()) {
                                // A null merged list means no request succeeded, so it is reported
                                // as an ApiException through this subscriber's own onError.
                                if (cspRoResources == null) {
                                    onError(new ApiException("get data failed"));
                                    return;
                                }
                                view.unsubscribe();
                                view.showResources(cspRoResources);
                            }
                        }
                    }));
        } catch (Exception e) {
            // Exceptions thrown while building the requests are shown as errors instead of
            // propagating to the caller.
            if (view != null && view.isActive()) {
                view.unsubscribe();
                view.showError(e);
            }
        }
    }
}
