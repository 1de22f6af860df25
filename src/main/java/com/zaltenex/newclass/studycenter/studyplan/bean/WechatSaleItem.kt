/*
 * List item wrapping a sale bean and a sequence number; its view type defaults to 2.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.lorlanex.android.platform.model.ListItem

class WechatSaleItem(val wechatSale: WechatSaleBean?, val sequence: Long) : ListItem {

    var itemType: Int = 2

    override fun type(): Int = itemType
}
