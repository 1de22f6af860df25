/*
 * Opens the goods course detail page through the router, passing the group id, page and seat
 * labels, and a flag marking entry from the distribution mall.
 */
package com.lorlanex.android.distribution

import android.content.Context
import com.sankuai.waimai.router.common.DefaultUriRequest

object DistributionNavigator {
    @JvmStatic
    fun openGoodsCourseDetail(context: Context?, groupId: Int, belongPage: String?, belongSeat: String?) {
        // context!! throws NullPointerException when a null Context is passed.
        DefaultUriRequest(context!!, "/goodsCourseDetailAct")
                .putExtra("extra_group_id", groupId)
                .putExtra("extra_belong_page", belongPage)
                .putExtra("extra_belong_seat", belongSeat)
                .putExtra("extra_from_distribution_mall", true)
                .start()
    }
}
