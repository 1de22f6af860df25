/*
 * Loads the questions of a paper or assignment and reports them to a Callback. It fetches the
 * paper content and collects the question ids from every group in order. Then, in one background
 * step, it fetches the question bodies, copies the paper info onto the result, saves each question
 * locally and attaches the collect status. Results reach the callback on the main thread: first
 * onStart, then onSuccess, onEmpty or onError.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.PaperContent;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.KeyHasher;
import com.yy.android.educommon.log.Logger;

import org.apache.commons.lang3.math.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CSProPaperHomeworkLoader {

    /**
     * Results of loadHomeworkList; each method is called on the main thread, and only when a
     * non-null callback was passed.
     */
    public interface Callback {
        void onStart();

        void onSuccess(HomeworkListRes paperContentRes);

        void onEmpty(String msg);

        void onError();
    }

    /**
     * The assignmentId is a numeric string; when it parses to a positive number it becomes the
     * paper id of the question request and enables userAnswerId. The paperId argument is used only
     * for the first request.
     */
    public void loadHomeworkList(final CompositeSubscription compositeSubscription,
                                 int showAnalysis,
                                 final String assignmentId,
                                 final long paperId,
                                 final long userAnswerId,
                                 final Callback callback) {
        final IServerApi iServerApi = DataApiFactory.getInstance().getServerApi();

        // The first subscribeOn, nearest the source, decides where the content request is started,
        // so it starts on a new thread; the later subscribeOn(mainThread) only moves the
        // doOnSubscribe action.
        Subscription subscription = DataApiFactory.getInstance()
                .getProductApi()
                .fetchConsolidatedResource(showAnalysis, AccountHelper.getToken(), assignmentId, paperId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Func1<PaperContentRes, Observable<HomeworkListRes>>() {
                    // Turns the paper content into the final result with further blocking
                    // requests, so it must stay off the main thread; content without data or
                    // question_list becomes an error.
                    @Override
                    public Observable<HomeworkListRes> call(PaperContentRes paperContentRes) {
                        if (paperContentRes != null && paperContentRes.data != null
                                && paperContentRes.data.question_list != null) {
                            // Ids keep group order, e.g. groups with [11, 12], a null list and
                            // [13] give [11, 12, 13]; null or empty lists add nothing.
                            ArrayList<Long> questionIds = new ArrayList<>();
                            List<PaperContent.QuestionList.QuestionGroup> questionGroups
                                    = paperContentRes.data.question_list.group_list;
                            if (questionGroups != null) {
                                for (int i = 0; i < questionGroups.size(); ++i) {
                                    PaperContent.QuestionList.QuestionGroup questionGroup
                                            = questionGroups.get(i);
                                    if (questionGroup.question_id_list != null
                                            && questionGroup.question_id_list.size() > 0) {
                                        questionIds.addAll(questionGroup.question_id_list);
                                    }
                                }
                            }

                            HomeworkListRes homeworkListRes = null;
                            if (questionIds.size() > 0) {

                                String questionIdsStr = KeyHasher.join(",", questionIds);
                                try {
                                    Long paperId = null;
                                    Long answerId = null;
                                    // NumberUtils.toLong returns 0 for text that does not parse,
                                    // so "abc" and "0" both leave paperId and answerId null, while
                                    // "42" sends 42 and, if userAnswerId > 0, that answer id.
                                    if (!TextUtils.isEmpty(assignmentId)
                                            && NumberUtils.toLong(assignmentId) > 0) {
                                        paperId = NumberUtils.toLong(assignmentId);

                                        if (userAnswerId > 0) {
                                            answerId = Long.valueOf(userAnswerId);
                                        }
                                    }

                                    homeworkListRes = DataApiFactory.getInstance().getProductApi().fetchQuestionListCall
                                            (AccountHelper.getToken(), questionIdsStr, paperId, answerId)
                                            .execute()
                                            .body();

                                    // 同步本地题目顺序
                                    homeworkListRes.ids = questionIds;
                                    // 设置试卷类型
                                    homeworkListRes.paperType = paperContentRes.data.paper_info.type;
                                    homeworkListRes.answerTime = paperContentRes.data.paper_info.answer_time;
                                    homeworkListRes.paperVideo = paperContentRes.data.paper_info.video;

                                    // Each fetched question is saved to the local database under
                                    // the current user id, with 0L as the third argument.
                                    for (Homework homework : homeworkListRes.data) {
                                        DataApiFactory.getInstance().getLocalDbApi().saveHomework(homework, AccountHelper.getUserId(), 0L);
                                    }

                                    // A second synchronous request with the same id list and the
                                    // flag 1; its data is attached only when both the response and
                                    // its data are non-null, otherwise questionCollectResult keeps
                                    // its default.
                                    QuestionCollectResultRes questionCollectResultRes = iServerApi.collectQuestion
                                            (AccountHelper.getToken(), KeyHasher.join(",", questionIds), 1);
                                    if (questionCollectResultRes != null && questionCollectResultRes.data != null) {
                                        homeworkListRes.questionCollectResult = questionCollectResultRes.data;
                                    }



                                } catch (IOException e) {
                                    // Only IOException is caught; it is passed on as an error,
                                    // so callback.onError() is called.
                                    Logger.error("", e);
                                    return Observable.error(e);
                                }
                            } else {
                                // Finding no ids gives an empty result instead of an error; it
                                // reaches onEmpty unless its data list is non-empty.
                                homeworkListRes = new HomeworkListRes();
                            }

                            return Observable.just(homeworkListRes);
                        }

                        // A null response, null data or null question_list ends the chain with a
                        // plain Throwable, which the subscriber reports as onError.
                        return Observable.error(new Throwable());
                    }
                })
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread, because of the subscribeOn(mainThread) below it,
                    // before the request starts.
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Any failure, including runtime exceptions thrown in the background step, is
                    // logged and reported as onError without its cause.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);

                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onNext(HomeworkListRes paperContentRes) {
                        if (callback != null) {
                            // A result whose data is null or empty counts as empty and goes to
                            // onEmpty with a fixed message instead of onSuccess.
                            if (paperContentRes.data != null
                                    && paperContentRes.data.size() > 0) {
                                callback.onSuccess(paperContentRes);
                            } else {
                                callback.onEmpty("没有配置相关题目");
                            }
                        }
                    }
                });

        compositeSubscription.add(subscription);
    }

}
