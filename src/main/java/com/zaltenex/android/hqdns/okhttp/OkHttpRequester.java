/*
 * Every overload funnels into the private execute, which builds one OkHttp request, runs it on the
 * shared client and returns the body text; typed overloads only add a Gson parse on top. Overloads
 * without a headers argument pass null, and only the GET family accepts Content-Type and Accept
 * values. The user agent is fixed at construction and applied to each request.
 */
package com.zaltenex.android.hqdns.okhttp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltenex.android.hqdns.HttpRequester;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpRequester over OkHttp: GET sends params as query parameters, POST as a form body; typed
 * variants parse the JSON reply with Gson. A non-2xx reply throws IOException.
 */
public class OkHttpRequester implements HttpRequester {
    private final OkHttpClient client;
    private final String userAgent;
    private final Gson gson = new Gson();

    public OkHttpRequester(OkHttpClient client, String userAgent) {
        this.client = client;
        this.userAgent = userAgent;
    }

    /**
     * Runs the call synchronously, so it blocks the calling thread until the body has been read.
     */
    private String execute(boolean post, String url, Hashtable<String, String> headers, Hashtable<String, String> params,
            String contentType, String accept) throws IOException {
        Request.Builder builder = new Request.Builder();
        if (post) {
            // Null params still send a POST, with an empty form body.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            // The form body carries its own content type; post overloads pass null for
            // contentType, so no Content-Type header replaces it.
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(query.build());
        }
        // Caller headers go in first, then User-Agent, Content-Type and Accept; header() replaces
        // a value of the same name, so any non-empty value from those later steps overrides the
        // caller's header of that name.
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(contentType)) {
            builder.header("Content-Type", contentType);
        }
        if (!TextUtils.isEmpty(accept)) {
            builder.header("Accept", accept);
        }
        // try-with-resources closes the response even when the status check throws, and the body
        // is read fully into a String before the close.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                // Any status outside 200 to 299 ends here, with the code and URL in the message
                // and no body returned.
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    @Override
    public String post(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception {
        return execute(true, url, headers, params, null, null);
    }

    @Override
    public <T> T post(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Type type) throws Exception {
        // Parses with the shared Gson; a body that does not fit the type makes Gson throw
        // JsonSyntaxException.
        return gson.fromJson(post(url, headers, params), type);
    }

    @Override
    public <T> T post(String url, Hashtable<String, String> params, Type type) throws Exception {
        // Sends no extra headers; delegates to the four-argument typed post.
        return post(url, null, params, type);
    }

    @Override
    public <T> T post(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception {
        return post(url, null, params, clazz);
    }

    @Override
    public <T> T post(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> clazz) throws Exception {
        return gson.fromJson(post(url, headers, params), clazz);
    }

    @Override
    public String get(String url, Hashtable<String, String> headers, Hashtable<String, String> params) throws Exception {
        return execute(false, url, headers, params, null, null);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Type type) throws Exception {
        return gson.fromJson(get(url, headers, params), type);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> params, Type type) throws Exception {
        return get(url, null, params, type);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> params, Class<T> clazz) throws Exception {
        return get(url, null, params, clazz);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, Class<T> clazz) throws Exception {
        return gson.fromJson(get(url, headers, params), clazz);
    }

    @Override
    public <T> T get(String url, String contentType, String Accept, Class<T> clazz) throws Exception {
        // Sends no headers and no params, so only the URL, content type and accept reach execute.
        return get(url, null, null, contentType, Accept, clazz);
    }

    @Override
    public <T> T get(String url, String contentType, String Accept, Type type) throws Exception {
        return get(url, null, null, contentType, Accept, type);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> params, String contentType, String Accept, Class<T> clazz) throws Exception {
        return get(url, null, params, contentType, Accept, clazz);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, String contentType,
            String Accept, Class<T> clazz) throws Exception {
        // Sends Content-Type even on a GET, which has no body; an empty value is skipped.
        return gson.fromJson(execute(false, url, headers, params, contentType, Accept), clazz);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> headers, Hashtable<String, String> params, String contentType,
            String Accept, Type type) throws Exception {
        return gson.fromJson(execute(false, url, headers, params, contentType, Accept), type);
    }

    @Override
    public <T> T get(String url, Hashtable<String, String> params, String contentType, String Accept, Type type) throws Exception {
        return get(url, null, params, contentType, Accept, type);
    }
}
