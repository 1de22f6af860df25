/*
 * Shows UpdateDialogFragment on a plain AppCompatActivity with an UpdateEntity for 9.1.0 and a
 * DownloadController that records what it is asked to download. Each test clicks a button, then
 * idles the main looper so dismissals and posted work run. The field initialisers give each test a
 * new host and recorder. The last test goes through UpdateDialogController instead. It checks that
 * cancelling the shown dialog calls trigNextTask once on a task queued in the process-wide
 * TaskDispatcher, which is cleared before and after.
 */
package com.zaltenex.newclass.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.duowan.appupdatelib.callback.DownloadCallback;
import com.duowan.appupdatelib.callback.DownloadController;
import com.duowan.appupdatelib.model.UpdateEntity;
import com.lorlanex.android.task.Task;
import com.lorlanex.android.task.TaskDispatcher;
import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import kotlinx.coroutines.CoroutineScope;

/** The update dialog: a forced update can't be put off, a normal one closes once the download starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogFragmentTest {

    /**
     * Built per test instance, so each test shows its dialog on a fresh activity.
     */
    private final AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
    private final Downloads downloads = new Downloads();

    /**
     * Builds the entity, gives it and the recorder to a new fragment, and shows it under the tag
     * update. The idle lets the view exist before the caller reads it.
     */
    private UpdateDialogFragment show(boolean force) {
        UpdateEntity entity = new UpdateEntity();
        entity.setTargetVer("9.1.0");
        entity.setDescription("Faster video start");
        entity.setForce(force);
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setUpdateInfo(entity);
        fragment.setUpdateHelper(downloads);
        fragment.show(host.getSupportFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void forcedUpdateHasNoWayOut() {
        UpdateDialogFragment fragment = show(true);
        View root = fragment.getView();
        assertEquals("9.1.0", ((TextView) root.findViewById(R.id.tv_version)).getText().toString());
        // A forced update hides the cancel button and cannot be dismissed by back or outside
        // touch.
        assertEquals(View.GONE, root.findViewById(R.id.cancel_button).getVisibility());
        assertFalse(fragment.isCancelable());

        root.findViewById(R.id.update_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorder must hold the very entity the fragment holds.
        assertSame(fragment.getUpdateInfo(), downloads.started);
        // The dialog stays up after the download starts, unlike the normal case.
        assertTrue(fragment.getDialog().isShowing());
    }

    @Test
    public void normalUpdateClosesOnDownloadOrCancel() {
        UpdateDialogFragment fragment = show(false);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.cancel_button).getVisibility());
        assertEquals("取消", ((TextView) fragment.getView().findViewById(R.id.cancel_button)).getText().toString());
        assertEquals("立即更新", ((TextView) fragment.getView().findViewById(R.id.update_button)).getText().toString());
        fragment.getView().findViewById(R.id.update_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fragment.getUpdateInfo(), downloads.started);
        // A dismissed dialog fragment returns null from getDialog.
        assertNull(fragment.getDialog());

        // Cleared so the cancel path can be shown to start no download.
        downloads.started = null;
        UpdateDialogFragment later = show(false);
        later.getView().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(later.getDialog());
        assertNull(downloads.started);
    }

    @Test
    public void closingTheFoundUpdateLetsTheNextStartTaskRun() {
        // An array so the anonymous task can count calls to trigNextTask.
        int[] triggered = {0};
        Task waiting = new Task(host) {
            @Override public int getPriority() { return 1; }
            @Override public void handleResultInnerInMainThread(Object result, CoroutineScope scope) {}
            @Override public void trigNextTask() { triggered[0]++; }
        };
        // Cleared first so only this task sits in the shared dispatcher.
        TaskDispatcher.INSTANCE.cancelAll();
        TaskDispatcher.INSTANCE.addTasks(Collections.singletonList(waiting));
        try {
            UpdateEntity entity = new UpdateEntity();
            entity.setTargetVer("9.1.0");
            // The controller shows its fragment under joyy_update_dialog, the tag looked up below.
            new UpdateDialogController(host.getSupportFragmentManager()).onUpdateFound(entity, downloads);
            shadowOf(Looper.getMainLooper()).idle();
            UpdateDialogFragment shown = (UpdateDialogFragment) host.getSupportFragmentManager().findFragmentByTag("joyy_update_dialog");
            shown.getView().findViewById(R.id.cancel_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancelling lets the queued task move on exactly once.
            assertEquals(1, triggered[0]);
        } finally {
            // Cleared even when an assertion fails, so the queued task does not leak into later
            // tests.
            TaskDispatcher.INSTANCE.cancelAll();
        }
    }

    /** Records the download the dialog starts. */
    private class Downloads implements DownloadController {
        /**
         * Null until startDownload runs, then the entity the dialog passed.
         */
        UpdateEntity started;

        /**
         * Every member other than getContext and startDownload is an empty method or returns null.
         */
        @Override public Context getContext() { return host; }
        @Override public void onCheckStart() {}
        @Override public void checkUpdate(int updateMode) {}
        @Override public UpdateEntity resolveTask(String json) { return null; }
        @Override public void attachListener(UpdateEntity updateEntity, DownloadController updateHelper) {}
        @Override public void setListener(DownloadController updateHelper) {}
        @Override public void startDownload(UpdateEntity updateEntity, boolean manual, Completion completion) {
            started = updateEntity;
        }
        @Override public DownloadCallback getDownloadCallback() { return null; }
        @Override public void pause() {}
    }
}
