package com.zaltenex.newclass.studycenter.studyreport.base.contract;

import com.lorlanex.android.platform.mvp.BaseView;

/**
 * A study report page: its presenter hands it the loaded report or the error.
 */
public interface ReportView<T> extends BaseView {

    void onGetDataSuccess(T data);

    void onGetDataFailed(Throwable error);
}
