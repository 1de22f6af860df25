/*
 * Declares the evaluate record contract: the presenter loads one page of records for a token, and
 * the view shows the list or the error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface CSProEvaluateRecordContract {

    interface View2 extends BaseView {

        void showEvaluateRecords(List<CSProEvaluateRecordBean> res);

        void showEvaluateError(Throwable e);
    }

    interface Presenter {

        void loadEvaluateRecords(String token, int page, int pageSize);

    }

}
