package com.lorlanex.android.platform.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The HTML of a content item: an http(s) address is fetched, anything else already is the HTML.
 */
public class HtmlLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Observable<String> loadHtml(final String data) {
        return Observable.fromCallable(() -> {
            if (data == null || !(data.startsWith("http://") || data.startsWith("https://"))) {
                return data;
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(data).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + data);
                }
                return response.body().string();
            }
        });
    }
}
