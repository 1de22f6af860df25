/*
 * Declares one view callback for each kind of study-report load (the whole report, today's, the
 * week's, the categories) and one for a failed load.
 */
package com.zaltenex.newclass.studycenter.studyreport.weekreport;

import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;
import com.velrono.data.server.cspro.entity.CSProTodayStudyReportBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProStudyReportModel;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

/**
 * The report screens that StudyReportStatisticsPresenter feeds: each load answers with its data or
 * the error.
 */
public interface StudyReportContract {

    /**
     * weekreport.contract.ReportView extends this and forwards each show method to its own names.
     */
    interface ReportView extends BaseView {

        void showStudyReport(CSProStudyReportModel model);

        void showTodayStudyReport(CSProTodayStudyReportBean report);

        void showWeekStudyReport(CSProStudyReportWeekBean report);

        void showCategories(List<CSProCategoryRes.CSProCategory> categories);

        void showStudyReportError(Throwable e);
    }
}
