/*
 * Keeps one lazily created SCServiceHub, built under a lock, which creates a RemediationApi
 * through DataApiFactory on first access and returns that cached instance afterwards.
 */
package com.zaltenex.newclass.cspro.api

import com.velrono.data.ApiConfig
import com.velrono.data.DataApiFactory

public class SCServiceHub private constructor() {

    private var api: RemediationApi? = null

    /**
     * Copied once when the singleton is constructed, so the API always uses the value present at
     * that moment.
     */
    private val baseUrl = ApiConfig.japiBaseUrl

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SCServiceHub() }
        val instance by lazyInstance
    }

    public val remediationApi: RemediationApi
        get() {
            if (api == null) {
                api = DataApiFactory.createApi(baseUrl, RemediationApi::class.java)
            }
            return api!!
        }
}
