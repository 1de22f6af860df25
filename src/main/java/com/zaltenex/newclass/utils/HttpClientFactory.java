package com.zaltenex.newclass.utils;

public class HttpClientFactory {

    /**
     * Each call builds a new instance; nothing is cached or shared between callers.
     */
    public static t.f0 createHttpClient() {
        return new t.f0.b()
            .a();
    }
}
