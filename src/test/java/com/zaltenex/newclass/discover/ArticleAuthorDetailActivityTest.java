/*
 * Opens the author page through ArticleAuthorDetailActivity.launch, builds the activity from the
 * intent it started on the application, and checks both the shown text and the backend's stored
 * rows. The backend is started once for the class; before each test the store is started, the
 * app's modules are initialised and a user is signed in. The open helper waits for the author's
 * name and, for author 2001, for the post list too, because that list arrives in its own answer.
 * Further tests cover the user's own page, a signed-out follow, the fans and following lists, the
 * post menu and a teacher's paged course list.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.discover.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The author's page, opened the way the feed and the person tab open it: the author and the
 * author's posts come from the backend, and following is stored there and undone.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleAuthorDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() throws Exception {
        // Called before every test. The follow-count assertions below expect no follow rows left
        // over from an earlier test.
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    private static ArticleAuthorDetailActivity open(long authorId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArticleAuthorDetailActivity.launch(app, authorId);
        Intent started = shadowOf(app).getNextStartedActivity();
        // setup takes the page through create, start and resume, so it has already asked for its
        // data when this returns.
        ArticleAuthorDetailActivity page = Robolectric.buildActivity(ArticleAuthorDetailActivity.class, started).setup().get();
        TextView name = page.findViewById(R.id.text_author_name);
        // Teacher Lin's posts come in their own answer, his newest first: wait for it, so that it can't land in the next test
        await(() -> name.getText().length() > 0
                && (authorId != 2001 || texts(page.getWindow().getDecorView()).contains("Three ways to remember the depreciation methods")));
        return page;
    }

    @Test
    public void showsTheAuthorAndTheirPosts() throws Exception {
        ArticleAuthorDetailActivity page = open(2001);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("Three ways to remember the depreciation methods"));

        assertEquals("Teacher Lin", ((TextView) page.findViewById(R.id.text_author_name)).getText().toString());
        assertTrue(texts(root).contains("Three ways to remember the depreciation methods"));
        // The page lists only this author's posts, so this other post's title must be absent.
        assertTrue(!texts(root).contains("Day 30 of my study plan: chapter 4 done"));
    }

    @Test
    public void ownPageOffersProfileEditingInsteadOfFollow() throws Exception {
        // Id 1001 is the signed-in user's own id here, which is why the button reads 编辑资料 rather
        // than a follow label.
        ArticleAuthorDetailActivity page = open(1001);
        TextView follow = page.findViewById(R.id.text_follow);
        assertEquals("编辑资料", follow.getText().toString());

        follow.performClick();
        // Idling the looper lets any work posted by the click finish. After that the label must be
        // unchanged and no follow row stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑资料", follow.getText().toString());
        assertEquals(0, BackendStandIn.rows("follows").size());
    }

    @Test
    public void signedOutFollowOpensLoginAndStoresNothing() throws Exception {
        // The user is logged out before the page opens, so the follow click has no session to act
        // with.
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());
        ArticleAuthorDetailActivity page = open(2001);

        page.findViewById(R.id.text_follow).performClick();

        // The login page is started from the application context, so it is read from the
        // application's shadow rather than the page's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, BackendStandIn.rows("follows").size());
    }

    @Test
    public void followIsStoredAndUndone() throws Exception {
        ArticleAuthorDetailActivity page = open(2001);
        TextView follow = page.findViewById(R.id.text_follow);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        await(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("已关注", follow.getText().toString());
        // Exactly one follow row, and it names author 2001.
        assertEquals(1, BackendStandIn.rows("follows").size());
        assertEquals(2001, BackendStandIn.rows("follows").get(0).getAsJsonObject().get("authorId").getAsLong());
        // the author's page, opened again, shows the follow
        TextView again = open(2001).findViewById(R.id.text_follow);
        // A newly built page must read the follow back from the backend.
        await(() -> "已关注".contentEquals(again.getText()));
        assertEquals("已关注", again.getText().toString());

        // Clicks the first page's button again. The follow row must be removed and the label must
        // go back.
        follow.performClick();
        await(() -> "关注".contentEquals(follow.getText()));
        assertEquals("关注", follow.getText().toString());
        assertEquals(0, BackendStandIn.rows("follows").size());
    }

    @Test
    public void aFollowedAuthorsPostsOfferNoFollow() throws Exception {
        TextView follow = open(2001).findViewById(R.id.text_follow);
        follow.performClick();
        await(() -> "已关注".contentEquals(follow.getText()));

        // A fresh page for an author who is now followed: no post row may offer the follow chip.
        View again = open(2001).getWindow().getDecorView();
        assertTrue(texts(again).contains("Three ways to remember the depreciation methods"));
        assertTrue(texts(again).toString(), !texts(again).contains("+ 关注"));
    }

    /** A follow of the page's author heard while the author isn't loaded still offers the official account. */
    @Test
    public void followHeardBeforeTheAuthorLoadedOffersTheOfficialAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Id 9999 has no author data, so the page shows its empty text and no author is ever
        // loaded.
        ArticleAuthorDetailActivity.launch(app, 9999);
        ArticleAuthorDetailActivity page = Robolectric.buildActivity(ArticleAuthorDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> texts(page.getWindow().getDecorView()).contains("暂无相关信息"));

        // Posts a follow event for the same id on the default EventBus while the page is showing.
        // With no author loaded, the page must still start the official-account page.
        de.greenrobot.event.EventBus.getDefault().post(com.lorlanex.android.platform.NamedValueHolder.of("discover_on_follow_author", 9999L));

        Intent next = shadowOf(app).getNextStartedActivity();
        // The null check sits inside the condition, so a missing start fails with the intent's
        // value as the message instead of throwing.
        assertTrue(String.valueOf(next), next != null && com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void anyUsersOwnPageShowsHimAndWhomHeFollows() throws Exception {
        com.lorlanex.android.account.entity.User user = new com.lorlanex.android.account.entity.User();
        user.setId(1004);
        user.setPassport("demo-token-1004");
        // Saving user 1004 replaces the session, so page 1004 becomes the user's own.
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        ArticleAuthorDetailActivity page = open(1004);

        assertEquals("Make-up Student", ((TextView) page.findViewById(R.id.text_author_name)).getText().toString());
        // This user follows no one, so the following count reads 0.
        assertEquals("关注 0", ((TextView) page.findViewById(R.id.tv_following_count)).getText().toString());
    }

    @Test
    public void fansCountOpensTheAuthorsFans() throws Exception {
        ArticleAuthorDetailActivity page = open(2001);
        // The fans list is started from the page, so its intent is read from the page's shadow.
        page.findViewById(R.id.tv_follower_count).performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        DiscoverFansActivity fans = Robolectric.buildActivity(DiscoverFansActivity.class, started).setup().get();
        View root = fans.getWindow().getDecorView();
        await(() -> texts(root).contains("Study Pal"));

        assertTrue(texts(root).contains("Study Pal"));
        assertTrue(texts(root).contains("No Phone Student"));
    }

    @Test
    public void followingCountOpensWhomTheAuthorFollows() throws Exception {
        ArticleAuthorDetailActivity page = open(2001);
        page.findViewById(R.id.tv_following_count).performClick();

        Intent started = shadowOf(page).getNextStartedActivity();
        DiscoverAttentionActivity following = Robolectric.buildActivity(DiscoverAttentionActivity.class, started).setup().get();
        View root = following.getWindow().getDecorView();
        await(() -> texts(root).contains("Study Pal"));

        assertTrue(texts(root).toString(), texts(root).contains("Study Pal"));
    }

    /** A post's more-menu offers its writer 删除 and 分享, and another reader 举报, not 分享. */
    @Test
    public void postMenuOffersReportToReadersAndShareToTheWriter() throws Exception {
        ArticleAuthorDetailActivity others = open(2001);
        // DiscoverDetailTest.tap clears the click guard's last time first, so this tap is not
        // dropped as a double tap.
        DiscoverDetailTest.tap(others.findViewById(R.id.icon_more));
        // The menu is a PopupWindow, taken as the latest one the application shadow recorded.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(menu).toString(), texts(menu).contains("举报") && !texts(menu).contains("分享"));

        com.lorlanex.android.account.entity.User user = new com.lorlanex.android.account.entity.User();
        user.setId(1004);
        user.setPassport("demo-token-1004");
        // Switching the session to user 1004 makes author 1004's posts the user's own.
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        ArticleAuthorDetailActivity own = open(1004);
        // For any id but 2001, open waits only for the name, so this test waits for a post row
        // before opening its menu.
        await(() -> texts(own.getWindow().getDecorView()).contains("Make-up notes, day 12"));
        DiscoverDetailTest.tap(own.findViewById(R.id.icon_more));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(menu).toString(), texts(menu).containsAll(java.util.List.of("删除", "分享")) && !texts(menu).contains("举报"));
        // the writer's 分享 opens the share window
        DiscoverDetailTest.tap(menu.findViewById(R.id.share_view));
        // The share window must now be the latest popup, having replaced the menu.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof com.lorlanex.android.platform.widgets.SharePopWindowV2);
    }

    /** A teacher's 12 courses, 10 a page: the list's end appends the last 2, and a pull then reloads all 12. */
    @Test
    public void teachersCoursesPageOnAndAPullReloadsThem() throws Exception {
        // The course list is tested as a bare fragment in a plain FragmentActivity. commitNow
        // attaches it at once, so requireView works on the next line.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.zaltenex.newclass.discover.fragment.ArticleAuthorGoodsListFragment courses = new com.zaltenex.newclass.discover.fragment.ArticleAuthorGoodsListFragment();
        courses.setUserId(3001);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, courses).commitNow();
        com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout layout = courses.requireView().findViewById(R.id.smart_refresh_layout);
        com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter<?> list =
                (com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter<?>) layout.getRecyclerView().getAdapter();
        // The first page holds 10 of the 12 courses.
        await(() -> list.getDatas().size() == 10);

        // Load-more asks for the next page, which holds the last 2 courses. They are appended,
        // giving 12.
        layout.getmSmartRefreshLayout().startLoadMore();
        await(() -> list.getDatas().size() == 12);
        assertEquals(12, list.getDatas().size());

        // The assertion expects startRefresh to report that a refresh began. The wait then lasts
        // until refreshing stops.
        assertTrue(layout.getmSmartRefreshLayout().startRefresh());
        await(() -> !layout.getmSmartRefreshLayout().isRefreshing());
        // Still 12 after the pull, so the reload replaced the rows rather than adding a second
        // copy of them.
        assertEquals(12, list.getDatas().size());
    }
}
