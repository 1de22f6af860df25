/*
 * Holds one long in PrefStore's preferences, the time stored under "last_update_dialog_show_time",
 * which reads as 0 until it is first set.
 */
package com.zaltenex.newclass.storage;

/**
 * 版本管理使用的一些用户设置
 *
 */
public class UpdateDialogStorage extends PrefStore {
    private static UpdateDialogStorage instance;

    /**
     * Lazy creation without synchronization.
     */
    public static UpdateDialogStorage getInstance() {
        if (instance == null) {
            instance = new UpdateDialogStorage();
        }
        return instance;
    }

    public long getLastUpdateDialogShowTime() {
        return getPreferences().getLong("last_update_dialog_show_time", 0);
    }

    public void setLastUpdateDialogShowTime(long time) {
        getPreferences().edit().putLong("last_update_dialog_show_time", time).apply();
    }
}
