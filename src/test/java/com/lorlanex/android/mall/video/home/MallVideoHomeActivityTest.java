/*
 * Drives the mall video home screen through its router and checks what the shared player and the
 * page in view do. openHome() is the setup every test uses. It starts the backend, registers fake
 * media for two video addresses, opens the screen from a plain activity and waits until the player
 * is playing. page() climbs from the player's gesture cover to the page that holds the side
 * buttons, and sideText() idles the main looper before reading a label from that page.
 * MallVideoPlayer is one shared instance and UserSession keeps the signed-in user, so
 * releasePlayer() clears both after each test. Without that, a playing video or a saved user would
 * carry over into the next test.
 */
package com.lorlanex.android.mall.video.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.mall.video.comment.widget.MallVideoCommentLayout;
import com.lorlanex.android.mall.video.home.playList.player.cover.PlayerCoverManager;
import com.lorlanex.android.mall.video.home.playList.player.item.MallVideoPlayItem;
import com.lorlanex.android.mall.video.home.playList.widget.MallVideoControllerView;
import com.lorlanex.android.mall.video.home.player.playback.MallVideoPlayer;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.mall.video.MallVideoExtra;
import com.lorlanex.android.service.mall.video.MallVideoRouter;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.standin.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/**
 * The mall video home, opened by its router path from an article of category 5: it loads that
 * category's videos from the backend stand-in into the shared player's play list and plays the
 * first one.
 */
@RunWith(RobolectricTestRunner.class)
public class MallVideoHomeActivityTest {

    /**
     * Runs after every test because MallVideoPlayer.getInstance() returns the same player each
     * time; destroying it lets the next openHome() build a new play list, and signing out undoes
     * signIn().
     */
    @After
    public void releasePlayer() {
        MallVideoPlayer.getInstance().destroy();
        AccountTestSupport.signedOut();
    }

    /**
     * Saves a user into UserSession before openHome(), so the like, comment and follow taps run as
     * a signed-in user; tests that skip this run signed out.
     */
    private static void signIn() {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setName("student1001");
        user.setNickName("Demo Student");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** The page in view: the one that holds the playing video's covers. */
    private static View page() {
        // The gesture cover sits inside the page, so the loop walks up through its parents until
        // one holds R.id.tv_like; it must run while the cover is attached to the page's views.
        View page = PlayerCoverManager.getInstance().getGestureCover().getView();
        while (page.findViewById(R.id.tv_like) == null) {
            page = (View) page.getParent();
        }
        return page;
    }

    private static String sideText(int id) {
        // Gives the main looper 20 ms for queued UI updates, such as a count changed by a backend
        // reply, before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private MallVideoPlayer openHome() throws Exception {
        AccountTestSupport.startBackend();
        // Must run after startBackend() so the API clients it creates send their requests to the
        // running backend through ApiConfig.japiBaseUrl.
        DataApiFactory.init("test-agent", "1.0.0", "test-app", ApiConfig.japiBaseUrl);
        for (String url : new String[]{"video/9001-md.mp4", "video/9002-md.mp4"}) {
            // ShadowMediaPlayer can only prepare sources it has info for; each address is given a
            // 60000 ms duration and no preparation delay, so playback can start as soon as it is
            // asked.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MallVideoRouter.openMallVideoHome(from, new MallVideoExtra(9001, 5, "发现社区", null, null, 0, 0, 2));
        // The router may start the screen from the calling activity or from the application
        // context, so both shadows are checked for the started intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Builds the home activity from the router's intent, so the extras it reads are the ones
        // openMallVideoHome packed.
        Robolectric.buildActivity(MallVideoHomeActivity.class, started).setup();
        MallVideoPlayer player = MallVideoPlayer.getInstance();
        // Loading the list is asynchronous; waiting for isPlaying means every test begins with the
        // first video already running.
        AccountTestSupport.await(player::isPlaying);
        return player;
    }

    @Test
    public void loadsThePlayListAndPlaysTheFirstVideo() throws Exception {
        MallVideoPlayer player = openHome();
        assertTrue(player.isPlaying());
        // Two videos come back, matching the two addresses registered in openHome().
        assertEquals(2, player.getPlayList().size());
        assertEquals(9001, player.getCurrentItem().getArticleId());
    }

    @Test
    public void thePagesCommentButtonOpensItsComments() throws Exception {
        openHome();
        // Starts one level above the cover and climbs until a view holds R.id.bottom_sheet; the
        // sheet starts GONE and should show after the comment button is tapped.
        View page = (View) PlayerCoverManager.getInstance().getGestureCover().getView().getParent();
        while (page.findViewById(R.id.bottom_sheet) == null) {
            page = (View) page.getParent();
        }
        View sheet = page.findViewById(R.id.bottom_sheet);
        assertEquals(View.GONE, sheet.getVisibility());
        page.findViewById(R.id.tv_comment).performClick();
        // The sheet is shown after a delay or animation, so the looper is advanced 500 ms before
        // its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("0条评论", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theSideButtonsShowWhatTheyAreBesideTheirCounts() throws Exception {
        openHome();
        View page = PlayerCoverManager.getInstance().getGestureCover().getView();
        while (page.findViewById(R.id.tv_like) == null) {
            page = (View) page.getParent();
        }
        View controller = page.findViewById(R.id.tv_like);
        // The side buttons live inside a MallVideoControllerView whose tag holds the ArticleInfo
        // it shows, so the loop climbs from the like button up to that view.
        while (!(controller instanceof MallVideoControllerView)) {
            controller = (View) controller.getParent();
        }
        ArticleInfo video = (ArticleInfo) controller.getTag();
        // Editing the tagged article and passing it back through setVideoData makes the view bind
        // the new counts: 1 like and 3 comments.
        video.pointsCount = 1;
        video.replyCount = 3;
        ((MallVideoControllerView) controller).setVideoData(video);
        TextView like = page.findViewById(R.id.tv_like);
        TextView comment = page.findViewById(R.id.tv_comment);
        assertEquals("1", like.getText().toString());
        assertEquals("3", comment.getText().toString());
        // Each count has a word label in the same parent, and the label must stay shown beside the
        // number.
        assertTrue(AccountTestSupport.findByText((View) like.getParent(), "赞").isShown());
        assertTrue(AccountTestSupport.findByText((View) comment.getParent(), "评论").isShown());
    }

    @Test
    public void aLikeIsStoredShownAndCountedAndASecondTapTakesItBack() throws Exception {
        signIn();
        openHome();
        page().findViewById(R.id.tv_like).performClick();
        // The like goes to the backend first, so the test waits until the label reads "1" before
        // checking the selected state and the stored row.
        AccountTestSupport.await(() -> "1".equals(sideText(R.id.tv_like)));
        assertEquals("1", sideText(R.id.tv_like));
        assertTrue(page().findViewById(R.id.tv_like).isSelected());
        // The first row of the articleLikes table should belong to article 9001, the video in
        // view.
        assertEquals(9001, BackendStandIn.rows("articleLikes").get(0).getAsJsonObject().get("articleId").getAsLong());

        page().findViewById(R.id.tv_like).performClick();
        // A second tap removes the like: the label shows its word text again instead of a zero
        // count, the button is no longer selected and the articleLikes table is empty.
        AccountTestSupport.await(() -> "点赞".equals(sideText(R.id.tv_like)));
        assertEquals("点赞", sideText(R.id.tv_like));
        assertFalse(page().findViewById(R.id.tv_like).isSelected());
        assertEquals(0, BackendStandIn.rows("articleLikes").size());
    }

    @Test
    public void aCommentPostedInTheSheetCountsOnTheCommentButton() throws Exception {
        signIn();
        openHome();
        page().findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The bottom sheet's first child is the MallVideoCommentLayout, and its binding gives the
        // hint, edit box, send button and title.
        MallVideoCommentLayout sheet = (MallVideoCommentLayout) ((ViewGroup) page().findViewById(R.id.bottom_sheet)).getChildAt(0);
        // Tapping the hint opens the input before text is typed and sent.
        sheet.getBinding().hintToCommentView.performClick();
        sheet.getBinding().commentEdit.setText("Clear, thanks");
        sheet.getBinding().sendButton.performClick();
        // A posted comment should raise both the side button's count and the sheet's title to 1.
        AccountTestSupport.await(() -> "1".equals(sideText(R.id.tv_comment)));
        assertEquals("1", sideText(R.id.tv_comment));
        assertEquals("1条评论", sheet.getBinding().titleView.getText().toString());
    }

    @Test
    public void theSideBarSharesTheVideoAndFollowsItsAuthor() throws Exception {
        signIn();
        openHome();
        page().findViewById(R.id.tv_share).performClick();
        // The share popup is found as the application's latest PopupWindow; it must be a
        // SharePopWindowV2 and showing.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown instanceof SharePopWindowV2 && shown.isShowing());
        // 微信 sends the video's title and address
        androidx.recyclerview.widget.RecyclerView channels = ((SharePopWindowV2) shown).getSharePopBinding().recyclerView;
        // A RecyclerView creates its child rows only after measure and layout, so it is given 1080
        // px of width and up to 400 px of height before its rows are searched.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 400);
        for (int i = 0; i < channels.getChildCount(); i++) {
            // Each channel row carries its ShareItem constant as its tag; only the row whose tag
            // is SHARE_WECHAT is clicked.
            if (channels.getChildAt(i).getTag() == com.lorlanex.android.platform.model.ShareItem.SHARE_WECHAT) {
                channels.getChildAt(i).performClick();
            }
        }
        // The last entry in UMShareAPI's shares list is the share just sent, and its media should
        // be a UMWeb with the video's title and address.
        java.util.List<com.umeng.socialize.ShareAction> shares = com.umeng.socialize.UMShareAPI.get(page().getContext()).getShares();
        com.umeng.socialize.media.UMWeb web = (com.umeng.socialize.media.UMWeb) shares.get(shares.size() - 1).getMedia();
        assertEquals("Three tips for the essay", web.getTitle());
        assertEquals("https://example.test/video/9001", web.toUrl());
        shown.dismiss();

        page().findViewById(R.id.iv_follow).performClick();
        // A follow that succeeds hides the follow button, so the test waits until the button is no
        // longer shown.
        AccountTestSupport.await(() -> !page().findViewById(R.id.iv_follow).isShown());
        // the word goes with its button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, AccountTestSupport.findByText(page(), "关注").getHeight());
        // The stored follow names author 71, the author of the video in view.
        assertEquals(71, BackendStandIn.rows("follows").get(0).getAsJsonObject().get("authorId").getAsLong());
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, which is a single tap.
     */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idles past the double-tap timeout so the tap counts as a single one rather than waiting
        // for a second; with a 300 ms timeout it idles 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    @Test
    public void aTapPausesTheVideoAndAnotherResumesIt() throws Exception {
        MallVideoPlayer player = openHome();
        View gesture = PlayerCoverManager.getInstance().getGestureCover().getView();
        tap(gesture);
        assertFalse(player.isPlaying());
        // While paused, the play icon on the gesture cover is visible; after the second tap it is
        // GONE again.
        assertEquals(View.VISIBLE, gesture.findViewById(R.id.iv_play).getVisibility());
        tap(gesture);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, gesture.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void aVideoWithoutAnAddressIsNotPlayed() throws Exception {
        MallVideoPlayer player = openHome();
        // An item with a null address, added to the play list, lets the test check that play()
        // refuses to start it.
        MallVideoPlayItem broken = new MallVideoPlayItem(null, 9003, "Accounting basics");
        player.addToPlayList(Arrays.asList(broken));
        player.play(broken);
        assertFalse(player.isPlaying());
        // The refused item does not become current: 9001 keeps that place and an error toast is
        // shown.
        assertEquals(9001, player.getCurrentItem().getArticleId());
        assertEquals("所要播放视频资源异常！", AccountTestSupport.toast());
    }
}
