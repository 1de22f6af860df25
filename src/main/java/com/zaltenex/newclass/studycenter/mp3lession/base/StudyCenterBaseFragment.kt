/*
 * Base fragment that reports screen-tracking properties, a title that defaults to the class's
 * simple name and the device Android id, and gives no screen URL.
 */
package com.zaltenex.newclass.studycenter.mp3lession.base

import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.service.ServiceLocator
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

open class StudyCenterBaseFragment : BaseFragment(), ScreenAutoTracker {

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("title", title())
        properties.put("examinationID", ServiceLocator.getAppService().getAndroidId(activity?.applicationContext))
        return properties
    }

    override fun getScreenUrl(): String? {
        return null
    }

    protected open fun title(): String? {
        return javaClass.simpleName
    }
}
