package com.zaltenex.newclass.link.consult;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.KFHelper;
import com.lorlanex.android.platform.checker.DefaultChecker;
import com.lorlanex.android.platform.stat.StatAgent2;

public class PresaleConsultLinkHandler extends DefaultChecker {

    @Override
    public boolean checkWith(Context context, String url, String source, String subject, String chapterId) {
        // 课程咨询
        boolean success = false;
        // Any exception from the preference lookup, the int parse or the open call is caught and
        // printed. Because success is assigned first, a matched URL still returns true even when
        // opening fails.
        try {
            success = TextUtils.equals("app://consult/presale", url);
            if (success) {
                String firstExamId = PrefStore.getInstance().getFirstIntentExamId();
                StatAgent2.onEvent(context, source, "课程咨询", 0, "", "");
                KFHelper.openConsultNoView(context, "客服帮助", "客服帮助", Integer.parseInt(firstExamId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}
