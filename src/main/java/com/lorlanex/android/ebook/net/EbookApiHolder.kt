/*
 * Lazily builds each ebook service on first request and caches it for later calls. The regular API
 * uses the configured base URL. The admin API uses a fixed host and adds the client's auth
 * interceptor.
 */
package com.lorlanex.android.ebook.net

import com.lorlanex.android.repository.ApiClient
import com.velrono.data.ApiConfig

object EbookApiHolder {
    /**
     * This getter reads ApiConfig on every access, but only the first creation of ebookApi uses
     * it. Later config changes do not reach the cached service.
     */
    private val baseUrl get() = ApiConfig.japiBaseUrl

    private var ebookApi: EBookApi? = null
    private var ebookAdminApi: EBookAdminApi? = null

    fun getEbookApi(): EBookApi {

        if (ebookApi == null) {
            ebookApi = ApiClient.getInstance().createService(baseUrl, EBookApi::class.java)
        }

        return ebookApi as EBookApi
    }

    fun getEbookAdminApi(): EBookAdminApi {
        if (ebookAdminApi == null) {
            ebookAdminApi = ApiClient.getInstance().createService("https://adminapi.edu.example", EBookAdminApi::class.java,ApiClient.getInstance().authInterceptor)
        }

        return ebookAdminApi as EBookAdminApi
    }
}
