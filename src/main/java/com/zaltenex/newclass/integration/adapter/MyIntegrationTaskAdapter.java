/*
 * Lays out the points task list as up to two sections, newbie tasks and then daily tasks, each a
 * title row followed by one row per task; an empty section is left out entirely. getItemCount,
 * getItemViewType and onBindViewHolder all work out positions from the current sizes of the two
 * lists, so the lists must not change without a refresh. Task rows carry their IntegrationTask as
 * tags on their two buttons, and the click handlers read those tags to call the
 * OnTaskActionListener or show a toast. Once the day's credit reaches its cap, taps are refused
 * and the buttons are drawn in the completed style.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.IntegrationNewUserTaskBinding;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyIntegrationTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Read by isDailyLimitReached; until it is set, the cap never applies.
     */
    private UserIntegration userIntegration;
    /**
     * The setters refill both lists in place, so an outside reference to either list keeps seeing
     * the current contents.
     */
    public ArrayList<IntegrationTask> newbieTasks = new ArrayList<>(0);
    public ArrayList<IntegrationTask> dailyTasks = new ArrayList<>(0);

    public MyIntegrationTaskAdapter(Context context) {
        this.context = context;
    }

    public boolean isDailyLimitReached() {
        return userIntegration != null && userIntegration.dailyTaskCredit >= userIntegration.dailyUpper;
    }


    @Override
    public int getItemCount() {
        // Each non-empty section adds one title plus its tasks, so 2 newbie and 3 daily tasks give
        // 3 + 4 = 7 rows.
        int count = 0;
        if (!CollectionUtils.isEmpty(newbieTasks)) {
            count += newbieTasks.size() + 1;
        }
        if (!CollectionUtils.isEmpty(dailyTasks)) {
            count += dailyTasks.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // viewType 0 means the type is not yet resolved. tempCount is set to the newbie section's
        // row count as a side effect of the second comparison, so the daily section's offsets
        // start after it. It stays 0 when the newbie list is empty or when position 0 already
        // matched.
        int viewType = 0;
        int tempCount = 0;
        if (!CollectionUtils.isEmpty(newbieTasks)) {
            // 新手任务布局：1个title + n个task
            if (position < 1) {
                // title
                viewType = 2;
            } else if (position < (tempCount = (newbieTasks.size() + 1))) {
                // item
                viewType = 3;
            }
        }
        // With 2 newbie and 3 daily tasks, positions 0 and 3 are titles (type 2), positions 1 and
        // 2 are newbie items (type 3), and positions 4 to 6 are daily items (type 4). With no
        // newbie tasks, the daily title sits at position 0.
        if (viewType == 0 && !CollectionUtils.isEmpty(dailyTasks)) {
            // 日常任务布局：1个title + n个task
            if (position < (tempCount + 1)) {
                // title
                viewType = 2;
            } else if (position < (tempCount + 1 + dailyTasks.size())) {
                // item
                viewType = 4;
            }
        }
        // A position past both sections still reads 0 at this point and throws.
        if (viewType == 0) {
            throw new IndexOutOfBoundsException("can't determine the item type of the position." +
                    "position = " + position + ",item count = " + getItemCount());
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskTitleViewHolder) {
            TaskTitleViewHolder taskTitleViewHolder = (TaskTitleViewHolder) holder;
            // Position 0 is the newbie title only when that section exists; any other title row is
            // the daily one.
            if (!CollectionUtils.isEmpty(newbieTasks) && position == 0) {
                // 新手任务title
                taskTitleViewHolder.titleView.setText("新手任务");
            } else {
                // 日常任务title
                taskTitleViewHolder.titleView.setText("日常任务");
            }
        } else if (holder instanceof TaskItemViewHolder) {
            TaskItemViewHolder taskItemViewHolder = (TaskItemViewHolder) holder;
            IntegrationTask task = null;
            // The subclass marks a daily-task row, which is how bind tells the two kinds of item
            // apart.
            if (holder instanceof SubTaskItemViewHolder) {
                // Subtracts the daily title and, when present, the whole newbie section. With 2
                // newbie tasks, position 4 gives 4 - 1 - 3 = 0, the first daily task.
                int tempPos = position - 1;
                if (!CollectionUtils.isEmpty(newbieTasks)) {
                    tempPos -= newbieTasks.size() + 1;
                }
                if (tempPos >= 0)
                    task = dailyTasks.get(tempPos);
                taskItemViewHolder.bindTask(task, position, tempPos, dailyTasks.size());
            } else {
                // Newbie items follow the single title at position 0, so position 1 maps to index
                // 0.
                int tempPos = position - 1;
                if (tempPos >= 0)
                    task = newbieTasks.get(tempPos);
                taskItemViewHolder.bindTask(task, position, tempPos, newbieTasks.size());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 3 builds a plain task holder, and every other non-title type builds a
        // SubTaskItemViewHolder, which is how daily rows get that subclass.
        if (viewType == 2) {
            return new TaskTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_integration_task_title, null));
        } else if (viewType == 3) {
            return new TaskItemViewHolder(IntegrationNewUserTaskBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new SubTaskItemViewHolder(IntegrationNewUserTaskBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    public void setUserIntegration(UserIntegration userIntegration) {
        this.userIntegration = userIntegration;
    }

    public UserIntegration getUserIntegration() {
        return userIntegration;
    }

    /**
     * Copies into the existing list, and a null argument throws from addAll. Nothing is notified,
     * so the caller must refresh the adapter before counts and types follow.
     */
    public void setDailyTasks(List<IntegrationTask> tasks) {
        this.dailyTasks.clear();
        this.dailyTasks.addAll(tasks);
    }

    public void setNewbieTasks(List<IntegrationTask> tasks) {
        this.newbieTasks.clear();
        this.newbieTasks.addAll(tasks);
    }

    private class TaskTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TaskTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
        }
    }

    /**
     * Used by both sections; one binding supplies the background, the divider, the texts and the
     * two action controls.
     */
    private class TaskItemViewHolder extends RecyclerView.ViewHolder {
        private IntegrationNewUserTaskBinding binding;

        public TaskItemViewHolder(IntegrationNewUserTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // For status 1 this claims the task's points, and for status 2 it shows the completed
            // toast. The cap check runs first and blocks both.
            this.binding.layoutReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntegrationTask task = (IntegrationTask) view.getTag();
                    if (isDailyLimitReached()) {
                        ToastUtil.showSimpleMessage(context, "今日积分已达上限");
                        return;
                    }
                    if (task.status == 1) {
                        // 领取任务积分
                        if (taskListener != null) {
                            taskListener.onStartTask(task);
                        }
                    } else if (task.status == 2) {
                        // 已完成
                        ToastUtil.showSimpleMessage(context, "任务已完成");
                    }
                }
            });
            // Status 0 asks the listener to go and do the task, status 1 asks it to claim the
            // points, and status 2 shows the completed toast. With no listener set, statuses 0 and
            // 1 do nothing.
            this.binding.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntegrationTask task = (IntegrationTask) view.getTag();
                    if (isDailyLimitReached()) {
                        ToastUtil.showSimpleMessage(context, "今日积分已达上限");
                        return;
                    }
                    if (task.status == 0) {
                        // 去完成
                        if (taskListener != null) {
                            taskListener.onGoToTask(task);
                        }

                    } else if (task.status == 1) {
                        // 需要先领取任务积分然后去完成任务
                        if (taskListener != null) {
                            taskListener.onStartTask(task);
                        }
                    } else if (task.status == 2) {
                        // 已完成
                        ToastUtil.showSimpleMessage(context, "任务已完成");
                    }
                }
            });
        }

        /**
         * taskPostion is the index within the section and taskSize is that section's size, so the
         * card corners and the divider follow the section rather than the whole list.
         */
        public void bindTask(IntegrationTask task, int position, int taskPostion, int taskSize) {
            // A single task gets a fully rounded card. Otherwise the first row is top-rounded, the
            // last is bottom-rounded and the middle rows are plain white, so with 4 tasks indexes
            // 1 and 2 have square corners.
            if (taskSize == 1) {
                binding.getRoot().setBackgroundResource(R.drawable.shape_white_round_4dp);
            } else if (taskSize == 2) {
                if (taskPostion == 0) {
                    binding.getRoot().setBackgroundResource(R.drawable.shape_white_top_round_4dp);
                } else {
                    binding.getRoot().setBackgroundResource(R.drawable.shape_white_bottom_round_4dp);
                }
            } else {
                if (taskPostion == 0) {
                    binding.getRoot().setBackgroundResource(R.drawable.shape_white_top_round_4dp);
                } else if (taskPostion == taskSize - 1) {
                    binding.getRoot().setBackgroundResource(R.drawable.shape_white_bottom_round_4dp);
                } else {
                    binding.getRoot().setBackgroundColor(itemView.getResources().getColor(R.color.white));
                }
            }

            // The divider is hidden only under the section's last row.
            if (taskSize - 1 == taskPostion) {
                binding.ivLine.setVisibility(View.GONE);
            } else {
                binding.ivLine.setVisibility(View.VISIBLE);
            }

            // Builds the description followed by finishCount/limit, for example 1/3 after one of
            // three completions.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(task.description + "（");
            int startName = spannableStringBuilder.length();
            spannableStringBuilder.append(task.finishCount + "");
            int endName = spannableStringBuilder.length();
            spannableStringBuilder.append("/" + task.limit + ")");
            binding.tvDescription.setText(spannableStringBuilder);
            binding.tvTaskName.setText(task.getName() + "  +" + task.credit + "积分");
            binding.tvCountDescription.setVisibility(View.GONE);
            // 初始化获取任务积分状态
            binding.layoutReceive.setVisibility(View.GONE);
            // This line and the one hiding the receive control above it reset both controls on
            // every bind, because holders are recycled between rows with different statuses.
            binding.tvState.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams tvStateLayoutParams = binding.tvState.getLayoutParams();
            if (task.status == 0) {
                binding.tvState.setText("去完成");
                // A reached cap grays out the go button, matching the click handlers that refuse
                // the tap.
                if (isDailyLimitReached()) {
                    binding.tvState.setBackgroundResource(R.drawable.shape_my_integration_task_item_button_complete_bg);
                    binding.tvState.setTextColor(Color.parseColor("#ff82839f"));
                } else {
                    binding.tvState.setBackgroundResource(R.drawable.shape_my_integration_task_item_button_blue_uncomplete_bg);
                    binding.tvState.setTextColor(Color.WHITE);
                }
            } else if (task.status == 1) {
                // 领取积分
                binding.tvState.setText("");
                // When the cap is not reached, the receive control shows +credit in place of the
                // state button. When it is reached, the receive control stays hidden and the empty
                // state button is shown in the completed style.
                binding.tvReceivePoints.setText("+" + task.credit);
                binding.tvState.setTextColor(Color.WHITE);
                if (isDailyLimitReached()) {
                    binding.tvState.setBackgroundResource(R.drawable.shape_my_integration_task_item_button_complete_bg);
                } else {
                    binding.layoutReceive.setVisibility(View.VISIBLE);
                    binding.tvState.setVisibility(View.GONE);
                }
            } else if (task.status == 2) {
                // 已完成
                binding.tvState.setText("已完成");
                binding.tvState.setBackgroundResource(R.drawable.shape_my_integration_task_item_button_complete_bg);
                binding.tvState.setTextColor(Color.parseColor("#ff82839f"));
            } else {
                // 任务状态不可用
                binding.tvState.setVisibility(View.INVISIBLE);
            }
            // Tags are set last, so the click handlers always read the task bound most recently.
            binding.tvState.setTag(task);
            binding.layoutReceive.setTag(task);
        }
    }

    private class SubTaskItemViewHolder extends TaskItemViewHolder {

        public SubTaskItemViewHolder(IntegrationNewUserTaskBinding binding) {
            super(binding);
        }
    }

    public interface OnTaskActionListener {
        void onStartTask(IntegrationTask task);

        void onGoToTask(IntegrationTask task);
    }

    /**
     * Read at click time; may stay null.
     */
    private OnTaskActionListener taskListener;

    public void setTaskListener(OnTaskActionListener taskListener) {
        this.taskListener = taskListener;
    }
}
