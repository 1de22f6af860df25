/*
 * Copies the add-teacher flag from the BooleanRes into the sale response and returns that same
 * object, so no new response is built.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.response.BooleanRes
import com.velrono.data.server.wechatsale.response.WechatSaleRes
import rx.functions.Func2

internal object WechatSaleZipper : Func2<WechatSaleRes, BooleanRes, WechatSaleRes> {

    override fun call(it: WechatSaleRes, booleanRes: BooleanRes): WechatSaleRes {

        it.apply {
            setRealHadAddTeacher(booleanRes.data)
        }

        return it
    }
}
