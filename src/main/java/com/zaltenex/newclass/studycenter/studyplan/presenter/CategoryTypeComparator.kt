/*
 * Orders categories by ascending type, counting a null category as type 0, so type 0 sorts before
 * type 1.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.sc.entity.SCGoodsProductCategory

internal object CategoryTypeComparator : Comparator<SCGoodsProductCategory> {
    override fun compare(o1: SCGoodsProductCategory?, o2: SCGoodsProductCategory?): Int {

        return (o1?.type ?: 0).compareTo(o2?.type ?: 0)
    }
}
