/*
 * Runs RecordingTask instances through the TaskDispatcher singleton, bound to an activity
 * lifecycle. The first test expects no result to be handled before the activity resumes, and then
 * all three in ascending priority order. The second expects an exception thrown from one task's
 * onTaskComplete not to stop a later start from handling the next task. The dispatcher works off
 * the test thread, so both tests poll by idling the main looper and sleeping 10 ms, for up to 200
 * rounds. Each test calls cancelAll first to clear state left on the singleton.
 */
package com.lorlanex.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * The home page's start-up tasks: the dispatcher runs them one after another, lowest priority
 * first, and handles each result on the main thread only while the page is in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskDispatcherTest {

    /**
     * Priorities in the order their results were handled on the main thread.
     */
    private final List<Integer> handled = new ArrayList<>();

    /**
     * Reports the priority it was given, names itself after that priority, and on its main-thread
     * result records the priority and then calls resumeContinuationSafe.
     */
    private class RecordingTask extends Task {
        private final int priority;

        RecordingTask(Context context, int priority) {
            super(context);
            this.priority = priority;
            setTaskName("task" + priority);
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void handleResultInnerInMainThread(Object result, CoroutineScope coroutineScope) {
            handled.add(priority);
            resumeContinuationSafe();
        }
    }

    @Test
    public void runsTasksInPriorityOrderOnceThePageIsInFront() throws Exception {
        // The activity is only created, not started, so it is not yet in front when the dispatcher
        // starts.
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = page.get();
        // A home page an earlier test left open may still hold the dispatcher's loop.
        TaskDispatcher.INSTANCE.cancelAll();
        TaskDispatcher.INSTANCE.addTask(new RecordingTask(activity, 4), false);
        TaskDispatcher.INSTANCE.addTask(new RecordingTask(activity, 1), false);
        // The tasks are added in the order 4, 1, 3, but are expected to be handled as 1, 3, 4.
        TaskDispatcher.INSTANCE.addTask(new RecordingTask(activity, 3), false);
        TaskDispatcher.INSTANCE.start(activity.getLifecycle());

        // Not in front yet: the first result waits.
        waitFor(0);
        assertEquals(0, handled.size());

        page.start().resume();
        waitFor(3);
        assertEquals(Arrays.asList(1, 3, 4), handled);
        // The activity is taken through to destroy, so the page does not stay open with the
        // dispatcher's loop.
        page.pause().stop().destroy();
    }

    @Test
    public void aFailingCompletionHookDoesNotBlockTheNextStart() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = page.get();
        TaskDispatcher.INSTANCE.cancelAll();
        TaskDispatcher.INSTANCE.addTask(new RecordingTask(activity, 1) {
            private boolean failed;

            @Override
            public void onTaskComplete() {
                super.onTaskComplete();
                if (!failed) {
                    failed = true;
                    throw new IllegalStateException("completion hook fails");
                }
            }
        }, false);
        TaskDispatcher.INSTANCE.addTask(new RecordingTask(activity, 2), false);
        TaskDispatcher.INSTANCE.start(activity.getLifecycle());
        // Waits until the dispatcher's job is null or completed, with a cap of 200 rounds.
        for (int i = 0; i < 200 && (TaskDispatcher.INSTANCE.getJob() != null && !TaskDispatcher.INSTANCE.getJob().isCompleted()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // A second start on the same lifecycle must reach the priority-2 task even though the
        // first run's completion hook threw.
        TaskDispatcher.INSTANCE.start(activity.getLifecycle());
        for (int i = 0; i < 200 && !handled.contains(2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(handled.contains(2));
        page.pause().stop().destroy();
    }

    /**
     * Waits until at least max(count, 1) results are in. For count 0 it returns after 21 rounds,
     * about 210 ms of sleep, which gives a result that should not appear enough time to show up.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && handled.size() < Math.max(count, 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (count == 0 && i >= 20) {
                return;
            }
        }
    }
}
