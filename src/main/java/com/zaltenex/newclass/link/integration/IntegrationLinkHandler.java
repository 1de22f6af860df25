package com.zaltenex.newclass.link.integration;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.integration.MyIntegrationActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class IntegrationLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // 我的积分
        boolean success = TextUtils.equals("app://integration", url);
        if (success) {
            MyIntegrationActivity.launch(context, 0, 0, 0);
        }
        return success;
    }
}
