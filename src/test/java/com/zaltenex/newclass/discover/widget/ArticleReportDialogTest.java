/*
 * Shows ArticleReportDialog at the bottom of a DiscoverReportActivity page and checks what reaches
 * BackendStandIn's "reports" rows. A picked reason and text are stored; a submit without a reason
 * sends nothing and leaves the dialog open. Setup signs in user 1001 against the address start()
 * returns, and opens the report page for content 1 only to host the dialog.
 */
package com.zaltenex.newclass.discover.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.discover.common.R;
import com.velrono.data.ApiConfig;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.discover.report.DiscoverReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reporting an article from a feed row's menu: the bottom dialog sends the picked reason and the
 * text to the backend stand-in, and without a reason it sends nothing and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleReportDialogTest {

    private DiscoverReportActivity host;

    @Before
    public void signInAndOpenHost() throws Exception {
        ApiConfig.japiBaseUrl = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        UserSession.getInstance().saveUser(app, user);
        DiscoverReportActivity.start(app, 1L);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The dialog is built on this fully set-up page.
        host = Robolectric.buildActivity(DiscoverReportActivity.class, next).setup().get();
    }

    private ArticleReportDialog openDialog(long articleId) {
        ArticleReportDialog dialog = new ArticleReportDialog(host, articleId);
        dialog.showAtBottom();
        // Idling the main looper runs what showAtBottom posted, so the dialog's views exist before
        // the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Tries up to 250 rounds of 20 ms, idling the looper first in each round, and returns null if
     * no row with the id appears.
     */
    private static JsonObject storedReport(long contentId) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonElement e : BackendStandIn.rows("reports")) {
                if (e.getAsJsonObject().get("contentId").getAsLong() == contentId) {
                    return e.getAsJsonObject();
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void pickedReasonAndTextAreStored() throws Exception {
        ArticleReportDialog dialog = openDialog(77L);
        RecyclerView reasons = dialog.findViewById(R.id.recycle_view);
        // Measuring with 0, 0 (MeasureSpec UNSPECIFIED) and laying out at 1080 by 600 makes the
        // RecyclerView bind rows. findViewHolderForAdapterPosition then returns a holder instead
        // of null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 600);
        // The second reason, position 1, is clicked on its item_root_view; the test expects it
        // stored as type 2.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_root_view).performClick();
        ((EditText) dialog.findViewById(R.id.editText)).setText("ads in the text");
        dialog.findViewById(R.id.submit).performClick();

        JsonObject report = storedReport(77L);
        assertNotNull(report);
        assertEquals(2, report.get("type").getAsInt());
        assertEquals("ads in the text", report.get("content").getAsString());
    }

    @Test
    public void submitWithoutReasonSendsNothing() throws Exception {
        ArticleReportDialog dialog = openDialog(78L);
        int before = BackendStandIn.rows("reports").size();
        dialog.findViewById(R.id.submit).performClick();
        // The 200 ms sleep and the idle give a request time to arrive before the counts are
        // compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, BackendStandIn.rows("reports").size());
        assertTrue(dialog.isShowing());
        // The dialog is still the latest one shown, so the submit opened no other dialog in front
        // of it.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
