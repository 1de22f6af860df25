/*
 * Immutable values for one mall video; the publisher name may be omitted.
 */
package com.lorlanex.android.examchannel.mall

data class HomeMallVideo(
    val id: Long,
    val coverImage: String,
    val title: String,
    val playCount: Long,
    val publisherName: String = ""
)
