package com.lorlanex.android.service;

import android.content.Context;
import android.content.SharedPreferences;

public interface PreferenceStore {

        /**
         * Resolved under the key app, the same name used for AppService and StatisticsTracker.
         */
        void putInt(Context context, String key, int value);

        void putLong(Context context, String key, long value);

        void putFloat(Context context, String key, float value);

        void putString(Context context, String key, String value);

        void putDouble(Context context, String key, double v);

        SharedPreferences getPreferences();

        /** The signed-in user's id as the share links carry it. */
        String getUserGid(Context context);

        /** The host that share links start with. */
        String getShareBaseUrl();


}
