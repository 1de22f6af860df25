package com.lorlanex.android.platform.metrics

import kotlin.jvm.JvmStatic

/**
 * Failure reports post two events: a warning trace with the details and a normal counter with
 * value 1. Media player errors and play traces post only the trace.
 */
object MetricsReporter {

    @JvmStatic
    fun reportMediaPlayerError(code:Int,message:String,url:String){
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(MediaPlayerEvent.Trace.media_player_error.code.key,code)
            .putParam(MediaPlayerEvent.Trace.media_player_error.message.key,message)
            .putParam(MediaPlayerEvent.Trace.media_player_error.url.key,url)
            .postWarning()
    }

    /**
     * Posts only a warning trace with no counter. Every value is passed through unchanged.
     */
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
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(MediaPlayerEvent.Trace.play_trace.name.key,name)
            .putParam(MediaPlayerEvent.Trace.play_trace.resource_id.key,resourceId)
            .putParam(MediaPlayerEvent.Trace.play_trace.length.key,length)
            .putParam(MediaPlayerEvent.Trace.play_trace.video_length.key,videoLength)
            .putParam(MediaPlayerEvent.Trace.play_trace.start_time.key,startTime)
            .putParam(MediaPlayerEvent.Trace.play_trace.speed.key,speed)
            .putParam(MediaPlayerEvent.Trace.play_trace.is_complete.key,isComplete)
            .putParam(MediaPlayerEvent.Trace.play_trace.is_cspro.key,isCsPro)
            .putParam(MediaPlayerEvent.Trace.play_trace.quality.key,quality)
            .putParam(MediaPlayerEvent.Trace.play_trace.url.key,url)
            .putParam(MediaPlayerEvent.Trace.play_trace.position.key,position)
            .putParam(MediaPlayerEvent.Trace.play_trace.before_position.key,beforePosition)
            .putParam(MediaPlayerEvent.Trace.play_trace.expand.key, expand)
            .postWarning()
    }

    /**
     * Posts only the counter. The key is formatted into the metric name, so each distinct key
     * counts separately.
     */
    @JvmStatic
    fun reportMediaPlayerEvent(key : String){
        EventBuilder.create().setEventName("MediaPlayer")
            .putParam(MediaPlayerEvent.Metric.Rest.resp_code.sum.format(key),1)
            .postNormal()
    }

    @JvmStatic
    fun reportLoginFailure(code:Int,message:String,loginType:Int){
        EventBuilder.create().setEventName("Login")
            .putParam(LoginEvent.Trace.login_fail.code.key,code)
            .putParam(LoginEvent.Trace.login_fail.message.key,message)
            .putParam(LoginEvent.Trace.login_fail.login_type.key,loginType)
            .postWarning()
        // Counts failures per login type. For example, loginType 2 formats resp_code.sum with "2",
        // and the code and message do not split the count.
        EventBuilder.create().setEventName("Login")
            .putParam(LoginEvent.Metric.Rest.resp_code.sum.format(loginType.toString()),1)
            .postNormal()
    }

    @JvmStatic
    fun reportBuyFailure(step:Int,message:String){
        EventBuilder.create().setEventName("Buy")
            .putParam(BuyEvent.Trace.buy_fail.step.key,step)
            .putParam(BuyEvent.Trace.buy_fail.message.key,message)
            .postWarning()
        // The counter is keyed by step alone, so different messages for one step share a count.
        EventBuilder.create().setEventName("Buy")
            .putParam(BuyEvent.Metric.Rest.resp_code.sum.format(step.toString()),1)
            .postNormal()
    }
    @JvmStatic
    fun reportDownloadFailure(code: Int,message: String,url:String,cip:String,sip:String){
        EventBuilder.create().setEventName("Download")
            .putParam(DownloadEvent.Trace.download_fail.code.key,code)
            .putParam(DownloadEvent.Trace.download_fail.message.key,message)
            .putParam(DownloadEvent.Trace.download_fail.url.key,url)
            .putParam(DownloadEvent.Trace.download_fail.cip.key,cip)
            .putParam(DownloadEvent.Trace.download_fail.sip.key,sip)
            .postWarning()
        // The counter is keyed by code alone. The url, cip and sip values go only into the trace.
        EventBuilder.create().setEventName("Download")
            .putParam(DownloadEvent.Metric.Rest.resp_code.sum.format(code.toString()),1)
            .postNormal()
    }

    @JvmStatic
    fun reportCommonMessage(module: String,code:Int = 0,message: String){
        EventBuilder.create().setEventName("Common")
            .putParam(CommonEvent.Trace.common_message.module.key,module)
            .putParam(CommonEvent.Trace.common_message.code.key,code)
            .putParam(CommonEvent.Trace.common_message.message.key,message)
            .postWarning()
        // The counter is keyed by module, so code and message do not split it.
        EventBuilder.create().setEventName("Common")
            .putParam(CommonEvent.Metric.Rest.resp_code.sum.format(module),1)
            .postNormal()
    }

}
