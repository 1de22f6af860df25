package com.zaltenex.newclass.studycenter.studyreport.weekreport.contract;

import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;
import com.velrono.data.server.cspro.entity.CSProTodayStudyReportBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProStudyReportModel;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.StudyReportContract;

import java.util.List;

/**
 * A study report page that shows a loaded report of type T, the categories it is split by, or
 * the error of a load. It is StudyReportContract.ReportView under the page's names: the
 * presenter's answers come here, the report it loaded (of the page's type) to onReportLoaded.
 */
@SuppressWarnings("unchecked")
public interface ReportView<T> extends StudyReportContract.ReportView {

    void onError(Throwable e);

    void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categoryList);

    void onReportLoaded(T report);

    @Override
    default void showStudyReport(CSProStudyReportModel model) {
        onReportLoaded((T) model);
    }

    @Override
    default void showTodayStudyReport(CSProTodayStudyReportBean report) {
        onReportLoaded((T) report);
    }

    @Override
    default void showWeekStudyReport(CSProStudyReportWeekBean report) {
        onReportLoaded((T) report);
    }

    @Override
    default void showCategories(List<CSProCategoryRes.CSProCategory> categories) {
        onCategoriesLoaded(categories);
    }

    @Override
    default void showStudyReportError(Throwable e) {
        onError(e);
    }
}
