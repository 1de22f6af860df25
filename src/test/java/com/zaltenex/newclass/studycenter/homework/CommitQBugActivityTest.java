/*
 * Tests CommitQBugActivity, which sends a report of a fault in a question. The page is started
 * through its static start with 3, 88 and 4001 and built from the captured intent. Kinds are
 * picked by taking an option's view from the grid's adapter and clicking it. Submit is enabled
 * only while at least one kind is picked. The sent report is read from the backend's questionBugs
 * rows. Toast text is read from the tv_toast_msg view of the latest toast.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.CommitQBugActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a fault in a question: the kinds picked and the note reach the server. */
@RunWith(RobolectricTestRunner.class)
public class CommitQBugActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // These arguments come back in the stored report: 4001 as questionId, 3 as source and 88
        // as sourceId.
        CommitQBugActivity.start(host, 3, 88L, 4001L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommitQBugActivity.class, intent).setup().visible().get();
    }

    private static String toast() {
        // ShadowToast.getLatestToast gives the toast shown last. Its message is read from the
        // tv_toast_msg view inside the toast's own view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        return text.getText().toString();
    }

    private static void pick(Activity page, int position) {
        GridView grid = page.findViewById(R.id.gv_bug_options);
        // Builds the option view at position from the grid's adapter, outside the grid, and clicks
        // it. A second click at the same position unpicks the kind, as needsAKindAndCutsLongNotes
        // shows.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    @Test
    public void submitsThePickedKindsAndTheNote() throws Exception {
        Activity page = open();
        TextView submit = page.findViewById(R.id.submit_view);
        assertFalse(submit.isEnabled());
        // Picking positions 1 and 3 is what the server stores as params "1,3".
        pick(page, 1);
        pick(page, 3);
        assertTrue(submit.isEnabled());
        ((EditText) page.findViewById(R.id.edtv_input_bug_msg)).setText("Option C is a duplicate");
        submit.performClick();
        // The test waits for the page to finish after submit and only then reads the toast and the
        // stored row.
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("提交成功", toast());
        // The first questionBugs row is taken as this report, so no other report may have been
        // stored before it in this run's backend.
        JsonObject stored = BackendStandIn.rows("questionBugs").get(0).getAsJsonObject();
        assertEquals("4001", stored.get("questionId").getAsString());
        assertEquals("3", stored.get("source").getAsString());
        assertEquals("88", stored.get("sourceId").getAsString());
        assertEquals("1,3", stored.get("params").getAsString());
        assertEquals("Option C is a duplicate", stored.get("param5").getAsString());
    }

    /** Unpicking the last kind disables submit again; a long note is cut at 100 characters. */
    @Test
    public void needsAKindAndCutsLongNotes() {
        Activity page = open();
        TextView submit = page.findViewById(R.id.submit_view);
        // Picking position 0 twice unpicks it and leaves no kind picked, so submit is disabled
        // again.
        pick(page, 0);
        pick(page, 0);
        assertFalse(submit.isEnabled());
        EditText note = page.findViewById(R.id.edtv_input_bug_msg);
        // A 120-character string of x: new char[120] holds 120 '\0' characters, and each one is
        // replaced with 'x'.
        note.setText(new String(new char[120]).replace('\0', 'x'));
        // The note keeps only 100 of the 120 characters. The counter reads 100/100, and a toast
        // reports the limit.
        assertEquals(100, note.getText().length());
        assertEquals("100/100", ((TextView) page.findViewById(R.id.edit_count_tv)).getText().toString());
        assertEquals("最多可输入100个字", toast());
    }
}
