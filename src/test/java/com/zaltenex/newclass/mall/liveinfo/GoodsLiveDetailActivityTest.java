/*
 * Opens GoodsLiveDetailActivity for several lives of the backend, each through an intent carrying
 * the "liveId" extra. It checks the title with its free or 精品 tag, the booking count, the
 * introduction web page and the recommended goods. Recycler rows are searched only after a forced
 * layout pass, so every wait on them measures and lays out the window first. One test books a live
 * and reopens the page to see the stored booking counted; another follows a recommended goods into
 * GoodsDetailActivity. The open helper builds the page and waits for its count line.
 */
package com.zaltenex.newclass.mall.liveinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.mall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** A live lesson's detail page shows the lesson, its bookings and goods of the same exam. */
@RunWith(RobolectricTestRunner.class)
public class GoodsLiveDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheLessonAndRecommendedGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsLiveDetailActivity.class);
        // The page reads which lesson to show from this extra; the assertions below show that 501
        // is a free lesson in the backend's data.
        intent.putExtra("liveId", 501);
        GoodsLiveDetailActivity activity = Robolectric.buildActivity(GoodsLiveDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.goods_live_title_view);
        // The lesson loads asynchronously, so the title is polled before its exact text is
        // checked.
        AccountTestSupport.await(() -> title.getText().toString().contains("Cost accounting warm-up"));
        // a free lesson is tagged free before its title
        assertEquals("免费Cost accounting warm-up", title.getText().toString());
        // The booking count renders as the number followed by 人已预约; 12 is this lesson's count in
        // the backend.
        assertEquals("12人已预约", ((TextView) activity.findViewById(R.id.goods_live_detail_subscribe_person_view)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.getWindow().getDecorView();
        AccountTestSupport.await(() -> {
            // Each poll forces a 1080 by 1920 measure and layout so the recycler view binds the
            // rows that fit and findByText can reach the recommended goods.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AccountTestSupport.findByText(list, "Junior accountant full course") != null;
        });
        assertNotNull(AccountTestSupport.findByText(list, "Teacher Wang"));
        // Only a lower bound on the list's items is checked, not an exact count.
        assertTrue(list.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void theChannelsPaidLiveOpensItsDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsLiveDetailActivity.class);
        intent.putExtra("liveId", 5102);
        GoodsLiveDetailActivity activity = Robolectric.buildActivity(GoodsLiveDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.goods_live_title_view);
        AccountTestSupport.await(() -> title.getText().toString().contains("Audit sprint"));
        // a paid lesson is tagged 精品 before its title
        assertEquals("精品Audit sprint", title.getText().toString());
        assertEquals("8人已预约", ((TextView) activity.findViewById(R.id.goods_live_detail_subscribe_person_view)).getText().toString());
        // the introduction shows as the page it is, its stylesheet unread
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.getWindow().getDecorView();
        AccountTestSupport.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The introduction section is recognised by its 直播介绍 heading.
            return AccountTestSupport.findByText(list, "直播介绍") != null;
        });
        // The heading's parent is the section; its second child is expected to be the WebView
        // holding the introduction.
        android.view.ViewGroup section = (android.view.ViewGroup) AccountTestSupport.findByText(list, "直播介绍").getParent();
        android.webkit.WebView page = (android.webkit.WebView) section.getChildAt(1);
        // The introduction HTML reaches the WebView through loadDataWithBaseURL, whose last data
        // Robolectric records, so the lesson's text is checked there rather than on screen.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("审计考前冲刺直播"));
        // No text in the list may contain the stylesheet rule, which would show the HTML being
        // rendered as plain text.
        assertTrue(!com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts(list).toString().contains("img{"));
    }

    @Test
    public void aBookingAddsToTheLivesCount() throws Exception {
        // Booking needs a signed-in user.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        GoodsLiveDetailActivity activity = open(5101);
        assertEquals("15人已预约", ((TextView) activity.findViewById(R.id.goods_live_detail_subscribe_person_view)).getText().toString());
        // Clicking the status view sends the booking to the backend.
        activity.findViewById(R.id.goods_live_detail_subscribe_status_view).performClick();
        // The wait ends once liveSubscriptions holds two rows, the click's booking having been
        // stored; reopening then counts 15 plus that booking, 16.
        AccountTestSupport.await(() -> com.velrono.data.standin.BackendStandIn.rows("liveSubscriptions").size() == 2);
        // reopened, the count is the seeded one and the stored booking
        assertEquals("16人已预约", ((TextView) open(5101).findViewById(R.id.goods_live_detail_subscribe_person_view)).getText().toString());
    }

    @Test
    public void aRecommendedGoodsOpensItsGoodsPage() throws Exception {
        // open has already waited for the count line, so the category name can be read straight
        // away.
        GoodsLiveDetailActivity activity = open(5101);
        assertEquals("经济法基础", ((TextView) activity.findViewById(R.id.goods_live_category_name_view)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View root = activity.getWindow().getDecorView();
        AccountTestSupport.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AccountTestSupport.findByText(list, "Junior accountant full course") != null;
        });
        // Clicking the recommended goods' title starts the goods page instead of changing this
        // one.
        AccountTestSupport.findByText(list, "Junior accountant full course").performClick();
        Intent goods = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods is passed by its group id under extra_group_id; 0 is only the default if the
        // extra were absent.
        assertEquals(501, goods.getIntExtra("extra_group_id", 0));
        // Building GoodsDetailActivity from the captured intent checks that the passed id loads
        // that same goods' name.
        Activity page = Robolectric.buildActivity(com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.class, goods).setup().get();
        TextView name = page.findViewById(R.id.category_course_detail_class_name);
        AccountTestSupport.await(() -> "Junior accountant full course".contentEquals(name.getText()));
        assertEquals("Junior accountant full course", name.getText().toString());
    }

    /** The detail page of a live, once it shows its lesson. */
    private static GoodsLiveDetailActivity open(int liveId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsLiveDetailActivity.class);
        intent.putExtra("liveId", liveId);
        GoodsLiveDetailActivity activity = Robolectric.buildActivity(GoodsLiveDetailActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.goods_live_detail_subscribe_person_view);
        // A count line ending in 人已预约 is taken as the sign that the live's data has arrived.
        AccountTestSupport.await(() -> count.getText().toString().endsWith("人已预约"));
        return activity;
    }
}
