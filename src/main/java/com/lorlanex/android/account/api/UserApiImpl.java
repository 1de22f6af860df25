/*
 * Implements the user-center calls over HTTP. Each method maps its arguments onto one form-encoded
 * POST of a Retrofit interface and returns that call's Observable, with bodies parsed by Gson. The
 * base URL is read from ApiConfig once, in the constructor, so a later change to
 * ApiConfig.japiBaseUrl reaches only instances built afterwards. Only getBindInfo runs its request
 * itself, synchronously on the caller's thread; every other method sends nothing until the
 * Observable is subscribed. Objects and lists are turned into JSON text before being sent as
 * single form fields.
 */
package com.lorlanex.android.account.api;

import com.google.gson.Gson;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.velrono.data.ApiConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The user center on the japi server (ApiConfig.japiBaseUrl, read when the instance is built).
 */
public class UserApiImpl implements AccountRepository {

    interface UserCenterApi {
        @FormUrlEncoded
        @POST("/uc/login")
        Observable<UserResponseRes> login(@Field("account") String account, @Field("password") String password);

        /**
         * acceptProtocol is sent as an int, not a boolean: loginByPhone maps true to 1 and false
         * to 0.
         */
        @FormUrlEncoded
        @POST("/uc/smsLogin")
        Observable<UserResponseRes> smsLogin(@Field("phone") String phone, @Field("code") String code,
                                             @Field("tagIds") String tagIds, @Field("acceptProtocol") int accept);

        @FormUrlEncoded
        @POST("/uc/bindPhone")
        Observable<UserResponseRes> bindPhone(@Field("uid") long uid, @Field("phone") String phone,
                                              @Field("code") String code, @Field("passport") String passport);

        /**
         * openIds and addInfo are JSON text built by thirdLogin, not nested form fields.
         */
        @FormUrlEncoded
        @POST("/uc/bindThird")
        Observable<ThirdUserResponse> bindThird(@Field("loginType") String loginType, @Field("uid") long uid,
                                                @Field("openIds") String openIds, @Field("addInfo") String addInfo,
                                                @Field("tagIds") String tagIds);

        @FormUrlEncoded
        @POST("/uc/checkSmsCode")
        Observable<UserResponseRes> checkSmsCode(@Field("uid") long uid, @Field("code") String code);

        /**
         * Posts to the same path as checkSmsCode; the only difference is that the user is named by
         * passport instead of by uid.
         */
        @FormUrlEncoded
        @POST("/uc/checkSmsCode")
        Observable<UserResponseRes> checkSmsCodeByToken(@Field("passport") String token, @Field("code") String code);

        @FormUrlEncoded
        @POST("/uc/sendSmsCode")
        Observable<UserBaseRes> sendSmsCode(@Field("phone") String phone, @Field("uid") long uid, @Field("opt") String opt);

        @FormUrlEncoded
        @POST("/uc/userExist")
        Observable<UserResponseRes> userExist(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("/uc/resetPassword")
        Observable<UserResponseRes> resetPassword(@Field("uid") long uid, @Field("code") String code,
                                                  @Field("password") String password);

        @FormUrlEncoded
        @POST("/uc/userLogoff")
        Observable<UserBaseRes> logOff(@Field("passport") String token, @Field("code") String code);

        @FormUrlEncoded
        @POST("/uc/mobileLogin")
        Observable<UserResponseRes> mobileLogin(@Field("token") String token, @Field("examId") String examId);

        @FormUrlEncoded
        @POST("/uc/wxLogin")
        Observable<ThirdUserResponse> wxLogin(@Field("code") String code, @Field("channel") String channel,
                                              @Field("imei") String imei);

        /**
         * Each map entry becomes one form field named by its key, so the caller chooses the field
         * names.
         */
        @FormUrlEncoded
        @POST("/uc/activate")
        Observable<UserBaseRes> activate(@FieldMap Map<String, String> info);

        @FormUrlEncoded
        @POST("/uc/userInfo")
        Observable<UserInfoBeanResponse> userInfo(@Field("passport") String token, @Field("uid") long uid,
                                                  @Field("type") int type);

        @FormUrlEncoded
        @POST("/uc/userAgentDicList")
        Observable<com.lorlanex.android.account.entity.UserInfoDicListRes> userAgentDicList(@Field("ids") String ids);

        /**
         * Shares its path with updateUserInfo; the map lets one call send any single profile field
         * by name.
         */
        @FormUrlEncoded
        @POST("/uc/updateUserInfo")
        Observable<UserResponseRes> updateUserProfile(@Field("uid") long uid, @Field("passport") String token,
                                                      @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("/uc/checkKickout")
        Observable<UserResponseRes> checkKickout(@Field("uid") long uid, @Field("deviceId") String deviceId,
                                                 @Field("secToken") String secToken);

        @FormUrlEncoded
        @POST("/uc/updateUserInfo")
        Observable<UserResponseRes> updateUserInfo(@Field("uid") long uid, @Field("passport") String token,
                                                   @Field("birthday") String birthday, @Field("email") String email,
                                                   @Field("idCard") String idCard, @Field("name") String name);

        /**
         * Returns a plain Call rather than an Observable, so the caller decides when and on which
         * thread it runs; getBindInfo executes it synchronously.
         */
        @FormUrlEncoded
        @POST("/uc/getMarketingUserBindInfo")
        Call<MarketingUserBindInfoResponseRes> bindInfo(@Field("passport") String passport, @Field("uid") long uid,
                                                        @Field("teacherId") long teacherId);
    }

    private final UserCenterApi api;
    private final Gson gson = new Gson();

    /**
     * Each instance gets a new OkHttpClient, so instances share no connection pool or cache.
     * ApiConfig.japiBaseUrl must already hold a valid URL here, because Retrofit.Builder.baseUrl
     * throws on a null or malformed one.
     */
    public UserApiImpl() {
        api = new Retrofit.Builder()
                .baseUrl(ApiConfig.japiBaseUrl)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserCenterApi.class);
    }

    @Override
    public Observable<UserResponseRes> checkAccount(String account, String password) {
        return api.login(account, password);
    }

    @Override
    public Observable<UserResponseRes> loginByPhone(String phone, String smsCode, String tagIds,
                                                    boolean acceptServiceProtocol) {
        return api.smsLogin(phone, smsCode, tagIds, acceptServiceProtocol ? 1 : 0);
    }

    @Override
    public Observable<UserResponseRes> bindThirdAccount(long uid, String phone, String smsCode, String passport) {
        // Posts to /uc/bindPhone: the phone and SMS code are bound to uid, and the passport is
        // sent alongside.
        return api.bindPhone(uid, phone, smsCode, passport);
    }

    @Override
    public Observable<ThirdUserResponse> thirdLogin(String loginType, long uid, List<ThirdOpenIdBean> openIds,
                                                    ThirdAddInfoBean addInfoBean, String tagIds) {
        // Gson turns the list into a JSON array and the bean into a JSON object; a null list or
        // bean becomes the text "null", which is then sent as the field value.
        return api.bindThird(loginType, uid, gson.toJson(openIds), gson.toJson(addInfoBean), tagIds);
    }

    @Override
    public Observable<UserResponseRes> checkBindStatus(long uid, String smsCode) {
        return api.checkSmsCode(uid, smsCode);
    }

    @Override
    public Observable<UserResponseRes> verifySmsCode(String token, String smsCode) {
        return api.checkSmsCodeByToken(token, smsCode);
    }

    @Override
    public Observable<UserBaseRes> getVerifyCode(String phone, long uid, String opt) {
        // A null phone is sent as an empty string because Retrofit leaves out a null @Field; this
        // way the form always carries a phone field, even when only uid names the user.
        return api.sendSmsCode(phone == null ? "" : phone, uid, opt);
    }

    @Override
    public Observable<UserResponseRes> checkUserExist(String phone) {
        return api.userExist(phone);
    }

    @Override
    public Observable<UserResponseRes> resetPassword(long uid, String smsCode, String password) {
        return api.resetPassword(uid, smsCode, password);
    }

    @Override
    public Observable<UserResponseRes> modifyPassword(long uid, String smsCode, String password) {
        // Sends the same request as resetPassword: both post uid, code and the new password to
        // /uc/resetPassword.
        return api.resetPassword(uid, smsCode, password);
    }

    @Override
    public Observable<UserBaseRes> logOff(String token, String smsCode) {
        return api.logOff(token, smsCode);
    }

    @Override
    public Observable<UserResponseRes> mobileLogin(String carrierToken, String examId) {
        return api.mobileLogin(carrierToken, examId);
    }

    @Override
    public Observable<ThirdUserResponse> wxLogin(String code, String channel, String imei) {
        return api.wxLogin(code, channel, imei);
    }

    @Override
    public Observable<UserBaseRes> activate(Map<String, String> activateInfo) {
        return api.activate(activateInfo);
    }

    @Override
    public Observable<UserInfoBeanResponse> getUserInfo(String token, long uid, int type) {
        return api.userInfo(token, uid, type);
    }

    @Override
    public Observable<UserResponseRes> checkKickout(long uid, String deviceId, String secToken) {
        return api.checkKickout(uid, deviceId, secToken);
    }

    @Override
    public Observable<UserResponseRes> updateUserInfo(long uid, String token, String birthday, String email,
                                                      String idCard, String name) {
        return api.updateUserInfo(uid, token, birthday, email, idCard, name);
    }

    @Override
    public MarketingUserBindInfoResponseRes getBindInfo(String passport, long userId, long teacherId) {
        try {
            // execute() blocks the calling thread until the answer arrives, so this must not run
            // on the Android main thread, where network access is refused. body() is null for a
            // non-2xx status or an empty body, so the caller gets null both when the server can't
            // be reached and on an HTTP error.
            return api.bindInfo(passport, userId, teacherId).execute().body();
        } catch (IOException e) {
            // Only IOException is turned into null; an unchecked exception thrown during the call
            // reaches the caller.
            return null;
        }
    }

    @Override
    public Observable<com.lorlanex.android.account.entity.UserInfoDicListRes> getUserAgentDicList(String ids) {
        return api.userAgentDicList(ids);
    }

    @Override
    public Observable<UserResponseRes> updateUserProfile(long uid, String token, String field, String value) {
        // Example: updateUserProfile(7, "t", "f", "v") posts uid=7, passport=t and f=v to
        // /uc/updateUserInfo. Unlike @Field, a @FieldMap with a null key or value makes Retrofit
        // fail the request instead of leaving the field out.
        Map<String, String> fields = new java.util.HashMap<>();
        fields.put(field, value);
        return api.updateUserProfile(uid, token, fields);
    }
}
