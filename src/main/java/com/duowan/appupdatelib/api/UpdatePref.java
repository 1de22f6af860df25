package com.duowan.appupdatelib.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.appupdatelib.UpdateManager;
import com.duowan.appupdatelib.model.UpdateEntity;

/**
 * The library's saved state: the last update found (rule, target version, apk name, force), the
 * download dir, whether the last download was a patch, and the version the app ran before.
 */
public class UpdatePref {
    private static final String NAME = "app_update_pref";
    private static final UpdatePref INSTANCE = new UpdatePref();

    public static UpdatePref instance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return UpdateManager.INSTANCE.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void setUpdateEntity(UpdateEntity entity) {
        sp().edit()
                .putInt("ruleId", entity.getRuleId())
                .putString("targetVersion", entity.getTargetVer())
                .putString("apkFileName", entity.getApkFileName())
                .putInt("force", entity.getForce() ? 1 : 0)
                .apply();
    }

    /** True until an update has been found and saved. */
    public boolean isFirstCheck() {
        return !sp().contains("targetVersion");
    }

    public int getRuleId() {
        return sp().getInt("ruleId", 0);
    }

    public String getTargetVersion() {
        return sp().getString("targetVersion", "");
    }

    public String getApkFileName() {
        return sp().getString("apkFileName", null);
    }

    public int getForce() {
        return sp().getInt("force", 0);
    }

    public String getCacheDir() {
        return sp().getString("cacheDir", "");
    }

    public void setCacheDir(String cacheDir) {
        sp().edit().putString("cacheDir", cacheDir).apply();
    }

    /** 1 while the update is a patch (diff) download, else 0. */
    public int getDownloadState() {
        return sp().getInt("downloadState", 0);
    }

    public void setDownloadState(int state) {
        sp().edit().putInt("downloadState", state).apply();
    }

    public String getSourceVersion() {
        return sp().getString("sourceVersion", "");
    }

    public void setSourceVersion(String version) {
        sp().edit().putString("sourceVersion", version).apply();
    }

    public String getN() {
        return sp().getString("n", "");
    }

    public String getTimestamp() {
        return sp().getString("timestamp", "");
    }

    /** Forgets the update found; the download dir and the source version stay. */
    public void reset() {
        sp().edit().remove("ruleId").remove("targetVersion").remove("apkFileName").remove("force")
                .remove("downloadState").apply();
    }
}
