package com.zaltenex.newclass.link.invite;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.ui.invite.InviteActivityV2;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class InviteLinkHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // Exact match only; a link with an extra path or query is not handled by this checker.
        boolean success = TextUtils.equals("app://invite", url);
        if (success) {
            InviteActivityV2.start(context);
        }
        return success;
    }
}
