/*
 * Fetches one goods category's study report on an io thread and hands it to the view on the main
 * thread, wrapped in a new StudyReportModel.
 */
package com.zaltenex.newclass.studycenter.studyreport.weekreport;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.StudyReportModel;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.zaltenex.newclass.studycenter.studyreport.base.contract.ReportView;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a goods category's study report for the report page.
 */
public class StudyReportPresenter extends BasePresenter<ReportView<StudyReportModel>> {

    public void getStudyReport(String token, long goodsId, int categoryId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getCategoryStudyReport(token, goodsId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((StudyReportBeanRes res) -> {
                    // The view may have detached while the request ran; showReport's default
                    // passes the model on to onGetDataSuccess.
                    if (getMvpView() != null) {
                        StudyReportModel model = new StudyReportModel();
                        model.setStudyReportBeanRes(res);
                        getMvpView().showReport(model);
                    }
                }, e -> {
                    if (getMvpView() != null) {
                        // onLoadError's default passes the error on to onGetDataFailed.
                        getMvpView().onLoadError(e);
                    }
                }));
    }
}
