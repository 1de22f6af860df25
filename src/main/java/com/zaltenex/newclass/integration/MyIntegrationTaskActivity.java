/*
 * Shows the user's credit tasks in two lists, type 1 and type 2, and lets the user claim a task or
 * go and do it. Both lists come from the presenter's getTaskList, and each answer arrives
 * separately in onTaskListLoaded, which filters it, hands it to the adapter and picks the status
 * view. Task buttons reach the presenter through taskActionListener. A successful claim posts a
 * credit-refresh event that this activity also receives, so both lists reload. Leaving for some
 * tasks sets a flag that onResume reads to reload just the affected list once.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.MyIntegrationTaskBinding;
import com.zaltenex.newclass.integration.adapter.MyIntegrationTaskAdapter;
import com.zaltenex.newclass.integration.presenter.IntegrationTaskContract;
import com.zaltenex.newclass.integration.presenter.IntegrationTaskPresenter;
import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.invite.InviteActivityV2;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.og.OgUserInfoActivity;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的任务
 */
public class MyIntegrationTaskActivity extends ModuleBaseActivity implements IntegrationTaskContract.View2 {

    /**
     * Created and attached in onCreate and detached in onDestroy; every list load and every claim
     * goes through it.
     */
    private IntegrationTaskPresenter<IntegrationTaskContract.View2> presenter;
    private MyIntegrationTaskBinding binding;

    private TitleBar titleBar;
    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private MyIntegrationTaskAdapter adapter;

    /**
     * Set in onGoToTask when the user leaves for certain tasks; onResume then reloads the type 1
     * list once and clears it.
     */
    private boolean refreshPointsOnResume = false;
    /**
     * Set only for credit category 8; onResume then reloads the type 2 list once and clears it.
     */
    private boolean refreshInviteOnResume = false;
    private MyIntegrationTaskAdapter.OnTaskActionListener taskActionListener = new MyIntegrationTaskAdapter.OnTaskActionListener() {
        @Override
        public void onStartTask(IntegrationTask task) {
            StatAgent2.onEvent(MyIntegrationTaskActivity.this, "MyPoints_clickReceivePoint");
            // The result comes back through onClaimTaskSuccess or onSubmitTaskFailed.
            presenter.submitTask(task);
        }

        @Override
        public void onGoToTask(IntegrationTask task) {
            // Status 2 tasks do nothing here, and the type 1 list already drops them in
            // onTaskListLoaded.
            if (task.status == 2) {
                return;
            }

            StatAgent2.onEvent(MyIntegrationTaskActivity.this, "MyPoints_clickFulfilTask");
            // Each category id opens its own screen, but only some set a resume flag: for 20, 22,
            // 18, 19 and 23 the lists are not reloaded on return. Ids not listed do nothing,
            // although the click was already counted above.
            switch (task.creditCategoryId) {
                case 4:
                    // Categories 4 and 21 open the same screen and both set the same flag.
                    OgUserInfoActivity.start(MyIntegrationTaskActivity.this);
                    refreshPointsOnResume = true;
                    break;
                case 20:
                    RouterNavigator.startCreatePost(MyIntegrationTaskActivity.this);
                    break;
                case 5:
                    RouterNavigator.startInviteFriend(MyIntegrationTaskActivity.this);
                    refreshPointsOnResume = true;
                    break;
                case 6:
                    LiveAuditoriumGroupListActivity.start(MyIntegrationTaskActivity.this);
                    refreshPointsOnResume = true;
                    break;
                case 21:
                    OgUserInfoActivity.start(MyIntegrationTaskActivity.this);
                    refreshPointsOnResume = true;
                    break;
                case 22:
                {
                    // Opens home on discover tab 0 with the application context, the same as 18,
                    // 19 and 23 below.
                    HomeActivity.startWithDiscoverTab(getApplicationContext(), 0);
                    break;
                }
                case 8:
                    // This is the only case that sets refreshInviteOnResume, so returning from it
                    // reloads the type 2 list rather than the type 1 list.
                    InviteActivityV2.start(MyIntegrationTaskActivity.this);
                    refreshInviteOnResume = true;
                    break;
                case 18:
                case 19:
                case 23: {
                    HomeActivity.startWithDiscoverTab(getApplicationContext(), 0);
                    break;
                }
                default:
                    break;
            }
        }
    };

    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout layout) {
            // When this check fails, no load starts and nothing would reach onTaskListLoaded to
            // end the refresh, so the refresh is finished here after the toast.
            if (!o.v.a.a.b.c.e(MyIntegrationTaskActivity.this)) {
                ToastUtil.showSimpleMessage(MyIntegrationTaskActivity.this, getString(R.string.network_not_available));
                layout.finishRefresh();
                return;
            }
            // Reloads both lists; each answer ends the refresh in onTaskListLoaded.
            reloadData(false);
        }

        @Override
        public void onLoadMore(HqwxRefreshLayout layout) {

        }
    };

    /**
     * Requests the type 1 list and then the type 2 list. The two answers arrive separately in
     * onTaskListLoaded, in whatever order the presenter delivers them.
     */
    private void reloadData(boolean showLoading) {
        loadPendingTasks();
        loadRecords();
    }

    private void loadRecords() {
        presenter.getTaskList(SessionHelper.getToken(), 2);
    }

    private void loadPendingTasks() {
        presenter.getTaskList(SessionHelper.getToken(), 1);
    }

    private void initViews() {
        titleBar = binding.titleBar;
        titleBar.setBottomViewVisibility(View.GONE);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                StatAgent2.onEvent(MyIntegrationTaskActivity.this, "MyPoints_clickRule");
                // Opens the fixed credit rules page in BrowseActivity under the title shown.
                BrowseActivity.startWithTitle(MyIntegrationTaskActivity.this, "http://m.edu-app.example/statics/m/jifen/jifen.html", "积分规则");
            }
        });

        // The status view is an inherited field used by showLoadError and showLoadingView; it is
        // the same view as binding.statusView, which onTaskListLoaded uses.
        mLoadingDataStatusView = binding.statusView;
        refreshLayout = binding.refreshLayout;
        recyclerView = refreshLayout.getRecyclerView();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                //类型为2的条目及最后一条添加底部边距
                int position = parent.getChildAdapterPosition(view);
                // Example: with 5 items, position 4 gets 10dp below it as the last item, and any
                // item of view type 2 gets the same; every other item gets 0.
                if (adapter.getItemViewType(position) == 2
                        || position == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(MyIntegrationTaskActivity.this, 10.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        // Tapping the status view, for example its error view, reloads both lists.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData(true);
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout.setPushEnabled(false);
        refreshLayout.setRefreshListeners(refreshListener);
        adapter = new MyIntegrationTaskAdapter(this);
        // The adapter passes start and go-to clicks to taskActionListener.
        adapter.setTaskListener(taskActionListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoadError(Throwable error) {
        mLoadingDataStatusView.showErrorViewByThrowable(error);
    }

    @Override
    public void onSubmitTaskFailed(Throwable error) {
        String message = "领取失败,请稍后重试";
        // Only an ApiException's own message is shown; any other error shows the generic retry
        // text. Every error is logged.
        if (error instanceof ApiException) {
            message = error.getMessage();
        }
        ToastUtil.showSimpleMessage(this, message);
        Logger.error(this, " MyIntegrationTaskActivity onSubmitTaskFailed ", error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MyIntegrationTaskBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Must run before the presenter starts loading, because onTaskListLoaded uses
        // refreshLayout and adapter.
        initViews();

        presenter = new IntegrationTaskPresenter<>();
        presenter.onAttach(this);

        // Needs the presenter attached above.
        reloadData(true);

        // Registered so that onEventMainThread receives credit-refresh events, including the one
        // this activity posts after a claim; onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only in onCreate.
        if (presenter != null) {
            presenter.onDetach();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * 收到积分刷新事件时，重新加载任务
     */
    public void onEventMainThread(EventData eventData) {
        // Only ON_REFRESH_USER_CREDIT is handled, and it reloads both lists.
        if(eventData.key == EventType.ON_REFRESH_USER_CREDIT) {
            reloadData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags were set in onGoToTask before leaving. Each is cleared after its reload so
        // that a later resume does not reload again.
        if (refreshPointsOnResume) {
            loadPendingTasks();
            refreshPointsOnResume = false;
        }
        if (refreshInviteOnResume) {
            loadRecords();
            refreshInviteOnResume = false;
        }
    }

    @Override
    public void showLoadingView() {
        // Keeps rows visible during a reload: the full loading view appears only before the
        // adapter exists or while it is empty.
        if (adapter == null || adapter.getItemCount() == 0) {
            super.showLoadingView();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyIntegrationTaskActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onError(@NotNull Throwable t) {

    }

    @Override
    public void onClaimTaskSuccess(IntegrationTask task) {
        String taskMessage = null;
        // Picks the toast text by credit category. Categories 4, 8 and 9 share one text, as do 23
        // and 24. The default label sits among the cases but, as in any Java switch, it applies
        // only to ids without a case of their own.
        switch (task.creditCategoryId) {
            case 3:
                taskMessage = "注册登录成功";
                break;
            case 4:
            case 8:
            case 9:
                taskMessage = "昵称修改成功";
                break;
            case 5:
                taskMessage = "好友邀请成功";
                break;
            case 6:
                taskMessage = "直播预约成功";
                break;
            case 7:
                taskMessage = "课程获取成功";
                break;
            default:
                taskMessage = "已领取";
                break;
            case 10:
                taskMessage = "录播课学习成功";
                break;
            case 11:
                taskMessage = "直播课学习成功";
                break;
            case 12:
                taskMessage = "课后作业完成";
                break;
            case 13:
                taskMessage = "课程评价完成";
                break;
            case 14:
                taskMessage = "试卷测验完成";
                break;
            case 15:
                taskMessage = "模考测验完成";
                break;
            case 18:
                taskMessage = "阅读完成";
                break;
            case 19:
                taskMessage = "评论成功";
                break;
            case 20:
                taskMessage = "创作成功";
                break;
            case 22:
                taskMessage = "转发成功";
                break;
            case 23:
            case 24:
                taskMessage = "分享成功";
                break;
        }
        // This activity is registered too, so this post also reloads both lists through
        // onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_USER_CREDIT));
        // Example: unclaimedCount 3 and credit 5 show 15 points; unclaimedCount 0 shows just the
        // credit, 5.
        int credit = task.unclaimedCount > 0 ? task.unclaimedCount * task.credit : task.credit;
        ToastUtil.showMessageWithScore(this, taskMessage, credit);
    }

    /**
     * Counts every list answer and is never reset. The empty view needs at least two answers, so
     * one empty list cannot show it before the other list arrives.
     */
    int loadCount = 0;
    @Override
    public void onTaskListLoaded(int type, List<IntegrationTask> data) {
        loadCount++;
        // Ends the pull refresh on each answer.
        refreshLayout.finishRefresh();
        if (type == 1) {
            // Type 1 keeps only tasks whose status is not 2; for example, statuses 0, 2 and 1
            // leave two tasks.
            List<IntegrationTask> tasks = new ArrayList<>(0);
            for (int i = 0; i < data.size(); i++) {
                IntegrationTask task = data.get(i);
                if (task.status != 2) {
                    tasks.add(task);
                }
            }
            adapter.setNewbieTasks(tasks);
        } else if (type == 2) {
            // Type 2 data is passed on unfiltered. Any other type changes no list but still counts
            // and still notifies the adapter.
            adapter.setDailyTasks(data);
        }

        adapter.notifyDataSetChanged();
        // Example: a first empty answer gives count 1 and changes nothing; a second empty answer
        // gives count 2 and shows the empty text. With items present the status view is hidden;
        // when the list is empty with fewer than two answers, it is left as it is.
        if (adapter.getItemCount() == 0 && loadCount >= 2) {
            binding.statusView.showEmptyView("暂无任务");
        } else if (adapter.getItemCount() > 0) {
            binding.statusView.hide();
        }
    }
}
