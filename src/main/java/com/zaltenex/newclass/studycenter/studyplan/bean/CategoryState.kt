/*
 * Plain mutable holder for category groups, sort entries, a title and selected ids kept in
 * insertion order without duplicates.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort

class CategoryState {
    //所有的分组
    var groups: List<SCCategoryGroupBean?>? = null
    //当前完善的的标题
    var title: String? = null
    //所有的分类
    var sorts: List<SCGoodsProductCategorySort?>? = null
    //已经选择的分类Ids
    var selectedIds = LinkedHashSet<Int?>()
}
