/*
 * Declares Retrofit endpoints for questions and answers: unread counts, category, material,
 * chapter and knowledge lists, paged question lists, asking a question, and collecting, liking,
 * adopting and complaining. Each method only describes a request. Retrofit turns a call into an
 * HTTP request, converts the reply into the named response type and delivers it through an RxJava
 * 1 Observable. Reads are GETs with query parameters, and writes are form-encoded POSTs. Every
 * method sends the token under the key zaltenex_token, and the interface also carries whatever its
 * two super-interfaces declare.
 */
package com.velrono.data.server.resource;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.faq.response.FAQAddQuestionRes;
import com.velrono.data.server.faq.response.FAQCategoryListRes;
import com.velrono.data.server.faq.response.FAQChapterListRes;
import com.velrono.data.server.faq.response.FAQKnowledgeListRes;
import com.velrono.data.server.faq.response.FAQMaterialListRes;
import com.velrono.data.server.faq.response.FAQListRes;
import com.velrono.data.server.faq.response.FAQQuestionDetailRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.faq.response.FaqNoReadBeanRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Questions and answers (DataApiFactory.getResourceService). It extends faqapi.FAQApi, so callers
 * typed with that name take the same service.
 */
public interface FAQApi extends com.velrono.data.server.faqapi.FAQApi, com.velrono.data.server.api.FAQApi {
    /**
     * As an interface constant this is public, static and final, fixed when it is first
     * initialized from ApiConfig.japiBaseUrl. Retrofit does not read it, so whoever builds the
     * service must pass a base URL. The relative paths below have no leading slash, so they
     * resolve under that URL's path and not from the host root.
     */
    String BASE_URL = ApiConfig.japiBaseUrl;

    /**
     * GETs put the token in the query string, so it appears in the request URL; param1 is an int
     * and is sent every time, 0 included.
     */
    @GET("faq/getFaqNoReadCount")
    Observable<FaqNoReadBeanRes> getFaqNoReadCount(@Query("zaltenex_token") String token, @Query("param1") int param1);

    /**
     * uid is a String, so passing null drops the uid key from the query, while goodsId, an int, is
     * always present.
     */
    @GET("faq/getFaqCategoryList")
    Observable<FAQCategoryListRes> getFaqCategoryList(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId,
                                                      @Query("uid") String uid);

    /**
     * Returns one page per call; every parameter is a primitive except the token, so every key
     * except a null token is sent, and paging rests on the pageNum and pageSize the caller passes.
     */
    @GET("faq/getFAQList")
    Observable<FAQListRes> getFAQList(@Query("zaltenex_token") String token, @Query("courseId") long courseId,
                                      @Query("categoryId") int categoryId, @Query("pageNum") int pageNum,
                                      @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * Five overloads post to the same faq/addQuestion path. Each starts with the same eight
     * fields, token through courseId, and ends with isAnonymous and faqId, and each also sends
     * platform; they differ in the fields in between. Java picks the overload at compile time from
     * the argument types, so the types passed decide which fields reach the server. This one adds
     * lesson, product, teacher, position, terminal, knowledge name and remark fields, and boxed
     * values such as productId, position or faqId left null are dropped from the form.
     */
    @FormUrlEncoded
    @POST("faq/addQuestion")
    Observable<FAQAddQuestionRes> addQuestion(@Field("zaltenex_token") String token, @Field("initialized") int initialized,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("imgUrls") String imgUrls, @Field("source") String source,
                                              @Field("categoryId") int categoryId, @Field("courseId") Long courseId,
                                              @Field("questionCategoryId") int questionCategoryId, @Field("goodsId") int goodsId,
                                              @Field("lessonId") int lessonId, @Field("productId") Long productId,
                                              @Field("teacherId") long teacherId, @Field("position") Integer position,
                                              @Field("terminalType") int terminalType, @Field("platform") String platform,
                                              @Field("knowledgeName") String knowledgeName, @Field("remark") String remark,
                                              @Field("isAnonymous") int isAnonymous,
                                              @Field("faqId") Long faqId);

    /**
     * Adds status, startTime and three category levels; at sixteen parameters it is the shortest
     * overload, and a null status or startTime leaves that key out.
     */
    @FormUrlEncoded
    @POST("faq/addQuestion")
    Observable<FAQAddQuestionRes> addQuestion(@Field("zaltenex_token") String token, @Field("initialized") int initialized,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("imgUrls") String imgUrls, @Field("source") String source,
                                              @Field("categoryId") int categoryId, @Field("courseId") Long courseId,
                                              @Field("status") Integer status, @Field("startTime") Long startTime,
                                              @Field("firstCategoryId") int firstCategoryId, @Field("secondCategoryId") int secondCategoryId,
                                              @Field("thirdCategoryId") int thirdCategoryId, @Field("platform") String platform,
                                              @Field("isAnonymous") int isAnonymous,
                                              @Field("faqId") Long faqId);

    /**
     * Adds chapter, section, knowledge, paragraph and question indexes as boxed Integers that may
     * be null; unlike the first overload, productId is a primitive long here, so it is always
     * sent, 0 included.
     */
    @FormUrlEncoded
    @POST("faq/addQuestion")
    Observable<FAQAddQuestionRes> addQuestion(@Field("zaltenex_token") String token, @Field("initialized") int initialized,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("imgUrls") String imgUrls, @Field("source") String source,
                                              @Field("categoryId") int categoryId, @Field("courseId") Long courseId,
                                              @Field("questionCategoryId") int questionCategoryId, @Field("goodsId") int goodsId,
                                              @Field("lessonId") int lessonId, @Field("productId") long productId,
                                              @Field("chapterIndex") Integer chapterIndex, @Field("platform") String platform,
                                              @Field("sectionIndex") Integer sectionIndex, @Field("knowledgeIndex") Integer knowledgeIndex,
                                              @Field("paragraphIndex") Integer paragraphIndex, @Field("questionIndex") Integer questionIndex,
                                              @Field("isAnonymous") int isAnonymous,
                                              @Field("faqId") Long faqId);

    /**
     * Adds answerer, asker and subject ids as primitive longs, which are always sent, while liveId
     * and lessonId are boxed and can be left out by passing null.
     */
    @FormUrlEncoded
    @POST("faq/addQuestion")
    Observable<FAQAddQuestionRes> addQuestion(@Field("zaltenex_token") String token, @Field("initialized") int initialized,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("imgUrls") String imgUrls, @Field("source") String source,
                                              @Field("categoryId") int categoryId, @Field("courseId") Long courseId,
                                              @Field("status") Integer status, @Field("startTime") Long startTime,
                                              @Field("answererId") long answererId, @Field("askerId") long askerId,
                                              @Field("subjectId") long subjectId, @Field("remark") String remark,
                                              @Field("terminalType") int terminalType, @Field("platform") String platform,
                                              @Field("liveId") Long liveId, @Field("lessonId") Integer lessonId,
                                              @Field("isAnonymous") int isAnonymous,
                                              @Field("faqId") Long faqId);

    /**
     * Seventeen parameters; gradeId and subjectId are ints here, whereas the overload above takes
     * subjectId as a long.
     */
    @FormUrlEncoded
    @POST("faq/addQuestion")
    Observable<FAQAddQuestionRes> addQuestion(@Field("zaltenex_token") String token, @Field("initialized") int initialized,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("imgUrls") String imgUrls, @Field("source") String source,
                                              @Field("categoryId") int categoryId, @Field("courseId") Long courseId,
                                              @Field("status") Integer status, @Field("startTime") Long startTime,
                                              @Field("gradeId") int gradeId, @Field("subjectId") int subjectId,
                                              @Field("askerId") long askerId, @Field("platform") String platform,
                                              @Field("liveId") Long liveId, @Field("isAnonymous") int isAnonymous,
                                              @Field("faqId") Long faqId);

    /**
     * The Java parameter questionId goes out under the query key id.
     */
    @GET("faq/getQuestionDetail")
    Observable<FAQQuestionDetailRes> getQuestionDetail(@Query("zaltenex_token") String token, @Query("id") long questionId);

    /**
     * status is passed through as given and isAl goes out under the key is_al; nothing here limits
     * either value.
     */
    @FormUrlEncoded
    @POST("faq/collectQuestion")
    Observable<BaseRes> collectQuestion(@Field("zaltenex_token") String token, @Field("status") int status,
                                        @Field("questionId") long questionId, @Field("is_al") String isAl);

    /**
     * As with collectQuestion, the status int is sent as given along with the answer id, and the
     * reply maps onto plain BaseRes.
     */
    @FormUrlEncoded
    @POST("faq/likeAnswer")
    Observable<BaseRes> likeAnswer(@Field("zaltenex_token") String token, @Field("status") int status,
                                   @Field("answerId") long answerId);

    /**
     * Takes both the answer id and the question id as primitive longs, so both are always sent.
     */
    @FormUrlEncoded
    @POST("faq/adoptAnswer")
    Observable<BaseRes> adoptAnswer(@Field("zaltenex_token") String token, @Field("answerId") long answerId,
                                    @Field("questionId") long questionId);

    /**
     * The complaint text travels in the form body under content; a null content drops that field.
     */
    @FormUrlEncoded
    @POST("faq/complainQuestion")
    Observable<BaseRes> complainQuestion(@Field("zaltenex_token") String token, @Field("content") String content,
                                         @Field("questionId") long questionId);

    /** The questions of a category whose title holds the keyword, a page at a time. */
    @GET("faq/searchQuestion")
    Observable<FAQListRes> searchQuestion(@Query("zaltenex_token") String token, @Query("keyword") String keyword,
                                          @Query("secondCategory") int secondCategory, @Query("categoryId") int categoryId,
                                          @Query("source") String source, @Query("lessonId") long lessonId,
                                          @Query("userId") long userId, @Query("pageNum") int pageNum,
                                          @Query("pageSize") int pageSize);

    /**
     * Returns the same FAQCategoryListRes as getFaqCategoryList but uses another path and filters
     * by secondCategoryId alone.
     */
    @GET("faq/getCategoryList")
    Observable<FAQCategoryListRes> getCategoryList(@Query("zaltenex_token") String token,
                                                   @Query("secondCategoryId") int secondCategoryId);

    /**
     * Keyed by categoryId and goodsId, both ints and always sent.
     */
    @GET("faq/getMaterialList")
    Observable<FAQMaterialListRes> getMaterialList(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId,
                                                   @Query("goodsId") int goodsId);

    /**
     * The chapter list is keyed by a query parameter named techId.
     */
    @GET("faq/getChapterList")
    Observable<FAQChapterListRes> getChapterList(@Query("zaltenex_token") String token, @Query("techId") int techId);

    /**
     * Knowledge points are fetched one chapter at a time by chapterId.
     */
    @GET("faq/getKnowledgeList")
    Observable<FAQKnowledgeListRes> getKnowledgeList(@Query("zaltenex_token") String token, @Query("chapterId") int chapterId);

    /**
     * The third method returning FAQListRes, after getFAQList and searchQuestion; this one pages
     * by questionId and secondCategory.
     */
    @GET("faq/getQuestionFAQList")
    Observable<FAQListRes> getQuestionFAQList(@Query("zaltenex_token") String token, @Query("source") String source,
                                              @Query("secondCategory") int secondCategory, @Query("questionId") long questionId,
                                              @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
