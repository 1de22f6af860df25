/*
 * Subtitled mall entry of type 2 that carries extra data and has a default title.
 */
package com.zaltenex.newclass.ui.home.mall.entry

class ActivityEntry(id: Int, subTitle: String?, val extra: String?, title: String? = "活动") : SubtitledEntry(id, title, 2, subTitle) {
}
