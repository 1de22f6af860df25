/*
 * Starts the backend and points japiBaseUrl at it. The test uploads a temporary file with
 * ImageUploader.uploadFile, then fetches the returned URL with a fresh OkHttp client and compares
 * the bytes. The backend is stopped once after the class.
 */
package com.velrono.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.velrono.data.standin.BackendStandIn;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A file sent through ImageUploader's multipart upload comes back from the address it answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageUploaderTest {

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void uploadedFileIsServedAtItsAddress() throws Exception {
        // Set before the upload, since uploadFile is expected to address the japi base URL.
        ApiConfig.japiBaseUrl = BackendStandIn.start();
        byte[] content = "lesson notes".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("notes", ".txt");
        Files.write(file.toPath(), content);

        // uploadFile returns synchronously, giving the address the upload is served at. A null
        // result fails the test before any fetch.
        String url = ImageUploader.uploadFile("demo-token-1001", file.getPath());
        assertNotNull(url);
        // try-with-resources closes the response and its body even when the byte comparison fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(content, response.body().bytes());
        }
    }
}
