/*
 * Looks for a live channel link in the clipboard's first plain-text item and reads its sid and
 * ssid. When both are above zero and an activity is in front, it enters the channel through
 * LiveEntrance, with the link's name parameter.
 */
package com.zaltenex.newclass.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorlanex.android.liveplatform.LiveEntrance;
import com.yy.android.educommon.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Live command fallback: a copied live channel link (app://channel?sid=..&ssid=..&name=..) enters
 * that channel straight from the clipboard, without the share-key server. The clip is cleared
 * once it is used.
 */
public class LiveCommandDisasterHelper {
    private static final Pattern LIVE_COMMAND_PATTERN = Pattern.compile("app://channel\\?\\S+");

    private final Context context;

    public LiveCommandDisasterHelper(Context context) {
        this.context = context;
    }

    /** True when the clipboard held a live command and the channel was entered. */
    public boolean checkClipboard() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return false;
        }
        ClipDescription description = clipboard.getPrimaryClipDescription();
        ClipData clipData = clipboard.getPrimaryClip();
        // Only a plain-text clip with at least one item goes on. Any other clip returns false
        // before its text is read.
        if (description == null || clipData == null || clipData.getItemCount() == 0
                || !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return false;
        }
        CharSequence text = clipData.getItemAt(0).getText();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Matcher matcher = LIVE_COMMAND_PATTERN.matcher(text);
        if (!matcher.find()) {
            return false;
        }
        Uri uri = Uri.parse(matcher.group());
        long sid = UrlHelper.getLongQueryParam(uri, "sid");
        long ssid = UrlHelper.getLongQueryParam(uri, "ssid");
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // Ids that are not above zero, or no resumed activity, return false with the clip left in
        // place, so a later check can still use it.
        if (sid <= 0 || ssid <= 0 || activity == null) {
            return false;
        }
        Logger.info(this, "live command: sid " + sid + " ssid " + ssid);
        // The clip is emptied before entering, so the link is used up even when enterChannel
        // returns false.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        return LiveEntrance.enterChannel(activity, sid, ssid, 0L, uri.getQueryParameter("name"), 0L);
    }
}
