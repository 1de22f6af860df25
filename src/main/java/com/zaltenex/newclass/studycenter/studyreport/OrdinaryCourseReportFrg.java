/*
 * Shows one goods' study report as a list and reloads it on pull-to-refresh. Each load fetches the
 * report from the server with the goods id and user token, then either fills the adapter or shows
 * an empty view. The result is also passed to the hosting StudyReportActivity, whose share window
 * builds its picture from it. The request's subscription lives in the activity's composite
 * subscription, and the fragment removes it on reload or when its view is destroyed. The goods id
 * must be set before the view is created.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.StudyReportBean;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.studyreport.adapter.ReportAdapter2;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.locator.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdinaryCourseReportFrg extends AppBaseFragment {

    private RecyclerView     recyclerView;
    private ReportAdapter2   adapter;
    private LoadingDataStatusView statusView;
    private SwipeRefreshLayout    refreshLayout;
    /**
     * Host activity, kept from onAttach; the share entry, the report hand-off and the composite
     * subscription all go through it.
     */
    private StudyReportActivity   activity;
    /**
     * Data of the most recent successful response, even when all its sections are empty; passed to
     * the activity after each response.
     */
    private StudyReportBean reportBean;
    /**
     * The request currently registered in the activity's composite, or null when none is.
     */
    private Subscription reportSubscription;
    /**
     * Goods whose report is requested; read by loadReport, so it must be set before onCreateView.
     */
    public int goodsId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a StudyReportActivity; when this
        // fragment is nested in TotalTypeReportFrg the host is still that activity.
        this.activity = (StudyReportActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ordinary_course_report_frg_layout, null);
        refreshLayout = view.findViewById(R.id.study_report_swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.study_report_recycler_view);
        statusView = view.findViewById(R.id.study_report_status_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReportAdapter2();
        // The adapter's share entry opens the activity's share window, which builds its image from
        // the report last handed to the activity.
        adapter.setListener(() -> {
            if (activity != null) {
                activity.showSharePopWindow();
            }
        });
        // The share entry is hidden when sharing is disabled for the whole app.
        adapter.setShowShareEntry(!ServiceLocator.INSTANCE.isShareDisabled());
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and view creation both go through loadReport, so each new view starts a
        // fresh request.
        refreshLayout.setOnRefreshListener(this::loadReport);
        loadReport();
        return view;
    }

    private void loadReport() {
        CourseStudyService mStudyApi = DataApiFactory.getInstance().getBookApi();
        // The first subscribeOn keeps the request on the io scheduler. The later subscribeOn makes
        // doOnSubscribe, and so the spinner, run on the main thread. The subscription stays in the
        // activity's composite until the next load or until this fragment's view is destroyed.
        if (reportSubscription != null) {
            // CompositeSubscription.remove also unsubscribes, so a request still in flight from an
            // earlier load no longer reaches onNext or onError.
            activity.getCompositeSubscription().remove(reportSubscription);
        }
        reportSubscription =
                mStudyApi.getGoodsStudyReport(goodsId, AccountHelper.getToken())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> refreshLayout.setRefreshing(true))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<StudyReportBeanRes>() {
                            @Override
                            public void onCompleted() {
                              refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is treated like an empty report: the spinner
                                // stops, the empty view appears and the list is hidden.
                                Logger.error(this, e);
                                refreshLayout.setRefreshing(false);
                                statusView.showEmptyView("当前暂无学习记录");
                                recyclerView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(StudyReportBeanRes studyReportBeanRes) {
                               // A null response changes no view, but the hand-off to the activity
                               // below still runs.
                               if (studyReportBeanRes != null) {
                                   if (studyReportBeanRes.isSuccessful()) {
                                       // Stored before the emptiness check, so a report with all
                                       // four sections empty is still handed to the activity.
                                       OrdinaryCourseReportFrg.this.reportBean = studyReportBeanRes.getData();
                                       StudyReportBean reportBean = studyReportBeanRes.getData();
                                       // The report counts as empty only when video, paper,
                                       // homework and live sections are all null; any one of them
                                       // present shows the list.
                                       if (reportBean.videoStudyReportBean == null && reportBean.paperStudyReportBean == null
                                               && reportBean.homeworkStudyReportBean == null && reportBean.liveStudyReportBean == null) {
                                           statusView.showEmptyView("当前暂无学习记录");
                                           recyclerView.setVisibility(View.GONE);
                                       } else {
                                           recyclerView.setVisibility(View.VISIBLE);
                                           statusView.setVisibility(View.GONE);
                                           adapter.setReportBean(reportBean);
                                           adapter.notifyDataSetChanged();
                                       }
                                   } else {
                                       // A response that is not successful shows the same empty
                                       // state as a failed request.
                                       statusView.showEmptyView("当前暂无学习记录");
                                       recyclerView.setVisibility(View.GONE);
                                   }
                               }
                                // Here reportBean is the fragment field, not the local above, so
                                // after a null or unsuccessful response the activity gets the
                                // previous report, or null on the first load.
                                if (activity != null) {
                                    activity.setReportBean(reportBean);
                                }
                            }
                        });
        activity.getCompositeSubscription().add(reportSubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here keeps a late response from touching views of the destroyed layout;
        // clearing the field stops the next loadReport from removing it again.
        if (reportSubscription != null && activity != null) {
            activity.getCompositeSubscription().remove(reportSubscription);
            reportSubscription = null;
        }
    }

    /**
     * Must be called before the view is created, because onCreateView starts the first load with
     * this id.
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
