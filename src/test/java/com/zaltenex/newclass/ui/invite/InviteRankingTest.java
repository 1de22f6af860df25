/*
 * Opens InviteRankingListActivity for a saved user and checks the masked names, the reward amounts
 * and the places in the list, plus the user's own line in the header panel. open saves the user
 * and captures the started intent; the tests then wait for the asynchronous load, and lay the list
 * out where rows are read by adapter position.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.invite.ranking.InviteRankingListActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invite ranking: the inviters in order, names masked, and the user's own place on top. */
@RunWith(RobolectricTestRunner.class)
public class InviteRankingTest {

    @Before
    public void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /**
     * The uid picks the user: 1001 has a place in the ranking, 1002 has none. The passport is
     * built from the same id.
     */
    private static InviteRankingListActivity open(long uid) {
        User user = new User();
        user.setId(uid);
        user.setPassport("demo-token-" + uid);
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteRankingListActivity.start(host, null);
        // The extra argument to start is null, so the page loads its data itself rather than
        // receiving it.
        return Robolectric.buildActivity(InviteRankingListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The user's own line: the view of that id in the bottom panel, outside the list. */
    private static TextView own(Activity page, int id) {
        return page.findViewById(R.id.header_panel).findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition finds only holders that are attached, so callers must lay
     * out the list first or this dereferences null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void rankingListsTheInvitersWithMaskedNamesAndTheUsersOwnPlace() throws Exception {
        InviteRankingListActivity page = open(1001);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TextView ownPlace = own(page, R.id.tv_ranking_no);
        // Both the list adapter and the user's own place arrive asynchronously; waiting on both
        // avoids reading half-loaded views.
        AccountTestSupport.await(() -> list.getAdapter() != null && ownPlace.length() > 0);
        // measure(0, 0) is UNSPECIFIED in both directions; the 1080x2000 layout then makes room
        // for all four rows to get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("W***g", text(list, 0, R.id.tv_name));
        assertEquals("L*", text(list, 1, R.id.tv_name));
        assertEquals("600.50", text(list, 1, R.id.tv_award));
        // Past the three medals the place is a number, and no reward shows as 0.
        assertEquals("4", text(list, 3, R.id.tv_ranking_no));
        assertEquals("0", text(list, 3, R.id.tv_award));
        assertEquals("NO.4", ownPlace.getText().toString());
        assertEquals("12.50", own(page, R.id.tv_award).getText().toString());
    }

    @Test
    public void aUserWhoInvitedNobodyHasNoPlace() throws Exception {
        // User 1002 invited nobody, so the own-place text is expected to be "-" instead of a "NO."
        // number.
        InviteRankingListActivity page = open(1002);
        TextView ownPlace = own(page, R.id.tv_ranking_no);
        AccountTestSupport.await(() -> ownPlace.length() > 0);
        assertEquals("-", ownPlace.getText().toString());
    }
}
