/*
 * Lists a purchased course's stage groups in a RecyclerView inside a SmartRefreshLayout, acting as
 * the View2 side of a StageGroupPresenter. onCreate creates and attaches the presenter, and
 * onCreateView builds the views, the adapter and the listeners. onViewCreated then reads the user
 * goods and schedule from the arguments, configures the adapter from the goods and asks the
 * presenter for the stage groups. The presenter answers through showStageGroups or showLoadError,
 * which switch between the list and the empty view; tapping the status view retries. Choosing a
 * stage opens the stage detail activity with ids taken from the goods and the schedule.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.StageGroupListAdapter;
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageGroupList;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.StageGroupContract;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.StageGroupPresenter;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CourseScheduleFragment extends AppBaseFragment implements StageGroupContract.View2{

    private int goodsId;
    public boolean hasLoaded = false;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private StageGroupContract.Presenter presenter;
    private StageGroupListAdapter adapter;
    private SCLastUserVideoLogBean lastVideoLog;
    private LoadingDataStatusView statusView;

    @Override
    protected String title() {
        return "课程中心";
    }

    /**
     * Read in loadArguments; when it is null, fillGoodsInfo finishes the host activity and
     * loadData makes no request.
     */
    private DBUserGoods userGoods;

    private void loadData(boolean refresh) {
        // Without goods, no request is sent and only the loading views are hidden. Otherwise the
        // schedule id and the goodsId set in fillGoodsInfo are passed to the presenter.
        if (userGoods == null) {
            hideLoadingView();
            return;
        }
        presenter.loadStageGroups(courseSchedule.getScheduleId(), goodsId);
    }

    private void initView(View root) {
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        statusView = root.findViewById(R.id.status_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        statusView = root.findViewById(R.id.status_view);
        // The status view is clickable while it shows the empty or error state; a tap hides it,
        // shows the list again and reloads.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.hide();
                refreshLayout.setVisibility(View.VISIBLE);
                loadData(false);
            }
        });

        refreshLayout.t(true);
        refreshLayout.i(false);
        refreshLayout.o(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is attached to the RecyclerView only in fillGoodsInfo, after its flags and
        // mode have been set from the goods.
        adapter = new StageGroupListAdapter(getActivity());
    }

    private long goodsOrderId;
    private IntentCourseSchedule courseSchedule;
    private int buyType;

    /**
     * Returns null unless the host is the schedule goods detail activity.
     */
    private ArrayList<Integer> getLearnedLessonIds(int stageId){
        FragmentActivity activity = getActivity();
        if(activity instanceof CourseScheduleStudyGoodsDetailActivity){
            CourseScheduleStudyGoodsDetailActivity detailActivity = (CourseScheduleStudyGoodsDetailActivity)activity;
            return detailActivity.getUpdateLessonIds(stageId);
        }
        return null;
    }

    private void initListeners() {
        adapter.setStageListener(new StageGroupListAdapter.StageClickListener() {
            @Override
            public void onStageSelected(StageGroupInfo g, StageDetailInfo d) {
                onStageDetailClick(g, d);
            }

            @Override
            public void onGoToLearn() {
                // Only the schedule goods detail activity has a first tab to switch to; any other
                // host ignores this callback.
                if(getActivity() != null && getActivity() instanceof CourseScheduleStudyGoodsDetailActivity) {
                    ((CourseScheduleStudyGoodsDetailActivity) getActivity()).selectFirstTab();
                }
            }
        });
        refreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // Reloads only when goods are known; without them loadData would only hide the
                // loading views.
                if (null != userGoods) {
                    loadData(false);
                }
            }

            @Override
            public void a(@NonNull j refreshLayout) {

            }
        });
    }

    private void fillGoodsInfo() {
        // No goods means there is nothing to show, so the whole host activity is closed.
        if (null == userGoods) {
            Logger.error(this, "SCCourseCenterScheduleFragment mDBUserGoods == null");
            getActivity().finish();
            return;
        }
        // Cached here because loadData and onStageDetailClick read these values later.
        goodsId = userGoods.getSafeGoodsId();
        goodsOrderId = userGoods.getSafeBuyOrderId();
        buyType = userGoods.getSafeBuyType();
        adapter.setShowLastLearned(userGoods.isGoodsOutOfDate());
        adapter.setShowTips(userGoods.isGoodsVaild());
        adapter.setMode(userGoods.getGoodsType());
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    /**
     * True only when the host is the schedule goods detail activity and it has several tabs.
     * showEmptyView, showErrorView and showContentView return without changing anything otherwise,
     * so a single-tab host keeps its current view.
     */
    private boolean isActivityAvailable(){
        return getActivity() != null && (getActivity() instanceof CourseScheduleStudyGoodsDetailActivity) &&
                ((CourseScheduleStudyGoodsDetailActivity) getActivity()).hasMultipleTabs();
    }

    private boolean isStudyCenterEnabled(){
        return PrefStore.getInstance().getSignStatus() == 1;
    }

    public List<StageGroupInfo> getStageGroups(){
        return stageGroups;
    }


    public void showEmptyView(){
        if(!isActivityAvailable()) return;
        refreshLayout.setVisibility(View.GONE);
        statusView.showEmptyView("暂无内容~");
    }

    public void showErrorView() {
        if(!isActivityAvailable()) return;
        refreshLayout.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    private List<StageGroupInfo> stageGroups;

    public void showSignDialog() {
        // The dialog cannot be cancelled, so the user must choose a button; the left button only
        // closes it, and the right one opens the protocol screen.
        new CommonDialog.Builder(getActivity())
                .setTitle(R.string.tips)
                .setMessage(getResources().getString(R.string.course_sign_string))
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.sign_dialog_right_text_notice, (dialog, which) -> {
                    RouteNavigator.startMyProtocolWithCs(getActivity());
                })
                .setCancelable(false)
                .create()
                .show();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void hideLoadingView() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingView();
        }
        if (null != mLoadingStatusView) {
            mLoadingStatusView.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached in onCreate and detached in onDestroy, so it outlives view
        // recreation; loadData needs it attached.
        presenter = new StageGroupPresenter();
        presenter.onAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sc_fragment_course_center_schedule, null);
        initView(v);
        initListeners();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after onCreateView has built the adapter and the RecyclerView
        // that fillGoodsInfo uses.
        loadArguments(savedInstanceState);
    }


    public void showContentView(){
        if(!isActivityAvailable()) return;
        refreshLayout.setVisibility(View.VISIBLE);
        statusView.hide();
    }

    public void setLastVideoLog(SCLastUserVideoLogBean data){
        // The log is kept in a field and passed to the adapter only when the adapter already
        // exists.
        this.lastVideoLog = data;
        if(null != adapter){
            adapter.setLastVideoLog(lastVideoLog);
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        // Every load failure ends on the empty view rather than the error view, after the
        // exception is logged.
        refreshLayout.c();
        Logger.exception(this, e);
        hideLoading();
        showEmptyView();
    }

    public static CourseScheduleFragment newInstance(
            DBUserGoods goods, IntentCourseSchedule is) {
        // The goods travel as a Serializable and the schedule as a Parcelable; loadArguments reads
        // them back under the same keys.
        Bundle args = new Bundle();
        args.putSerializable("extra_user_goods", goods);
        args.putParcelable("course_schedule", is);
        CourseScheduleFragment fragment = new CourseScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments(Bundle savedInstanceState) {
        userGoods = (DBUserGoods) getArguments().getSerializable(
                "extra_user_goods");
        courseSchedule = (IntentCourseSchedule) getArguments().getParcelable(
                "course_schedule");
        fillGoodsInfo();
    }


    private void onStageDetailClick(StageGroupInfo g, StageDetailInfo d) {
        if (d != null && userGoods != null) {
            // A stage with no lessons only shows a toast and does not open the detail screen.
            if (d.getLessonNum() == 0) {
                ToastUtil.showSimpleMessage(getActivity(), "阶段内容未更新，请耐心等待");
                return;
            }
            // Builds the stage passed to the detail screen from the clicked group and stage.
            IntentStage s = new IntentStage();
            s.setStageGroupId(g.getId());
            s.setStageGroupName(g.getName());
            s.setStageId(d.getStageId());
            s.setStageName(d.getName());
            // The buy order id is the safe value read in fillGoodsInfo.
            CourseScheduleStageDetailActivity.start(getActivity(),
                    courseSchedule, s, goodsId,
                    userGoods.getSafeSecondCategoryId(),
                    courseSchedule.getCategoryId(),
                    goodsOrderId,
                    (int) userGoods.getBuyOrderType(),
                    0,
                    0,
                    d.getLessonNum(),
                    d.getLearnedLessonNum());
        }
    }

    @Override
    public void showStageGroups(StageGroupList data) {
        refreshLayout.c();
        // A non-empty list replaces the adapter data and shows the list; a null or empty list
        // shows the empty view. data itself is assumed to be non-null.
        if(null != data.getGroups() && data.getGroups().size() > 0) {
            stageGroups = data.getGroups();
            adapter.setData(data.getGroups());
            adapter.notifyDataSetChanged();
            showContentView();
        } else {
            showEmptyView();
        }
    }
}
