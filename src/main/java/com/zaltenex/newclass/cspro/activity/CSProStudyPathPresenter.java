/*
 * Presenter for a CSPro topic-set screen that fetches study data through StudyApiService and
 * pushes results to the view it is built with. Each load method builds an RxJava chain that runs
 * the network work on the io scheduler and delivers results on the main thread. Every view update
 * is guarded by view.isActive(), so a screen that is no longer active receives nothing.
 * loadTopicsByTag turns the study-path response into labelled groups and adds the study status,
 * loadTopics checks a topic setting, and loadTopicsBySection resolves a section to a paper id. The
 * presenter keeps no state besides the service and the view.
 */
package com.zaltenex.newclass.cspro.activity;

import android.util.Pair;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyStatusRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.PaperContentRes;
import com.zaltenex.newclass.cspro.model.StudyPathLabel;
import com.zaltenex.newclass.cspro.model.StudyPathModel;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * CSPro学习路径
 */

public class CSProStudyPathPresenter implements CSProTopicSetContract.CSProTopicSetPresenter {

    private final StudyApiService service;
    private final CSProTopicSetContract.CSProTopicSetView view;

    /**
     * Registers itself on the view, so the view holds this presenter as soon as construction ends.
     */
    public CSProStudyPathPresenter(StudyApiService paperService,
                                   CSProTopicSetContract.CSProTopicSetView view) {
        this.service = paperService;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadTopicsByTag(String token, int productId, long paperId, String tag) {
        // Emits one StudyPathModel per call. The path response is flattened into label/list pairs,
        // then the study status is fetched synchronously on the same io thread before the model is
        // emitted.
        service.fetchStudyPathByTag(token, productId, paperId, tag)
                .flatMap(new Func1<CSProStudyPathRes, Observable<StudyPathModel>>() {
                    @Override
                    public Observable<StudyPathModel> call(CSProStudyPathRes csProStudyPathRes) {
                        // Raw list of Pair<StudyPathLabel, item list>. It stays empty, and is
                        // still emitted, when the response fails or has no data.
                        List pathGroups = new ArrayList<>();
                        if (csProStudyPathRes.isSuccessful() && csProStudyPathRes.getData() != null && csProStudyPathRes.getData().size() > 0) {
                            int index;
                            // stage holds the last stage seen, starting at 0, so the stage name
                            // appears only on the first group of a new stage. For stages 1, 1, 2,
                            // the first group gets the stage-1 name, the second only its group
                            // name, and the third the stage-2 name; a first group with stage 0
                            // gets no stage name.
                            int stage = 0;
                            for (index = 0; index < csProStudyPathRes.getData().size(); index++) {
                                CSProStudyPathRes.StudyPathDataBean data = csProStudyPathRes.getData().get(index);

                                if (data.getList() != null && data.getList().size() > 0) {
                                    StudyPathLabel studyPathLabel = new StudyPathLabel();
                                    // With a direct list, a group in the current stage is labelled
                                    // by its group name, while a group that starts a new stage is
                                    // labelled only by its stage name.
                                    if (data.getStage() == stage) {
                                        studyPathLabel.setSecondLevel(data.getGroupName());
                                    } else {
                                        stage = data.getStage();
                                        studyPathLabel.setFirstLevel(data.getStageName());
                                    }
                                    pathGroups.add(new Pair<>(studyPathLabel, data.getList()));
                                } else {
                                    // 没有直接列表时按子分组展开，首个子分组带上阶段和分组名称
                                    for (int i = 0; i < data.getChildList().size(); i++) {
                                        StudyPathLabel labelBean = new StudyPathLabel();
                                        labelBean.setThirdLevel(data.getChildList().get(i).getGroupName());
                                        // When the stage is unchanged the first child gets only
                                        // the group name; every later child has just its own
                                        // third-level name.
                                        if (i == 0) {
                                            if (data.getStage() == stage) {
                                                labelBean.setSecondLevel(data.getGroupName());
                                            } else {
                                                stage = data.getStage();
                                                labelBean.setFirstLevel(data.getStageName());
                                                labelBean.setSecondLevel(data.getGroupName());
                                            }
                                        }
                                        pathGroups.add(new Pair<>(labelBean
                                                , data.getChildList().get(i).getList()));
                                    }
                                }
                            }
                        }
                        StudyPathModel model = new StudyPathModel();
                        model.setPathGroups(pathGroups);
                        try {
                            // execute() blocks this io thread for the status call. An IOException
                            // is only logged and a null body is skipped, so the model is still
                            // emitted without a status.
                            CSProStudyStatusRes studyStatusRes = service.fetchStudyStatusByTag(token, productId, paperId, tag).execute().body();
                            if (studyStatusRes != null) {
                                model.setStudyStatus(studyStatusRes.getData());
                            }
                        } catch (IOException e) {
                            Logger.error(this, "call: ", e);
                        }
                        return Observable.just(model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyPathModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showSaveError(e);
                        }
                    }

                    @Override
                    public void onNext(StudyPathModel pathRes) {
                        if (view.isActive()) {
                            view.hideLoading();
                            view.showData(pathRes);
                        }
                    }
                });
    }

    @Override
    public void loadTopics(String token, int productId, long paperId) {
        // Asks the server whether the topic setting check passes; no loading indicator is shown
        // for this request.
        service.checkTopicSetting(token, productId, paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            view.showCheckError(e);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        if (view != null && view.isActive()) {
                            // A response that arrives but reports failure becomes an ApiException
                            // carrying the server message, so the view handles it like a network
                            // error.
                            if (booleanRes.isSuccessful()) {
                                view.showResult(booleanRes.data);
                            } else {
                                view.showCheckError(new ApiException(booleanRes.getMessage()));
                            }
                        }
                    }
                });

    }

    @Override
    public void loadTopicsBySection(String token, int productId, long paperId, long sectionId) {
        // Loads the paper for a section and, when it is usable, passes its paper id on to the
        // category stats view.
        service.fetchTopicPaper(token, productId, paperId, sectionId)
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
                .subscribe(new Subscriber<PaperContentRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            view.showLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(PaperContentRes paperContentRes) {
                        if (view != null && view.isActive()) {
                            view.hideLoading();
                            // The paper is accepted only if the response, its data and paper_info
                            // are present, the chapter summary is complete and the id is positive.
                            // Any other case reports a load error with the response message.
                            if (paperContentRes == null || paperContentRes.data == null || paperContentRes.data.paper_info == null
                                    || !paperContentRes.data.paper_info.isCSProChapterSummaryComplete() || paperContentRes.data.paper_info.id <= 0) {
                                view.showLoadError(new ApiException(paperContentRes.getMessage()));
                            } else {
                                // productId and paperId are this method's own arguments; only the
                                // third id comes from the response.
                                view.showCategoryStats(productId, paperId, paperContentRes.data.paper_info.id);
                            }
                        }
                    }
                });
    }

    /**
     * start and stop do nothing. Subscriptions are not kept, so nothing here ends a running
     * request.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
