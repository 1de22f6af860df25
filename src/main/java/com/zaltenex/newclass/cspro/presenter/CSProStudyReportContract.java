/*
 * Declares the contract for a study-report screen: the presenter loads daily reports and
 * study-length data and saves study notes and homework completion, while the view shows reports,
 * study-length lists and charts, homework completion info and plain messages.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.velrono.data.server.cspro.response.CSProCompleteInfoRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface CSProStudyReportContract {
    /**
     * Every method returns void, so results have to come back through the view's show methods.
     */
    interface StudyReportPresenter {
        void loadDailyReport(long gradeId, long studyId, int year, int month);

        void saveStudyNote(long gradeId, long id, String desc, String path);

        void saveHomeworkComplete(long gradeId, long noteId, long complationId, String desc, String path);

        void loadStudyLengths(long gradeId, long start, long limit);

        void loadStudyLengthsByType(long gradeId, long id, long last);
    }

    interface StudyReportView extends BaseView {

        void showDailyReport(CSProStudyReportDailyBean t);

        void showMessage(String mes);

        /**
         * Unlike showStudyLength, this receives the page number alongside the data.
         */
        void showStudyLengthChart(List<CSProStudyLengthBean> data, int currentPage);

        void showStudyLength(List<CSProStudyLengthBean> data);

        void showHomeworkCompleteInfo(CSProCompleteInfoRes.HomeworkCompleteInfo homeworkCompleteInfo);
    }
}
