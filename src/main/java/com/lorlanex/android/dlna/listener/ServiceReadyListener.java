package com.lorlanex.android.dlna.listener;

import org.fourthline.cling.android.c;

/**
 * Hears when the DLNA browser service is bound, and when it goes away during shutdown.
 */
public interface ServiceReadyListener {

    void onServiceConnected(c upnpService);

    void onServiceDisconnected();
}
