/*
 * Listener that receives a Task2 when it starts, pauses, resumes, completes or is cancelled.
 */
package com.lorlanex.android.task;

public interface TaskCallback {
    void onStart(Task2 task2);

    void onPause(Task2 task2);

    void onResume(Task2 task2);

    void onComplete(Task2 task2);

    void onCancel(Task2 task2);
}
