/*
 * Base for interactive lesson task screens. onCreate reads the task id and the next-task flag from
 * the Intent. Subclasses call initTaskView after setting a layout that contains completed_view.
 * The completion view's buttons then lead to finish, onRetry or goToNextTask, and subclasses may
 * override the last two.
 */
package com.zaltenex.newclass.interactivelesson;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.TaskCompletedView;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.platform.BaseActivity;

public class InteractiveBaseTaskDetailActivity extends BaseActivity {

    protected int taskId;
    protected TaskCompletedView completedView;
    protected boolean hasNextTask = false;


    protected void initTaskView() {
        completedView = findViewById(R.id.completed_view);
        // hasNextTask must already hold the Intent value, so this has to run after this class's
        // onCreate.
        completedView.setHasNextTask(hasNextTask);

        completedView.setEventListener(new TaskCompletedView.EventListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onLeftButtonClick() {
                completedView.hide();

                // The completion panel is hidden before the subclass restarts the task.
                onRetry();
            }

            @Override
            public void onRightButtonClick(boolean hasNextLesson) {
                goToNextTask();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNextTask = getIntent().getBooleanExtra("hasNextTask", false);
        // Missing extras fall back to task id 0 and no next task.
        taskId = getIntent().getIntExtra("taskId", 0);
    }

    protected void onRetry() {

    }

    protected void goToNextTask() {
        finish();
        // Finishes first, then posts ON_INTERACTIVE_LESSON_NEXT_TASK on the default EventBus for
        // whichever subscriber handles it.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_INTERACTIVE_LESSON_NEXT_TASK));
    }

}
