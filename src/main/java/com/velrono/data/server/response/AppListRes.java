/*
 * Response carrying a list of AppInfo entries. Each entry describes an app by its intro, name,
 * icon, id, Android version and download link, plus package, channel, APK file and signature
 * details. The first six fields are public and read directly. The rest are private with getters
 * and no setters, so code outside the class can only read them.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class AppListRes extends BaseRes {
    public List<AppInfo> data;

    /**
     * Serializable, and every field is a String or an int, so an entry can be written out whole.
     */
    public static class AppInfo implements Serializable {
        public String intro;
        public String appName;
        public String app_icon;
        public String appid;
        public String android_version;
        public String android_download_link;
        private String packageName;
        private String channel;
        private String title;
        /**
         * code is the only int among the private fields, so it reads 0 rather than null when
         * nothing sets it.
         */
        private int code;
        private String tag;
        private String cacheDir;
        private String fileName;
        private String targetVersion;
        private String apkUrl;
        private String apkSuffix;
        private String description;
        private String sign;

        public String getPackageName() {
            return packageName;
        }

        public String getChannel() {
            return channel;
        }

        public String getTitle() {
            return title;
        }

        public int getCode() {
            return code;
        }

        public String getTag() {
            return tag;
        }

        public String getCacheDir() {
            return cacheDir;
        }

        public String getFileName() {
            return fileName;
        }

        public String getTargetVersion() {
            return targetVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getApkSuffix() {
            return apkSuffix;
        }

        public String getDescription() {
            return description;
        }

        public String getSign() {
            return sign;
        }
    }
}
