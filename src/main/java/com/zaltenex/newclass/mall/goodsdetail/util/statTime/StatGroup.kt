package com.zaltenex.newclass.mall.goodsdetail.util.statTime

/**
 * 统计时间bean 组
 */
class StatGroup(
        val groupId: Int,
        /**
         * 统计条数
         */
        val size: Int,
        val loadDataTimeList: List<Long>,
        val loadWebViewTimeList: List<Long>,
        val loadWebViewTimeAfterShowViewList: List<Long>,
        /**
         * 整个流程结束，所有内容加载完成的时间
         * 这个时间是webView加载完成的时间
         */
        val loadCompleteTime: Long,
        /**
         * 显示详情页面第1个字符的时间
         */
        val showViewTime: Long
) {

    /**
     * 显示数据到加载完成所需要的时间
     * 第一个占位展示的时间
     */
    val loadDuration: Long
        get() = if (loadCompleteTime - showViewTime <= 0) 0L else loadCompleteTime - showViewTime
}
