/*
 * Opens VideoListActivity for links with the discover prefix whose sid query value is positive,
 * and reports them handled; a link with that prefix but a missing or non-positive sid is only
 * logged, and every unhandled link falls through to DefaultChecker.canUse.
 */
package com.lorlanex.android.video

import android.content.Context
import android.net.Uri
import com.lorlanex.android.platform.checker.DefaultChecker
import com.lorlanex.android.platform.utils.UrlQueryUtils
import com.yy.android.educommon.log.Logger

class DiscoverUrlHandler : DefaultChecker() {
    override fun canUse(context: Context?, url: String?): Boolean {
        if (url != null) {
            if (url.startsWith("app://discover/beikaoleyuan?")) {
                val uri = Uri.parse(url)
                val sid = UrlQueryUtils.getIntParam(uri, "sid")
                if (sid > 0) {
                    // Context is forced non-null here, so a matching link with a null context
                    // throws.
                    VideoListActivity.start(context!!, sid)
                    return true
                } else {
                    Logger.d(this, "wrong url: $url")
                }
            }
        }
        return super.canUse(context, url)
    }
}
