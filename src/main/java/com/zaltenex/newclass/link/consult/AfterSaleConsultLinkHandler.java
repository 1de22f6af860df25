package com.zaltenex.newclass.link.consult;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.utils.KFHelper;
import com.lorlanex.android.platform.checker.DefaultChecker;
import com.lorlanex.android.platform.stat.StatAgent2;

public class AfterSaleConsultLinkHandler extends DefaultChecker {

    @Override
    public boolean checkWith(Context context, String url, String source, String subject, String chapterId) {
        // 售后咨询
        boolean success = TextUtils.equals("app://consult/aftersale", url);
        if (success) {
            StatAgent2.onEvent(context, source, "售后咨询", 0, "", "");
            KFHelper.openAfterSale(null,
                    context, "客服帮助", "客服帮助",
                    null);
        }
        return success;
    }
}
