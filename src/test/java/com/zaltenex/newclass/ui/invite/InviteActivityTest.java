/*
 * Opens InviteActivity through its static start method for a saved user, then checks the two
 * reward texts and the share-key request that reaches BackendStandIn. Setup must run in order:
 * start the backend, save the user, start from a host activity, and build the page from the
 * captured intent.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invite page: the user's reward and the friend's coupon, and a share key asked for the friend share. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void pageShowsTheRewardsAndAsksTheServerForAFriendShareKey() throws Exception {
        // The backend has to be running before the page is built, because the share-key request
        // goes out while the page opens.
        AccountTestSupport.startBackend();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        // The saved user's id is what the share-key row later carries as uid (1001).
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The two numbers go in as 50 and 200; the assertions below expect 50 in the coupon text
        // and 200 in the points text.
        InviteActivity.start(host, 50, 200);
        InviteActivity page = Robolectric.buildActivity(InviteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("每邀请一位好友注册，你可获得200积分",
                ((TextView) page.findViewById(R.id.tv_invite_points)).getText().toString());
        assertEquals("￥50礼券", ((TextView) page.findViewById(R.id.tv_coupon)).getText().toString());
        // The share-key request finishes asynchronously, so the test waits until BackendStandIn
        // holds at least one "shareKeys" row.
        AccountTestSupport.await(() -> BackendStandIn.rows("shareKeys").size() > 0);
        JsonObject shareKey = BackendStandIn.rows("shareKeys").get(0).getAsJsonObject();
        // The friend share is told apart by the lessonId value "weixin_friend" stored on the row.
        assertEquals("weixin_friend", shareKey.get("lessonId").getAsString());
        assertEquals(1001, shareKey.get("uid").getAsLong());
    }
}
