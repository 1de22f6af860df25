/*
 * Checks ShareManager's share dialog from start to finish. showShareDialog starts a
 * ShareDialogActivity from the host activity. The test builds that activity from the started
 * intent, lays out its channel list and clicks the SHARE_WECHAT row. The listener's
 * onShareDialogReady gets that item and shares a URL and title. The record kept by UMShareAPI, the
 * success callback and the dialog finishing show where the share went. A second test checks that
 * the channel list keeps its size when the dialog activity is recreated.
 */
package com.lorlanex.android.platform.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Share dialog job: pick WeChat in the share sheet and the share SDK receives the web page. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogJobTest {

    @Test
    public void pickingWechatSharesThePageToTheShareSdk() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SHARE_MEDIA> succeeded = new ArrayList<>();
        ShareManager.showShareDialog(host, new ShareListener() {
            @Override
            public void onShareDialogReady(ShareDialogActivity activity, ShareItem item) {
                // Runs when a channel is picked: the activity shares the given URL and title to
                // the chosen item's SHARE_MEDIA.
                activity.shareToPlatform(item.getShareMedia(), "https://example.test/course/1", "A course");
            }

            @Override
            public void onShareError(String errorMessage) {
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA platform) {
                // Collects each platform reported as a success, so the test can check that exactly
                // one WEIXIN share succeeded.
                succeeded.add(platform);
            }
        });

        // The dialog is a separate activity, so it is built by hand from the intent the host
        // started.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), started.getComponent().getClassName());
        ShareDialogActivity dialog = Robolectric.buildActivity(ShareDialogActivity.class, started).setup().get();

        RecyclerView channels = dialog.getSharePopBinding().recyclerView;
        // Rows exist only after measure and layout, so the list is given a width and height before
        // its rows are searched.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, 1080, 400);
        View wechat = null;
        for (int i = 0; i < channels.getChildCount(); i++) {
            // Channel rows are tagged with their ShareItem constant; if no row has SHARE_WECHAT,
            // wechat stays null and the assertion fails.
            if (channels.getChildAt(i).getTag() == ShareItem.SHARE_WECHAT) {
                wechat = channels.getChildAt(i);
            }
        }
        assertNotNull("the WeChat channel is offered", wechat);
        wechat.performClick();
        // Idles the main looper so the click's share and callbacks finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        List<ShareAction> shares = UMShareAPI.get(dialog).getShares();
        // The last ShareAction recorded is the one this click produced.
        ShareAction last = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.getPlatform());
        UMWeb web = (UMWeb) last.getMedia();
        assertEquals("https://example.test/course/1", web.toUrl());
        assertEquals("A course", web.getTitle());
        // The description is the app's slogan string, not anything the listener passed.
        assertEquals(dialog.getString(com.lorlanex.android.platform.share.R.string.share_app_slogan_notice), web.getDescription());
        assertEquals(List.of(SHARE_MEDIA.WEIXIN), succeeded);
        // The dialog closes itself once the share is handed off.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theChannelsStayWhenTheShareScreenIsRotated() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload without a listener still opens the dialog with its channels.
        ShareManager.showShareDialog(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<ShareDialogActivity> dialog = Robolectric.buildActivity(ShareDialogActivity.class, started).setup();
        int offered = dialog.get().getSharePopBinding().recyclerView.getAdapter().getItemCount();
        assertTrue(offered > 0);

        // recreate() runs the whole destroy and create cycle, as a rotation does; the new activity
        // must offer the same number of channels.
        dialog.recreate();
        assertEquals(offered, dialog.get().getSharePopBinding().recyclerView.getAdapter().getItemCount());
    }
}
