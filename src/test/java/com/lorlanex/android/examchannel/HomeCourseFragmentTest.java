package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A course tab of the exam channel loads its category's home from the server: the banner section
 * comes first in its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    private static HomeCourseFragment openTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = HomeCourseFragment.newInstance(12);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        return tab;
    }

    @Test
    public void theTabShowsItsCategorysSections() throws Exception {
        RecyclerView list = openTab().getView().findViewById(R.id.recycler_view);

        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(HomeCourseModel.SECTION_TYPE_1, list.getAdapter().getItemViewType(0));
    }

    /** The first goods card among the recommends, once Glide has delivered its detail. */
    private static String firstRecommendGoodsName(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View card = list.getChildAt(i).findViewById(R.id.goods_card_view);
            if (card instanceof HomeRecommendGoodsCardView && card.getVisibility() == android.view.View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.text_course_name)).getText().toString();
            }
        }
        return "";
    }

    @Test
    public void theFirstRecommendCardShowsItsGoodsNameFromTheServer() throws Exception {
        RecyclerView list = openTab().getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccountTestSupport.await(() -> !firstRecommendGoodsName(list).isEmpty());

        // the name follows the category's tag where the category store names the category
        assertTrue(firstRecommendGoodsName(list), firstRecommendGoodsName(list).endsWith("初级会计全程班"));
    }

    @Test
    public void refreshingOfflineOnlyTellsTheUser() throws Exception {
        HomeCourseFragment tab = openTab();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        CustomSmartRefreshLayout refresh = tab.getView().findViewById(R.id.smart_refresh_layout);
        assertTrue(refresh.startRefresh());

        assertEquals("当前网络不可用，请检查网络设置", AccountTestSupport.awaitToast("当前网络不可用，请检查网络设置"));
    }
}
