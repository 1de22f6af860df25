/*
 * Loads one course study report from the server and shows it in a RecyclerView, or shows an
 * empty-state message when the request fails, the response is unsuccessful, or it has no sections.
 * onAttach keeps the host activity, whose CompositeSubscription collects each request.
 * onCreateView builds the list and status view and triggers the first load, and pull-to-refresh
 * repeats it. setReportParams must be called before the view is created, because the first request
 * reads courseId and reportType at that point.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.entity.StudyReportBean;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.NewStudyReportWithTabActivity;
import com.zaltenex.newclass.studycenter.studyreport.adapter.ReportAdapter2;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class NewOrdinaryCourseReportFrg extends AppBaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    /**
     * Sent to the server as a long together with reportType. Both keep their default of 0 if
     * setReportParams was never called.
     */
    public int courseId;
    public int reportType;
    /**
     * Holds the latest successful report data.
     */
    private StudyReportBean studyReport;
    private ReportAdapter2 adapter;
    private NewStudyReportWithTabActivity hostActivity;

    /**
     * The cast requires the host to be a NewStudyReportWithTabActivity; any other activity throws
     * ClassCastException at attach time.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (NewStudyReportWithTabActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ordinary_course_report_frg_layout, (ViewGroup) null);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.study_report_swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.study_report_recycler_view);
        statusView = (LoadingDataStatusView) rootView.findViewById(R.id.study_report_status_view);
        statusView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportAdapter2();
        adapter.setHasHeader(false);
        adapter.setListener(new ReportAdapter2.ReportAdapterListener() {
            @Override
            public void onReportClick() {
                // nothing to do on click here
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReport();
            }
        });
        loadReport();
        return rootView;
    }

    private void loadReport() {
        ApiService2 apiService = DataApiFactory.getInstance().getServiceApi();
        // The request is built on io. The mainThread subscribeOn after doOnSubscribe starts the
        // spinner on the UI thread, and observeOn delivers results there. The subscription goes
        // into the host activity's set rather than one owned by this fragment.
        hostActivity.getCompositeSubscription().add(apiService.getStudyReport(AccountHelper.getToken(), (long) courseId, (long) reportType).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        refreshLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudyReportBeanRes>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.setRefreshing(false);
                    }

                    // On a failed request the spinner stops and the list is hidden behind the
                    // empty message. Earlier report data stays in the adapter but is not visible.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        refreshLayout.setRefreshing(false);
                        statusView.showEmptyView("\u5F53\u524D\u6682\u65E0\u5B66\u4E60\u8BB0\u5F55");
                        recyclerView.setVisibility(View.GONE);
                        Log.e("TAG", "NewOrdinaryCourseReportFrg onError:");
                    }

                    @Override
                    public void onNext(StudyReportBeanRes studyReportBeanRes) {
                        // A null response is ignored entirely: onCompleted still stops the
                        // spinner, and the screen keeps its previous state.
                        if (studyReportBeanRes != null) {
                            if (studyReportBeanRes.isSuccessful()) {
                                studyReport = studyReportBeanRes.getData();
                                StudyReportBean report = studyReportBeanRes.getData();
                                // A report counts as empty only when all four section beans are
                                // null; any single section is enough to show the list.
                                if(report.videoStudyReportBean == null && report.paperStudyReportBean == null &&
                                        report.homeworkStudyReportBean == null && report.liveStudyReportBean == null) {
                                    statusView.showEmptyView("\u5F53\u524D\u6682\u65E0\u5B66\u4E60\u8BB0\u5F55");
                                    recyclerView.setVisibility(View.GONE);
                                }else {
                                    // Making the list visible again matters after an earlier empty
                                    // or failed result has hidden it.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    statusView.setVisibility(View.GONE);
                                    statusView.showEmptyView("\u5F53\u524D\u6682\u65E0\u5B66\u4E60\u8BB0\u5F55");
                                    adapter.setReportBean(report);
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // An unsuccessful response is shown the same way as no data.
                                statusView.showEmptyView("\u5F53\u524D\u6682\u65E0\u5B66\u4E60\u8BB0\u5F55");
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Only stores the values. They take effect at the next loadReport, the first of which runs in
     * onCreateView.
     */
    public void setReportParams(int courseId, int reportType) {
        this.courseId = courseId;
        this.reportType = reportType;
    }
}
