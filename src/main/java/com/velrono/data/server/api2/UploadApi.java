/*
 * Retrofit declarations for file uploads in two forms: whole files or image sets sent as a
 * caller-built MultipartBody in one request, and a chunked flow of init, per-part and complete
 * calls. The part and complete calls both need an uploadId that init does not take, along with the
 * passport and fileName that init also takes. One chunked upload is therefore the sequence init,
 * then one part call per chunk, then complete.
 */
package com.velrono.data.server.api2;

import com.velrono.data.server.response.UploadFileRes;
import com.velrono.data.server.response.UploadImageRes;
import com.velrono.data.server.upload.UploadPartInitRes;
import com.velrono.data.server.upload.UploadPartRes;
import com.lorlanex.android.platform.server.BaseRes;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import okhttp3.MultipartBody;

public interface UploadApi {

    /**
     * The caller builds the whole MultipartBody, and Retrofit sends it unchanged with its
     * multipart content type.
     */
    @POST("/api/upload/form/file")
    retrofit2.Call<UploadFileRes> uploadFile(@Body MultipartBody body); //单文件上传（表单文件上传）

    @POST("/api/upload/form/images")
    Observable<UploadImageRes> uploadImages(@Body MultipartBody body); //多文件上传

    /**
     * Same endpoint as uploadImages, but returns a Call to be executed or enqueued instead of an
     * Observable.
     */
    @POST("/api/upload/form/images")
    retrofit2.Call<UploadImageRes> uploadFormImages(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("/api/upload/multipart/init")
    Observable<UploadPartInitRes> initMultipartUpload(
            @Field("passport") String passport,
            @Field("fileName") String fileName,
            @Field("fileType") int fileType); //初始化分片上传

    /**
     * 上传单个分片
     *
     * @param partSize
     * @param passport
     * @param partNumber
     */
    @POST("/api/upload/multipart/part")
    retrofit2.Call<UploadPartRes> uploadMultipartPart(@Body MultipartBody body,
                                                      @Query("fileName") String fileName,
                                                      @Query("passport") String passport,
                                                      @Query("partNumber") long partNumber,
                                                      @Query("partSize") long partSize,
                                                      @Query("uploadId") String uploadId);

    /**
     * partETags goes as one form string whose format the caller decides.
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/complete")
    retrofit2.Call<BaseRes> completeMultipartUpload(@Field("passport") String passport,
                                                    @Field("uploadId") String uploadId,
                                                    @Field("fileName") String fileName,
                                                    @Field("partETags") String partETags);
}
