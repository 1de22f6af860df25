/*
 * Supplies Glide with a connectivity monitor that ignores the given context and listener: its
 * start, stop and destroy callbacks do nothing, so the listener is never told about network
 * changes.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;

/**
 * 返回一个不做任何处理的监听器
 */
public class NoOpRequestManagerFactory extends DefaultConnectivityMonitorFactory {

    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        return new ConnectivityMonitor() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }
}
