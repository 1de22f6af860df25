/*
 * Turns player, login, purchase, download and general events into metrics posted through
 * EventBuilder, with every method building a fresh event named after its area. Detail events carry
 * the call's arguments under keys from the matching events class and go out with postWarning.
 * Counter events carry a single key from respCodeSum.format with the value 1 and go out with
 * postNormal. The login, buy, download and common reporters post one of each, detail first; the
 * player error and play trace reporters post only detail, and reportMediaPlayerEvent posts only a
 * counter. No state is kept between calls.
 */
package com.lorlanex.android.platform.metrics

import kotlin.jvm.JvmStatic

object MetricsReporter {

    @JvmStatic
    fun reportMediaPlayerError(code:Int,message:String,url:String){
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(PlayerEvents.PlayerTrace.PlayerErrorKeys.code.key,code)
            .putParam(PlayerEvents.PlayerTrace.PlayerErrorKeys.message.key,message)
            .putParam(PlayerEvents.PlayerTrace.PlayerErrorKeys.url.key,url)
            .postWarning()
    }

    @JvmStatic
    fun reportPlayTrace(
        name: String,
        resourceId: Long,
        length: Long,
        videoLength: Long,
        startTime: Long,
        speed:Float,
        isComplete:Int,isCsPro:Int,
        quality:Int,position:Long,
        beforePosition:Long,url:String,expand: String){
        // All thirteen arguments go into one warning-level event; nothing is checked or converted
        // first, so a caller's zero or empty string is posted as is.
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.name.key,name)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.resourceId.key,resourceId)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.length.key,length)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.videoLength.key,videoLength)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.startTime.key,startTime)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.speed.key,speed)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.isComplete.key,isComplete)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.isCsPro.key,isCsPro)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.quality.key,quality)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.url.key,url)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.position.key,position)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.beforePosition.key,beforePosition)
            .putParam(PlayerEvents.PlayerTrace.PlayTraceKeys.expand.key, expand)
            .postWarning()
    }

    @JvmStatic
    fun reportMediaPlayerEvent(key : String){
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(PlayerEvents.PlayerRpc.PlayerRpcStats.PlayerRpcResponseKeys.respCodeSum.format(key),1)
            .postNormal()
    }

    @JvmStatic
    fun reportLoginFailure(code:Int,message:String,loginType:Int){
        EventBuilder.create().setEventName("Login")
            .putParam(LoginEvents.LoginFailure.LoginFailureKeys.code.key,code)
            .putParam(LoginEvents.LoginFailure.LoginFailureKeys.message.key,message)
            .putParam(LoginEvents.LoginFailure.LoginFailureKeys.loginType.key,loginType)
            .postWarning()
        EventBuilder.create().setEventName("Login")
            .putParam(LoginEvents.LoginRpc.LoginRpcStats.LoginRpcResponseKeys.respCodeSum.format(loginType.toString()),1)
            .postNormal()
    }

    @JvmStatic
    fun reportBuyFailure(step:Int,message:String){
        EventBuilder.create().setEventName("Buy")
            .putParam(BuyEvents.BuyFailure.BuyFailureKeys.step.key,step)
            .putParam(BuyEvents.BuyFailure.BuyFailureKeys.message.key,message)
            .postWarning()
        EventBuilder.create().setEventName("Buy")
            .putParam(BuyEvents.BuyRpc.BuyRpcStats.BuyRpcResponseKeys.respCodeSum.format(step.toString()),1)
            .postNormal()
    }
    @JvmStatic
    fun reportDownloadFailure(code: Int,message: String,url:String,cip:String,sip:String){
        EventBuilder.create().setEventName("Download")
            .putParam(DownloadEvents.DownloadFailure.DownloadFailureKeys.code.key,code)
            .putParam(DownloadEvents.DownloadFailure.DownloadFailureKeys.message.key,message)
            .putParam(DownloadEvents.DownloadFailure.DownloadFailureKeys.url.key,url)
            .putParam(DownloadEvents.DownloadFailure.DownloadFailureKeys.clientIp.key,cip)
            .putParam(DownloadEvents.DownloadFailure.DownloadFailureKeys.serverIp.key,sip)
            .postWarning()
        EventBuilder.create().setEventName("Download")
            .putParam(DownloadEvents.DownloadRpc.DownloadRpcStats.DownloadRpcResponseKeys.respCodeSum.format(code.toString()),1)
            .postNormal()
    }

    @JvmStatic
    fun reportCommonMessage(module: String,code:Int = 0,message: String){
        EventBuilder.create().setEventName("Common")
            .putParam(CommonEvents.CommonMessage.CommonMessageKeys.module.key,module)
            .putParam(CommonEvents.CommonMessage.CommonMessageKeys.code.key,code)
            .putParam(CommonEvents.CommonMessage.CommonMessageKeys.message.key,message)
            .postWarning()
        EventBuilder.create().setEventName("Common")
            .putParam(CommonEvents.CommonRpc.CommonRpcStats.CommonRpcResponseKeys.respCodeSum.format(module),1)
            .postNormal()
    }

}
