/*
 * Drives three network calls against StudyApiService for the CSPro chapter screen and reports the
 * results to a CSProChapterKnowledgeContract.View2. One call sends the wrong-question auto-remove
 * switch and, on success, mirrors it into PrefStore. One reads the current auto-remove state back
 * into the view. One fetches chapter knowledge points for a paper from one of three endpoints
 * chosen by owner. All three use the same pipeline: the request runs on the io scheduler, loading
 * is shown on the main thread at subscribe time, results are delivered on the main thread, and the
 * subscription is registered with the view's CompositeSubscription.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.response.HomeworkAnswerDetailRes;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Describe:
 * CSPro 模块 开启/关闭 错误题自动移除设置、章节知识点获取
 */

public class AutoRemovePresenter implements CSProChapterKnowledgeContract.Presenter {
    /**
     * The view is final and set once, yet every callback still checks view != null and isActive(),
     * so a finished view receives no UI calls when a response arrives late.
     */
    private final CSProChapterKnowledgeContract.View2 view;
    private final StudyApiService api;

    /**
     * The presenter registers itself with setPresenter here, so the view can call back into it as
     * soon as it is built; the view must be non-null or this line throws.
     */
    public AutoRemovePresenter(CSProChapterKnowledgeContract.View2 view, StudyApiService api) {
        this.view = view;
        this.api = api;
        this.view.setPresenter(this);
    }

    /**
     * Lifecycle hooks required by the contract; nothing is started or released here, because each
     * request's subscription is held by the view's CompositeSubscription.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Sends the auto-remove switch for the chapter identified by planId and chapterId, using the
     * token from AccountHelper; enable is final because the anonymous subscriber reads it later to
     * write PrefStore.
     */
    @Override
    public void loadChapterKnowledgeWithRefresh(long planId, long chapterId, final boolean enable) {
        // Adding the subscription to the view's CompositeSubscription means that clearing that set
        // unsubscribes this request, so no callback runs afterwards.
        view.getCompositeSubscription().add(
                api.updateAutoRemoveState(AccountHelper.getToken(), planId, chapterId, enable ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe runs on the scheduler of the subscribeOn below it,
                                // here the main thread, so showLoading touches the UI on the right
                                // thread; the request itself still runs on io because the
                                // subscribeOn closest to the source wins.
                                if (view != null && view.isActive()) {
                                    view.showLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error only hides loading and logs: no error is shown to the
                                // user and PrefStore is left unchanged.
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                }
                                Logger.exception(this, e);
                            }

                            @Override
                            public void onNext(BaseRes baseRes) {
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                }
                                // The flag goes to the server as 1 for enable and 0 for disable.
                                // PrefStore is written only after a successful response. On
                                // failure or error the stored setting keeps its previous value,
                                // loading is hidden and a log line is written.
                                if (baseRes.isSuccessful()) {
                                    Logger.info(this, "开启/关闭错误题自动移除成功");
                                    PrefStore.getInstance().setCsproTopicSetAutoSettings(enable);
                                } else {
                                    Logger.error(this, "开启/关闭错误题自动移除失败" + baseRes.getMessage());
                                }
                            }
                        }));
    }

    /**
     * Reads the current auto-remove state for one plan chapter from the server and hands it to the
     * view; it uses the same token source and threading as loadChapterKnowledgeWithRefresh but
     * never writes PrefStore.
     */
    @Override
    public void loadChapterKnowledge(long planId, long chapterId) {
        view.getCompositeSubscription().add(
                api.getAutoRemoveState(AccountHelper.getToken(), planId, chapterId)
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
                        .subscribe(new Subscriber<HomeworkAnswerDetailRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Logging comes before the view check, so the failure is recorded
                                // even when the view is no longer active.
                                Logger.exception(this, e);
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                    view.showKnowledgeError(e);
                                }
                            }

                            @Override
                            public void onNext(HomeworkAnswerDetailRes homeworkAnswerDetailRes) {
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                }
                                // A response without data is only logged. Apart from hiding
                                // loading, the view keeps whatever it showed before.
                                if (homeworkAnswerDetailRes.data != null) {
                                    if (view != null && view.isActive()) {
                                        // The autoRemoveState value from the response data is
                                        // passed unchanged to the view's setLoadingVisible.
                                        view.setLoadingVisible(homeworkAnswerDetailRes.data.autoRemoveState);
                                    }
                                } else {
                                    Logger.error(this, "autoRemoveState error " + homeworkAnswerDetailRes.getMessage());
                                }
                            }
                        }));
    }

    /**
     * Fetches knowledge points for a paper; here the token comes from the caller rather than from
     * AccountHelper, and planId is used only when owner is 0.
     */
    @Override
    public void loadChapterKnowledgeForPaper(String token, long planId, int chapterId, int owner, long tkqId) {
        Observable<CSProChapterKnowledgeRes> observable;
        // owner picks the endpoint: 0 calls getPlanChapterKnowledge with planId, 1 calls
        // getChapterKnowledge, and any other value, for example 2 or -1, falls through to
        // getOtherChapterKnowledge.
        if (owner == 0) {
            observable = api.getPlanChapterKnowledge(token, planId, chapterId, tkqId);
        } else if (owner == 1) {
            observable = api.getChapterKnowledge(token, chapterId, tkqId);
        } else {
            observable = api.getOtherChapterKnowledge(token, chapterId, tkqId);
        }

        view.getCompositeSubscription().add(
                observable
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
                        .subscribe(new Subscriber<CSProChapterKnowledgeRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors here are shown but not logged; both failure paths end in
                                // showKnowledgeError, so the view has a single error entry point.
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                    view.showKnowledgeError(e);
                                }
                            }

                            @Override
                            public void onNext(CSProChapterKnowledgeRes csProChapterKnowledgeRes) {
                                // All handling, including the success check, sits inside the
                                // active-view guard, so a response for an inactive view is dropped
                                // without a log line.
                                if (view != null && view.isActive()) {
                                    view.hideLoading();
                                    if (csProChapterKnowledgeRes.isSuccessful()) {
                                        List<CSProChapterKnowledge> knowledgeList = csProChapterKnowledgeRes.getData();
                                        view.showChapterKnowledge(knowledgeList);
                                    } else {
                                        // A response that is not successful is wrapped in an
                                        // ApiException carrying the server message, so it reaches
                                        // the view through the same showKnowledgeError(Throwable)
                                        // path as transport errors.
                                        view.showKnowledgeError(new ApiException(csProChapterKnowledgeRes.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
