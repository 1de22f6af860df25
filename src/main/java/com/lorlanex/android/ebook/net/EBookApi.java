/*
 * Retrofit declarations for the main e-book service: checking for and listing e-books by goods id,
 * saving reading logs, and pulling and uploading user notes. Observable methods plug into RxJava
 * chains, while Call methods must be executed or enqueued by the caller. Both note-pull methods
 * hit the same path with the same query names, but getUserNotes takes long goodsId and objId and
 * returns a Call, while the Observable form takes them as int. modifyUserNotes posts a serialized
 * notes string with lastPullTime and is answered by UploadNoteRes.
 */
package com.lorlanex.android.ebook.net;

import com.lorlanex.android.ebook.api.reponse.book.EBookListRes;
import com.lorlanex.android.ebook.api.reponse.note.EBookNoteListRes;
import com.lorlanex.android.ebook.api.reponse.note.UploadNoteRes;
import com.lorlanex.android.ebook.api.reponse.stat.BookLogSaveRes;
import com.lorlanex.android.repository.base.BooleanRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state; each call builds one HTTP request from its annotated parameters,
 * and every method sends passport, as a query or a form field.
 */
public interface EBookApi {
    /**
     * goodsId is a primitive long here, so it is always sent, unlike the boxed Long of the admin
     * API.
     */
    @GET("/ebook/listByGoodsId")
    Observable<EBookListRes> getEbookListByGoodsId(@Query("passport") String passport,
                                                   @Query("goodsId") long goodsId);

    /**
     * Same query shape as the list call, answered with a BooleanRes.
     */
    @GET("/ebook/hasEbook")
    Observable<BooleanRes> hasEbookByGoodsId(@Query("passport") String passport,
                                             @Query("goodsId") long goodsId);

    /**
     * Form-encoded POST whose bookLogs field is one pre-serialized string, so the caller must
     * serialize the logs first and then execute or enqueue the returned Call.
     */
    @FormUrlEncoded
    @POST("/uc/v2/study/booklog/save")
    Call<BookLogSaveRes> saveBookLogs(@Field("passport") String passport,
                                          @Field("bookLogs") String bookLogs);

    // 批量拉同步数据
    @GET("/uc/user-note/getLastestUserNotesByObj")
    Call<EBookNoteListRes> getUserNotes(@Query("passport") String passport,
                                     @Query("goodsId") long goodsId,
                                     @Query("objId") long objId,
                                     @Query("objType") int objType,
                                     @Query("count") int count,
                                     @Query("lastPullTime") long lastPullTime,
                                     @Query("noteTypeList") String noteTypeList,
                                     @Query("needDel") int needDel);


    /**
     * 拉同步数据
     */
    @GET("/uc/user-note/getLastestUserNotesByObj")
    Observable<EBookNoteListRes> getUserNotesObservable(@Query("passport") String passport,
                                                        @Query("goodsId") int goodsId,
                                                        @Query("objId") int objId,
                                                        @Query("objType") int objType,
                                                        @Query("count") int count,
                                                        @Query("lastPullTime") long lastPullTime,
                                                        @Query("noteTypeList") String noteTypeList,
                                                        @Query("needDel") int needDel);

    // 批量传笔记
    @FormUrlEncoded
    @POST("/uc/user-note/modifyUserNotes")
    Call<UploadNoteRes> modifyUserNotes(@Field("passport") String passport,
                                     @Field("lastPullTime") long lastPullTime,
                                     @Field("notes") String notes);
}
