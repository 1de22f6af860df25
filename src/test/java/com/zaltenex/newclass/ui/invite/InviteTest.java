/*
 * Covers two invite screens with the backend started once for the class: InviteRuleDialogActivity
 * shows the rule text stored in PrefStore, and InvitedOrBoughtFragment in invited mode lists
 * friends or shows an empty state. showList mounts the fragment on a new host activity each call,
 * idles the looper and lays out its RecyclerView, so every call starts from a fresh screen.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.server.invite.entity.InvitedBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.invite.rule.InviteRuleDialogActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Invites: the rules dialog shows the stored rules; the invited list shows its friends or its empty state. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void ruleDialogShowsTheStoredRules() throws Exception {
        // The rule is written to PrefStore before the dialog opens; the dialog is expected to read
        // this stored text.
        PrefStore.getInstance().setInviteActivityRule("Invite three friends to get a coupon.");
        InviteRuleDialogActivity dialog = Robolectric.buildActivity(InviteRuleDialogActivity.class).setup().get();
        TextView content = dialog.findViewById(R.id.tv_content);
        // The content fills in asynchronously, so the test waits for non-empty text before
        // comparing.
        AccountTestSupport.await(() -> content.length() > 0);
        assertEquals("Invite three friends to get a coupon.", content.getText().toString());
    }

    private static RecyclerView showList(ArrayList<InvitedBean> friends) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and the looper idle that follows runs the
        // posted work, so the refresh layout and its RecyclerView exist by the time they are
        // looked up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, InvitedOrBoughtFragment.newInstance(InvitedOrBoughtFragment.TYPE_INVITED, friends))
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ((HqwxRefreshLayout) host.findViewById(R.id.refresh_layout)).getRecyclerView();
        // An UNSPECIFIED measure and a fixed 1080x1920 layout bind the rows, so findByText can see
        // them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void invitedListShowsEachFriendAndAnEmptyStateWithoutAny() {
        ArrayList<InvitedBean> friends = new ArrayList<>();
        // One friend parsed from JSON with its show name, status text and creation time; the name
        // is what the list must show.
        friends.add(new Gson().fromJson("{\"showName\": \"Li Lei\", \"statusDescription\": \"registered\", \"createDate\": 1765000000000}", InvitedBean.class));
        RecyclerView rows = showList(friends);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(AccountTestSupport.findByText(rows, "Li Lei"));

        // An empty list still yields one item: the empty-state row, told apart by its view type
        // 9999.
        RecyclerView empty = showList(new ArrayList<>());
        assertEquals(1, empty.getAdapter().getItemCount());
        assertEquals(9999, empty.getAdapter().getItemViewType(0));
    }
}
