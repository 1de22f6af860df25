/*
 * Header media entry: an integer type code and a URL, open so VideoSource can extend it.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.model

open class ImageSource2(
        val type: Int,
        val url: String
)
