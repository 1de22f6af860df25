package com.lorlanex.android.examchannel.mall

/**
 * A video tile of the exam channel and the video list: the article id, its cover, title, play
 * count and publisher.
 */
data class MallVideo(
    val idValue: Long,
    val coverImageUrl: String?,
    val titleValue: String?,
    val playCountValue: Int,
    val publisherNameValue: String?
)
