/*
 * A Robolectric test for NewExamServiceActivity that builds two pages through open and reads the
 * rows each one draws. The class extends StudyCenterTestSupport and declares no setup of its own.
 * open starts the page from a bare host and builds it from whichever context recorded the intent.
 * Goods 501 with order 90001 shows the agreement row, and goods 88 with order 5001 shows the
 * refund row.
 */
package com.zaltenex.newclass.studycenter.examservice;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.protocol.MyProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods' services: its agreements behind 查看, its refund behind 申请退费. */
@RunWith(RobolectricTestRunner.class)
public class NewExamServiceActivityTest extends StudyCenterTestSupport {

    private static Activity open(int goodsId, long orderId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Goods and order come from the test; 1, 11 and false stay the same for every page.
        NewExamServiceActivity.start(host, goodsId, orderId, 1, 11, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The intent may be recorded on the host or on the application, so both are checked.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(NewExamServiceActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theAgreementRowOpensTheAgreementsAndTheRefundRowOffersARefund() throws Exception {
        Activity page = open(501, 90001);
        View root = page.getWindow().getDecorView();
        // The agreement row's title shows that the services have loaded.
        await(() -> texts(root).contains("课程协议"));
        // tv_center is the agreement row's action text.
        TextView look = page.findViewById(R.id.tv_center);
        assertEquals(View.VISIBLE, look.getVisibility());
        assertEquals("查看", look.getText().toString());
        look.performClick();
        Intent agreements = shadowOf(page).getNextStartedActivity();
        // Same fallback as open: the agreements page may be started from the page or from the
        // application.
        if (agreements == null) {
            agreements = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MyProtocolActivity.class.getName(), agreements.getComponent().getClassName());
        // The goods id travels as the "extra_goods_id" extra.
        assertEquals(501, agreements.getIntExtra("extra_goods_id", 0));

        // A second page, for another goods and order, is where the refund service is expected.
        Activity refund = open(88, 5001);
        // The refund block's title shows its services have loaded before the refund action is
        // checked.
        await(() -> texts(refund.getWindow().getDecorView()).contains("退费服务"));
        assertTrue(texts(refund.getWindow().getDecorView()).toString(),
                texts(refund.getWindow().getDecorView()).contains("申请退费"));
    }
}
