/*
 * Holds both help center lists for one screen load; either list is null when its response carried
 * no data.
 */
package com.zaltenex.newclass.ui.help.model

import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.velrono.data.server.helpcenter.response.SelfServiceListRes

data class HelpCenterModel(
    var selfServiceList: List<SelfServiceListRes.Data>?,
    var hotProblemList: List<HotProblemListRes.DataBean>?
)
