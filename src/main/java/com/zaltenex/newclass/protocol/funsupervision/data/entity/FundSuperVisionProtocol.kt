package com.zaltenex.newclass.protocol.funsupervision.data.entity

import androidx.annotation.Keep

/**
 * @Description 资金监管协议bean
 *
 */
@Keep
data class FundSuperVisionProtocol(
    var categoryId: Int = 0,
    var content: String?,
    var firstCategory: Int = 0,
    var id: Int = 0,
    var isMain: Int = 0,
    var secondCategory: Int,
    var title: String?
)
