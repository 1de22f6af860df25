/*
 * Callbacks for a share flow: dialog ready with the chosen ShareItem, an error message, or success
 * with the Umeng platform.
 */
package com.lorlanex.android.platform.share

import com.lorlanex.android.platform.model.ShareItem
import com.umeng.socialize.bean.SHARE_MEDIA

interface ShareListener {
    fun onShareDialogReady(activity: ShareDialogActivity, item: ShareItem)
    fun onShareError(errorMessage: String?)
    fun onShareSuccess(platform: SHARE_MEDIA?)
}
