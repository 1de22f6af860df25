package com.zaltenex.newclass.mall.goodsdetail.header.model

/**
 * 商品详情头部条目类型
 */
object ItemType {
    /**
     * 图片
     */
    const val TYPE_IMAGE = 1

    /**
     * 视频
     */
    const val TYPE_VIDEO = 2
}
