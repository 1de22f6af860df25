package com.zaltenex.newclass.ui.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** Message center: a message opens with the title the server holds for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        String baseUrl = BackendStandIn.start();
        ApiConfig.kjApiBaseUrl = baseUrl;
        DataApiFactory.init("test-agent", "1.0.0", "test-app", baseUrl);
    }

    @Test
    public void showsTheMessageItWasOpenedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("message_id", 502L);
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Your order has shipped", title.getText().toString());
    }
}
