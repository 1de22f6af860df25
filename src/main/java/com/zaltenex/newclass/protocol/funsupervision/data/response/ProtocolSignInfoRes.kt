/*
 * Sign info response whose data is non-null and goes straight to the view.
 */
package com.zaltenex.newclass.protocol.funsupervision.data.response

import com.zaltenex.newclass.protocol.funsupervision.data.entity.ProtocolSignInfo
import com.lorlanex.android.platform.server.BaseRes

data class ProtocolSignInfoRes(
    var data: ProtocolSignInfo
) : BaseRes()
