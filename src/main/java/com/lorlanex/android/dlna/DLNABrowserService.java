/*
 * Android UPnP service whose a() returns a d subclass with z() supplying a BrowserProtocolFactory,
 * so protocol handling comes from that factory.
 */
package com.lorlanex.android.dlna;

import com.lorlanex.android.dlna.protocol.BrowserProtocolFactory;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.android.d;

import v.c.a.f;
import v.c.a.h.f.e;

/**
 *  dlna的服务
 */
public class DLNABrowserService extends AndroidUpnpServiceImpl {

    // 注册协议
    @Override
    protected f a() {
        return new d() {
            @Override
            public e z() {
                return new BrowserProtocolFactory();
            }
        };
    }
}
