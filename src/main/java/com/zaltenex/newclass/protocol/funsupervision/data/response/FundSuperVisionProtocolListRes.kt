/*
 * Protocol list response; data defaults to null, so the presenter null-checks it before showing
 * the list.
 */
package com.zaltenex.newclass.protocol.funsupervision.data.response

import com.zaltenex.newclass.protocol.funsupervision.data.entity.FundSuperVisionProtocol
import com.lorlanex.android.platform.server.BaseRes

data class FundSuperVisionProtocolListRes(
    val data: List<FundSuperVisionProtocol>? = null
) : BaseRes()
