/*
 * Declares the per-chapter review report contract; the chapterId given to loadReviewReport comes
 * back with the report or the error, so the view can tell chapters apart.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.lorlanex.android.platform.mvp.BaseView;

public interface CSProReviewReportByChapterContract {

    interface View2 extends BaseView{

        void showReviewReport(CSProReviewReportByChapterBean bean, long chapterId);

        void showReviewError(Throwable e, long chapterId);

    }

    interface Presenter{
        void loadReviewReport(String token, long userId, int type, long goodsId, long chapterId);

    }
}
