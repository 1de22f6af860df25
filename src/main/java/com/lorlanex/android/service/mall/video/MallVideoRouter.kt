/*
 * Opens the mall video home screen by path. The MallVideoExtra goes into b's chain through a,
 * Intent.FLAG_ACTIVITY_NEW_TASK goes to d, and k() ends the chain.
 */
package com.lorlanex.android.service.mall.video

import android.content.Context
import android.content.Intent

import com.sankuai.waimai.router.common.b

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MallVideoRouter {


    @JvmStatic
    @JvmOverloads
    fun openMallVideoHome(context: Context, mallVideoExtra: MallVideoExtra) {
        b(context, "/mallVideoHomeAct")
                .a("extra_mall_video", mallVideoExtra)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k()
    }



}
