/*
 * Builds Retrofit services on the client from OkHttpHelper, adding query parameters and headers
 * read from RepositoryApiConfig at send time. getInstance returns one lazily created ApiClient
 * whose token field feeds authInterceptor. createService takes either that interceptor or the
 * default one. The default adds the same query parameters and User-Agent but no orgId, appId or
 * token headers. A config set through ConfigInitTask therefore affects only requests sent after it
 * runs.
 */
package com.lorlanex.android.repository

import android.text.TextUtils
import com.zaltenex.android.hqdns.OkHttpHelper
import com.yy.android.educommon.log.Logger
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {

    /**
     * Read on every request by authInterceptor, so setting it takes effect on the next call
     * without rebuilding services.
     */
    var token:String? = null

    /**
     * Its instance is created only when the holder is first touched, through instanceLazy.
     */
    private object SingletonHolder {
        private val instance = ApiClient()
        fun getInstance(): ApiClient {
            return instance
        }
    }

    companion object {
        /**
         * Kotlin lazy initializes under synchronization by default, so concurrent first calls
         * still get one instance.
         */
        private val instanceLazy: ApiClient by lazy { SingletonHolder.getInstance() }

        @JvmStatic
        fun getInstance():ApiClient {
            return resolveInstance()
        }

        private fun resolveInstance():ApiClient {
            return instanceLazy
        }
    }

    val authInterceptor: Interceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest: Request = chain.request()
            val originalHttpUrl: HttpUrl = oldRequest.url()
            // addQueryParameter appends even when the URL already has that name, so a caller's own
            // org_id would be sent twice. count fills org_id, schId and the orgId header alike,
            // and _t is the current time in milliseconds, so every request URL differs.
            val httpUrl: HttpUrl = originalHttpUrl.newBuilder()
                .addQueryParameter("_os", "1")
                .addQueryParameter("_appid", RepositoryApiConfig.getConfig().title)
                .addQueryParameter("org_id", RepositoryApiConfig.getConfig().count.toString())
                .addQueryParameter("pschId", RepositoryApiConfig.getConfig().type.toString())
                .addQueryParameter("schId", RepositoryApiConfig.getConfig().count.toString())
                .addQueryParameter("_t", System.currentTimeMillis().toString())
                .addQueryParameter("_v", RepositoryApiConfig.getConfig().detail)
                .build()

            val newRequestBuilder: Request.Builder = oldRequest.newBuilder()

            if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().summary)) {
                // header replaces any User-Agent already set; the headers below use addHeader,
                // which appends.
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
                // Read from the rebuilt URL, which still holds the caller's original query
                // parameters.
                val queryToken: String? = httpUrl.queryParameter("zaltenex_token")
                if (!TextUtils.isEmpty(queryToken)) {
                    newRequestBuilder.addHeader("zaltenex-token", queryToken)
                } else {
                    val passport: String? = httpUrl.queryParameter("passport")
                    if (!TextUtils.isEmpty(passport)) {
                        newRequestBuilder.addHeader("zaltenex-token", passport)
                    }
                }
            }

            val newRequest =
                newRequestBuilder.url(httpUrl).build()

            return chain.proceed(newRequest)
        }
    }

    /**
     * Used when createService gets no interceptor; it sends no token.
     */
    private val defaultInterceptor: Interceptor = object: Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val oldRequest: Request = chain.request()
            val originalHttpUrl: HttpUrl = oldRequest.url()
            val httpUrl: HttpUrl = originalHttpUrl.newBuilder()
                .addQueryParameter("_os", "1")
                .addQueryParameter("_appid", RepositoryApiConfig.getConfig().title)
                .addQueryParameter("org_id", RepositoryApiConfig.getConfig().count.toString())
                .addQueryParameter("pschId", RepositoryApiConfig.getConfig().type.toString())
                .addQueryParameter("schId", RepositoryApiConfig.getConfig().count.toString())
                .addQueryParameter("_t", System.currentTimeMillis().toString())
                .addQueryParameter("_v", RepositoryApiConfig.getConfig().detail)
                .build()

            val newRequestBuilder: Request.Builder = oldRequest.newBuilder()

            if (!TextUtils.isEmpty(RepositoryApiConfig.getConfig().summary)) {
                newRequestBuilder.header("User-Agent", RepositoryApiConfig.getConfig().summary)
            }

            val newRequest =
                newRequestBuilder.url(httpUrl).build()

            return chain.proceed(newRequest)
        }
    }

    class LoggingListener : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // Passes this listener and each log line to Logger.log.
            Logger.log(this, message)
        }
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(LoggingListener())
        // BODY logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        return loggingInterceptor
    }

    /**
     * Each call builds a new client from the OkHttpHelper one, with 30-second connect and read
     * timeouts, and a new Retrofit instance. Pass authInterceptor to send the token headers.
     */
    fun <T: Any?> createService(baseUrl: String, tClass: Class<T>, interceptor: Interceptor = defaultInterceptor): T {
        val clientBuilder = OkHttpHelper.getOkHttpClient()
            .newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so the logger sees the request
        // before the given interceptor adds its parameters and headers.
        clientBuilder.addInterceptor(createLoggingInterceptor())
        clientBuilder.addInterceptor(interceptor)
        val client = clientBuilder.build()
        val gson = GsonBuilder().create()
        return Retrofit
            .Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(tClass)
    }
}
