/*
 * Base for agreement detail screens: it holds the agreement, its id and the needSign flag that
 * subclasses fill in, and builds the detail page URL that the subclass loads.
 */
package com.zaltenex.newclass.ui.protocol;

import com.velrono.data.server.entity.Agreement;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.MonthTitleUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 协议详情-base
 *
 */
public class ProtocolDetailBaseActivity extends ModuleBaseActivity {

    protected String agreementId;
    protected Agreement agreement;
    protected boolean needSign;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Joins the session token, the given agreement id, the current time in milliseconds and the
     * month title into one query string. The timestamp makes the result differ from one
     * millisecond to the next. Subclasses append extra parameters to it.
     */
    @NotNull
    protected String buildDetailUrl(String agreementId) {
        String url = "https://api.example/mobile/v2/agreement/detail?"
                + "zaltenex_token=" + SessionHelper.getToken()
                + "" + agreementId
                + "" + System.currentTimeMillis()
                + "" + MonthTitleUtils.getMonthTitle(this)
                + "&_appid=YOUR_APP_ID&+org_id=1300";
        return url;
    }


}
