/*
 * Server answer for a share report, with named int codes whose prefixes (CONTENT_TYPE, TASK, TYPE)
 * match the contentType, taskId and type arguments of notifyShareCredit.
 */
package com.velrono.data.server.integration.share;

import com.lorlanex.android.platform.server.BaseRes;

public class ShareCrediteRes extends BaseRes {
    public static final int CONTENT_TYPE_DISCOVER = 1;
    public static final int CONTENT_TYPE_OTHER = 2;
    public static final int TASK_FORWARD = 3;
    public static final int TASK_OTHER_SAHRE = 4;
    public static final int TASK_SAHRE = 5;
    public static final int TYPE_FOWARD = 6;
    public static final int TYPE_SHARE = 7;

    /**
     * The credit the share earned.
     */
    public int data;
}
