/*
 * Plain mutable holder with an id, three int fields and an optional list of sort entries.
 */
package com.zaltenex.newclass.studycenter.category.model

import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort

class CategoryPage {
    var id: Long = 0
    var index: Int = 0
    var selected: Int = 0
    var total: Int = 0
    var sorts: List<SCGoodsProductCategorySort>? = null
}
