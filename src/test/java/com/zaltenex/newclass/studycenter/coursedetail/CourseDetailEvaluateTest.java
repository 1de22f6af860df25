package com.zaltenex.newclass.studycenter.coursedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.lorlanex.android.studycenter.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A lesson's evaluations in course detail: the student rates and reviews the lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailEvaluateTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() throws Exception {
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
        // the local database opens once the app's modules start
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * The dialog returned is always rated 4, so each test varies only the review text.
     */
    private static Dialog openCommitDialog() throws Exception {
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseDetailEvaluateListFragment fragment =
                CourseDetailEvaluateListFragment.newInstance(3102, 1, 501, 301, "Lesson 2");
        // commitNow attaches the fragment synchronously, so its view exists for the click below.
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The condition never holds, so this call is used only for its waiting, letting the
        // fragment's pending work run.
        StudyCenterTestSupport.await(() -> false);
        fragment.getView().findViewById(R.id.evaluate_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null check makes a dialog that never opened fail here, not later on a null lookup.
        assertNotNull(dialog);
        ((RatingBar) dialog.findViewById(R.id.rb_course_evaluate)).setRating(4);
        return dialog;
    }

    /**
     * stored scans every row and skips rows without a content key, so rows lacking it can't make
     * the comparison fail.
     */
    private static boolean stored(String content) {
        for (JsonElement row : BackendStandIn.rows("evaluations")) {
            if (row.getAsJsonObject().has("content") && content.equals(row.getAsJsonObject().get("content").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aReviewIsSentAndStored() throws Exception {
        Dialog dialog = openCommitDialog();
        ((EditText) dialog.findViewById(R.id.et_evaluate_content)).setText("Clear examples in lesson two");
        dialog.findViewById(R.id.tv_commit).performClick();
        // The test waits for the stored row first and then for the dialog to close, and asserts
        // both afterwards.
        await(() -> stored("Clear examples in lesson two"));
        await(() -> !dialog.isShowing());
        assertTrue(stored("Clear examples in lesson two"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typingAReviewAfterRatingEnablesCommit() throws Exception {
        Dialog dialog = openCommitDialog();
        ((EditText) dialog.findViewById(R.id.et_evaluate_content)).setText("Good pace");
        assertTrue(dialog.findViewById(R.id.tv_commit).isEnabled());
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        Dialog dialog = openCommitDialog();
        // The row count before the press is the baseline, so rows left by earlier tests don't
        // matter.
        int before = BackendStandIn.rows("evaluations").size();
        dialog.findViewById(R.id.tv_commit).performClick();
        await(() -> false);
        assertEquals(before, BackendStandIn.rows("evaluations").size());
        assertTrue(dialog.isShowing());
        // This also checks that no row with empty content was stored.
        assertFalse(stored(""));
    }
}
