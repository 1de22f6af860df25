package com.zaltenex.newclass.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.SPProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Settings: the privacy switch and the mobile-data (flow mode) switch keep what the user chose. */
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
        AccountHelper.saveUser(app, user);
        PrefStore.getInstance().setDiscountNotice(false);
        NotificationSettingActivity page = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        CompoundButton callAuth = page.findViewById(R.id.switch_communication_authorization);
        TextView callAuthDesc = page.findViewById(R.id.tv_communication_authorization_desc);
        AccountTestSupport.await(callAuth::isChecked);
        assertTrue(callAuth.isChecked());
        assertTrue(callAuthDesc.getText().toString().contains("2030"));

        CompoundButton discount = page.findViewById(R.id.switch_discount_notice);
        discount.performClick();
        assertTrue(PrefStore.getInstance().isDiscountNotice());
        TextView discountDesc = page.findViewById(R.id.tv_discount_notice_desc);
        assertTrue(discountDesc.getText().toString().startsWith("已开启"));
    }

    @Test
    public void privacySwitchStoresTheRecommendationChoice() {
        PrefStore.getInstance().setOpenRecommend(true);
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        CompoundButton recommend = page.findViewById(R.id.switch_recommend);
        assertTrue(recommend.isChecked());

        recommend.performClick();

        assertFalse(PrefStore.getInstance().isOpenRecommend());
    }

    @Test
    public void flowModeIsOnlyEnabledAfterTheUserConfirms() throws Exception {
        GeneralSettingActivity page = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        CompoundButton flowMode = page.findViewById(R.id.switch_imported);
        assertFalse(flowMode.isChecked());

        flowMode.performClick();
        assertFalse(SPProxy.g().isFlowModeEnabled());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "开启").performClick();

        assertTrue(SPProxy.g().isFlowModeEnabled());
        assertTrue(flowMode.isChecked());
    }
}
