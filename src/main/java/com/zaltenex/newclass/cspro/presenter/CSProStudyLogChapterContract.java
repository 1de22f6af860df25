/*
 * Extends the review report contract, so one view and one presenter handle both the study log
 * chapter list and the per-chapter review report.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;

import java.util.List;

public interface CSProStudyLogChapterContract {

    interface View2 extends CSProReviewReportByChapterContract.View2 {

        void showChapterList(List<CSProStudyLogChapterRes.ChapterBean> chapters);

        void showChapterError(Throwable e);
    }

    interface Presenter extends CSProReviewReportByChapterContract.Presenter{

        void loadChapterList(String token, long userId, long goodsId);
    }
}
