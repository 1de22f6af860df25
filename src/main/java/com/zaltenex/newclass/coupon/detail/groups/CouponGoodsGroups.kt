/*
 * Collects ordered (viewType, list) pairs: addGroup appends a pair as is, while addGoodsToGroup
 * merges goods into a group of the same viewType or appends the passed list itself as a new group.
 */
package com.zaltenex.newclass.coupon.detail.groups

import androidx.core.util.Pair
import com.velrono.data.server.entity.GoodsGroupListBean

class CouponGoodsGroups {
    val groups = mutableListOf<Pair<Int, List<*>>>()

    fun addGroup(group: Pair<Int, List<*>>) {
        groups.add(group)
    }

    fun addGoodsToGroup(viewType: Int, goodsList: MutableList<GoodsGroupListBean>) {
        var findExistsGroup = false
        for (g in groups) {
            if (g.first == viewType) {
                // 只有已有分组的列表不为空时才合并，否则新建分组
                g.second?.let {
                    (it as MutableList<GoodsGroupListBean>).addAll(goodsList)
                    findExistsGroup = true
                }
                // Only the first matching group is checked.
                break
            }
        }
        if (!findExistsGroup) groups.add(Pair(viewType, goodsList))
    }
}
