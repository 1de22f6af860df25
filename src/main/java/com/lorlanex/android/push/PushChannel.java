/*
 * Base for one vendor push channel: it keeps the vendor's keys, the page prefix, the channel's
 * PushWay and an executor for subclasses, and remembers the current user account and alias. The
 * base setters and registerPush only record that state and log a line that starts with stateLog
 * and pushWay. A subclass overrides them to reach its vendor SDK and must supply setAcceptTime.
 */
package com.lorlanex.android.push;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import open.edu.push.model.PushWay;

/**
 * One vendor push channel with its keys: a subclass passes each call on to its vendor's SDK after
 * this keeps the user's account and alias and logs the step.
 */
public abstract class PushChannel {

    protected final String appKey;
    protected final String appId;
    protected final String appSecret;
    protected final String pagePrefix;
    protected final PushWay pushWay;
    protected final ExecutorService executorService;
    protected final String stateLog;
    /**
     * Null until setUserAccount runs, and null again after a matching unset.
     */
    private String userAccount;
    private String userAlias;

    public PushChannel(String appKey, String appId, String appSecret, String pagePrefix,
            PushWay pushWay, ExecutorService executorService, String stateLog) {
        this.appKey = appKey;
        this.appId = appId;
        this.appSecret = appSecret;
        this.pagePrefix = pagePrefix;
        this.pushWay = pushWay;
        this.executorService = executorService;
        this.stateLog = stateLog;
    }

    public void setUserAccount(Context context, String userAccount) {
        this.userAccount = userAccount;
        PushLogger.log(stateLog + " " + pushWay + " set user account " + userAccount);
    }

    public void unsetUserAccount(Context context, String userAccount) {
        // Clears only when the given account equals the stored one, so unsetting an older account
        // leaves a newer login in place; a null argument clears nothing but is still logged.
        if (userAccount != null && userAccount.equals(this.userAccount)) {
            this.userAccount = null;
        }
        PushLogger.log(stateLog + " " + pushWay + " unset user account " + userAccount);
    }

    public void setUserAlias(Context context, String userAlias) {
        this.userAlias = userAlias;
        PushLogger.log(stateLog + " " + pushWay + " set alias " + userAlias);
    }

    public void registerPush(Context context) {
        PushLogger.log(stateLog + " " + pushWay + " register");
    }

    public abstract void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin);
}
