/*
 * Builds a new OkHttpClient with default settings on each call.
 */
package com.zaltenex.newclass.utils;

public class HttpClientFactory {

    public static okhttp3.OkHttpClient createHttpClient() {
        return new okhttp3.OkHttpClient.Builder()
            .build();
    }
}
