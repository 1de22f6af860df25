/*
 * Opens HomeLiveFragment in a fresh FragmentActivity after starting the backend and signing in,
 * and reads every text on the page through StudyCenterTestSupport.texts. channel() returns only
 * after both live cards show their titles, so tests never look at a half-filled page. The booking
 * test then opens a second, fresh page without restarting the backend, so the booking it just made
 * is read back from the stored rows rather than from the first page's state.
 */
package com.lorlanex.android.livechannel;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live channel tab: the lives of the live channel strategy, each card filled from its live's
 * detail (title, teacher).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveFragmentTest {

    @Test
    public void showsEachLiveOfTheChannelWithItsDetail() throws Exception {
        View page = openChannel();
        String shown = texts(page).toString();
        assertTrue(shown, shown.contains("[Tax]Tax law in one hour") && shown.contains("Teacher Zhao"));
    }

    @Test
    public void bookingAFreeLiveSubscribesItAndTheCardShowsBooked() throws Exception {
        View page = openChannel();
        // Clicks the first view carrying this label, which books the free live on that card.
        AccountTestSupport.findByText(page, "点击预约").performClick();

        await(() -> texts(page).toString().contains("已预约"));
        JsonArray booked = BackendStandIn.rows("liveSubscriptions");
        // One row was there before the click, so the new booking is the second row, at index 1,
        // and must name live 5101.
        assertEquals(2, booked.size());
        assertEquals("5101", booked.get(1).getAsJsonObject().get("liveId").getAsString());
        assertTrue(texts(page).toString().contains("已预约"));
        // opened again, the card counts the stored booking beside the seeded 15
        View again = channel();
        await(() -> texts(again).contains("16预约"));
        assertTrue(texts(again).toString(), texts(again).contains("16预约"));
    }

    /** The live tab of a signed-in user, once both cards show their lives. */
    private static View openChannel() throws Exception {
        // Starting the backend and signing in happen only here, so channel() can be called again
        // later without wiping the booking made in between.
        StudyCenterTestSupport.startBackend();
        StudyCenterTestSupport.signIn();
        return channel();
    }

    private static View channel() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeLiveFragment live = HomeLiveFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        View page = live.requireView();
        // Both card titles must appear before the page is returned, since each card is filled from
        // its own live's detail and may arrive at a different time.
        await(() -> texts(page).toString().contains("Audit sprint") && texts(page).toString().contains("Tax law"));
        return page;
    }
}
