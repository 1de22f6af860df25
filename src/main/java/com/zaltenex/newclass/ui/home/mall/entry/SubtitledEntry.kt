/*
 * Mall entry that adds an optional subtitle to the id, title and type.
 */
package com.zaltenex.newclass.ui.home.mall.entry

open class SubtitledEntry(id: Int, title: String?, type: Int, val subtitle: String?) : MallEntry(id, title, type) {
}
