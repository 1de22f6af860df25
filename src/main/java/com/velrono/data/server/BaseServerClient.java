package com.velrono.data.server;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.velrono.data.ApiConfig;
import com.zaltenex.android.hqdns.HttpRequester;

import java.lang.reflect.Type;
import java.util.Hashtable;

import rx.Observable;
import rx.Subscriber;

/**
 * Base of the *Impl API classes: they send form requests through one shared HttpRequester to
 * ApiConfig.kjApiBaseUrl, read when each request is built.
 */
public class BaseServerClient {

    private static final Gson GSON = new Gson();

    protected final HttpRequester httpRequester;
    protected final String appId;
    protected final String appVersion;

    public BaseServerClient(HttpRequester httpRequester, String appId, String appVersion) {
        this.httpRequester = httpRequester;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    public String buildUrl(@NonNull String apiPath) {
        return ApiConfig.kjApiBaseUrl + apiPath;
    }

    /**
     * The common parameters every request carries: _os, _appid, _v and _t (the time in milliseconds).
     */
    protected Hashtable<String, String> createParams() {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("_os", "1");
        if (appId != null) {
            params.put("_appid", appId);
        }
        if (appVersion != null) {
            params.put("_v", appVersion);
        }
        params.put("_t", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * Null values are left out. Strings, numbers and booleans are sent as text, arrays and lists of
     * numbers joined with commas, any other object as JSON.
     */
    protected void addParam(Hashtable<String, String> params, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            params.put(key, String.valueOf(value));
        } else if (value instanceof long[] || value instanceof int[] || value instanceof Number[]) {
            StringBuilder sb = new StringBuilder();
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(java.lang.reflect.Array.get(value, i));
            }
            params.put(key, sb.toString());
        } else if (value instanceof java.util.List && isNumberList((java.util.List<?>) value)) {
            java.util.List<?> list = (java.util.List<?>) value;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(list.get(i));
            }
            params.put(key, sb.toString());
        } else {
            params.put(key, GSON.toJson(value));
        }
    }

    private static boolean isNumberList(java.util.List<?> list) {
        for (Object item : list) {
            if (!(item instanceof Number)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blocking POST of params to apiPath, the reply parsed as type.
     */
    protected <T> T post(String apiPath, Hashtable<String, String> params, Type type) throws Exception {
        return httpRequester.post(buildUrl(apiPath), params, type);
    }

    /**
     * The same POST as a stream that sends it on each subscription, on the subscriber's thread.
     */
    protected <T> Observable<T> request(final String apiPath, final Hashtable<String, String> params, final Type type) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T result = post(apiPath, params, type);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
