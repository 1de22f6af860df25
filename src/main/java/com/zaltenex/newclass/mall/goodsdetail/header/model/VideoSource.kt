/*
 * Video entry: ImageSource2's type and URL plus a cover image URL.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.model

class VideoSource(
        type: Int,
        url: String,
        val coverUrl: String
) : ImageSource2(type, url)
