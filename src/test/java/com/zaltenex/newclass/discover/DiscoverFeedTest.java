/*
 * Robolectric tests drive the home screen's discover tab and its child feeds against the backend,
 * checking both what the screens show and what the backend stores. A test hosts the tab in a bare
 * FragmentActivity, then polls with await until backend text appears. It then finds article 502's
 * row in the recommend list's adapter and acts through the feed's callback, the article page or
 * the follow tab. It checks the row's ArticleInfo fields and the backend's "likes" or "follows"
 * rows. Article pages a test opens are kept in a per-test list and destroyed after it.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendFragment;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.discover.OgDiscoverHomeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home screen's discover tab: the recommend feed comes from the backend, and a like from the
 * feed is stored there and counted on the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverFeedTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, before any per-test setup below.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() throws Exception {
        // Runs before every test, so each one begins signed in with the backend started again; the
        // signed-out test logs out on its own.
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    private static OgDiscoverHomeFragment showTab() throws Exception {
        // setup() takes the host through create, start and resume, so it can take a fragment
        // transaction at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OgDiscoverHomeFragment tab = new OgDiscoverHomeFragment();
        // commitNow runs the transaction synchronously, so the tab's view exists when requireView
        // is called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View page = tab.requireView();
        // Waiting for this recommend title lets every caller assume the first feed load has
        // already returned.
        await(() -> texts(page).contains("Three ways to remember the depreciation methods"));
        return tab;
    }

    @Test
    public void recommendFeedShowsTheBackendsArticles() throws Exception {
        OgDiscoverHomeFragment tab = showTab();
        View page = tab.requireView();

        assertTrue(texts(page).toString(), texts(page).contains("Three ways to remember the depreciation methods"));
        assertTrue(texts(page).contains("Day 30 of my study plan: chapter 4 done"));
        // the recommended topics read with their sign, and an older post shows its date, not an hour
        assertTrue(texts(page).toString(), texts(page).contains("#Exam countdown"));
        // The expected day is formatted at run time in the default time zone rather than written
        // out, so it lines up with the day the feed shows under that same zone.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1765929600000L));
        assertTrue(texts(page).toString(), texts(page).contains(day));
        // a post's row counts its stored comments, as its page does
        assertEquals(1, ((ArticleInfo) row502(tab)[2]).replyCount);
    }

    /** The recommend feed and its row of article 502. */
    private static Object[] row502(OgDiscoverHomeFragment tab) throws Exception {
        // Assumes the recommend feed is the first child fragment; any other fragment there makes
        // this cast fail.
        DiscoverRecommendFragment feed = (DiscoverRecommendFragment) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = feed.requireView().findViewById(com.lorlanex.android.discover.R.id.recycler_view);
        // the tab's text can come from the 关注 feed first; this feed shows its skeleton until it loads
        await(() -> list.getAdapter() instanceof DiscoverBaseArticleListAdapter);
        DiscoverBaseArticleListAdapter adapter = (DiscoverBaseArticleListAdapter) list.getAdapter();
        // The scan skips null items and has no upper bound, so it depends on the adapter holding
        // article 502.
        int row = 0;
        while (adapter.getItem(row) == null || adapter.getItem(row).id != 502) {
            row++;
        }
        // Callers read this array by index: 0 is the feed, 1 the boxed position, 2 the item.
        return new Object[]{feed, row, adapter.getItem(row)};
    }

    @Test
    public void likeFromTheFeedIsStoredAndUndone() throws Exception {
        OgDiscoverHomeFragment tab = showTab();
        Object[] found = row502(tab);
        DiscoverRecommendFragment feed = (DiscoverRecommendFragment) found[0];
        int row = (Integer) found[1];
        ArticleInfo article = (ArticleInfo) found[2];

        // The first call on an unliked row likes it; the await waits for the backend's answer to
        // update this same object.
        feed.onArticleItemChange(article, row);
        await(() -> article.pointsCount == 1);
        // Reads the authorId field of the first stored like, which must be 502 here.
        assertEquals(502, BackendStandIn.rows("likes").get(0).getAsJsonObject().get("authorId").getAsLong());
        assertEquals(1, article.pointsCount);

        // A second call on the now-liked row undoes the like, so the count and the stored rows
        // drop back to zero.
        feed.onArticleItemChange(article, row);
        await(() -> article.pointsCount == 0);
        assertEquals(0, BackendStandIn.rows("likes").size());
        assertEquals(0, article.pointsCount);
    }

    /** Opens article 502's page from the tab's screen, the way a row's tap opens it. */
    private View openArticle(OgDiscoverHomeFragment tab) throws Exception {
        // Under Robolectric, launch only records the intent; the next line takes it from the
        // shadow so the page can be built by hand.
        ArticleDetailActivity.launch(tab.requireActivity(), 502);
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        // The controller is kept so that closeArticles can take the page down after the test.
        articles.add(Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup());
        View article = articles.get(articles.size() - 1).get().getWindow().getDecorView();
        // This comment text comes from the backend, so the page is known to be loaded before it is
        // returned.
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        return article;
    }

    /**
     * JUnit makes a new test instance for each test, so this list only ever holds the current
     * test's pages.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<ArticleDetailActivity>> articles = new java.util.ArrayList<>();

    /** Closes the article pages, so that a late answer of theirs lays out no page in the next test. */
    @org.junit.After
    public void closeArticles() {
        // Moves each page through pause, stop and destroy, in lifecycle order.
        articles.forEach(page -> page.pause().stop().destroy());
    }

    @Test
    public void replyOnTheArticlePageIsCountedInTheFeed() throws Exception {
        OgDiscoverHomeFragment tab = showTab();
        ArticleInfo row = (ArticleInfo) row502(tab)[2];
        // Read before the page opens, so the await below notices any change to the count.
        int before = row.replyCount;
        View article = openArticle(tab);

        // Taps the existing comment before typing; the reply is then sent through
        // DiscoverDetailTest.send.
        AccountTestSupport.findByText(article, "Great tips, thanks").performClick();
        ((EditText) article.findViewById(com.lorlanex.android.discover.R.id.edit_comment)).setText("Counted in the feed");
        DiscoverDetailTest.send(article);
        // row is the very object the feed's adapter holds, so the page's reply shows up on it
        // without reloading the feed.
        await(() -> row.replyCount != before);

        assertEquals(before + 1, row.replyCount);
    }

    @Test
    public void likeOnTheArticlePageIsCountedInTheFeed() throws Exception {
        OgDiscoverHomeFragment tab = showTab();
        ArticleInfo row = (ArticleInfo) row502(tab)[2];
        int before = row.pointsCount;
        View article = openArticle(tab);

        article.findViewById(com.lorlanex.android.discover.R.id.button_like).performClick();
        // Waits on the liked flag rather than on the count, then checks that the count rose by
        // exactly one.
        await(() -> row.isLikeArticle());

        assertEquals(before + 1, row.pointsCount);
    }

    @Test
    public void followsReachTheFollowListAndTheFeeds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The follow fragment is hosted alone here, without the home tab around it.
        com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment tab = new com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> texts(tab.requireView()).contains("全部关注"));

        // the user is not recommended to himself, and each author's row counts the author's posts
        assertTrue(texts(tab.requireView()).toString(), !texts(tab.requireView()).contains("Demo Student"));
        // Asserts that some author's row shows the post count "3篇动态".
        assertTrue(texts(tab.requireView()).toString(), texts(tab.requireView()).contains("3篇动态"));
        // one author followed on his own, then all: each is stored once, and the feed lists their posts
        // (the button drops a tap within 500 ms of the last one, which an earlier test may have made at this clock time)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
        AccountTestSupport.findByText(tab.requireView(), "关注").performClick();
        // Waits for the single follow to be stored before "全部关注" is tapped, so the check of 2
        // below shows the author already followed was not stored twice.
        await(() -> BackendStandIn.rows("follows").size() == 1);
        AccountTestSupport.findByText(tab.requireView(), "全部关注").performClick();
        await(() -> texts(tab.requireView()).contains("Day 30 of my study plan: chapter 4 done"));
        assertEquals(BackendStandIn.rows("follows").toString(), 2, BackendStandIn.rows("follows").size());
        assertTrue(texts(tab.requireView()).toString(), texts(tab.requireView()).contains("Three ways to remember the depreciation methods"));

        // the user's own page counts the two he follows, and its 关注 list names each once
        ArticleAuthorDetailActivity.launch(host, 1001);
        // Builds the page from the intent the launch recorded on the host's shadow.
        ArticleAuthorDetailActivity own = Robolectric.buildActivity(ArticleAuthorDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.TextView following = own.findViewById(com.lorlanex.android.discover.R.id.tv_following_count);
        // contentEquals compares against the CharSequence from getText, whatever its runtime
        // class.
        await(() -> "关注 2".contentEquals(following.getText()));
        following.performClick();
        // Tapping the count starts DiscoverAttentionActivity; its intent is taken from the own
        // page's shadow.
        View list = Robolectric.buildActivity(DiscoverAttentionActivity.class, shadowOf(own).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        await(() -> texts(list).contains("Study Pal"));
        // frequency counts exact text matches, so a name shown twice in the list would fail this
        // check.
        assertEquals(texts(list).toString(), 1, java.util.Collections.frequency(texts(list), "Teacher Lin"));
        assertEquals(texts(list).toString(), 1, java.util.Collections.frequency(texts(list), "Study Pal"));
        // each counts its fans as the author's page does: the seeded ones and the user
        assertTrue(texts(list).toString(), texts(list).contains("13 粉丝"));

        // their posts read as followed on 推荐 and on the post's page
        OgDiscoverHomeFragment home = showTab();
        assertTrue(((ArticleInfo) row502(home)[2]).author.isAttendAuthor());
        View article = openArticle(home);
        assertEquals("已关注", ((android.widget.TextView) article.findViewById(com.lorlanex.android.discover.R.id.text_follow_title)).getText().toString());
    }

    @Test
    public void theFollowTabShowsTheFeedOnceAnAuthorIsFollowedFromAPost() throws Exception {
        OgDiscoverHomeFragment tab = showTab();
        com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment follow = null;
        // Keeps the last DiscoverFollowFragment among the children; if there is none, follow stays
        // null and requireView below throws.
        for (androidx.fragment.app.Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment) {
                follow = (com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment) child;
            }
        }
        View feed = follow.requireView();
        await(() -> texts(feed).contains("全部关注"));
        View article = openArticle(tab);
        // Follows 502's author from the post's page; the follow tab, already on screen, must then
        // show "已关注".
        article.findViewById(com.lorlanex.android.discover.R.id.text_follow_title).performClick();
        await(() -> texts(feed).contains("已关注"));

        ((androidx.viewpager.widget.ViewPager) tab.requireView().findViewById(com.lorlanex.android.discover.R.id.discover_frg_view_pager)).setCurrentItem(1);
        await(() -> texts(feed).contains("Three ways to remember the depreciation methods"));
        assertTrue(texts(feed).toString(), texts(feed).contains("Three ways to remember the depreciation methods"));
        // Once the feed shows, the "全部关注" prompt is gone from the follow tab.
        assertFalse(texts(feed).toString(), texts(feed).contains("全部关注"));
    }

    @Test
    public void signedOutLikeOpensLoginAndStoresNothing() throws Exception {
        // Logs out before the tab is shown, so the feed loads as signed out.
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());
        Object[] found = row502(showTab());

        ((DiscoverRecommendFragment) found[0]).onArticleItemChange((ArticleInfo) found[2], (Integer) found[1]);

        // The login screen is recorded on the application's shadow, not the host's, so it is read
        // from there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, BackendStandIn.rows("likes").size());
        // The row's count stays at zero because no like was sent.
        assertEquals(0, ((ArticleInfo) found[2]).pointsCount);
    }
}
