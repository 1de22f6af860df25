/*
 * Drives the discover tab's posting flows end to end under Robolectric, with each test reaching a
 * publish page through CommunityRouter, RouteNavigator or a page's own start method. routed turns
 * the intent the host recorded into a built activity, the test types into dynamic_edit_text, and
 * publishedPost taps publish and reads the newest row of the backend's discoverArticles table.
 * Assertions then check that stored JSON (content, uid, topicList, userList, imageList, parentId,
 * rootId) and, in some tests, what the follow feed, recommend feed or article page shows
 * afterwards. The backend is started once for the class and again by BackendStandIn.start before
 * every test, after which the app's modules are initialised, the user signed in and the tab
 * hosted.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.community.CommunityRouter;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendFragment;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.discover.OgDiscoverHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writing a post from the discover tab: the route asks the backend for permission, the post (and
 * its picture, uploaded first) is stored there, and the new post shows in the follow feed. A
 * forward posts the forwarded article as its parent and root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverPublishDynamicTest {

    /**
     * Kept so closeTab can drive the same host through the rest of its lifecycle.
     */
    private ActivityController<FragmentActivity> hostController;
    /**
     * The activity every route starts from; shadowOf(host) records the intents it launches, which
     * routed consumes one by one.
     */
    private FragmentActivity host;
    /**
     * The discover tab whose child fragments (follow and recommend feeds) the feed tests search.
     */
    private OgDiscoverHomeFragment tab;

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test; the per-test BackendStandIn.start in discoverTab follows it.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void discoverTab() throws Exception {
        // Order matters: the backend must be up before modules initialise, and the user must be
        // signed in before the tab is created so its first requests carry the session.
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = hostController.get();
        tab = new OgDiscoverHomeFragment();
        // commitNow adds the tab synchronously, so its child fragment manager exists as soon as a
        // test begins querying it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    /** The tab's lists listen on the app's event bus until their views go: a later test's posts must not reach them. */
    @After
    public void closeTab() {
        hostController.pause().stop().destroy();
    }

    /** The follow feed once its first list (no one followed yet: the recommended authors) is in; landing after a post's reload, it would hide the post. */
    private View followFeedShown() throws Exception {
        // Polls until some child is a DiscoverFollowFragment with a view whose texts include
        // "全部关注"; both the instanceof and the view check are needed because the other child
        // fragments also have views.
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f instanceof com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment && texts(f.getView()).contains("全部关注")));
        // findFirst().get() cannot fail here, because the await above only returns once such a
        // fragment exists.
        return tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zaltenex.newclass.discover.home.follow.DiscoverFollowFragment).findFirst().get().requireView();
    }

    /** The page the router opened once the backend allowed it. */
    private <T extends Activity> T routed(Class<T> page) throws Exception {
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity below removes
        // it, so a later routed call sees only later starts.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        // Failing on the class name reports a wrong route directly instead of a confusing setup
        // error on the wrong page.
        assertEquals(page.getName(), next.getComponent().getClassName());
        // Building with the captured intent hands its extras (picture path, topic, article) to the
        // page; setup runs it through create, start and resume.
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /**
     * Treats the page finishing as the end of the publish, then takes the table's last row as the
     * new post; this holds only while nothing else appends to discoverArticles during the wait.
     */
    private static JsonObject publishedPost(Activity page) throws Exception {
        page.findViewById(R.id.tv_publish).performClick();
        await(() -> page.isFinishing());
        JsonArray posts = BackendStandIn.rows("discoverArticles");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    @Test
    public void textPostIsStoredAndShowsInTheFollowFeed() throws Exception {
        // Signs in through the detail test's helper so the writer has a profile, whose nickname
        // the feed check below requires.
        DiscoverDetailTest.signInWithProfile();
        // The returned view is not used; the call is made only for its wait, before anything is
        // posted.
        followFeedShown();
        // A null second argument opens the page with no picture, unlike
        // pictureIsUploadedBeforeThePost, which passes a file path.
        CommunityRouter.INSTANCE.publishDynamic(host, null);
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("Chapter 5 done today");

        JsonObject post = publishedPost(page);

        assertEquals("Chapter 5 done today", post.get("content").getAsString());
        // The stored uid must be the signed-in account's, 1001, not one chosen by the page.
        assertEquals(1001, post.get("uid").getAsLong());
        // the feed reloads after the post's event; a slow machine may need more than one round
        for (int round = 0; round < 3 && !texts(tab.requireView()).contains("Chapter 5 done today"); round++) {
            await(() -> texts(tab.requireView()).contains("Chapter 5 done today"));
        }
        // The first argument prints every text the tab shows if the post never appeared after the
        // rounds above.
        assertTrue(texts(tab.requireView()).toString(), texts(tab.requireView()).contains("Chapter 5 done today"));
        // the post's author is named by the writer's nickname, never by the number or the token
        assertTrue(texts(tab.requireView()).toString(), texts(tab.requireView()).contains("Amy")
                && !texts(tab.requireView()).contains("13800001001") && !texts(tab.requireView()).contains("demo-token-1001"));
    }

    /** A pull on 推荐 adds only the posts made since the feed's last answer: none when there are none, twice. */
    @Test
    public void aPullOnTheRecommendFeedRepeatsNoPost() throws Exception {
        // Both conditions are required: rows are counted only once the header has also arrived,
        // otherwise its late row would be mistaken for a post added by a pull.
        await(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DiscoverRecommendFragment && f.getView() != null
                && texts(f.getView()).contains("Three ways to remember the depreciation methods")
                // the header of recommended topics, which comes in an answer of its own, adds a row
                && f.getView().findViewById(R.id.recommend_topic_view) != null));
        View feed = tab.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoverRecommendFragment).findFirst().get().requireView();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        HqwxRefreshLayout pull = feed.findViewById(R.id.smart_refresh_layout);
        // Baseline row count; say it is N, then each of the two pulls below must leave exactly N
        // rows.
        int rows = list.getAdapter().getItemCount();
        for (int i = 0; i < 2; i++) {
            pulled(pull);
            assertEquals(rows, list.getAdapter().getItemCount());
        }
    }

    private static void pulled(HqwxRefreshLayout pull) throws Exception {
        // Asserts that the refresh really began, then waits until it stops refreshing, that is,
        // until the pull's answer has been handled.
        assertTrue(pull.getmSmartRefreshLayout().startRefresh());
        await(() -> !pull.getmSmartRefreshLayout().isRefreshing());
    }

    @Test
    public void chosenTopicGoesWithThePost() throws Exception {
        CommunityRouter.INSTANCE.publishDynamic(host, null);
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        RecyclerView topics = page.findViewById(R.id.topic_recyclerview);
        // The first topic row must be laid out before it can be tapped, hence waiting for its
        // text.
        await(() -> texts(topics).contains("#Exam countdown"));
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("Notes of week 3");
        // Tapping the first row picks it; the assertions below require it to be topic 71, the same
        // id publishTopicDynamic is given in topicPostTellsWhichPageItCameFrom.
        topics.getChildAt(0).performClick();

        JsonObject post = publishedPost(page);

        JsonArray chosen = post.getAsJsonArray("topicList");
        // Exactly one topic goes with the post, so a single tap must not add duplicates.
        assertEquals(1, chosen.size());
        assertEquals(71, chosen.get(0).getAsJsonObject().get("id").getAsLong());
    }

    /** A message left on a lesson (the course page's message tab) is posted with the lesson it is about. */
    @Test
    public void lessonMessageIsStoredWithItsLesson() throws Exception {
        // The lesson info's 9001 is the value the stored post must carry as
        // contentRefElement.objId.
        com.zaltenex.newclass.utils.RouteNavigator.startMessageDynamic(host,
                new com.velrono.data.server.discover.entity.MessageLessonIntentInfo(1, 9001, "Lesson one"));
        MessageDynamicActivity page = routed(MessageDynamicActivity.class);
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("How is the second method used?");

        JsonObject post = publishedPost(page);

        assertEquals("How is the second method used?", post.get("content").getAsString());
        // The whole post is printed on failure, since a missing contentRefElement would otherwise
        // fail without context.
        assertEquals(post.toString(), 9001, post.getAsJsonObject("contentRefElement").get("objId").getAsInt());
    }

    /** Posting from a topic tells, as posting from the tab does, which page it came from. */
    @Test
    public void topicPostTellsWhichPageItCameFrom() throws Exception {
        PublishEvents events = new PublishEvents();
        // Registered before the publish so the event cannot be missed; the finally block
        // unregisters it so it cannot catch a later test's events.
        de.greenrobot.event.EventBus.getDefault().register(events);
        try {
            CommunityRouter.INSTANCE.publishTopicDynamic(host, 71, "Exam countdown", false);
            DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
            ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("Day 12 of the countdown");

            publishedPost(page);

            await(() -> events.published != null);
            // The event's extra must name the page that launched the publish, which here is the
            // plain FragmentActivity host.
            assertEquals(FragmentActivity.class.getName(), events.published.getExtra());
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(events);
        }
    }

    /**
     * The greenrobot EventBus finds handlers by the public onEvent name, so the class and the
     * method must stay public.
     */
    public static class PublishEvents {
        /**
         * volatile so that a value set during event delivery is visible to the polling await in
         * the test.
         */
        volatile NamedValueHolder published;

        public void onEvent(NamedValueHolder holder) {
            // Every NamedValueHolder on the bus reaches this method; only the publish key is kept,
            // and a later match overwrites an earlier one.
            if ("discover_on_publish_article".equals(holder.getKey())) {
                published = holder;
            }
        }
    }

    @Test
    public void emptyTextCannotBePublished() throws Exception {
        CommunityRouter.INSTANCE.publishDynamic(host, null);
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        EditText text = page.findViewById(R.id.dynamic_edit_text);
        View publish = page.findViewById(R.id.tv_publish);
        // the page opens with nothing typed, so 发布 starts as the text watcher sets it: off
        assertFalse(publish.isEnabled());

        // One character is enough to switch publishing on.
        text.setText("a");
        assertTrue(publish.isEnabled());
        // Clearing the text switches it off again, so enabling follows the current text rather
        // than latching.
        text.setText("");
        assertFalse(publish.isEnabled());
        // The table still holds the 18 rows it had before the test: neither toggling nor the
        // disabled button ever posted.
        assertEquals(18, BackendStandIn.rows("discoverArticles").size());
    }

    @Test
    public void typedAtPicksAUserWhoseMentionIsSentOnlyWhileInTheText() throws Exception {
        CommunityRouter.INSTANCE.publishDynamic(host, null);
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        EditText text = page.findViewById(R.id.dynamic_edit_text);
        text.setText("Thanks ");
        // The caret is moved to the end so the inserted "@" is typed where a user would type it;
        // typing it starts the user chooser.
        text.setSelection(text.length());
        text.getText().insert(text.length(), "@");
        assertEquals(DiscoverSelectUserActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Instead of driving the chooser, the test posts two "discover_on_select_user" events;
        // each selected user is appended to the text as "@nickname ".
        for (String user : new String[]{"{uid: 2001, nickName: 'Teacher Lin'}", "{uid: 2002, nickName: 'Amy'}"}) {
            de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_select_user",
                    new Gson().fromJson(user, DiscoverAttentionUserBean.class)));
        }
        assertEquals("Thanks @Teacher Lin @Amy ", text.getText().toString());
        // Replacing the text drops the second mention, so the post must send only the user still
        // named in the text, uid 2001.
        text.setText("Thanks @Teacher Lin");

        JsonObject post = publishedPost(page);

        JsonArray users = post.getAsJsonArray("userList");
        assertEquals(1, users.size());
        assertEquals(2001, users.get(0).getAsJsonObject().get("uid").getAsLong());
    }

    @Test
    public void pictureIsUploadedBeforeThePost() throws Exception {
        // A real 40 by 30 PNG in a temp file, whose path is handed to the router as the page's
        // first picture.
        File picture = File.createTempFile("post", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommunityRouter.INSTANCE.publishDynamic(host, picture.getPath());
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("My notes");

        JsonObject post = publishedPost(page);

        // Exactly one upload row, whose url must be the post's first image: the picture was
        // uploaded before the post was stored and its address used in it.
        assertEquals(1, BackendStandIn.rows("uploads").size());
        String url = BackendStandIn.rows("uploads").get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(url, post.getAsJsonArray("imageList").get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("My notes", post.get("content").getAsString());
        // the post's page, loaded from the server, shows the picture
        ArticleDetailActivity.launch(host, post.get("id").getAsLong());
        // The article page loads the post by id, so this also checks that the server returns the
        // stored image.
        View article = routed(ArticleDetailActivity.class).getWindow().getDecorView();
        await(() -> texts(article).contains("My notes"));
        assertEquals(View.VISIBLE, article.findViewById(R.id.picture_view).getVisibility());
        ((android.view.WindowManager) article.getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).removeViewImmediate(article);
    }

    /** A second photo is taken through the grid's 添加图片 cell; the first one's 删除 takes it off, and the post carries the other. */
    @Test
    public void aPhotoIsAddedAndAnotherRemovedByTheirWords() throws Exception {
        // Camera permission is granted up front so that the 拍照 choice can go on to start the
        // camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        File first = File.createTempFile("post", ".png");
        try (FileOutputStream out = new FileOutputStream(first)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommunityRouter.INSTANCE.publishDynamic(host, first.getPath());
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        View grid = page.findViewById(R.id.dynamic_picture_recycler_view);
        // The add cell appears only once the first picture is in the grid, so tapping it earlier
        // would fail.
        await(() -> com.lorlanex.android.account.AccountTestSupport.findByText(grid, "+ 添加图片") != null);
        com.lorlanex.android.account.AccountTestSupport.tapWord(grid, "+ 添加图片");
        com.lorlanex.android.account.AccountTestSupport.findByText(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        // The page chooses where the photo is written through EXTRA_OUTPUT; the test writes a JPEG
        // at that path and then returns RESULT_OK with no data, so the page has to read the photo
        // from its own file.
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        String second = ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(second)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        java.util.ArrayList<View> removes = new java.util.ArrayList<>();
        await(() -> {
            // findViewsWithText appends to the list, so it is cleared each round; otherwise the
            // count would grow past two.
            removes.clear();
            grid.findViewsWithText(removes, "删除", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return removes.size() == 2;
        });
        assertEquals(2, removes.size());

        // Removing the first entry, the picture the page opened with, leaves only the photo; the
        // single image and single upload below show the removed picture was never uploaded.
        removes.get(0).performClick();
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("Two pages of notes");
        JsonObject post = publishedPost(page);

        assertEquals(1, post.getAsJsonArray("imageList").size());
        assertEquals(1, BackendStandIn.rows("uploads").size());
    }

    @Test
    public void forwardPostsTheArticleAsParentAndRoot() throws Exception {
        // Gson parses this relaxed JSON (unquoted names, single quotes) into the article being
        // forwarded, id 502.
        ArticleInfo article = new Gson().fromJson("{id: 502, shortArticle: true, content: 'Three ways to remember the depreciation methods',"
                + " author: {name: 'Teacher Lin'}}", HomeDiscoverArticleItemBean.class);
        // The feed is captured before the forward so its first list has landed and the forward's
        // reload comes after it.
        View follow = followFeedShown();
        DiscoverForwardDynamicActivity.start(host, article);
        DiscoverForwardDynamicActivity page = routed(DiscoverForwardDynamicActivity.class);
        // The forward page shows the forwarded article as "@author" on one line and its content on
        // the next.
        assertTrue(texts(page.getWindow().getDecorView()).contains("@Teacher Lin\nThree ways to remember the depreciation methods"));

        JsonObject post = publishedPost(page);

        assertEquals(502, post.get("parentId").getAsLong());
        assertEquals(502, post.get("rootId").getAsLong());
        // Nothing is typed, so the stored content is "转发", the text the page posts when left
        // empty.
        assertEquals("转发", post.get("content").getAsString());
        // the stored forward carries the post it forwards, which the feed shows under its text
        assertEquals(article.content, post.getAsJsonObject("rootParentArticle").get("content").getAsString());
        // the follow feed shows the new forward with the forwarded post under its text
        await(() -> texts(follow).contains(article.content));
        assertTrue(texts(follow).toString(), texts(follow).contains("转发") && texts(follow).contains(article.content));
    }

    /** The writer's own post's page offers 删除 among its options, not 举报. */
    @Test
    public void ownPostOffersDeleteAndNoFollow() throws Exception {
        CommunityRouter.INSTANCE.publishDynamic(host, null);
        DiscoverPublishDynamicActivity page = routed(DiscoverPublishDynamicActivity.class);
        ((EditText) page.findViewById(R.id.dynamic_edit_text)).setText("My own notes");
        // The new row's id is what the article page is opened with.
        long id = publishedPost(page).get("id").getAsLong();

        ArticleDetailActivity.launch(host, id);
        ArticleDetailActivity detail = routed(ArticleDetailActivity.class);
        View article = detail.getWindow().getDecorView();
        await(() -> texts(article).contains("My own notes"));
        // The option button opens a dialog; the latest dialog shown is taken to be it.
        DiscoverDetailTest.tap(article.findViewById(R.id.iv_option));
        View options = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(options).toString(), texts(options).contains("删除") && !texts(options).contains("举报"));
        // the page's later answers must not lay out its rows in the next test's start
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((android.view.WindowManager) detail.getSystemService(android.content.Context.WINDOW_SERVICE)).removeViewImmediate(article);
    }

    /** The emoji panel's grid, built as the panel builds it (seven columns set after it is made), makes each face a seventh of the screen wide. */
    @Test
    public void emojiGridMakesEachFaceASeventhOfTheScreen() {
        com.zaltenex.newclass.discover.emoji.EmojiGridView grid = new com.zaltenex.newclass.discover.emoji.EmojiGridView(host);
        // Columns are set after construction, as the panel does, so the width rule must hold when
        // the count arrives late.
        grid.setNumColumns(7);
        // Twenty copies of one face fill about three rows of seven.
        grid.setData(new java.util.ArrayList<>(java.util.Collections.nCopies(20,
                com.zaltenex.newclass.discover.emoji.EmojiIcon.fromCodePoint(0x1F600))));
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // Measured at exactly the screen width; a 360-pixel width, for example, gives each face
        // 360 / 7 = 51 pixels, with 3 pixels left over.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 1600);

        // Integer division is expected, so the left-over pixels are not spread over the faces.
        assertEquals(width / 7, grid.getChildAt(0).getWidth());
    }
}
