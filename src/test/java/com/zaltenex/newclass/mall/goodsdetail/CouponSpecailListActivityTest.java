/*
 * Opens CouponSpecailListActivity for an exam category against the study center backend and reads
 * its adapter: category 11 has two coupons and category 99 has none. The paging test needs more
 * than one page, so it writes a changed copy of the seed file, points the backend.seed system
 * property at it and restarts the backend. It restores the default seed in finally. Every test
 * runs with modules started and a user signed in.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velrono.data.server.entity.UserCouponBean;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupon special list shows the coupons of the exam it was opened for, or an empty page; its
 * end loads its next page, again after a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponSpecailListActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void loadsTheExamsCoupons() throws Exception {
        // The category id is an int extra; 11 is the exam whose two coupons are in the default
        // seed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSpecailListActivity.class)
                .putExtra("extra_second_category_id", 11);
        CouponSpecailListActivity activity = Robolectric.buildActivity(CouponSpecailListActivity.class, intent).setup().get();
        // Waits for the server's page to reach the adapter, whose getDatas items are
        // UserCouponBean objects.
        await(() -> activity.adapter.getItemCount() == 2);

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("初级会计满300减50", ((UserCouponBean) activity.adapter.getDatas().get(0)).getCouponName());
        assertEquals(9302, ((UserCouponBean) activity.adapter.getDatas().get(1)).couponId);
    }

    @Test
    public void theListsEndLoadsItsNextPageAgainAfterAPull() throws Exception {
        // the exam's two coupons and 12 more: pages of 10 and 4
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonArray coupons = seed.getAsJsonObject("tables").getAsJsonArray("categoryCoupons");
        for (int i = 1; i <= 12; i++) {
            // deepCopy gives each added coupon its own object. Adding the same object twelve times
            // would leave every copy with the last id, and the distinct-id count below would fall
            // short. Each copy keeps the first coupon's other fields, so it belongs to the same
            // exam.
            com.google.gson.JsonObject coupon = coupons.get(0).getAsJsonObject().deepCopy();
            // Ids 9401 through 9412.
            coupon.addProperty("couponId", 9400 + i);
            coupons.add(coupon);
        }
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Set before the restart on the next line, so the new seed is the one the backend loads.
        System.setProperty("backend.seed", file.getPath());
        try {
            StudyCenterTestSupport.startBackend();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSpecailListActivity.class)
                    .putExtra("extra_second_category_id", 11);
            CouponSpecailListActivity activity = Robolectric.buildActivity(CouponSpecailListActivity.class, intent).setup().get();
            HqwxRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
            await(() -> activity.adapter.getItemCount() == 10);
            // Two rounds: the second checks that after a pull to refresh, the list pages again
            // from the start, to 14 and no further.
            for (int pull = 0; pull < 2; pull++) {
                assertEquals(10, activity.adapter.getItemCount());
                // A large scroll reaches the end of the list and brings in the next page of 4.
                refresh.getRecyclerView().scrollBy(0, 100_000);
                await(() -> activity.adapter.getItemCount() == 14);
                // each coupon once, the last page ending the list
                java.util.Set<Integer> ids = new java.util.HashSet<>();
                for (Object coupon : activity.adapter.getDatas()) {
                    ids.add(((UserCouponBean) coupon).couponId);
                }
                assertEquals(14, ids.size());
                refresh.getRecyclerView().scrollBy(0, 100_000);
                // The condition never holds, so this call only gives a third page request time to
                // arrive before the count is checked. With the last page holding 4, the list must
                // stay at 14.
                await(() -> false);
                assertEquals(14, activity.adapter.getItemCount());
                // startRefresh must report that a refresh began; the reload then brings the list
                // back to the first page of 10.
                assertTrue(refresh.getmSmartRefreshLayout().startRefresh());
                await(() -> activity.adapter.getItemCount() == 10);
            }
        } finally {
            // Clearing the property and restarting again puts the default seed back for later
            // tests, even when an assertion failed.
            System.clearProperty("backend.seed");
            StudyCenterTestSupport.startBackend();
        }
    }

    @Test
    public void anExamWithoutCouponsShowsTheEmptyPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSpecailListActivity.class)
                .putExtra("extra_second_category_id", 99);
        CouponSpecailListActivity activity = Robolectric.buildActivity(CouponSpecailListActivity.class, intent).setup().get();
        View refresh = activity.findViewById(R.id.refresh_layout);
        // Category 99 has no coupons: the refresh layout is hidden and the status view shows its
        // empty text.
        await(() -> refresh.getVisibility() == View.GONE);

        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(StudyCenterTestSupport.texts(activity.findViewById(R.id.status_view)).contains("暂无内容"));
    }
}
