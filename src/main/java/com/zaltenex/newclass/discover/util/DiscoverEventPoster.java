/*
 * Posts a "discover_refresh_follow" NamedValueHolder with a null value on the default EventBus,
 * for any subscriber listening for that name.
 */
package com.zaltenex.newclass.discover.util;

import com.lorlanex.android.platform.NamedValueHolder;

public class DiscoverEventPoster {

    public static void postRefreshFollow() {
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_refresh_follow", null));
    }
}
