package com.zaltenex.newclass.studycenter.refund;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a refund: the basic information step checks its fields before the upload steps. */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    @Test
    public void basicInfoGoesOnOnlyWithAValidPhone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RefundRequestActivity.start(host, 88, 5001, 1, 1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RefundRequestActivity.class, intent).setup().visible().get();
        await(() -> page.findViewById(R.id.refund_fillin_next_step_view) != null);

        View next = page.findViewById(R.id.refund_fillin_next_step_view);
        type(page, R.id.refund_fillin_bank_address_text_view, "北京 北京");
        type(page, R.id.refund_fillin_username_edit, "张三");
        type(page, R.id.refund_fillin_phone_edit, "1380013");
        type(page, R.id.refund_money_edit, "100");
        type(page, R.id.refund_fillin_bank_account_edit, "6222000011112222");
        type(page, R.id.refund_fillin_bank_account_user, "张三");
        type(page, R.id.refund_fillin_bank_name, "工商银行");
        assertFalse(next.isEnabled());
        type(page, R.id.refund_fillin_remark_edit, "考试已通过");
        assertTrue(next.isEnabled());
        assertEquals("6222 0000 1111 2222",
                ((TextView) page.findViewById(R.id.refund_fillin_bank_account_edit)).getText().toString());

        ViewPager steps = page.findViewById(R.id.refund_step_view_pager);
        next.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertTrue(toast.getText().toString().contains("联系电话"));
        assertEquals(0, steps.getCurrentItem());

        type(page, R.id.refund_fillin_phone_edit, "13800138000");
        next.performClick();
        assertEquals(1, steps.getCurrentItem());
    }
}
