/*
 * Drives InviteActivityV2 against the backend started by StudyCenterTestSupport: the rewards line,
 * the title bar and rules link, the face-to-face dialog and the mini program share. Data reaches
 * the page asynchronously, so each test first waits on a visible effect (the rewards text, or a
 * dialog or share appearing) before it asserts or taps. Two tests tap in a polling loop, because
 * the buttons do nothing until the invite info has arrived. The static useNativePosterFlow flag is
 * shared by all instances and is set only inside a try/finally, so the other tests always see it
 * false.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The invite page (v2): the user's invite rewards show. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityV2Test {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheInviteActivityAndTheUsersRewards() throws Exception {
        StudyCenterTestSupport.signIn();
        InviteActivityV2 page = Robolectric.buildActivity(InviteActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivityV2.class)).setup().get();
        TextView rewards = page.findViewById(R.id.tv_rewards);
        // The rewards amount arrives asynchronously; the wait ends once the text ends with
        // "12.50", and the full formatted line is checked after that.
        StudyCenterTestSupport.await(() -> rewards.getText().toString().endsWith("12.50"));

        assertEquals("已获奖励  ¥ 12.50", rewards.getText().toString());
    }

    @Test
    public void theTitleBarNamesThePageAndOpensTheRules() throws Exception {
        StudyCenterTestSupport.signIn();
        InviteActivityV2 page = Robolectric.buildActivity(InviteActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivityV2.class)).setup().get();
        TextView rewards = page.findViewById(R.id.tv_rewards);
        // Any rewards text is enough here; it only shows that the page has loaded before the title
        // bar is searched.
        StudyCenterTestSupport.await(() -> rewards.getText().length() > 0);

        // texts collects the text shown under the decor view, so the title is found wherever the
        // title bar puts it.
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("邀请有礼"));
        assertTrue(rewards.isShown());
        // tapWord taps the view that shows the rules word; the click is expected to start
        // InviteRuleDialogActivity.
        com.lorlanex.android.account.AccountTestSupport.tapWord(page.getWindow().getDecorView(), "邀请规则");
        assertEquals(com.zaltenex.newclass.ui.invite.rule.InviteRuleDialogActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faceToFaceShowsTheUsersCardWithTheDefaultAvatarWhileItLoads() throws Exception {
        // This test saves its own user through UserSession instead of signIn, so the name "Demo
        // Student" and an avatar URL are known to it.
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setNickName("Demo Student");
        user.setFace("http://localhost:1/avatar.png");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        // Switches the page to the native poster flow that this face-to-face test depends on; the
        // finally block always restores false.
        InviteActivityV2.useNativePosterFlow = true;
        try {
            InviteActivityV2 page = Robolectric.buildActivity(InviteActivityV2.class,
                    new Intent(RuntimeEnvironment.getApplication(), InviteActivityV2.class)).setup().get();
            // A one-slot array lets the lambda below record the avatar drawable, because locals
            // captured by a lambda must be effectively final.
            Drawable[] avatarOnOpen = new Drawable[1];
            // the button does nothing until the invite info has come
            StudyCenterTestSupport.await(() -> {
                // The button is clicked only while no face-to-face dialog is showing yet, and the
                // avatar is read in the same pass in which the dialog first appears, before any
                // avatar load can finish.
                if (!(ShadowDialog.getLatestDialog() instanceof InviteFaceToFaceDialog)) {
                    page.findViewById(R.id.btn_face_to_face).performClick();
                    Dialog shown = ShadowDialog.getLatestDialog();
                    if (shown instanceof InviteFaceToFaceDialog) {
                        avatarOnOpen[0] = ((ImageView) shown.findViewById(R.id.iv_avatar)).getDrawable();
                    }
                }
                return ShadowDialog.getLatestDialog() instanceof InviteFaceToFaceDialog;
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof InviteFaceToFaceDialog);
            assertEquals("Demo Student", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
            assertNotNull(avatarOnOpen[0]);
            // The captured drawable must come from the default avatar resource, proving the
            // placeholder shows first.
            assertEquals(R.mipmap.default_ic_avatar_personal, shadowOf(avatarOnOpen[0]).getCreatedFromResId());
        } finally {
            InviteActivityV2.useNativePosterFlow = false;
        }
    }

    @Test
    public void inviteNowSharesTheMiniProgramWithItsPicture() throws Exception {
        StudyCenterTestSupport.signIn();
        InviteActivityV2 page = Robolectric.buildActivity(InviteActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivityV2.class)).setup().get();
        TextView rewards = page.findViewById(R.id.tv_rewards);
        StudyCenterTestSupport.await(() -> rewards.getText().length() > 0);
        // The share count before tapping; the new share is the one stored at this index.
        int before = com.umeng.socialize.UMShareAPI.get(page).getShares().size();

        // 立即邀请好友: the words lie over the invite picture, which takes the tap; the tap does
        // nothing until the invite info has come
        StudyCenterTestSupport.await(() -> {
            // The picture is tapped only while no new share has been recorded, so the loop yields
            // exactly one new share at index before.
            if (com.umeng.socialize.UMShareAPI.get(page).getShares().size() == before) {
                page.findViewById(R.id.iv_invite_top).performClick();
            }
            return com.umeng.socialize.UMShareAPI.get(page).getShares().size() > before;
        });
        com.umeng.socialize.ShareAction shared = com.umeng.socialize.UMShareAPI.get(page).getShares().get(before);
        // The share must go to WEIXIN with a UMMin (mini program) media object.
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertTrue(shared.getMedia() instanceof com.umeng.socialize.media.UMMin);
    }
}
