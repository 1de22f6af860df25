/*
 * Opens the report sheet against the started test backend, waits until the server's reasons are
 * rendered, and then presses the sheet's submit button. The selection callback stores the reason
 * in a field, so a null field means submit reported nothing.
 */
package com.zaltenex.newclass.video.dialog;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reporting a bullet comment: the sheet shows the server's report reasons, and submitting hands
 * the picked reason on; with none picked it stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class BarrageReportSubmitDialogTest {
    private BarrageReportSubmitDialog dialog;
    private String reported;

    @Before
    public void open() throws Exception {
        StudyCenterTestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new BarrageReportSubmitDialog(activity);
        // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        dialog.setOnReasonSelected(reason -> {
            reported = reason;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        // The reasons arrive asynchronously, so setup polls the decor view's texts for an expected
        // reason; without this the list checks would race the load.
        await(() -> texts(dialog.getWindow().getDecorView()).contains("人身攻击"));
    }

    @Test
    public void submitsThePickedReasonFromTheServer() {
        RecyclerView list = dialog.findViewById(R.id.rv_report_content);
        // The backend serves three reasons, and adapter position 1 holds the one asserted after
        // submitting.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.tv_submit_report).performClick();

        assertEquals("人身攻击", reported);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void staysOpenWithNoReasonPicked() {
        dialog.findViewById(R.id.tv_submit_report).performClick();

        assertNull(reported);
        assertTrue(dialog.isShowing());
    }
}
