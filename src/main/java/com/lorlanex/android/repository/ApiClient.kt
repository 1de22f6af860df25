package com.lorlanex.android.repository

import android.text.TextUtils
import com.zaltenex.android.hqdns.OkHttpHelper
import com.yy.android.educommon.log.Logger
import o.i.c.f
import retrofit2.x.a.i
import t.b0
import t.c0
import t.i0
import t.k0
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {

    /**
     * The interceptor reads this on every request, so a new value applies to requests made after
     * it is assigned.
     */
    var token:String? = null

    /**
     * The lazy delegate synchronizes by default, so only one instance is ever created.
     */
    private object SingletonHolder {
        private val instance = ApiClient()
        fun getInstance(): ApiClient {
            return instance
        }
    }

    companion object {
        private val instanceLazy: ApiClient by lazy { SingletonHolder.getInstance() }

        @JvmStatic
        fun getInstance():ApiClient {
            return resolveInstance()
        }

        private fun resolveInstance():ApiClient {
            return instanceLazy
        }
    }

    val authInterceptor: c0 = object : c0 {
        @Throws(IOException::class)
        override fun intercept(chain: c0.a): k0 {
            val oldRequest: i0 = chain.request()
            val originalHttpUrl: b0 = oldRequest.h()
            // _t is the current time, so otherwise identical requests produce different URLs.
            // org_id and schId both take count, while pschId takes type.
            val httpUrl: b0 = originalHttpUrl.j()
                .b("_os", "1")
                .b("_appid", RepositoryApiConfig.getConfig().title)
                .b("org_id", RepositoryApiConfig.getConfig().count.toString())
                .b("pschId", RepositoryApiConfig.getConfig().type.toString())
                .b("schId", RepositoryApiConfig.getConfig().count.toString())
                .b("_t", System.currentTimeMillis().toString())
                .b("_v", RepositoryApiConfig.getConfig().detail)
                .a()

            val newRequestBuilder: i0.a = oldRequest.f()

            if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().summary)) {
                // header replaces any existing User-Agent. The addHeader calls below append
                // instead.
                newRequestBuilder.header("User-Agent", RepositoryApiConfig.getConfig().summary)
            }

            // orgId
            newRequestBuilder.addHeader("orgId", RepositoryApiConfig.getConfig().count.toString())

            // appId
            if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().title)) {
                newRequestBuilder.addHeader("appId", RepositoryApiConfig.getConfig().title)
            }

            // 添加用户token
            if (!TextUtils.isEmpty(token)) {
                newRequestBuilder.addHeader("zaltenex-token", token)
            } else {
                val queryToken: String? = httpUrl.b("zaltenex_token")
                if (!TextUtils.isEmpty(queryToken)) {
                    newRequestBuilder.addHeader("zaltenex-token", queryToken)
                } else {
                    val passport: String? = httpUrl.b("passport")
                    if (!TextUtils.isEmpty(passport)) {
                        newRequestBuilder.addHeader("zaltenex-token", passport)
                    }
                }
            }

            val newRequest =
                newRequestBuilder.url(httpUrl).build()

            return chain.a(newRequest)
        }
    }

    /**
     * This interceptor applies the same URL changes and User-Agent as authInterceptor but adds no
     * orgId, appId or token headers.
     */
    private val defaultInterceptor: c0 = object: c0 {
        @Throws(IOException::class)
        override fun intercept(chain: c0.a): k0 {
            val oldRequest: i0 = chain.request()
            val originalHttpUrl: b0 = oldRequest.h()
            val httpUrl: b0 = originalHttpUrl.j()
                .b("_os", "1")
                .b("_appid", RepositoryApiConfig.getConfig().title)
                .b("org_id", RepositoryApiConfig.getConfig().count.toString())
                .b("pschId", RepositoryApiConfig.getConfig().type.toString())
                .b("schId", RepositoryApiConfig.getConfig().count.toString())
                .b("_t", System.currentTimeMillis().toString())
                .b("_v", RepositoryApiConfig.getConfig().detail)
                .a()

            val newRequestBuilder: i0.a = oldRequest.f()

            if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().summary)) {
                newRequestBuilder.header("User-Agent", RepositoryApiConfig.getConfig().summary)
            }

            val newRequest =
                newRequestBuilder.url(httpUrl).build()

            return chain.a(newRequest)
        }
    }

    class LoggingListener : t.r0.a.b {
        override fun d(message: String) {
            Logger.log(this, message)
        }
    }

    private fun createLoggingInterceptor(): t.r0.a {
        val loggingInterceptor = t.r0.a(LoggingListener())
        loggingInterceptor.a(t.r0.a.a.BODY)
        return loggingInterceptor
    }

    /**
     * Each call builds a new client and service. It defaults to defaultInterceptor, so pass
     * authInterceptor when token headers are needed.
     */
    fun <T: Any?> createService(baseUrl: String, tClass: Class<T>, interceptor: c0 = defaultInterceptor): T {
        val clientBuilder = OkHttpHelper.getClient()
            .r()
            .b(30, TimeUnit.SECONDS)
            .d(30, TimeUnit.SECONDS)
        clientBuilder.a(createLoggingInterceptor())
        clientBuilder.a(interceptor)
        val client = clientBuilder.a()
        val gson = f().a()
        return retrofit2.u
            .b()
            .a(client)
            .a(baseUrl)
            .a(i.a())
            .a(retrofit2.y.a.a.a(gson))
            .a()
            .a(tClass)
    }
}
