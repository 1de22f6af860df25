/*
 * Groups constant values used by the mall code. These are a request code, an action string and an
 * intent extra key for WeChat share results, a terminal tag, the mini program origin id, two int
 * type values and a mini program page path.
 */
package com.zaltenex.newclass.mall;

public class MallConstants {
    public static final int WX_REQUEST_CODE = 7825;

    public static final String ACTION_WX_SHARE_RESULT = "action_wx_share_result";

    /**
     * 微信结果，intent key
     */
    public static final String EXTRA_PARAMS_RESULT = "extra_params_result";

    public static final String APP_TERMINAL = "terminal_app_android";

    /**
     * 商城小程序原始ID
     */
    public static final String WX_ORIGIN_ID = "gh_xxxxxxxxxxxx";

    /**
     * int type值定义
     */
    public static final class IntConstants{
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    /**
     * 小程序路由常量
     */
    public static final class MiniProgramConstants{
        /**
         * 课程详情页
         */
        public static final String COURSE_DETAIL_PATH = "pages/courseDetail/courseDetail";
    }
}
