package com.lorlanex.android.dlna.protocol;

import v.c.a.h.f.e;

/**
 * The protocols that the device browser service runs.
 */
public class BrowserProtocolFactory implements e {
}
