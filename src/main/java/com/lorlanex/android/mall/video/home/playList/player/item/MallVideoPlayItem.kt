/*
 * A parcelable playlist entry holding an article id and a title; its private video URL is exposed
 * only as the play URL.
 */
package com.lorlanex.android.mall.video.home.playList.player.item

import android.os.Parcelable
import base.BasePlayListItem
import kotlinx.android.parcel.Parcelize

@Parcelize
class MallVideoPlayItem(
    private val videoUrl: String?,
    val articleId: Long,
    val title: String?
) : BasePlayListItem(), Parcelable {
    override fun getPlayVideoUrl(): String? = videoUrl
}
