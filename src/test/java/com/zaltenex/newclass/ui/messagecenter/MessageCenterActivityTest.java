/*
 * Drives the message center screens under Robolectric against the backend that AccountTestSupport
 * starts once for the class, checking results both in the views and in the backend's stored
 * message rows. The first test saves a signed-in user through AccountHelper before building the
 * activity, waits for a known message title, clicks its list row, and then checks the detail
 * launch intent and the read flag that isRead reads back from the backend. The second turns
 * notifications off before building the activity and taps the panel's two words.
 */
package com.zaltenex.newclass.ui.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Message center: the user's messages are listed by type; opening one marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Runs once per class, so both tests share one backend and see any row changes an earlier test
     * made.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void listsTheUsersMessagesAndOpensOneAsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        // The user must be saved before buildActivity so that the page starts signed in as user
        // 1001.
        AccountHelper.saveUser(app, user);
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "Class moved to Friday") != null);
        View row = AccountTestSupport.findByText(root, "Class moved to Friday");
        assertNotNull(row);

        // findByText returns the text view itself, so the loop climbs until the parent is the
        // RecyclerView and lands on the item view, which is what gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The read flag changes on the backend after the click, so the wait polls the stored row
        // for id 501 rather than anything in the UI.
        AccountTestSupport.await(() -> isRead(501));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501L, next.getLongExtra("message_id", 0));
        assertEquals(true, isRead(501));
    }

    @Test
    public void withNotificationsOffThePanelOpensTheirSettingsOrCloses() throws Exception {
        // Notifications are switched off before the activity is built, so the page sees them off
        // from its first setup.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // The condition is never true, so await serves only as a pause that lets queued work run
        // before the taps.
        AccountTestSupport.await(() -> false);

        AccountTestSupport.tapWord(root, "去开启");
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        AccountTestSupport.tapWord(root, "关闭");
        assertEquals(View.GONE, page.findViewById(com.zaltenex.newclass.R.id.notification_panel).getVisibility());
    }

    /**
     * Scans the backend's messages rows and stops at the first row whose id matches. A match
     * counts as read only if it has a readed field set to true. A missing field or an id that is
     * never found both give false.
     */
    private static boolean isRead(long id) {
        for (JsonElement row : BackendStandIn.rows("messages")) {
            JsonObject message = row.getAsJsonObject();
            if (message.get("id").getAsLong() == id) {
                return message.has("readed") && message.get("readed").getAsBoolean();
            }
        }
        return false;
    }
}
