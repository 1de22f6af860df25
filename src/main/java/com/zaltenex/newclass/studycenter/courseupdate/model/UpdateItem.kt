/*
 * Base model for update rows; its default type 0 matches no layout id in the adapter.
 */
package com.zaltenex.newclass.studycenter.courseupdate.model

import com.lorlanex.android.platform.model.ListItem

open class UpdateItem : ListItem {
    var name = ""// 类型名称
    var dateText = "" //  时间

    override fun type(): Int {
        return 0
    }
}
