package com.zaltenex.newclass.utils;

import android.content.Context;

import com.duowan.appupdatelib.UpdateManager;

/**
 * The app's distribution channel, as the update library was given it.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        return UpdateManager.INSTANCE.getChannel();
    }
}
