/*
 * Extends the paper-submit presenter so answer details also carry the chapter review report.
 * loadAnswerDetail and the overridden buildSubmitObservable each zip their main request with a
 * chapter-report request and attach the report's data to the detail response. The report request's
 * failures become null, so only the main request can fail the combined result, and a missing
 * report leaves the detail as it came.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.response.CSProReviewReportByChapterRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * CSPro 答案分析
 */
public class PaperAnswerDetailPresenter extends CSProSubmitPaperPresenter implements PaperAnswerDetailContract.PaperAnswerDetailActions {

    /**
     * Returns the zipped request unsubscribed; nothing runs until the caller subscribes.
     */
    @Override
    public Observable<PaperQuestionAnswerDetailListRes> loadAnswerDetail(String accessToken, String answerSheetId, Long questionId, Integer isPro, String sign,long chapterId,int chapter_test,long capterStudyId) {
        StudyApiService api = DataApiFactory.getInstance().getProductApi();
        // The detail fetch and the chapter report are requested together, and the zip emits once
        // both have answered.
        return Observable.zip(
                api.fetchPaperAnswerDetail(accessToken, answerSheetId, questionId, isPro, sign),
                api.fetchChapterReviewReport(accessToken,chapterId,chapter_test,questionId,capterStudyId)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProReviewReportByChapterRes>>() {
                            @Override
                            public Observable<? extends CSProReviewReportByChapterRes> call(Throwable throwable) {
                                // A failed report request becomes a null item, so the zip still
                                // emits the detail.
                                return Observable.just(null);
                            }
                        }),
                new Func2<PaperQuestionAnswerDetailListRes, CSProReviewReportByChapterRes, PaperQuestionAnswerDetailListRes>() {
                    @Override
                    public PaperQuestionAnswerDetailListRes call(PaperQuestionAnswerDetailListRes detailListRes, CSProReviewReportByChapterRes chapterRes) {
                        // The report is attached only when both responses and the report data are
                        // present; otherwise the detail is returned unchanged.
                        if (detailListRes != null && chapterRes != null && chapterRes.getData() != null) {
                            detailListRes.setReportByChapterBean(chapterRes.getData());
                        }
                        return detailListRes;
                    }
                }
        );
    }

    @Override
    protected Observable<PaperQuestionAnswerDetailListRes> buildSubmitObservable(String accessToken, int submitType, int isPaper, int isSpecial, long paperId, long rank, String params, long chapterId, Integer totalScore, Integer saveType, Long rightRate, Integer collect, ArrayList<Long> answerSheetTempIds, int mode, String sign, Integer soloPaper) {
        // Builds the parent's submit request with the same arguments, then adds the chapter report
        // around it.
        Observable<PaperQuestionAnswerDetailListRes> observable = super.buildSubmitObservable(accessToken, submitType, isPaper, isSpecial,
                paperId, rank, params, chapterId, totalScore, saveType, rightRate, collect,
                answerSheetTempIds, mode, sign, soloPaper);

        // The report request receives submitType, collect (0 when null), rightRate (0 when null)
        // and chapterId, in that order.
        return Observable.zip(
                observable,
                DataApiFactory.getInstance().getProductApi().fetchChapterReviewReport(accessToken,submitType,collect == null ? 0 : collect,rightRate == null ? 0 : rightRate,chapterId)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends CSProReviewReportByChapterRes>>() {
                            @Override
                            public Observable<? extends CSProReviewReportByChapterRes> call(Throwable throwable) {
                                // As in loadAnswerDetail, a report failure is replaced by null so
                                // the submit result still arrives.
                                return Observable.just(null);
                            }
                        }),
                new Func2<PaperQuestionAnswerDetailListRes, CSProReviewReportByChapterRes, PaperQuestionAnswerDetailListRes>() {
                    @Override
                    public PaperQuestionAnswerDetailListRes call(PaperQuestionAnswerDetailListRes detailListRes, CSProReviewReportByChapterRes chapterRes) {
                        // Same merge rule as loadAnswerDetail.
                        if (detailListRes != null && chapterRes != null && chapterRes.getData() != null) {
                            detailListRes.setReportByChapterBean(chapterRes.getData());
                        }
                        return detailListRes;
                    }
                }
        );
    }
}
