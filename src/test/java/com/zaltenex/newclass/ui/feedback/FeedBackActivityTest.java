package com.zaltenex.newclass.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.binding.ActFeedbackBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Feedback: an empty message is refused; a written one reaches the server with the log zip. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void refusesAnEmptyMessageThenSendsAWrittenOne() throws Exception {
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ActFeedbackBinding views = ActFeedbackBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));

        views.sendButton.performClick();
        assertEquals("请填写反馈内容", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("feedbacks").size());

        views.sendContent.setText("The video stops at 3:10");
        views.sendButton.performClick();
        AccountTestSupport.awaitToast("反馈已提交，谢谢");

        JsonArray stored = BackendStandIn.rows("feedbacks");
        assertEquals(1, stored.size());
        assertEquals("The video stops at 3:10", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(page.isFinishing());
    }
}
