/*
 * Reacts to connectivity broadcasts by reading the current network type and acting only when it
 * differs from the last type seen. With no network, or on a non-WiFi network while the
 * mobile-network switch in FlowModeSettings is off, it calls n() on the object from c.a(context)
 * and shows a toast if e() returns a non-empty list. On WiFi, or with that switch on, it calls m()
 * instead. Every handled change is then passed on through ObservableNotifier.
 */
package com.zaltenex.newclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.ObservableNotifier;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.Logger;

import java.util.List;

/**
 * 网络变化监听广播接收类
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetReceiver";
    /**
     * Static, so it is shared by every instance of this receiver; it starts as null in each
     * process, so the first non-null type read is always acted on.
     */
    private static NetworkType2.NetType currentNetType;
    @Override
    public void onReceive(Context context, Intent intent) {
        // 网络状态改变
        NetworkType2.NetType netType = NetworkUtil.getNetworkType(context);
        // Repeated broadcasts for the same type are dropped here, and observers are not notified
        // of them either.
        if (currentNetType == netType) {
            return;
        }
        currentNetType = netType;
        Logger.debug(TAG, "prepare download video files on net type " + netType);
        // 网络连接改变
        if (netType == NetworkType2.NetType.NO_NET) {
            c.a(context).n();
            List<MyDownloadInfo> list = c.a(context).e();
            if (list != null
                    && list.size() > 0) {
                //有下载任务，无网络，则提示已暂停下载
                ToastUtil.showSimpleMessage(context, "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u4e0b\u8f7d\u5df2\u81ea\u52a8\u6682\u505c");
            }

        } else if (netType == NetworkType2.NetType.WIFI) {
            c.a(context).m();
        } else {
            // Any type other than NO_NET and WIFI lands here, and the FlowModeSettings switch
            // decides which call is made.
            Logger.debug(TAG, "prepare download video files on set mobile net switch" + FlowModeSettings.getInstance().isAllowMobileNetPlay());
            if(!FlowModeSettings.getInstance().isAllowMobileNetPlay()) {
                c.a(context).n();
                List<MyDownloadInfo> list = c.a(context).e();
                if (list != null
                        && list.size() > 0) {
                    //有下载任务，非wifi网络，则提示已暂停下载
                    ToastUtil.showSimpleMessage(context, "\u5f53\u524d\u4e3a\u975ewifi\u7f51\u7edc\uff0c\u5df2\u81ea\u52a8\u6682\u505c");
                }
            }else {
                c.a(context).m();
            }
        }
        // Runs for every branch above, but only after an actual type change.
        ObservableNotifier.getInstance().notifyChanged(netType);
    }
}
