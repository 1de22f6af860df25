/*
 * Wraps one statistics event as a Runnable: when run, it looks up a category name for subType and
 * passes it, the stored texts, and type and subType as strings to StatAgent2.trackEvent, logging
 * any exception instead of throwing it.
 */
package com.zaltenex.newclass.appstat

import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.platform.stat.StatAgent2

class PageStatEntry constructor(
    val type: Int,
    val subType: Int,
    val title: String?,
    val subtitle: String?,
    val extra: String?
) : Runnable {
    override fun run() {
        try {
            val moduleTag: String? = CategoryUtils.getCategoryName(subType)
            StatAgent2.trackEvent(
                null,
                title,
                subtitle, "", extra,
                subType.toString(), moduleTag, type.toString()
            )
        } catch (e: java.lang.Exception) {
            com.yy.android.educommon.log.Logger.error("TAG", "HomeMallFragment onPageSelected:$e")
        }
    }
}
