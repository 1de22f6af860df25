/*
 * Gives Gson the full generic type List<SCGoodsProductCategory> for deserializing stored lists.
 */
package com.zaltenex.newclass.utils

import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.google.gson.reflect.TypeToken

internal class CategoryListTypeToken : TypeToken<List<SCGoodsProductCategory>>()
