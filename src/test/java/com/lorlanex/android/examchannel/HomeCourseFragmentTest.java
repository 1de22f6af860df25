/*
 * Drives HomeCourseFragment inside a Robolectric-built FragmentActivity and reads its RecyclerView
 * to check section order, recommend goods names, a video card opening MallVideoHomeActivity, and
 * the offline refresh toast. openTab adds the fragment with commitNow and returns it only after
 * the adapter holds more than one item, so every test starts from a loaded list. One test skips
 * the fragment and binds two RecommendGoodsViewHolder rows directly, to check which goods a row
 * shows after it is rebound. All tests share the backend started once for the class and the
 * MallVideoPlayer singleton, which the video test destroys itself.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.examchannel.homemall.RecommendGoodsBinding;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.viewholder.RecommendGoodsViewHolder;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;
import com.lorlanex.android.mall.video.home.MallVideoHomeActivity;
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;
import com.velrono.data.server.entity.GoodsGroupListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A course tab of the exam channel loads its category's home from the server: the banner section
 * comes first in its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs this once before any test, so every test in the class reads and writes
        // the same backend state.
        AccountTestSupport.startBackend();
    }

    private static HomeCourseFragment openTab() throws InterruptedException {
        // Category 12 is the default tab; the goods name expected in the recommend test comes from
        // this category's data.
        return openTab(12);
    }

    private static HomeCourseFragment openTab(int category) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = HomeCourseFragment.newInstance(category);
        // commitNow runs the transaction synchronously, so the fragment's view exists when
        // getView() is called on the next line; with a plain commit it could still be null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The tab is handed back only once its adapter has more than one item, so callers never
        // inspect a list that is still empty or holds a single row.
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        return tab;
    }

    @Test
    public void theTabShowsItsCategorysSections() throws Exception {
        RecyclerView list = openTab().getView().findViewById(R.id.recycler_view);

        assertTrue(list.getAdapter().getItemCount() > 1);
        // The banner section must be at adapter position 0, ahead of every other section.
        assertEquals(HomeCourseModel.SECTION_TYPE_BANNER, list.getAdapter().getItemViewType(0));
    }

    /** The first goods card among the recommends, once Glide has delivered its detail. */
    private static String firstRecommendGoodsName(RecyclerView list) {
        // Only rows currently attached to the RecyclerView are searched, which is why the caller
        // scrolls first; rows off screen are not children.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View card = list.getChildAt(i).findViewById(R.id.goods_card_view);
            // A row counts only when its goods card is a HomeRecommendGoodsCardView and is
            // VISIBLE, so rows whose card is still hidden are skipped.
            if (card instanceof HomeRecommendGoodsCardView && card.getVisibility() == android.view.View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.text_course_name)).getText().toString();
            }
        }
        // An empty string means no visible goods card yet; the caller's await condition checks
        // isEmpty on this result.
        return "";
    }

    @Test
    public void theFirstRecommendCardShowsItsGoodsNameFromTheServer() throws Exception {
        RecyclerView list = openTab().getView().findViewById(R.id.recycler_view);
        // Scrolling to the last position attaches the rows near the end of the list, where the
        // recommend goods cards are searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccountTestSupport.await(() -> !firstRecommendGoodsName(list).isEmpty());

        // the name follows the category's tag where the category store names the category
        assertTrue(firstRecommendGoodsName(list), firstRecommendGoodsName(list).endsWith("初级会计全程班"));
    }

    /** The 中级会计职称 tab's video card opens the video home, which plays that video from its address. */
    @Test
    public void aVideoCardPlaysItsVideo() throws Exception {
        // The media info lets ShadowMediaPlayer treat this path as playable, with a 60000 ms (60
        // s) duration and a 0 ms preparation delay; without it the shadow player has no data for
        // the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("video/9006-md.mp4")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeCourseFragment tab = openTab(5602);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // A one-element array lets the await lambda store the found view, since a captured local
        // must be effectively final.
        View[] card = new View[1];
        AccountTestSupport.await(() -> {
            card[0] = AccountTestSupport.findByText(list, "长期股权投资精讲");
            if (card[0] == null) {
                // Each poll that misses the card scrolls another 300 px, attaching further rows
                // until a view with the title text appears.
                list.scrollBy(0, 300);
            }
            return card[0] != null;
        });
        // The view found by its text is walked up through its parents until one has a click
        // listener, which is the card the user would tap.
        while (!card[0].hasOnClickListeners()) {
            card[0] = (View) card[0].getParent();
        }
        card[0].performClick();
        // The started intent is looked up on the activity first and then on the application, so
        // the test passes whichever context the card starts the video home from.
        Intent started = shadowOf(tab.requireActivity()).getNextStartedActivity();
        ActivityController<MallVideoHomeActivity> home = Robolectric.buildActivity(MallVideoHomeActivity.class,
                started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MallVideoPlayer player = MallVideoPlayer.getInstance();
        try {
            // isPlaying becomes true only after the video home has set the player up, so the
            // assertions wait for it first.
            AccountTestSupport.await(player::isPlaying);
            assertTrue(player.isPlaying());
            // The current item's article id must be 9006, the same id as in the media path
            // registered above.
            assertEquals(9006, player.getCurrentItem().getArticleId());
        } finally {
            // the page asks for the player as it closes, so the player goes after it
            home.pause().stop().destroy();
            // Doing this in finally means a failed assertion still tears the singleton player
            // down, so it does not carry over into later tests.
            MallVideoPlayer.getInstance().destroy();
        }
    }

    private static MallRecommendItem goodsItem(long id) {
        MallRecommendItem item = new MallRecommendItem();
        // Each item gets type 5 and the given id; the race test below relies on
        // RecommendGoodsViewHolder loading goods details for items of this type.
        item.setType(5);
        item.setId(id);
        return item;
    }

    /** A recommend row reused before its goods arrived keeps showing the goods of its new item. */
    @Test
    public void aReusedRecommendRowShowsTheGoodsOfItsNewItem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Clearing Glide's memory cache forces the goods to be loaded again rather than served
        // from an earlier test, so the late arrival of goods 503 actually happens.
        Glide.get(host).clearMemory();
        FrameLayout content = host.findViewById(android.R.id.content);
        Handler handler = new Handler(Looper.getMainLooper());
        // Both rows are inflated into the activity's content and share one main-looper Handler;
        // the 0 and null arguments are passed unchanged to both.
        RecommendGoodsViewHolder row = new RecommendGoodsViewHolder(
                RecommendGoodsBinding.inflate(host.getLayoutInflater(), content, true), handler, 0, null);
        RecommendGoodsViewHolder otherRow = new RecommendGoodsViewHolder(
                RecommendGoodsBinding.inflate(host.getLayoutInflater(), content, true), handler, 0, null);
        MallRecommendItem shown = goodsItem(504);
        row.bind(shown);
        // A non-null tag on the item means its goods detail has arrived, so goods 504 is loaded
        // before the rebinding starts.
        AccountTestSupport.await(() -> shown.getTag() != null);

        // the row moves on to goods 503 and back to 504 before 503 has come
        row.bind(goodsItem(503));
        row.bind(shown);
        MallRecommendItem later = goodsItem(503);
        // Binding 503 to a second row and waiting for its tag gives any pending 503 response time
        // to arrive, so the check below runs after the late result could have reached the first
        // row.
        otherRow.bind(later);
        AccountTestSupport.await(() -> later.getTag() != null);

        // The tag of item 504 must still hold 504's own goods, not the ones loaded for 503 in
        // between.
        assertEquals("Construction engineer basics", ((GoodsGroupListBean) shown.getTag()).name);
        TextView name = row.itemView.findViewById(R.id.text_course_name);
        // The row's course name must end with 504's goods name, so a late 503 result did not
        // overwrite the row that now shows 504.
        assertTrue(name.getText().toString(), name.getText().toString().endsWith("Construction engineer basics"));
    }

    @Test
    public void refreshingOfflineOnlyTellsTheUser() throws Exception {
        HomeCourseFragment tab = openTab();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the ConnectivityManager report no connection for the refresh
        // below.
        shadowOf(manager).setActiveNetworkInfo(null);

        CustomSmartRefreshLayout refresh = tab.getView().findViewById(R.id.smart_refresh_layout);
        // startRefresh must be accepted (return true) even offline; the test then expects only the
        // network toast.
        assertTrue(refresh.startRefresh());

        assertEquals("当前网络不可用，请检查网络设置", AccountTestSupport.awaitToast("当前网络不可用，请检查网络设置"));
    }
}
