/*
 * Shared string constants for intent actions, one intent extra key and a few plain keys, so that
 * senders and receivers use the same values. Most actions use the zaltenex.intent prefix. The four
 * remind constants use a com.yy.android.private prefix and come in pairs: a notification action
 * and a plain remind action, one pair for school and one for CSPro study.
 */
package com.zaltenex.newclass.utils;

public class IntentActions {

    public static final String ACTION_REQUEST_ANNOUNCE = "zaltenex.intent.action.REQUEST_ANNOUNCE";

    public static final String ACTION_EXIT_APP = "zaltenex.intent.action.EXIT_APP";

    public static final String EXTRA_LAUNCH_BUNDLE = "zaltenex.intent.extra.LAUNCH_BUNDLE";

    public static final String SCHOOL_REMIND_NOTIFICATION_ACTION = "com.yy.android.private.school.REMIND_NOTIFICATION";

    public static final String SCHOOL_REMIND_ACTION = "com.yy.android.private.SCHOOL_REMIND";

    public static final String CSPRO_STUDY_REMIND_NOTIFICATION_ACTION = "com.yy.android.private.cspro.study.REMIND_NOTIFICATION";

    public static final String CSPRO_STUDY_REMIND_ACTION = "com.yy.android.private.CSPRO_STUDY_REMIND";


    /**
     * 支付成功 Action
     */
    public static final String ACTION_PAY_SUCCESS = "zaltenex.intent.action.PAY_SUCCESS";

    public static final String FINISH_SIGN_PROTOCOL = "finish_sign_protocol";


    public static final String ACTION_KICK_OUT = "zaltenex.intent.action_KICK_OUT";

    public static final String CSPRO_PASS_PARAGRAPH = "cspro_pass_paragraph";

    public static final String SC_PASS_PARAGRAPH = "sc_pass_paragraph";
}
