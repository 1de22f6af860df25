/*
 * Starts an ACTION_VIEW intent for the link. NEW_TASK lets a non-activity context start it. When
 * no app handles the link, the failure is only logged and never thrown, so callers cannot tell it
 * failed.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.android.educommon.log.Logger;

/**
 * Hands a link to whichever app on the device opens it.
 */
public class AppLinkOpener {

    public static void open(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("AppLinkOpener", "no app opens " + link, e);
        }
    }
}
