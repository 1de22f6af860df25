/*
 * Provides one shared holder of a service implementing IFundSupervisionJApi. That service is built
 * lazily through ApiFactory, using the HTTP client from the global data config. Every caller goes
 * through the static instance accessor.
 */
package com.zaltenex.newclass.protocol.funsupervision.data.api

import com.velrono.data.DataApiConfig
import com.velrono.data.api.ApiFactory
import kotlin.jvm.JvmStatic

class FunSuperVisionApiFactory private constructor() {
    /**
     * Built on first read, using whichever HTTP client the data config holds at that moment.
     */
    val iFundSupervisionJApi: IFundSupervisionJApi by lazy {
        val config = DataApiConfig.getConfig()
        ApiFactory.createService(config.getHttpClient(), IFundSupervisionJApi::class.java)
    }

    private object HOLDER {
        val INSTANCE = FunSuperVisionApiFactory()
    }

    companion object {
        private val innerInstance: FunSuperVisionApiFactory by lazy {
            HOLDER.INSTANCE
        }

        @JvmStatic
        val instance: FunSuperVisionApiFactory
            get() = innerInstance
    }
}
