/*
 * Retrofit declarations whose paths begin with a slash. Retrofit therefore resolves each one
 * against the host of the base URL and drops any path the base URL has.
 */
package com.velrono.data.server.api2;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.upload.UploadPartInitRes;
import com.velrono.data.server.upload.UploadPartRes;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Multipart upload of large files (DataApiFactory.getLiveTokenApi): the same three endpoints as
 * UploadApi's multipart calls. init hands out the uploadId, each part repeats it, and complete
 * joins the parts listed in param.
 */
public interface GoodsRepository {

    /**
     * Returns an Observable, while the other two calls return Call objects. A Call does nothing
     * until it is executed or enqueued, and each Call can run only once, so a retried part needs a
     * clone.
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/init")
    Observable<UploadPartInitRes> initUpload(@Field("passport") String passport,
                                             @Field("fileName") String fileKey,
                                             @Field("fileType") int fileType);

    /**
     * fileKey is sent under the key fileName, and the partETags field carries param unchanged.
     */
    @FormUrlEncoded
    @POST("/api/upload/multipart/complete")
    Call<BaseRes> completeUpload(@Field("passport") String passport,
                                 @Field("uploadId") String uploadId,
                                 @Field("fileName") String fileKey,
                                 @Field("partETags") String param);

    /**
     * The body is posted as given, with the multipart content type it carries. The other values go
     * in the query string: bizId under fileName, and partNumber and partSize as longs.
     */
    @POST("/api/upload/multipart/part")
    Call<UploadPartRes> uploadPart(@Body MultipartBody body,
                                   @Query("uploadId") String uploadId,
                                   @Query("passport") String passport,
                                   @Query("partNumber") long index,
                                   @Query("partSize") long length,
                                   @Query("fileName") String bizId);
}
