/*
 * Every upload starts from form, which adds the passport field, and then appends one or more file
 * parts named file. The Observable methods post to uploadImages and map the response through
 * addresses, which gives an empty list on failure. The blocking methods call execute on the
 * caller's thread and return the first picture address or the file address. The UploadApi service
 * is created once, lazily, under the class lock.
 */
package com.velrono.data;

import android.graphics.Bitmap;

import com.velrono.data.server.api2.UploadApi;
import com.velrono.data.server.response.UploadFileRes;
import com.velrono.data.server.response.UploadImageRes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Uploads pictures and files through UploadApi on the japi host (ApiConfig.japiBaseUrl) as
 * multipart forms carrying the user's passport; each upload answers with the stored address.
 * The blocking methods return null when the upload fails.
 */
public class ImageUploader {

    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private static UploadApi uploadApi;

    /**
     * Synchronized so that two first calls on different threads do not both create the service.
     */
    private static synchronized UploadApi api() {
        if (uploadApi == null) {
            uploadApi = DataApiFactory.createApi(ApiConfig.japiBaseUrl, UploadApi.class);
        }
        return uploadApi;
    }

    /**
     * Uploads the picture files at the given paths in one request.
     */
    public static Observable<List<String>> uploadImages(String token, ArrayList<String> paths) {
        MultipartBody.Builder builder = form(token);
        for (String path : paths) {
            File file = new File(path);
            // Each file is sent with the JPEG media type whatever its real format, under its own
            // file name.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(JPEG, file));
        }
        return api().uploadImages(builder.build()).map(ImageUploader::addresses);
    }

    /**
     * Uploads the bitmaps as JPEG pictures in one request.
     */
    public static Observable<List<String>> uploadImages(String token, List<Bitmap> bitmaps) {
        return uploadBitmaps(token, bitmaps);
    }

    public static Observable<List<String>> uploadBitmaps(String token, List<Bitmap> bitmaps) {
        MultipartBody.Builder builder = form(token);
        for (int i = 0; i < bitmaps.size(); i++) {
            // Bitmaps are named image0.jpg, image1.jpg and so on by list index. An empty list
            // sends a form holding only the passport.
            builder.addFormDataPart("file", "image" + i + ".jpg", RequestBody.create(JPEG, jpeg(bitmaps.get(i))));
        }
        return api().uploadImages(builder.build()).map(ImageUploader::addresses);
    }

    public static String uploadBitmap(String token, Bitmap bitmap) throws IOException {
        return upload(token, bitmap);
    }

    public static String upload(String passport, Bitmap bitmap) throws IOException {
        MultipartBody body = form(passport)
                .addFormDataPart("file", "image.jpg", RequestBody.create(JPEG, jpeg(bitmap)))
                .build();
        // execute() runs the request on the calling thread, so Android does not allow this method
        // on the main thread. A network failure surfaces as an IOException.
        UploadImageRes res = api().uploadFormImages(body).execute().body();
        List<String> urls = addresses(res);
        // Only the first address is returned; an empty or failed response gives null.
        return urls.isEmpty() ? null : urls.get(0);
    }

    public static String uploadFile(String passport, String path) throws IOException {
        File file = new File(path);
        MultipartBody body = form(passport)
                .addFormDataPart("file", file.getName(), RequestBody.create(OCTET, file))
                .build();
        UploadFileRes res = api().uploadFile(body).execute().body();
        // A null body or an unsuccessful response gives null rather than an exception.
        return res != null && res.isSuccessful() ? res.data : null;
    }

    private static MultipartBody.Builder form(String passport) {
        // A null passport is sent as an empty field, so every form carries a passport part.
        return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("passport", passport == null ? "" : passport);
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses the whole picture into memory at JPEG quality 90 out of 100; the resulting
        // bytes become the part body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static List<String> addresses(UploadImageRes res) {
        // Never returns null: a missing body, a failed response or missing data each give a new
        // empty list, so callers can just check isEmpty.
        if (res == null || !res.isSuccessful() || res.data == null) {
            return new ArrayList<>();
        }
        return res.data;
    }
}
