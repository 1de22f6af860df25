package com.zaltenex.newclass.utils;

import android.content.Context;
import android.view.View;

import com.yy.android.educommon.log.Logger;

/**
 * Entry to the customer-service chat SDK. No chat SDK is bundled in this build, so there is no
 * session to start or end, and a request to open a chat is only logged.
 */
public class KFHelper {

    public static void initSdk() {
    }

    public static void logout() {
    }

    public static void openServiceChat(Context context) {
        Logger.info(KFHelper.class, "no customer-service chat in this build: service chat");
    }

    public static void openAfterSale(View view, Context context, String title, String source, String extra) {
        Logger.info(KFHelper.class, "no customer-service chat in this build: after-sale, " + source);
    }

    public static void openConsultNoView(Context context, String title, String source, int examId) {
        Logger.info(KFHelper.class, "no customer-service chat in this build: consult, exam " + examId);
    }
}
