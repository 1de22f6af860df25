/*
 * Drives the feedback page through its two outcomes. In the first, a message sent to the account
 * backend is stored as a feedbacks row and the page closes. In the second, a separate local HTTP
 * server refuses the message, and the page must stay open with the message and the button intact.
 * The first test also checks that sending with no text is refused with a toast before anything
 * reaches the server. Views are reached through the generated binding for the page's root layout.
 */
package com.zaltenex.newclass.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.sun.net.httpserver.HttpServer;
import com.velrono.data.ApiConfig;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.binding.ActFeedbackBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Feedback: an empty message is refused; a written one reaches the server with the user's mobile; a refusal keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void refusesAnEmptyMessageThenSendsAWrittenOne() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setMob("13800000000");
        // The mobile number set here is what the stored feedback row must carry in its mobile
        // field.
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The binding is attached to the first child of android.R.id.content, which is the root of
        // the layout the activity set.
        ActFeedbackBinding views = ActFeedbackBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));

        views.sendButton.performClick();
        assertEquals("请填写反馈内容", AccountTestSupport.toast());
        // No row after the empty click shows that the refusal happens before any request is made.
        assertEquals(0, BackendStandIn.rows("feedbacks").size());

        views.sendContent.setText("The video stops at 3:10");
        views.sendButton.performClick();
        // Sending is asynchronous, so the test waits for the success toast before reading the
        // stored rows.
        AccountTestSupport.awaitToast("反馈已提交，谢谢");

        JsonArray stored = BackendStandIn.rows("feedbacks");
        assertEquals(1, stored.size());
        assertEquals("The video stops at 3:10", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("13800000000", stored.get(0).getAsJsonObject().get("mobile").getAsString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackTheServerRefusesSaysSoAndKeepsTheMessage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the base URL.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"status\": {\"code\": 500, \"msg\": \"busy\"}}".getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 and the refusal is carried only by the body's status code
            // 500, so the page must read the body's status to treat this as a failure.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // The base URL is a static field seen by every test, so it is saved here and put back in
        // finally, along with stopping the server, even when an assertion fails.
        String host = ApiConfig.kjApiBaseUrl;
        ApiConfig.kjApiBaseUrl = "http://127.0.0.1:" + refusing.getAddress().getPort();
        try {
            FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            ActFeedbackBinding views = ActFeedbackBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
            views.sendContent.setText("Lessons freeze");
            // The send button is found here by its visible label instead of through the binding.
            AccountTestSupport.findByText(page.getWindow().getDecorView(), "提交").performClick();

            assertEquals("反馈提交失败，请稍后再试", AccountTestSupport.awaitToast("反馈提交失败，请稍后再试"));
            assertFalse(page.isFinishing());
            // The button is enabled again and the typed text is still present, so the user can
            // resend without retyping.
            assertTrue(views.sendButton.isEnabled());
            assertEquals("Lessons freeze", views.sendContent.getText().toString());
        } finally {
            ApiConfig.kjApiBaseUrl = host;
            refusing.stop(0);
        }
    }
}
