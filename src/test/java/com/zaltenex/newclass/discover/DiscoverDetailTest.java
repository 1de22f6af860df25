/*
 * Opens the article, topic, comment and report pages the way the app does: it calls their launch
 * or start methods on a plain host activity and builds the intent that call started. Each test
 * then waits for backend data to show and checks both the visible text and the rows the backend
 * stores. The backend is started once per class, and each test initialises the app's modules and
 * gets a fresh host. Helpers sign in a profile whose fields all differ, send replies through the
 * keyboard action, clear the click guard before taps, and keep re-opened pages so they can be
 * destroyed after the test.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.lorlanex.android.discover.R;
import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.discover.adapter.ArticleDetailAdapter;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The article, topic and comment detail pages, opened the way the feed opens them, show what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverDetailTest {

    /**
     * Every launch and start in a test goes through this host, so open can take the intent from
     * its shadow.
     */
    private FragmentActivity host;

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void start() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Takes the latest intent the host started and builds that page through setup. Unlike pages
     * built by reopen, this page is not destroyed after the test.
     */
    private View open(Class<? extends Activity> page) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(page, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void articleShowsItsAuthorAndComments() throws Exception {
        ArticleDetailActivity.launch(host, 502);
        View root = open(ArticleDetailActivity.class);
        // Waits for a comment's text, which shows the comments have loaded along with the article.
        await(() -> texts(root).toString().contains("Great tips, thanks"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Teacher Lin"));
        // a comment of an earlier day shows its date, not an hour
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1765933200000L));
        assertTrue(texts(root).toString(), texts(root).contains(day));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void longArticleShowsItsTitleAndItsBodyInTheWebView() throws Exception {
        ArticleDetailActivity.launch(host, 505);
        View root = open(ArticleDetailActivity.class);
        await(() -> texts(root).toString().contains("The long read on depreciation"));

        // On the 1600dp-tall screen the first row stays laid out. The article body is the first
        // child of that row's web_view container.
        View shown = ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0);
        WebView body = (WebView) ((ViewGroup) shown.findViewById(R.id.web_view_article_detail)).getChildAt(0);
        // Reads the HTML the page passed to loadDataWithBaseURL from the WebView's shadow.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Start with the straight-line method."));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void faqArticleShowsItsAnswerWhoseWriterOpensNoAuthorPage() throws Exception {
        ArticleDetailActivity.launch(host, 506);
        View root = open(ArticleDetailActivity.class);
        await(() -> texts(root).toString().contains("Units of production suits it best"));
        assertTrue(texts(root).toString(), texts(root).toString().contains("Which method suits a delivery van?"));

        // Tapping the answer writer's name must start no author page.
        com.lorlanex.android.account.AccountTestSupport.findByText(root, "Teacher Lin").performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void topicShowsItsNameAndIntroduction() throws Exception {
        // Only the topic id 71 matters here; the other three arguments are empty.
        TopicDetailActivity.start(host, 71, "", "", "");
        View root = open(TopicDetailActivity.class);
        await(() -> texts(root).toString().contains("Plans for the last weeks"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Exam countdown"));
    }

    @Test
    public void commentShowsItselfAndItsReplies() throws Exception {
        CommentDetailActivity.start(host, 801, false, 0);
        View root = open(CommentDetailActivity.class);
        await(() -> texts(root).toString().contains("Glad it helps"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Great tips, thanks"));
    }

    /** Signs in a user whose name, number, picture and token all differ, so a crossed one shows. */
    static void signInWithProfile() {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setNickName("Amy");
        user.setMob("13800001001");
        // The picture URL, phone number, name and token all differ, so a check below can tell
        // which field a comment row shows.
        user.setFace("http://localhost/face-1001.png");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Types a reply into the comment page's box and sends it the way the keyboard's action does. */
    private static void reply(View commentPage, String text) {
        EditText box = commentPage.findViewById(R.id.edit_comment);
        box.setText(text);
        // Fires the send action on the EditText itself, so its editor-action listener runs as it
        // would for the keyboard's send key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Taps the article page's send button as a first tap: its double-tap guard keeps the last
     * tap's time across tests, while each test's clock starts again.
     */
    static void send(View article) throws Exception {
        tap(article.findViewById(R.id.text_send_comment));
    }

    /**
     * Zeroes ClickUtils' static sLastClickTime through reflection before performClick. A tap soon
     * after an earlier one, whether in this test or in another class using this helper, is then
     * not taken as a double tap.
     */
    static void tap(View view) throws Exception {
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        view.performClick();
    }

    /** Opens the page again, closed when the test ends so that it hears no later test's events. */
    private View reopen(Class<? extends Activity> page) {
        org.robolectric.android.controller.ActivityController<? extends Activity> shown =
                Robolectric.buildActivity(page, shadowOf(host).getNextStartedActivity()).setup();
        // Kept so closeReopened can pause, stop and destroy the page once the test ends.
        reopened.add(shown);
        return shown.get().getWindow().getDecorView();
    }

    /**
     * Pages built by reopen, in build order. JUnit makes a new instance for each test, so the list
     * starts empty every time.
     */
    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> reopened = new java.util.ArrayList<>();

    @org.junit.After
    public void closeReopened() {
        // Takes each page through pause, stop and destroy, in the lifecycle order a resumed
        // activity must leave by.
        reopened.forEach(page -> page.pause().stop().destroy());
    }

    /**
     * True if any commentReplies row has this content and parentId 801. parentId is read with
     * getAsString, so a stored number 801 also matches "801".
     */
    private static boolean stored(String content) {
        for (JsonElement row : BackendStandIn.rows("commentReplies")) {
            if (content.equals(row.getAsJsonObject().get("content").getAsString())
                    && "801".equals(row.getAsJsonObject().get("parentId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void replyOnTheCommentPageIsStoredAndShownAgain() throws Exception {
        signInWithProfile();
        CommentDetailActivity.start(host, 801, false, 0);
        View root = open(CommentDetailActivity.class);
        await(() -> texts(root).toString().contains("Glad it helps"));

        reply(root, "Noted, thank you");
        // The reply is stored after the send call returns, so the test polls for the row.
        await(() -> stored("Noted, thank you"));
        assertTrue(BackendStandIn.rows("commentReplies").toString(), stored("Noted, thank you"));
        // the new reply's row names its writer, not the writer's token
        await(() -> texts(root).contains("Amy"));
        // The new row must show the profile's nickname and must not show its passport token.
        assertTrue(texts(root).toString(), texts(root).contains("Amy") && !texts(root).contains("demo-token-1001"));

        // Opening the comment again builds a new page, which must load the reply from the backend.
        CommentDetailActivity.start(host, 801, false, 0);
        View again = open(CommentDetailActivity.class);
        await(() -> texts(again).toString().contains("Noted, thank you"));
        assertTrue(texts(again).toString(), texts(again).toString().contains("Noted, thank you"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void replyToAReplyShowsInTheThreadAgain() throws Exception {
        StudyCenterTestSupport.signIn();
        CommentDetailActivity.start(host, 801, false, 0);
        View root = open(CommentDetailActivity.class);
        await(() -> texts(root).toString().contains("Glad it helps"));

        // Climbs from the text view to the row that is a direct child of the RecyclerView, because
        // the click that picks a reply target is on the whole row.
        View row = com.lorlanex.android.account.AccountTestSupport.findByText(root, "Glad it helps");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        reply(root, "Me too");
        // Searches the whole table's text, so the row counts whatever parent it was stored under.
        await(() -> BackendStandIn.rows("commentReplies").toString().contains("Me too"));

        CommentDetailActivity.start(host, 801, false, 0);
        View again = open(CommentDetailActivity.class);
        await(() -> texts(again).toString().contains("Me too"));
        assertTrue(texts(again).toString(), texts(again).toString().contains("Me too"));
    }

    @Test
    public void articlePageCountsAReplyMadeOnItsCommentPage() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        TextView count = article.findViewById(R.id.text_comment_count);
        // Keeps the count's text for comparison. The wait below ends on any change to the shown
        // count.
        CharSequence before = count.getText();

        CommentDetailActivity.start(host, 801, false, 0);
        View comment = open(CommentDetailActivity.class);
        await(() -> texts(comment).toString().contains("Glad it helps"));
        reply(comment, "Counted on the article page");
        // The article page is still alive under the comment page and must update its count from
        // the reply made there.
        await(() -> !before.equals(count.getText()));

        // The count must go up by exactly one: for example, 3 before must read 4 after the reply.
        assertEquals(String.valueOf(Integer.parseInt(before.toString()) + 1), count.getText().toString());
    }

    /** The article page's comment row with this text, or null. */
    private static ArticleComment listed(View article, String content) {
        // Walks the adapter's items rather than its views, so comment rows scrolled out of view
        // are found too.
        ArticleDetailAdapter rows = (ArticleDetailAdapter) ((RecyclerView) article.findViewById(R.id.recycler_view)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // The instanceof check skips items that are not comments, and the first comment with
            // matching content is returned.
            if (rows.getItemAt(i) instanceof ArticleComment && content.equals(((ArticleComment) rows.getItemAt(i)).content)) {
                return (ArticleComment) rows.getItemAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void commentOnTheArticleIsStoredAndShownAgain() throws Exception {
        signInWithProfile();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));

        // The comment box is opened first through text_to_open_edit. send then taps the send
        // button with the click guard cleared.
        article.findViewById(R.id.text_to_open_edit).performClick();
        ((EditText) article.findViewById(R.id.edit_comment)).setText("Worth a second read");
        send(article);
        await(() -> BackendStandIn.rows("articleComments").toString().contains("Worth a second read"));
        assertTrue(BackendStandIn.rows("articleComments").toString(),
                BackendStandIn.rows("articleComments").toString().contains("Worth a second read"));
        // the new comment's row shows the writer's picture, not the writer's phone number
        ArticleComment[] mine = new ArticleComment[1];
        // The assignment inside the condition keeps the found row for the assertion after the
        // wait.
        await(() -> (mine[0] = listed(article, "Worth a second read")) != null);
        // The row's avatar must be the profile's face URL, not its phone number.
        assertEquals("http://localhost/face-1001.png", mine[0].avatar);

        ArticleDetailActivity.launch(host, 502);
        View again = open(ArticleDetailActivity.class);
        await(() -> texts(again).toString().contains("Worth a second read"));
        assertTrue(texts(again).toString(), texts(again).toString().contains("Worth a second read"));
        // stored with its writer's name and the time it was sent
        assertTrue(texts(again).toString(), texts(again).contains("Demo Student"));
        // createDate is in milliseconds and must lie within ten minutes (600000 ms) of now, so a
        // zero or fixed time fails.
        assertTrue(System.currentTimeMillis() - listed(again, "Worth a second read").createDate < 600_000);
        // the article's count is that of its stored comments
        long comments = java.util.stream.StreamSupport.stream(BackendStandIn.rows("articleComments").spliterator(), false)
                .filter(c -> "502".equals(c.getAsJsonObject().get("articleId").getAsString())).count();
        TextView count = again.findViewById(R.id.text_comment_count);
        await(() -> String.valueOf(comments).contentEquals(count.getText()));
        assertEquals(String.valueOf(comments), count.getText().toString());
    }

    @Test
    public void followFromTheArticlePageIsStored() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));

        article.findViewById(R.id.text_follow_title).performClick();
        await(() -> BackendStandIn.rows("follows").size() > 0);

        assertEquals(BackendStandIn.rows("follows").toString(), 1, BackendStandIn.rows("follows").size());
        // Author 2001 wrote article 502, so a follow from its page stores that author's id.
        assertEquals("2001", BackendStandIn.rows("follows").get(0).getAsJsonObject().get("authorId").getAsString());
    }

    @Test
    public void shareFromTheArticlePageGoesToTheShareSdkAndIsCounted() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        TextView count = article.findViewById(R.id.text_share_count);

        article.findViewById(R.id.button_share).performClick();
        // The share panel is the latest popup window. Its channel list is measured and laid out at
        // 1080 by at most 400 pixels, so its rows exist as child views before they are searched
        // and clicked.
        RecyclerView channels = ((SharePopWindowV2) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getSharePopBinding().recyclerView;
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 400);
        assertTrue(texts(channels).contains("转发到社区"));
        // At this width the 转发到社区 label must fit on one line.
        assertEquals(1, ((TextView) com.lorlanex.android.account.AccountTestSupport.findByText(channels, "转发到社区")).getLineCount());
        for (int i = 0; i < channels.getChildCount(); i++) {
            // Clicks the channel row whose tag is SHARE_WECHAT.
            if (channels.getChildAt(i).getTag() == ShareItem.SHARE_WECHAT) {
                channels.getChildAt(i).performClick();
            }
        }
        // The share count becomes 1 once the share is counted.
        await(() -> "1".contentEquals(count.getText()));

        // The share SDK keeps each ShareAction it was given; the last one is the one this click
        // made.
        List<ShareAction> shares = UMShareAPI.get(article.getContext()).getShares();
        ShareAction last = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        assertEquals("https://example.test/discover/502", ((UMWeb) last.getMedia()).toUrl());
        assertEquals("Three ways to remember the depreciation methods", last.getMedia().getTitle());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void likeOnTheArticlePageIsStoredAndUndone() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));

        article.findViewById(R.id.button_like).performClick();
        TextView likes = article.findViewById(R.id.text_like_count);
        // The like count reaching 1 means the like was stored; the row is then checked for article
        // 502.
        await(() -> "1".contentEquals(likes.getText()));
        assertEquals(BackendStandIn.rows("articleLikes").toString(), "502",
                BackendStandIn.rows("articleLikes").get(0).getAsJsonObject().get("articleId").getAsString());

        article.findViewById(R.id.button_like).performClick();
        // The second click removes the row, and the wait ends when the table is empty.
        await(() -> BackendStandIn.rows("articleLikes").size() == 0);
        assertEquals(0, BackendStandIn.rows("articleLikes").size());
    }

    @Test
    public void likeOnTheCommentPageIsStored() throws Exception {
        StudyCenterTestSupport.signIn();
        CommentDetailActivity.start(host, 801, false, 0);
        View root = open(CommentDetailActivity.class);
        await(() -> texts(root).toString().contains("Glad it helps"));

        root.findViewById(R.id.text_comment_like_count).performClick();
        await(() -> BackendStandIn.rows("commentLikes").size() > 0);

        assertEquals(BackendStandIn.rows("commentLikes").toString(), "801",
                BackendStandIn.rows("commentLikes").get(0).getAsJsonObject().get("commentId").getAsString());
        // the article page, opened again, shows the comment liked
        ArticleDetailActivity.launch(host, 502);
        // Built with reopen, so this page is closed when the test ends.
        View article = reopen(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        assertTrue(listed(article, "Great tips, thanks").isLiked());
    }

    @Test
    public void secondLikeTapOnTheArticlePageUndoesTheCommentLike() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = reopen(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        // Counts the stored likes for comment 801 each time it is called, so the before and after
        // totals can be compared.
        java.util.function.LongSupplier likes = () -> java.util.stream.StreamSupport.stream(BackendStandIn.rows("commentLikes").spliterator(), false)
                .filter(l -> "801".equals(l.getAsJsonObject().get("commentId").getAsString())).count();
        long before = likes.getAsLong();
        View row = com.lorlanex.android.account.AccountTestSupport.findByText(article, "Great tips, thanks");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View like = row.findViewById(R.id.text_comment_like_count);

        // The comment's like count before the taps; the two taps must bring it back to this value.
        int count = listed(article, "Great tips, thanks").likeNumber;
        // tap clears the click guard, so both quick taps are handled and the second is not
        // dropped.
        tap(like);
        await(() -> listed(article, "Great tips, thanks").likeNumber != count);
        tap(like);
        await(() -> listed(article, "Great tips, thanks").likeNumber == count);
        // The backend holds as many likes for 801 as before, so the second tap undid the first.
        assertEquals(before, likes.getAsLong());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void replyOnTheArticlePageIsStored() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));

        // Tapping the comment's text picks it as the reply target, so the send stores a reply with
        // parentId 801 rather than a new article comment.
        com.lorlanex.android.account.AccountTestSupport.findByText(article, "Great tips, thanks").performClick();
        ((EditText) article.findViewById(R.id.edit_comment)).setText("Answered on the article page");
        send(article);
        await(() -> stored("Answered on the article page"));

        assertTrue(BackendStandIn.rows("commentReplies").toString(), stored("Answered on the article page"));
        ArticleDetailActivity.launch(host, 502);
        View again = reopen(ArticleDetailActivity.class);
        await(() -> texts(again).toString().contains("Answered on the article page"));
        assertTrue(texts(again).toString(), texts(again).toString().contains("Answered on the article page"));
    }

    /** A reply that names whom it answers keeps its "回复 name：" form when the list is drawn again. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void replyNamingWhomItAnswersKeepsItsFormWhenRedrawn() throws Exception {
        StudyCenterTestSupport.signIn();
        ArticleDetailActivity.launch(host, 502);
        View article = open(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Great tips, thanks"));
        com.lorlanex.android.account.AccountTestSupport.findByText(article, "Great tips, thanks").performClick();
        ((EditText) article.findViewById(R.id.edit_comment)).setText("@Amy see chapter 4");
        send(article);
        await(() -> stored("@Amy see chapter 4"));

        ArticleDetailActivity.launch(host, 502);
        View again = reopen(ArticleDetailActivity.class);
        await(() -> texts(again).toString().contains("see chapter 4"));
        ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the redraw, the reply must still carry the 回复 prefix naming whom it answers, not
        // the raw @ text.
        assertTrue(texts(again).toString(), texts(again).toString().contains("回复 Amy ：see chapter 4"));
    }

    @Test
    public void followOnTheTopicPageIsStored() throws Exception {
        StudyCenterTestSupport.signIn();
        // Topic 72 is the second row of the topics table, which is why the row at index 1 is
        // checked.
        TopicDetailActivity.start(host, 72, "", "", "");
        View root = open(TopicDetailActivity.class);
        await(() -> texts(root).toString().contains("Share your notes"));

        tap(root.findViewById(R.id.tv_topic_follow));
        // Waits until the attention field is added to that row, then checks that it is true.
        await(() -> BackendStandIn.rows("topics").get(1).getAsJsonObject().has("attention"));
        assertTrue(BackendStandIn.rows("topics").get(1).getAsJsonObject().get("attention").getAsBoolean());
    }

    @Test
    public void reportedArticleOffersNoSecondReport() throws Exception {
        StudyCenterTestSupport.signIn();
        // Reports article 503 through the report page, with the ad reason checked, before the
        // article is opened.
        com.zaltenex.newclass.discover.report.DiscoverReportActivity.start(host, 503);
        View report = reopen(com.zaltenex.newclass.discover.report.DiscoverReportActivity.class);
        ((android.widget.RadioButton) report.findViewById(R.id.rb_ad)).setChecked(true);
        report.findViewById(R.id.submit).performClick();
        await(() -> BackendStandIn.rows("reports").toString().contains("503"));

        ArticleDetailActivity.launch(host, 503);
        View article = reopen(ArticleDetailActivity.class);
        await(() -> texts(article).toString().contains("Day 30 of my study plan"));
        // the page asks whether it was reported beside the article itself: the menu follows the answer
        View[] options = new View[1];
        // Each poll taps the option icon again and reads the latest dialog, because the reported
        // state may arrive after an earlier tap. The tap's checked exception is rethrown as an
        // AssertionError so the condition lambda need not declare it.
        await(() -> {
            try {
                tap(article.findViewById(R.id.iv_option));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Here the options menu is a dialog, taken as the latest one Robolectric recorded.
            options[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            return texts(options[0]).contains("已举报");
        });
        assertTrue(texts(options[0]).toString(), texts(options[0]).contains("已举报"));
    }
}
