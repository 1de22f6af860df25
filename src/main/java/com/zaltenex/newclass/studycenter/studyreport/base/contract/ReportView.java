package com.zaltenex.newclass.studycenter.studyreport.base.contract;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

/**
 * A study report page: its presenter hands it the loaded report or the error. The cspro report
 * presenter answers through weekreport's names, which reach the page's onReportLoaded and onError.
 */
public interface ReportView<T> extends com.zaltenex.newclass.studycenter.studyreport.weekreport.contract.ReportView<T> {

    void onGetDataSuccess(T data);

    void onGetDataFailed(Throwable error);

    /**
     * The report page presenter's answer; the cspro presenter's goes to onReportLoaded.
     */
    default void showReport(T report) {
        onGetDataSuccess(report);
    }

    default void onLoadError(Throwable e) {
        onGetDataFailed(e);
    }

    @Override
    default void onReportLoaded(T report) {
        onGetDataSuccess(report);
    }

    @Override
    default void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categoryList) {
    }

    @Override
    default void onError(Throwable e) {
        onGetDataFailed(e);
    }
}
