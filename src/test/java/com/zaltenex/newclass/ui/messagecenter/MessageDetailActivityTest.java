/*
 * Opens the message detail screen for message 502 as signed-in user 1001 and checks that the title
 * and date it shows come from the backend's copy of that message. The user is saved before the
 * activity is built, the id travels as a long extra under message_id, and the test waits until the
 * title is filled before reading either field.
 */
package com.zaltenex.newclass.ui.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Message center: a message opens with the title and the date the server holds for it. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheMessageItWasOpenedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        // The id is put as the long 502L, the same type that MessageCenterActivityTest reads back
        // with getLongExtra.
        Intent intent = new Intent(app, MessageDetailActivity.class).putExtra("message_id", 502L);
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // The title is filled only after the load completes, so the test waits for non-empty text;
        // the date is read afterwards, once the title has arrived.
        AccountTestSupport.await(() -> title.getText().length() > 0);
        assertEquals("Your order has shipped", title.getText().toString());
        String date = ((TextView) page.findViewById(R.id.tv_date)).getText().toString();
        // Only the date prefix is compared, so any time part after it is ignored; the full text is
        // passed as the failure message.
        assertTrue(date, date.startsWith("2025-12-15"));
    }
}
