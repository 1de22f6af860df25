/*
 * Builds a restudy status bean by hand and launches the status page through launchWithBean. The
 * plain host Activity only records the Intent it starts, so that Intent is replayed into a real
 * RefundRequestReStudyStatusActivity. The test reads the listed steps and the refusal reason off
 * the screen. It then taps the resend button and expects RestudyRequestActivity to start for the
 * same order while the status page finishes.
 */
package com.zaltenex.newclass.studycenter.refund;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.ReStudyStatusBean;
import com.velrono.data.server.refund.RefundRestudyStatusBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A restudy request the check refused: its steps are listed and it can be sent again. */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestReStudyStatusActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, before the single test, which signs in on its own.
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void refusedRestudyCanBeSentAgain() throws Exception {
        StudyCenterTestSupport.signIn();
        RefundRestudyStatusBean status = new RefundRestudyStatusBean();
        status.reStudy = new ReStudyStatusBean();
        // applyFlag true with a restudyApply of status 2 is the case this test expects to be drawn
        // as the failed review, with the description below shown as the reason.
        status.reStudy.applyFlag = true;
        status.reStudy.restudyApply = new ReStudyStatusBean.ReStudyApplyBean();
        status.reStudy.restudyApply.status = 2;
        status.reStudy.restudyApply.description = "成绩单不清晰";
        status.reStudy.restudyApply.createDate = 1_760_000_000_000L;
        status.reStudy.restudyApply.updateDate = 1_760_100_000_000L;
        // reFund gets an empty bean, so both halves of the combined status are non-null when the
        // page reads them.
        status.reFund = new ReFundStatusBean();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 88, 1 and 12 go in as they stand; 5001 is the order id the resend Intent must carry,
        // checked at the end.
        RefundRequestReStudyStatusActivity.launchWithBean(host, 88, 5001L, 1, 12, status,
                RefundRequestReStudyStatusActivity.TYPE_RESTUDY);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RefundRequestReStudyStatusActivity.class, intent).setup().visible().get();
        // The status text can arrive after setup, so the test waits for the failure line before
        // reading every text once.
        await(() -> texts(page.getWindow().getDecorView()).contains("资料审核失败"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains("重学申请"));
        assertTrue(shown.contains("提交资料成功"));
        assertTrue(shown.contains("成绩单不清晰"));

        View again = page.findViewById(R.id.refund_status_btn_view);
        assertEquals(View.VISIBLE, again.getVisibility());
        // Resending must open the request page for the same order and close this one, so the
        // refused status is not left behind it.
        again.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RestudyRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5001L, next.getLongExtra("extra_order_id", 0));
        assertTrue(page.isFinishing());
    }
}
