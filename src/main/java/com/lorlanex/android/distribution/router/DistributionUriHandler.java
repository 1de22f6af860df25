/*
 * Routes app-scheme links for the distribution home: a matching URL opens DistributionHomeActivity
 * and is reported as handled, and any other URL is declined.
 */
package com.lorlanex.android.distribution.router;

import android.content.Context;

import com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

/**
 *  app://distribution/home
 */
public class DistributionUriHandler extends DefaultChecker {

    @Override
    public boolean canUse(Context context, String url) {
        // This is a prefix test, so a query string or extra path after home still matches.
        if(url.startsWith("app://distribution/home")) {
            DistributionHomeActivity.start(context);
            return true;
        }
        return false;
    }
}
