package com.lorlanex.android.account.api;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.response.UserInfoBeanResponse;
import com.lorlanex.android.account.response.UserResponseRes;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The user center's calls: sign-in in its several forms, SMS codes, phone binding, passwords and
 * account cancellation.
 */
public interface AccountRepository {

    /** Password login with a user name or phone number. */
    Observable<UserResponseRes> checkAccount(String account, String password);

    /** Phone and SMS code login (registers the phone when no user holds it). */
    Observable<UserResponseRes> loginByPhone(String phone, String smsCode, String tagIds,
                                             boolean acceptServiceProtocol);

    /** Binds a phone to the user uid, proven by the SMS code sent to it. */
    Observable<UserResponseRes> bindThirdAccount(long uid, String phone, String smsCode, String passport);

    /** Binds third-party ids (WeChat) to the user uid. */
    Observable<ThirdUserResponse> thirdLogin(String loginType, long uid, List<ThirdOpenIdBean> openIds,
                                             ThirdAddInfoBean addInfoBean, String tagIds);

    /** Checks the SMS code sent to the phone the user uid already has. */
    Observable<UserResponseRes> checkBindStatus(long uid, String smsCode);

    /** Checks the SMS code sent to the phone of the user whose token is given. */
    Observable<UserResponseRes> verifySmsCode(String token, String smsCode);

    /** Sends an SMS code for the operation opt to phone, or to the phone of the user uid. */
    Observable<UserBaseRes> getVerifyCode(String phone, long uid, String opt);

    Observable<UserResponseRes> checkUserExist(String phone);

    Observable<UserResponseRes> resetPassword(long uid, String smsCode, String password);

    Observable<UserResponseRes> modifyPassword(long uid, String smsCode, String password);

    /** Cancels the account of the given token, proven by the "userLogoff" SMS code. */
    Observable<UserBaseRes> logOff(String token, String smsCode);

    /** One-key login with the carrier's token. */
    Observable<UserResponseRes> mobileLogin(String carrierToken, String examId);

    /** WeChat sign-in with the code the WeChat app hands back. */
    Observable<ThirdUserResponse> wxLogin(String code, String channel, String imei);

    /** Reports this install (device and app facts) once, so the server counts it as activated. */
    Observable<UserBaseRes> activate(Map<String, String> activateInfo);

    /** The user's extra info of the given type (8: the WeChat add-friend info). */
    Observable<UserInfoBeanResponse> getUserInfo(String token, long uid, int type);

    /** Whether the session of user uid on this device was ended by a login elsewhere (data.doKick 1). */
    Observable<UserResponseRes> checkKickout(long uid, String deviceId, String secToken);

    /** Saves the user's birthday, email, ID card number and real name. */
    Observable<UserResponseRes> updateUserInfo(long uid, String token, String birthday, String email,
                                               String idCard, String name);

    /**
     * The marketing binding of the learner userId, or of the teacher teacherId when userId is 0.
     * Blocks; null when the user center can't be reached.
     */
    MarketingUserBindInfoResponseRes getBindInfo(String passport, long userId, long teacherId);

    /** The profile dictionaries of the given types, ids joined with commas. */
    Observable<com.lorlanex.android.account.entity.UserInfoDicListRes> getUserAgentDicList(String ids);

    /** Saves one profile field (a UserInfoUpdateType's field name) of user uid. */
    Observable<UserResponseRes> updateUserProfile(long uid, String token, String field, String value);
}
