package com.zaltenex.newclass.utils;

import android.content.Context;

import com.velrono.data.server.cspro.entity.NoticeSettingBean;

/**
 * Applies a study plan's notice setting: a reminder is set while the setting asks for notices and
 * removed when it doesn't.
 */
public class CSProNoticeUtils {

    public static void applyNoticeSetting(Context context, NoticeSettingBean setting) {
        if (setting == null) {
            return;
        }
        if (setting.isNeedNotice()) {
            StudyReminderUtils.addReminder(context, setting);
        } else {
            StudyReminderUtils.removeReminder(context, setting.getGoodsId());
        }
    }
}
