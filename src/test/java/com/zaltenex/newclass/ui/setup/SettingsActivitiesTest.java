/*
 * Covers the settings screens: the notification, privacy and general switches, log-out from
 * SetupActivity, and the about page with its demo page. The switch tests seed PrefStore or SPProxy
 * first, build the activity, click the switch and check the stored value, so each check reads
 * storage as well as the view. The log-out test saves a user, confirms the dialog and checks
 * SessionHelper. The about test follows intents from setup to about, to the demo page, to message
 * detail.
 */
package com.zaltenex.newclass.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.SPProxy;
import com.zaltenex.newclass.test.DemoActivity;
import com.zaltenex.newclass.ui.about.MineAboutActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.messagecenter.MessageDetailActivity;
import com.zaltenex.newclass.utils.SessionHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Settings: the switches keep what the user chose; log-out ends the session; about and its demo page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivitiesTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void notificationSettingsShowTheServersCallAuthorisationAndKeepTheDiscountChoice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        // A signed-in user is saved so that the page can load the call-authorisation state from
        // the backend.
        AccountHelper.saveUser(app, user);
        // Discount notices start off, so the single click below must turn them on.
        PrefStore.getInstance().setDiscountNotice(false);
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        CompoundButton callAuth = page.findViewById(R.id.switch_communication_authorization);
        TextView callAuthDesc = page.findViewById(R.id.tv_communication_authorization_desc);
        // The call-authorisation switch is set from the server's answer, so the test waits until
        // it is checked.
        AccountTestSupport.await(callAuth::isChecked);
        assertTrue(callAuth.isChecked());
        // The description must include the text 2030.
        assertTrue(callAuthDesc.getText().toString().contains("2030"));

        CompoundButton discount = page.findViewById(R.id.switch_discount_notice);
        discount.performClick();
        assertTrue(PrefStore.getInstance().isDiscountNotice());
        TextView discountDesc = page.findViewById(R.id.tv_discount_notice_desc);
        // The description starts with 已开启 (enabled) once the notice is on.
        assertTrue(discountDesc.getText().toString().startsWith("已开启"));
    }

    @Test
    public void privacySwitchStoresTheRecommendationChoice() {
        // Recommendation starts on, so the switch shows as checked and one click must turn it off
        // in PrefStore.
        PrefStore.getInstance().setOpenRecommend(true);
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        CompoundButton recommend = page.findViewById(R.id.switch_recommend);
        assertTrue(recommend.isChecked());

        recommend.performClick();

        assertFalse(PrefStore.getInstance().isOpenRecommend());
    }

    @Test
    public void logOutAfterConfirmingEndsTheSessionAndGoesHome() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        SetupActivity page = Robolectric.buildActivity(SetupActivity.class).setup().get();

        page.findViewById(R.id.btn_mine_logout).performClick();
        // Log-out happens only after 确定 (OK) is tapped in the confirmation dialog.
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        assertFalse(SessionHelper.isLoggedIn());
        // After log-out the token is null.
        assertEquals(null, SessionHelper.getToken());
        // The toast says the user has logged out.
        assertEquals("已退出登录", AccountTestSupport.toast());
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndItsTitleOpensTheDemoPage() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.rlty_about_us).performClick();
        Intent aboutIntent = shadowOf(setup).getNextStartedActivity();
        MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class, aboutIntent).setup().get();
        assertEquals("版本 1.2.1 (126)", ((TextView) about.findViewById(R.id.about_text_version)).getText().toString());

        // Clicking the about page's header title opens DemoActivity.
        about.findViewById(R.id.tv_com_header_tittle).performClick();
        Intent demoIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), demoIntent.getComponent().getClassName());
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, demoIntent).setup().get();
        ((TextView) demo.findViewById(R.id.tv_msg_id)).setText("42");
        demo.findViewById(R.id.btn_msg_detail).performClick();
        Intent detail = shadowOf(demo).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42L, detail.getLongExtra("message_id", 0));
    }

    @Test
    public void flowModeIsOnlyEnabledAfterTheUserConfirms() throws Exception {
        GeneralSettingActivity page = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        CompoundButton flowMode = page.findViewById(R.id.switch_imported);
        // Flow mode starts off.
        assertFalse(flowMode.isChecked());

        flowMode.performClick();
        // The click alone stores nothing; it opens a dialog first.
        assertFalse(SPProxy.g().isFlowModeEnabled());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only tapping 开启 (enable) in the dialog stores flow mode and checks the switch.
        AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "开启").performClick();

        assertTrue(SPProxy.g().isFlowModeEnabled());
        assertTrue(flowMode.isChecked());
    }
}
