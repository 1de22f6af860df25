/*
 * Opens the restudy request page through its static start method and replays the recorded Intent
 * into a real activity. Goods 88 with order 5001 has an earlier report card to offer again; goods
 * 89 with order 5002 has none. In both cases submit is tapped, the CommonDialogV1 confirmation is
 * accepted with its right button, and the last row the backend stored under restudyRequests is
 * read to check what was sent. The second case also grants the camera permission, puts a prepared
 * image where the camera Intent asked for it and feeds the result back.
 */
package com.zaltenex.newclass.studycenter.refund;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Asking to restudy a course: the report card of the last request is offered again and sent. */
@RunWith(RobolectricTestRunner.class)
public class RestudyRequestActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        // Each test signs in again, so neither depends on the session the other left behind.
        StudyCenterTestSupport.signIn();
    }

    /**
     * A throwaway host records the Intent that start builds, and the real page is created from it;
     * 1 and 11 are passed on every call, and 11 is the secondCategoryId the first test expects
     * stored.
     */
    private static Activity open(int goodsId, long orderId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RestudyRequestActivity.start(host, goodsId, orderId, 1, 11);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RestudyRequestActivity.class, intent).setup().visible().get();
        return page;
    }

    @Test
    public void resendsTheLastReportCard() throws Exception {
        Activity page = open(88, 5001);
        View submit = page.findViewById(R.id.restudy_upload_report_card_submit_view);
        // In the second test submit stays disabled without a report card, so waiting for it to
        // turn enabled here means the earlier card has loaded.
        await(submit::isEnabled);
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.restudy_upload_report_card_result_img_view).getVisibility());
        // Submitting first shows a confirmation dialog, whose right button is tapped on the next
        // line to send the request.
        submit.performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        // Rows are read from the end because earlier tests may have stored rows too; the newest
        // one is this test's request.
        JsonArray rows = BackendStandIn.rows("restudyRequests");
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        // The card sent is the earlier file's URL under the backend's base URL, with no new photo
        // taken.
        assertEquals(BackendStandIn.baseUrl() + "/files/pic/cat.png", stored.get("reportCard").getAsString());
        assertEquals("5001", stored.get("orderId").getAsString());
        assertEquals("11", stored.get("secondCategoryId").getAsString());
    }

    /** With no report card yet there is nothing to submit until a photo is taken; the photo is sent and stored. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void needsAReportCardFirst() throws Exception {
        // Goods 89 with order 5002 has no earlier request, so there is no card to offer.
        Activity page = open(89, 5002);
        await(() -> false); // lets the answer (no earlier request) arrive
        assertFalse(page.findViewById(R.id.restudy_upload_report_card_submit_view).isEnabled());
        // greyed until a report card is there, blue once it is (as the refund's 下一步)
        android.widget.TextView submit = page.findViewById(R.id.restudy_upload_report_card_submit_view);
        // 0xFF9598A2 is the text colour expected while submit is disabled; 0xFF366DE8 is checked
        // once a photo is in.
        assertEquals(0xFF9598A2, submit.getCurrentTextColor());
        assertEquals(View.VISIBLE, page.findViewById(R.id.restudy_upload_report_notice_view).getVisibility());
        // Tapping the card image opens the picture chooser, whose container is expected to be
        // visible straight away.
        page.findViewById(R.id.restudy_upload_report_card_submit_img_view).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.restudy_report_upload_pic).getVisibility());

        // 拍照: the camera leaves its photo where the app asked for it
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The main looper runs for 500 ms so the chooser is ready before its camera entry is
        // tapped by its label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        com.lorlanex.android.account.AccountTestSupport.tapWord(page.getWindow().getDecorView(), page.getString(R.string.studyb_take_camera));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // No camera runs: the test takes the Intent the page started, reads the Uri under
        // EXTRA_OUTPUT and moves a prepared image to that path, as a camera app would.
        Intent camera = shadowOf(page).getNextStartedActivity();
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.move(java.nio.file.Paths.get(RefundRequestActivityTest.photo(page, "camera.png")),
                java.nio.file.Paths.get(output.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK comes back with no data Intent, so the page must take the photo from the
        // output Uri it chose itself.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        // Submit is checked straight after the result, with no wait.
        assertTrue(submit.isEnabled());
        assertEquals(0xFF366DE8, submit.getCurrentTextColor());
        submit.performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        JsonArray rows = BackendStandIn.rows("restudyRequests");
        String stored = rows.get(rows.size() - 1).getAsJsonObject().get("reportCard").getAsString();
        // Only the /files/ prefix under the base URL is checked, since the upload's file name is
        // not fixed; the stored value is the failure message.
        assertTrue(stored, stored.startsWith(BackendStandIn.baseUrl() + "/files/"));
    }
}
