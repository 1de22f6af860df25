package com.zaltenex.newclass.studycenter.studyreport.weekreport.contract;

import com.velrono.data.server.cspro.response.CSProCategoryRes;

import java.util.List;

/**
 * A study report page that shows a loaded report of type T, the categories it is split by, or
 * the error of a load.
 */
public interface ReportView<T> {

    void onError(Throwable e);

    void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categoryList);

    void onReportLoaded(T report);
}
