package com.zaltenex.newclass.discover.util;

import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;

/**
 * The signed-in user's credentials for discover requests.
 */
public class DiscoverUserHelper {

    /** The signed-in user's token, or "" when nobody is signed in. */
    public static String getAuthorization() {
        LoginProvider provider = ServiceLocator.getAccountService();
        String token = provider == null ? null : provider.getToken();
        return token == null ? "" : token;
    }
}
