/*
 * Drives a share popup in a Robolectric activity and checks its two kinds of pick. Picking WeChat
 * hands a web share to the share SDK and reports success. Picking copy-link puts the trimmed link
 * on the clipboard without going through the listener. The setup starts the application's modules,
 * shows the window at the bottom of the activity's decor view and registers a listener that
 * records picks and successes and itself calls shareWeChatWebType. Channel views are found by
 * laying out the window's RecyclerView and matching each child's tag against a ShareItem.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zaltenex.newclass.HqApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Share window job: the app's share channels are offered, a pick shares the link or copies it. */
@RunWith(RobolectricTestRunner.class)
public class SharePopWindowV2Test {

    private Activity host;
    private SharePopWindowV2 window;
    /**
     * Picks passed to onShareClick; JUnit makes a new instance for each test, so this list and the
     * next start empty in every test.
     */
    private final List<ShareItem> clicked = new ArrayList<>();
    private final List<SHARE_MEDIA> succeeded = new ArrayList<>();

    @Before
    public void showWindow() {
        // The modules (the share config with them) start once the policy is accepted.
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link is given with a leading and a trailing space, so the copy-link test can check
        // that only the trimmed form reaches the clipboard.
        window = new SharePopWindowV2(host, " https://example.test/book/7 ");
        window.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
            @Override
            public void onShareClick(ShareItem item) {
                clicked.add(item);
                // The listener forwards each pick to shareWeChatWebType with a fixed title and the
                // trimmed link, which the WeChat test then finds in the recorded share.
                window.shareWeChatWebType(host, item.getShareMedia(), "A book", "https://example.test/book/7");
            }

            @Override
            public void onPublishToCommunityClick(String path) {
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA media) {
                succeeded.add(media);
            }
        });
        // The window has to be showing here, so both tests can check that a pick dismisses it.
        window.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Measures the list at an exact 1080 px width and at most 400 px height, then lays it out, so
     * the RecyclerView creates its child views. It returns the first child whose tag is the same
     * object as the item, or null if none matches.
     */
    private View channel(ShareItem item) {
        RecyclerView channels = window.getSharePopBinding().recyclerView;
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 400);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (channels.getChildAt(i).getTag() == item) {
                return channels.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickingWechatSharesTheLinkToTheShareSdk() {
        assertEquals(List.of(ShareItem.SHARE_WECHAT, ShareItem.SHARE_WECHAT_FRIEND, ShareItem.SHARE_COPY_LINK),
                window.getDatas());
        View wechat = channel(ShareItem.SHARE_WECHAT);
        assertNotNull("the WeChat channel is offered", wechat);
        wechat.performClick();
        // Runs the work posted to the main looper before the window state and the share are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(window.isShowing());
        List<ShareAction> shares = UMShareAPI.get(host).getShares();
        // Only the most recent recorded share is inspected, so any earlier entries in the list do
        // not affect the result.
        ShareAction last = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        UMWeb web = (UMWeb) last.getMedia();
        assertEquals("https://example.test/book/7", web.toUrl());
        assertEquals("A book", web.getTitle());
        // Exactly one success is expected, for WEIXIN.
        assertEquals(List.of(SHARE_MEDIA.WEIXIN), succeeded);
    }

    @Test
    public void copyLinkPutsTheTrimmedLinkOnTheClipboardWithoutTheListener() {
        channel(ShareItem.SHARE_COPY_LINK).performClick();

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.test/book/7", clipboard.getText().toString());
        // An empty list shows that copy-link never reached onShareClick.
        assertEquals(List.of(), clicked);
        assertFalse(window.isShowing());
    }
}
