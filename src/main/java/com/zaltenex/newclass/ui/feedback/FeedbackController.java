/*
 * Posts a multipart form with the feedback text, phone, user id, level name and bug type, plus the
 * log file when one exists. It returns whether both the HTTP status and the response envelope
 * report success. The call is synchronous, so callers must run it off the main thread.
 */
package com.zaltenex.newclass.ui.feedback;

import com.google.gson.Gson;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.ApiConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one feedback message with its log zip to the server.
 */
public class FeedbackController {

    /**
     * One shared instance, so every upload reuses the same OkHttpClient and its connection pool.
     */
    private static final FeedbackController INSTANCE = new FeedbackController();

    private final OkHttpClient client = new OkHttpClient();

    public static FeedbackController getInstance() {
        return INSTANCE;
    }

    /** True when the server took the feedback; a network failure throws. */
    public boolean sendFeedback(String message, String filePath, String mobile, long userId,
                                LogLevel level, int bugType) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", message)
                .addFormDataPart("mobile", mobile == null ? "" : mobile)
                .addFormDataPart("uid", String.valueOf(userId))
                .addFormDataPart("level", level.name())
                .addFormDataPart("bugType", String.valueOf(bugType));
        File file = filePath == null ? null : new File(filePath);
        // A null path, a missing file or a directory sends the form without a file part.
        if (file != null && file.isFile()) {
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/zip"), file));
        }
        Request request = new Request.Builder()
                .url(ApiConfig.kjApiBaseUrl + "/feedback/submit")
                .post(body.build())
                .build();
        // Try-with-resources closes the response. An HTTP error status returns false without
        // parsing the body.
        try (Response response = client.newCall(request).execute()) {
            // the answer's envelope tells whether the server took it (status code 0)
            return response.isSuccessful() && new Gson().fromJson(response.body().string(), BaseRes.class).isSuccessful();
        }
    }
}
