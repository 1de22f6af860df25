package com.zaltenex.newclass.discover.util;

import com.lorlanex.android.platform.NamedValueHolder;

public class DiscoverEventPoster {

    public static void postRefreshFollow() {
        // The event carries the name discover_refresh_follow and a null value.
        p.a.a.c.e().c(NamedValueHolder.of("discover_refresh_follow", null));
    }
}
