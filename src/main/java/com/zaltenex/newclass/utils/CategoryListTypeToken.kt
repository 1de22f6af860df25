package com.zaltenex.newclass.utils

import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import o.i.c.b0.a_2

/**
 * Its type supplies List<SCGoodsProductCategory> when getSecondCategories reads the cached string.
 */
internal class CategoryListTypeToken : a_2<List<SCGoodsProductCategory>>()
