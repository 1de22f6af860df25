package com.zaltenex.newclass.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a chat with a QQ number in the QQ app.
 */
public class QQHelper {

    /**
     * Throws ActivityNotFoundException when no app handles QQ's chat link; callers show their own
     * message then.
     */
    public static void openQQChat(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(qq)));
        context.startActivity(intent);
    }
}
