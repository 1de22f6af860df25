/*
 * Shows one lesson as a header above an ordered task list, where a tap opens only the tasks up to
 * and including the first unfinished one. The list is loaded through the presenter, which answers
 * with showTaskList or onLoadError, and the same request is repeated on every later resume and on
 * a lesson-finish event. Opening a task goes through startTask: video tasks launch the video
 * screen at once, while game tasks first fetch game info and launch from showGameInfo. currentItem
 * and gameTaskId carry the chosen task across that asynchronous step and into the next-task event.
 */
package com.zaltenex.newclass.interactivelesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskListInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.LessonTaskListAdapter;
import com.zaltenex.newclass.interactivelesson.adapter.item.LessonInfoItem;
import com.zaltenex.newclass.interactivelesson.adapter.item.TaskItem;
import com.zaltenex.newclass.interactivelesson.adapter.holder.LessonInfoViewHolder;
import com.zaltenex.newclass.interactivelesson.presenter.TaskListContract;
import com.zaltenex.newclass.interactivelesson.presenter.TaskListPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

/**
 * 新课课程学习页面
 */
public class InteractiveLessonTaskListActivity extends BaseActivity implements TaskListContract.StudyLogView {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LessonTaskListAdapter adapter;
    @BindView(R.id.lesson_info_view)
    View mLessonInfoView;
    /**
     * True only until the first onResume runs; that resume comes straight after onCreate and does
     * not reload the list.
     */
    private boolean firstResume = true;
    private TaskListContract.StudyLogPresenter presenter;
    private int lessonId;
    /**
     * Task id of the game chosen in startTask, held until showGameInfo passes it to the game
     * screen.
     */
    private int gameTaskId;
    /**
     * Last task handed to startTask; showGameInfo and the next-task event measure positions from
     * it, and it stays null until a task is opened.
     */
    private TaskItem currentItem;

    @Override
    public void onLoadError(Throwable throwable) {
        mSmartRefreshLayout.c();
        mLoadingDataStatusView.showErrorView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interactive_lesson_activity_lesson_task_list);
        ButterKnife.bind(this);
        mLoadingDataStatusView = findViewById(R.id.status_view);
        // Defaults to 0 when the extra is missing; start() is where it is put.
        lessonId = getIntent().getIntExtra("lessonId", 0);
        presenter = new TaskListPresenter();
        presenter.onAttach(this);

        mSmartRefreshLayout.m(true);
        mSmartRefreshLayout.a(false);
        mSmartRefreshLayout.a(new e() {
            @Override
            public void b(@NonNull j refreshLayout) {
                // When the check on the application context fails, no request is made, and the
                // error view replaces the content only if nothing is listed yet, so an already
                // loaded list stays on screen.
                if (!o.v.a.a.b.c.e(getApplicationContext())){
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    mSmartRefreshLayout.c();
                    if (adapter == null || adapter.getItemCount() == 0) {
                        mLoadingDataStatusView.showErrorView();
                    }
                    return;
                }
                presenter.getTaskListInfo(lessonId, SessionHelper.getToken());
            }

            @Override
            public void a(@NonNull j refreshLayout) {

            }
        });

        // Tapping the status view hides it and repeats the i() call that onCreate ends with.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDataStatusView.hide();
                mSmartRefreshLayout.i();
            }
        });
        adapter = new LessonTaskListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only adapter position 0 gets a 46 dp top offset; every other item keeps the zero
                // offsets left by the super call.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, DensityUtils.dp2px(InteractiveLessonTaskListActivity.this, 46.0F), 0, 0);
                }
            }
        });
        // Registers for greenrobot EventBus delivery to onEvent; the matching unregister in
        // onDestroy stops delivery once the activity is gone.
        de.greenrobot.event.EventBus.getDefault().register(this);

        mSmartRefreshLayout.i();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        presenter.onDetach();
    }

    public void onEvent(EventData eventData) {
        if (eventData.key == EventType.ON_INTERACTIVE_LESSON_FINISH) {
            //完成后重新刷新列表
            presenter.getTaskListInfo(lessonId, SessionHelper.getToken());
        } else if (eventData.key == EventType.ON_INTERACTIVE_LESSON_NEXT_TASK) {
            //有下一个任务时打开下一个任务
            if (currentItem != null) {
                // Position of the task last opened; the next row opens only when that position is
                // not the last, e.g. with 5 tasks, position 4 opens nothing. Rows come only from
                // showTaskList, which adds TaskItems alone, so the cast holds.
                int pos = adapter.getChildAdapterPosition(currentItem);
                if (pos < adapter.getItemCount() - 1) {
                    TaskItem nextItem = (TaskItem) adapter.getItem(pos + 1);
                    startTask(nextItem);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume and reloads on every later one, so finish state and locks are
        // fetched again each time this screen returns.
        if (!firstResume) {
            presenter.getTaskListInfo(lessonId, SessionHelper.getToken());
        }
        firstResume = false;
    }

    public static void start(Context context, int lessonId) {
        Intent intent = new Intent(context, InteractiveLessonTaskListActivity.class);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    @Override
    public void showTaskList(InteractiveLessonTaskListInfo taskListInfo) {
        mLoadingDataStatusView.hide();
        mSmartRefreshLayout.c();
        mSmartRefreshLayout.o(false);
        mSmartRefreshLayout.d(false);

        // clearData drops the previous rows before rebuilding; the lesson header is not an adapter
        // row but is bound straight into mLessonInfoView with a fresh holder at position 0.
        adapter.clearData();
        LessonInfoItem lessonInfoItem = new LessonInfoItem();
        lessonInfoItem.setInfo(taskListInfo.getLesson());
        mLessonInfoView.setVisibility(View.VISIBLE);
        new LessonInfoViewHolder(mLessonInfoView).bind(this, lessonInfoItem, 0);

        if (taskListInfo.getTaskList() != null && taskListInfo.getTaskList().size() > 0) {
            // isLocked turns true only after the first task whose getIsFinished() is not 2 has
            // been added, so that task stays open and all later ones are locked. Example: statuses
            // 2, 2, 1, 0 give locks false, false, false, true.
            boolean isLocked = false;
            for (int i = 0; i < taskListInfo.getTaskList().size(); i++) {
                InteractiveLessonTaskInfo taskInfo = taskListInfo.getTaskList().get(i);
                TaskItem taskItem = new TaskItem();
                taskItem.setClickListener(itemClickListener);
                taskItem.setTaskInfo(taskInfo);
                taskItem.setLocked(isLocked);
                if (!isLocked && taskInfo.getIsFinished() != 2) {
                    isLocked = true;
                }
                // A single task gets both lines hidden, being first and last at once.
                if (i == 0) {
                    taskItem.setHideTopLine(true);
                }
                if (i == taskListInfo.getTaskList().size() - 1) {
                    taskItem.setHideBottomLine(true);
                }
                adapter.addData(taskItem);
            }
        } else {
            // A null or empty task list shows the empty view with a 230 by 81 dp image; the rows
            // were already cleared above.
            mLoadingDataStatusView.setErrorPageWidthAndHeight(DensityUtils.dp2px(230.0F), DensityUtils.dp2px(81.0F));
            mLoadingDataStatusView.showEmptyView(R.mipmap.interactive_lesson_no_course, "课程待更新...");
        }
        // Runs in both branches, so an empty response also removes rows shown before.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGameInfo(InteractiveGameInfo gameInfo) {
        // Uses currentItem, which startTask set before requesting the game info; e.g. with 4
        // tasks, position 3 gives hasNext false. A game type other than 1 or 2 opens nothing.
        boolean hasNext = adapter.getChildAdapterPosition(currentItem) < adapter.getItemCount() - 1;
        if (gameInfo.getType() == 2) {
            //小视频类型
            InteractiveLessonVideoGameActivity.start(this, gameTaskId, gameInfo, hasNext);
        } else if (gameInfo.getType() == 1) {
            InteractiveLessonConnectionGameActivity.start(this, gameTaskId, gameInfo, hasNext);
        }
    }

    @Override
    public void onGameError(Throwable throwable) {

    }

    private View.OnClickListener itemClickListener = view -> {
        // Wi-Fi is checked before the lock, so a tap without Wi-Fi shows the dialog even for a
        // locked task.
        if (!NetworkUtils.isWifiConnected(view.getContext())) {
            CommonDialog commonDialog = new CommonDialog(view.getContext());
            commonDialog.setMessage("您现在没有连接wifi，需要连接wifi后才能学习");
            commonDialog.setLeftButtonText((CharSequence)"取消");
            commonDialog.setRightButtonText("去开启");
            commonDialog.setRightButtonClickListener(new WifiSettingsClickListener(this));
            commonDialog.show();
            return;
        }
        // The tapped view's tag is expected to hold its TaskItem.
        TaskItem taskItem = (TaskItem) view.getTag();
        if (taskItem.isLocked()) {
            ToastUtil.showSimpleMessage(this, "请先完成上一个学习任务哦~");
        } else {
            startTask(taskItem);
        }
    };

    private void startTask(TaskItem item) {
        InteractiveLessonTaskInfo taskInfo = item.getTaskInfo();

        // hasNext is true unless the item is the last row.
        boolean hasNext = adapter.getChildAdapterPosition(item) < adapter.getItemCount() - 1;
        currentItem = item;
        // currentItem is set before branching, so it changes even for an objType other than 1 or
        // 2, which launches nothing.
        if (taskInfo.getObjType() == 1) {
            //录播课
            InteractiveLessonVideoViewActivity.start(this, taskInfo.getObjId(), taskInfo.getTaskId(), hasNext);
        } else if (taskInfo.getObjType() == 2) {
            //互动游戏
            gameTaskId = taskInfo.getTaskId();
            // gameTaskId is stored first because the game screen is launched later, from
            // showGameInfo, once this request answers.
            presenter.getVideoGameInfo(taskInfo.getObjId(), SessionHelper.getToken());
        }
    }
}
