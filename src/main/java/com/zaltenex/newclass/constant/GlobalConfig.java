package com.zaltenex.newclass.constant;

/**
 * The app's fixed ids for sharing to WeChat and its mini programs. No real account is registered
 * for this build, so they hold placeholders.
 */
public class GlobalConfig {
    public static final String WX_APP_ID = "wx_app_id";
    public static final String WEB_ID = "newclass";
    public static final String MINI_PROGRAM_USER_NAME = "gh_question_parser";

    /** the app's key for the e-book SDK */
    public static final String appKey = "newclass";

    public static class OfficialAccountIds {
        public static final String WEBPAGE_URL = "http://localhost/";
        public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    }

    public static class KuaiTiKuMiniProgram {
        public static final String NICK_NAME = "question_bank";
    }
}
