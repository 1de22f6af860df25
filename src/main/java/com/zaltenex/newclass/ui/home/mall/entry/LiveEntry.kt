/*
 * Subtitled mall entry of type 1 that has a default title.
 */
package com.zaltenex.newclass.ui.home.mall.entry

class LiveEntry(id: Int, subTitle: String?, title: String = "直播") : SubtitledEntry(id, title, 1, subTitle) {
}
