/*
 * Sends the WeChat code to the repository on an io thread and reads the answer on the main thread.
 * Exactly one callback method runs per answer. A refused answer goes to onLoginResponse. An answer
 * with a user goes to onLoginSuccess. Any other success goes to onNeedBindPhone with the server's
 * bind data. An error in the stream is also turned into a refusal.
 */
package com.lorlanex.android.account.util;

import android.content.Context;

import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in with the code the WeChat app hands back: a WeChat identity that a user holds logs that
 * user in; one that no user holds must first be bound to a phone; anything else is a refusal.
 */
public class WxLoginHelper {

    public interface Callback {

        /**
         * response wraps the user the server returned; secParams is that user's sec value.
         */
        void onLoginSuccess(UserResponseRes response, String secParams);

        /**
         * bindBean is the answer's data, which the phone-binding step needs.
         */
        void onNeedBindPhone(ThirdLoginBindBean bindBean);

        /**
         * Receives only refusals built by refusal(): rCode and rMsg set, data left empty.
         */
        void onLoginResponse(UserResponseRes loginResponse);
    }

    private final Context context;
    private final AccountRepository repository;
    private final String channel;
    private final String imei;
    private final Callback callback;

    public WxLoginHelper(Context context, AccountRepository repository, String channel, String imei,
                         Callback callback) {
        this.context = context;
        this.repository = repository;
        this.channel = channel;
        this.imei = imei;
        this.callback = callback;
    }

    public void loginWithCode(String code) {
        repository.wxLogin(code, channel, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ThirdUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets code -1, and its message may be null.
                        callback.onLoginResponse(refusal(-1, e.getMessage()));
                    }

                    @Override
                    public void onNext(ThirdUserResponse res) {
                        if (!res.isSuccessful()) {
                            callback.onLoginResponse(refusal(res.rCode, res.rMsg));
                        } else if (res.user != null) {
                            // Puts the user into the same response type a plain login returns, so
                            // the callback gets one shape for both.
                            UserResponseRes login = new UserResponseRes();
                            login.data = res.user;
                            callback.onLoginSuccess(login, res.user.sec);
                        } else {
                            // Success without a user means the identity must first be bound to a
                            // phone.
                            callback.onNeedBindPhone(res.data);
                        }
                    }
                });
    }

    private static UserResponseRes refusal(int code, String message) {
        UserResponseRes res = new UserResponseRes();
        res.rCode = code;
        res.rMsg = message;
        return res;
    }
}
