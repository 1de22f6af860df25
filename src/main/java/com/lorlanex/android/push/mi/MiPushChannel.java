/*
 * Adapts PushChannel to MiPushClient: setUserAccount, unsetUserAccount, setUserAlias and
 * registerPush first run the base-class method and then make one MiPushClient call with the same
 * context and value, with a null last argument where one is taken. setAcceptTime calls
 * MiPushClient.setAcceptTime alone. The constructor hands all seven values to PushChannel
 * unchanged.
 */
package com.lorlanex.android.push.mi;

import android.content.Context;

import com.lorlanex.android.push.PushChannel;
import com.lorlanex.android.push.PushLogger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.ExecutorService;

import open.edu.push.model.PushWay;

public class MiPushChannel extends PushChannel {
    public MiPushChannel(String appKey, String appId, String appSecret, String pagePrefix,
            PushWay pushWay, ExecutorService executorService, String stateLog) {
        super(appKey, appId, appSecret, pagePrefix, pushWay, executorService, stateLog);
    }

    @Override
    public void setUserAccount(Context context, String userAccount) {
        super.setUserAccount(context, userAccount);
        PushLogger.log("mi push set user account");
        MiPushClient.f(context, userAccount, null);
    }

    @Override
    public void unsetUserAccount(Context context, String userAccount) {
        super.unsetUserAccount(context, userAccount);
        MiPushClient.j(context, userAccount, null);
    }

    @Override
    public void setUserAlias(Context context, String userAlias) {
        super.setUserAlias(context, userAlias);
        MiPushClient.g(context, userAlias, null);
    }

    @Override
    public void registerPush(Context context) {
        super.registerPush(context);
        MiPushClient.H(context);
    }

    /**
     * Unlike the other overrides this does not call super; the hours and minutes pass straight
     * through with a null last argument, and no range check happens here.
     */
    @Override
    public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin) {
        MiPushClient.setAcceptTime(context, startHour, startMin, endHour, endMin, null);
    }
}
