/*
 * Robolectric tests follow home's person tab and the pages it opens. They cover the header's name
 * and number, settings and my protocols, a changed nickname reaching the header and the author
 * page, that page's empty state and its paging, a new post coming first, the survey address, and
 * the exam chosen on first start. personTab saves a user, stores intent exam "1", builds home and
 * moves to the person tab. ownPage follows the header name to the author page and waits for its
 * real list adapter, and pulled runs one refresh to completion. Each test destroys its home at the
 * end.
 */
package com.zaltenex.newclass.ui.home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.community.CommunityRouter;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.discover.ArticleAuthorDetailActivity;
import com.zaltenex.newclass.discover.DiscoverPublishDynamicActivity;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.og.OgUserInfoActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.protocol.MyProtocolActivity;
import com.zaltenex.newclass.ui.guide.IntroActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.ui.splash.StartActivity;
import com.zaltenex.newclass.ui.setup.SetupActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The person tab of home: the signed-in user, the settings, my-protocols and survey entries, and the personal info it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /** Home on the person tab, user 1001 signed in under the given nickname. */
    private static ActivityController<HomeActivity> personTab(String nickName) {
        // User 1001, whose id the header later shows as the student number.
        return personTab(1001, nickName);
    }

    /**
     * The user is saved through AccountHelper before home is built, so the person tab reads this
     * user when it is created; the pager moves to the person tab only after setup.
     */
    private static ActivityController<HomeActivity> personTab(long uid, String nickName) {
        User user = new User();
        user.setId(uid);
        user.setPassport("demo-token-" + uid);
        user.setNickName(nickName);
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(HomeActivity.TAB_PERSON);
        return controller;
    }

    @Test
    public void personTabShowsTheUserAndOpensSettingsAndMyProtocols() throws Exception {
        ActivityController<HomeActivity> controller = personTab("Xiao Ming");
        HomeActivity home = controller.get();
        TextView name = home.findViewById(R.id.tv_username);
        // The header fills asynchronously, so it is read only once the name view is visible.
        AccountTestSupport.await(() -> name != null && name.getVisibility() == View.VISIBLE);
        assertEquals("Xiao Ming", name.getText().toString());
        assertEquals("1001", ((TextView) home.findViewById(R.id.tv_student_number)).getText().toString());

        home.findViewById(R.id.iv_topbar_setting).performClick();
        assertEquals(SetupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView tools = home.findViewById(R.id.gv_tools);
        // An AT_MOST height lets the tools list measure to its content; laying it out at that
        // height creates its rows as children.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        // Child 1, the second tool, is the one expected to start MyProtocolActivity.
        tools.getChildAt(1).performClick();
        AccountTestSupport.await(() -> false);
        assertEquals(MyProtocolActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** A nickname changed from 个人资料 shows in the person tab's header at once. */
    @Test
    public void aNewNicknameShowsInTheHeader() throws Exception {
        ActivityController<HomeActivity> controller = personTab("Demo Student");
        HomeActivity home = controller.get();
        TextView name = home.findViewById(R.id.tv_username);
        // Waits for the old name first, so the later change is what moves the header.
        AccountTestSupport.await(() -> name != null && "Demo Student".contentEquals(name.getText()));

        // start records its intent on home, and the change page is built from that intent.
        ChangeUserNickNameOrEmailActivity.start(home, true);
        ChangeUserNickNameOrEmailActivity change = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.change_input)).setText("Li Mingyu");
        change.findViewById(R.id.change_save).performClick();
        // The header must pick up the new name while home stays open, without being rebuilt.
        AccountTestSupport.await(() -> "Li Mingyu".contentEquals(name.getText()));

        assertEquals("Li Mingyu", name.getText().toString());
        // the name opens his own author page, which reads the new name too
        name.performClick();
        TextView author = Robolectric.buildActivity(ArticleAuthorDetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get().findViewById(com.lorlanex.android.discover.R.id.text_author_name);
        // The author page loads its name asynchronously; waiting for any text before comparing
        // keeps an empty field from failing the test early.
        AccountTestSupport.await(() -> author.length() > 0);
        assertEquals("Li Mingyu", author.getText().toString());
        controller.pause().stop().destroy();
    }

    /** His own page, for a user without posts, says so, its loading rows gone. */
    @Test
    public void ownPageWithoutPostsSaysSoWithoutLoadingRows() throws Exception {
        ActivityController<HomeActivity> controller = personTab("Demo Student");
        HomeActivity home = controller.get();
        TextView name = home.findViewById(R.id.tv_username);
        AccountTestSupport.await(() -> name != null && "Demo Student".contentEquals(name.getText()));

        name.performClick();
        ArticleAuthorDetailActivity page = Robolectric.buildActivity(ArticleAuthorDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits for the empty-state message, which appears once the first load has come back with
        // no posts.
        AccountTestSupport.await(() -> AccountTestSupport.findByText(page.getWindow().getDecorView(), "目前还没有发布动态") != null);
        RecyclerView posts = page.findViewById(com.lorlanex.android.discover.R.id.recycler_view);
        // Zero items also shows that the loading rows were removed rather than left in the list.
        assertEquals(0, posts.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    /** His own page, for a user with 12 posts: each pull replaces the first 10 and ends, and the list's end loads the last 2. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ownPageIsPulledTwiceThenLoadsItsNextPageAtTheEnd() throws Exception {
        // User 1004 is the one with 12 posts, so the first page holds 10 and a second page holds
        // the last 2.
        ActivityController<HomeActivity> controller = personTab(1004, "Make-up Student");
        HqwxRefreshLayout refresh = ownPage(controller.get(), "Make-up Student");
        RecyclerView posts = refresh.getRecyclerView();
        DiscoverBaseArticleListAdapter adapter = (DiscoverBaseArticleListAdapter) posts.getAdapter();
        assertEquals(10, adapter.getDatas().size());
        for (int pull = 0; pull < 2; pull++) {
            pulled(refresh);
            // Ten distinct ids and size 10 after each pull show that a pull replaces the first
            // page; appending would make 20, and doubled entries would make fewer distinct ids
            // than items.
            assertEquals(10, adapter.getDatas().stream().map(a -> a.id).distinct().count());
            assertEquals(10, adapter.getDatas().size());
        }

        // Scrolling by 100000 px passes the end of any list here, which should make the list load
        // its next page.
        posts.scrollBy(0, 100_000);
        // 10 + 2 = 12 posts, and loading has ended, before the ids are counted.
        AccountTestSupport.await(() -> adapter.getDatas().size() == 12 && !refresh.getmSmartRefreshLayout().isLoading());
        assertEquals(12, adapter.getDatas().stream().map(a -> a.id).distinct().count());
        assertEquals(12, adapter.getDatas().size());
        controller.pause().stop().destroy();
    }

    /** His own page from the person tab's name, its first page in. */
    private static HqwxRefreshLayout ownPage(HomeActivity home, String nickName) throws Exception {
        TextView name = home.findViewById(R.id.tv_username);
        AccountTestSupport.await(() -> name != null && nickName.contentEquals(name.getText()));
        name.performClick();
        ArticleAuthorDetailActivity page = Robolectric.buildActivity(ArticleAuthorDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the list's fragment may come after the page's first frame
        AccountTestSupport.await(() -> page.findViewById(com.lorlanex.android.discover.R.id.smart_refresh_layout) != null);
        HqwxRefreshLayout refresh = page.findViewById(com.lorlanex.android.discover.R.id.smart_refresh_layout);
        // the loading rows' adapter stands in for the list's own until the first page has come
        AccountTestSupport.await(() -> refresh.getRecyclerView().getAdapter() instanceof DiscoverBaseArticleListAdapter);
        return refresh;
    }

    private static void pulled(HqwxRefreshLayout refresh) throws Exception {
        // startRefresh returns whether the pull was taken; false would mean no refresh began.
        assertTrue("the pull is taken", refresh.getmSmartRefreshLayout().startRefresh());
        AccountTestSupport.await(() -> !refresh.getmSmartRefreshLayout().isRefreshing());
        assertTrue("the pull ends", !refresh.getmSmartRefreshLayout().isRefreshing());
    }

    /** A post he makes comes first on his own page after a pull (the page reads newest first), and its end loads each older one once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ownNewPostComesFirstAfterAPull() throws Exception {
        ActivityController<HomeActivity> controller = personTab(1004, "Make-up Student");
        HqwxRefreshLayout refresh = ownPage(controller.get(), "Make-up Student");
        HomeActivity home = controller.get();
        CommunityRouter.INSTANCE.publishDynamic(home, null);
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        AccountTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        DiscoverPublishDynamicActivity publish = Robolectric.buildActivity(DiscoverPublishDynamicActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(com.lorlanex.android.discover.R.id.dynamic_edit_text)).setText("Make-up notes, day 13");
        publish.findViewById(com.lorlanex.android.discover.R.id.tv_publish).performClick();
        // The publish page finishes after posting, so the pull below runs only once the post has
        // been sent.
        AccountTestSupport.await(publish::isFinishing);

        pulled(refresh);
        DiscoverBaseArticleListAdapter adapter = (DiscoverBaseArticleListAdapter) refresh.getRecyclerView().getAdapter();
        // After the pull, the newly published post heads the first page.
        assertEquals("Make-up notes, day 13", adapter.getDatas().get(0).content);
        assertEquals("Make-up notes, day 01", adapter.getDatas().get(1).content);
        refresh.getRecyclerView().scrollBy(0, 100_000);
        // 12 earlier posts plus the new one make 13, and the distinct count shows each appears
        // once after the end of the list loads.
        AccountTestSupport.await(() -> adapter.getDatas().size() == 13 && !refresh.getmSmartRefreshLayout().isLoading());
        assertEquals(13, adapter.getDatas().stream().map(a -> a.id).distinct().count());
        controller.pause().stop().destroy();
    }

    @Test
    public void questionnaireOpensTheSurveyPageTheServerNames() throws Exception {
        StudyCenterTestSupport.signIn();
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(HomeActivity.TAB_PERSON);
        // A one-element array lets the await lambda hand the address out, since a captured local
        // must be effectively final.
        String[] url = new String[1];
        // tapped again until the survey's address has come (a first tap may come before it)
        StudyCenterTestSupport.await(() -> {
            home.findViewById(R.id.layout_questionnaire).performClick();
            // getNextStartedActivity consumes what it returns, so null means this tap started
            // nothing.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            url[0] = opened == null ? null : opened.getStringExtra("extra_url");
            return url[0] != null && !url[0].isEmpty();
        });
        // The survey address is the backend's base URL followed by the questionnaire page's path.
        assertEquals(BackendStandIn.baseUrl() + "/files/pages/questionnaire.html", url[0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void personalInfoShowsTheExamChosenAtTheFirstStart() throws Exception {
        StudyCenterTestSupport.signIn();
        // The first start shows a dialog; tapping tv_sure accepts it and lets the start page go on
        // to the intro.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        StudyCenterTestSupport.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((ViewPager) intro.findViewById(R.id.pager)).getChildAt(0).performClick();
        SelectIntentExamActivity choose = Robolectric.buildActivity(SelectIntentExamActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView rows = choose.findViewById(R.id.recycler_view);
        // Exam groups load asynchronously, so a row is tapped only once one exists.
        AccountTestSupport.await(() -> rows.getChildCount() > 0);
        // the second exam of the first group
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.flow_exam)).getChildAt(1).performClick();
        choose.findViewById(R.id.btn_ok).performClick();

        // Home is built from the intent the exam choice started, as it would be on a real first
        // start.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(HomeActivity.TAB_PERSON);
        RecyclerView tools = home.findViewById(R.id.gv_tools);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        View item = AccountTestSupport.findByText(tools, "个人资料");
        // Climbs from the label to the list's direct child, the row that takes the click.
        while (item.getParent() != tools) {
            item = (View) item.getParent();
        }
        item.performClick();
        OgUserInfoActivity info = Robolectric.buildActivity(OgUserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        UserInfoItemLayout intention = info.findViewById(R.id.layout_exam_intention);
        // The intention field fills asynchronously, so it is compared only once it holds text.
        StudyCenterTestSupport.await(() -> intention.getRightText() != null && intention.getRightText().length() > 0);
        // The second exam of the first group is expected to be "Intermediate accountant".
        assertEquals("Intermediate accountant", intention.getRightText());
        controller.pause().stop().destroy();
    }
}
