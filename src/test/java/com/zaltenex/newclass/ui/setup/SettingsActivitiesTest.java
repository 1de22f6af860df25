package com.zaltenex.newclass.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.SPProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the privacy switch and the mobile-data (flow mode) switch keep what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivitiesTest {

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
