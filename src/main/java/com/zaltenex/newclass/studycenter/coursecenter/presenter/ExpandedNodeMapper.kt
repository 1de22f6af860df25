/*
 * Flattens the category groups of a CourseDetailBundle into one node list for the tree view and
 * records which node is the expanded product. It runs as a flatMap step after the expand flags are
 * set. It returns the same bundle with items filled in, and with selectedIndex, selectedItem and
 * productType filled in too when a product is expanded.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.zaltenex.newclass.studycenter.coursedetail.adapter.AudioCategoryItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CountItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.EmptyProductGroupItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.GroupHeaderItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.ProductGroupItem
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseDetailBundle
import com.zaltenex.newclass.utils.CollectionUtils
import rx.Observable
import rx.functions.Func1

/**
 * Each group gets a header node followed by one node per product. Type 23 becomes an
 * EmptyProductGroupItem, type 25 an AudioCategoryItem, and anything else a CountItem whose groupId
 * is the group id.
 */
internal object ExpandedNodeMapper :
    Func1<CourseDetailBundle, Observable<out CourseDetailBundle>> {
    override fun call(result: CourseDetailBundle): Observable<out CourseDetailBundle> {
        val nodes: MutableList<BaseNode> = ArrayList()
        // An empty or null group list yields an empty items list.
        if (!CollectionUtils.isEmpty(result.categoryGroups)) {
            for (group in result.categoryGroups) {
                // Null groups are skipped and get no header.
                if (group == null) continue
                group?.run {
                    val header = GroupHeaderItem(groupId, groupName)
                    nodes.add(header)
                }
                if (!CollectionUtils.isEmpty(group.productList)) {
                    for (productType in group.productList) {
                        val itemType = productType.objType
                        val item: ProductGroupItem =
                            if (itemType == 23) {
                                EmptyProductGroupItem()
                            } else if (itemType == 25) {
                                AudioCategoryItem()
                            } else {
                                CountItem().apply {
                                    groupId = group.groupId
                                }
                            }
                        item.apply {
                            // Every node starts unselected; the selection lives only in the bundle
                            // fields.
                            isSelected = false
                            this.productType = productType
                        }
                        // selectedIndex is the node's position in the flat list, headers included,
                        // so the second product of the first group is index 2. If several products
                        // are expanded the last one wins, and if none is, the selection fields
                        // keep their earlier values.
                        if (productType.isExpand) {
                            result.selectedIndex = nodes.size
                            result.selectedItem = item
                            result.productType = productType
                        }
                        nodes.add(item)
                    }
                }
            }
        }
        result.items = nodes
        return Observable.just(result)
    }
}
