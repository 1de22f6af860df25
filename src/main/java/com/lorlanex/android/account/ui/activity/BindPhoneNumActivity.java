/*
 * Verifies or binds a mobile number with an SMS code, then completes the pending login. The
 * launching Intent selects one of three modes. In the first, a password-login reply with an
 * already verified phone has the existing number checked by uid. In the second, TYPE_BIND with
 * third-party data logs in by phone and then attaches the third-party identifiers. Otherwise the
 * phone is bound to the supplied or current account. Taps go to ThirdLoginPresenterImpl, whose
 * results return through the ThirdLoginView callbacks, and the successful paths end by passing the
 * stored reply to the base activity's login-result delegate.
 */
package com.lorlanex.android.account.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.HqTextInputLayout;
import com.lorlanex.android.service.AppService;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginProvider;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RouterUri(path = "/bindPhone")
public class BindPhoneNumActivity extends BaseLoginActivity implements View.OnClickListener,
        ThirdLoginContract.ThirdLoginView {

    private static final String TAG = "BindPhoneNumActivity";
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private Button submitButton;
    private TextView titleView;
    private TextView tipsView;
    private HqTextInputLayout phoneInputLayout;
    /**
     * True only between a successful code request and the timer finishing or being reset; while
     * true, the phone watcher cannot re-enable the get-code button.
     */
    private boolean countingDown;

    /**
     * Runs 60001 ms with one-second ticks; the label shows whole seconds left by integer division,
     * e.g. 59400 ms shows 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000 + 1, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            resetGetCodeButton();
        }
    };

    /**
     * Read in onLoginSuccess; when it is null, the third-party step is skipped and the login is
     * handled as a failure.
     */
    private ThirdLoginBindBean thirdBindBean;
    private ThirdLoginPresenterImpl presenter;
    private int jumpType;
    /**
     * Reply from the phone login, kept so that onThirdLoginSuccess can hand it on.
     */
    private UserResponseRes bindResponse;
    /**
     * Reply from an earlier password login, present when the screen is started through
     * startBindPhoneWithResponse. It selects verified mode and supplies the uid and token.
     */
    private UserResponseRes pwdResponse;

    private void updateSubmitState() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Both lengths must match exactly after trimming, 11 for the phone and 6 for the code; a
        // 10-character phone keeps submit disabled.
        boolean isEnable = phone.length() == 11 && code.length() == 6;
        submitButton.setEnabled(isEnable);
    }

    private boolean isPhoneVerified() {
        return pwdResponse != null && pwdResponse.isMobileVerified();
    }

    private void resetGetCodeButton() {
        countingDown = false;
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.get_verify_code);
    }

    private void requestVerifyCodeByUid(long uid) {
        // Identifies the user by uid with an empty mobile, while requestVerifyCode passes the
        // typed mobile with 0 as the uid; both use the bindphone scene.
        presenter.getVerifyCode("", uid, "bindphone");
    }

    private void requestVerifyCode(String mobile) {
        presenter.getVerifyCode(mobile, 0L, "bindphone");
    }

    @Override
    public void onBindFailure(Throwable throwable) {
        Logger.error(TAG, "onBindPhoneFailure: ", throwable);
        if (throwable instanceof ApiException) {
            // Code 206 opens the password login screen, and the server message is still shown
            // afterwards.
            if (((ApiException) throwable).getCode() == 206) {
                PasswordLoginActivity.start(this);
            }
            ToastUtil.showSimpleMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_bind_phone_failure);
        }
        // Every failure, API or not, is reported with the throwable's message appended.
        String message = "绑定手机失败," + throwable.getMessage();
        MetricsReporter.reportCommonMessage("login_bind_phone", 0, message);
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        ToastUtil.showMessageResId(this, R.string.message_get_verify_success);
        // The countdown starts only once the server has accepted the request, not on tap.
        countingDown = true;
        countDownTimer.start();
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable throwable) {
        Logger.warn(this, throwable.toString());

        if (throwable instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, throwable.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_get_verify_failure);
        }
        // Cancelling and resetting re-enables the button that onClick disabled before the request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resetGetCodeButton();
        }
    }

    @Override
    public void onThirdLoginFailure(Throwable throwable) {
        Log.e(TAG, "onBindThirdUserFailure: ", throwable);

        if (throwable instanceof ApiException) {
            ToastUtil.showSimpleMessage(getApplicationContext(), throwable.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getApplicationContext(), "绑定失败！");
        }
    }

    @Override
    public boolean isActive() {
        // Reports the screen as inactive as soon as finish has been called, even before it is
        // destroyed.
        return !isFinishing();
    }

    @Override
    public void onCheckBindFailure(Throwable throwable) {
        ToastUtil.showSimpleMessage(this, throwable.getMessage());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_verify_code) {
            // In verified mode the code is requested by uid, and the locked phone field is
            // ignored.
            if (isPhoneVerified()) {
                requestVerifyCodeByUid(pwdResponse.data.uid);
            } else {
                String mobile = phoneEdit.getText().toString().trim();
                requestVerifyCode(mobile);
            }
            // Disabled at once to stop repeat taps; it is re-enabled through resetGetCodeButton on
            // failure or when the timer ends.
            getCodeView.setEnabled(false);
        } else if (id == R.id.btn_finish) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // Three routes: verified mode checks the existing binding, TYPE_BIND logs in by phone
            // with org tags, and any other type binds the phone to the account.
            if (isPhoneVerified()) {
                presenter.checkBindStatus(pwdResponse.data.uid, code);
            } else if (jumpType == TYPE_BIND) {
                bindPhoneWithOrgs(phone, code);
            } else {
                submitBindPhone(phone, code);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_phone_num);
        View backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside TYPE_BIND, skipping returns RESULT_OK, the same result code a successful
                // plain bind sets.
                if (jumpType != TYPE_BIND) {
                    setResult(RESULT_OK);
                    StatAgent2.onEvent(BindPhoneNumActivity.this, "My_Login_Related_MobilePhone_Ignore");
                }
                finish();
            }
        });
        phoneInputLayout = findViewById(R.id.edit_phone_layout);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_verify_code);
        getCodeView = findViewById(R.id.tv_get_verify_code);
        // Stays off until the phone field holds 11 characters.
        getCodeView.setEnabled(false);
        submitButton = findViewById(R.id.btn_finish);
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
                String phone = phoneEdit.getText().toString();
                // Uses the untrimmed length, unlike updateSubmitState, and stays off while a
                // countdown runs.
                boolean enable = phone.length() == 11 && !countingDown;
                getCodeView.setEnabled(enable);
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        getCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        StatAgent2.onEvent(this, "My_Login_Related_MobilePhone");

        // Defaults to 0 when the extra is absent, which is not TYPE_BIND, so submit falls to the
        // bind-to-account path.
        jumpType = getIntent().getIntExtra("extra_jump_type", 0);
        thirdBindBean = (ThirdLoginBindBean) getIntent().getSerializableExtra("extra_jump_third_bind_bean");
        pwdResponse = (UserResponseRes) getIntent().getSerializableExtra("extra_pwd_response");
        if (isPhoneVerified()) {
            titleView.setText("验证手机号");
            tipsView.setText("为保证账号为本人登录，需进行手机号验证。\n您已绑定手机号，请使用已绑定手机号进行验证。");
            // Setting the text fires the phone watcher, which enables the get-code button if the
            // stored number has 11 characters.
            phoneEdit.setText(pwdResponse.data.phone);
            //  禁用自己
            phoneEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch stops the user from tapping into the field, and its
                    // clear control is switched off below.
                    return true;
                }
            });
            phoneInputLayout.setCleanEnable(false);
        } else {
            titleView.setText("绑定手机号");
            tipsView.setText("为保证账号为本人登录，需进行手机号验证。\n您还未绑定手机号，请输入需绑定的手机号。");
        }
        // Created last; the watcher fired above only updates views, so it does not need the
        // presenter yet.
        presenter = new ThirdLoginPresenterImpl(new UserApiImpl(), this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no later tick writes to views of a destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter presenter) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatAgent2.onEvent(this, "My_Login_Related_MobilePhone_Ignore");
            finish();
        }
        // Back logs the skip event and finishes; every key, back included, is reported as
        // unhandled.
        return false;
    }

    /**
     * No jump type is set, so the screen runs in verified mode when the reply's phone is verified,
     * and otherwise binds the phone to that reply's account.
     */
    public static void startBindPhoneWithResponse(Context context, UserResponseRes response) {
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        intent.putExtra("extra_pwd_response", response);
        context.startActivity(intent);
    }

    private void bindPhoneWithOrgs(String phone, String code) {
        Set<String> tagSet = ServiceLocator.getAppService().getTagSet(this);
        String orgs = "";
        // Tags are joined with commas in the set's iteration order, e.g. {a, b} gives "a,b"; a
        // null or empty set sends an empty string.
        if (tagSet != null && tagSet.size() > 0) {
            orgs = TextUtils.join(",", tagSet);
        }
        presenter.loginByPhone(phone, code, orgs, true);
    }

    @Override
    public void onCheckBindSuccess(UserResponseRes response) {
        // Auth state 1 is stored before the password-login reply goes to the login-result
        // delegate.
        CallAuthStore.saveAuthState(getApplicationContext(), 1);
        onLoginFailure(pwdResponse);
    }

    @Override
    public void onBindSuccess(UserResponseRes response) {
        EventBus.getDefault().post(NamedValueHolder.of("account_bind_phone_success", null));
        if (pwdResponse != null) {
            CallAuthStore.saveAuthTime(this, System.currentTimeMillis());
            // The stored reply is marked verified and given the new number before it is handed to
            // the delegate, so the finished login reflects the binding.
            pwdResponse.data.isMobileVerified = 1;
            pwdResponse.data.phone = phoneEdit.getText().toString();
            CallAuthStore.saveAuthState(getApplicationContext(), 1);
            onLoginFailure(pwdResponse);
        } else {
            StatAgent2.onEvent(this, "My_Login_Related_MobilePhone_Success");
            User user = UserSession.getInstance().getUser();
            // Without a stored reply, the signed-in session user is updated with the new number
            // and saved instead.
            user.setMobileVerified(true);
            user.setMob(phoneEdit.getText().toString());
            UserSession.getInstance().saveUser(this, user);
            setResult(RESULT_OK);
            finish();
            ToastUtil.showMessageResId(this, R.string.message_bind_phone_success);
        }
    }

    @Override
    public void onLoginFailure(Throwable throwable) {
        // Overload for thrown errors; the UserResponseRes overload inherited from
        // BaseLoginActivity forwards replies to the delegate instead.
        Logger.error(this, "BindPhoneNumActivity onLoginFailure: ", throwable);
        ToastUtil.showSimpleMessage(getApplicationContext(), "绑定失败，请重新尝试！");
    }

    public static void startBindPhone(Context context) {
        Intent intent = new Intent(context, BindPhoneNumActivity.class);
        context.startActivity(intent);
    }

    /**
     * Jump type that routes submit through phone login plus third-party linking, and keeps back
     * from setting RESULT_OK.
     */
    public static final int TYPE_BIND = 1;

    /**
     * Starts third-party binding; the request code identifies this screen's reply in the caller's
     * onActivityResult.
     */
    public static void startBindPhoneForResult(Activity activity, int type,
                                               ThirdLoginBindBean loginBindBean, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneNumActivity.class);
        intent.putExtra("extra_jump_type", type);
        intent.putExtra("extra_jump_third_bind_bean", loginBindBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.hideLoading();
    }

    private void submitBindPhone(String phone, String code) {
        long uid;
        String sessionId;
        if (pwdResponse != null) {
            // A stored password-login reply supplies the uid and token; otherwise the current
            // session's values are used.
            uid = pwdResponse.data.uid;
            sessionId = pwdResponse.data.token;
        } else {
            LoginProvider accountService = ServiceLocator.getAccountService();
            sessionId = accountService.getSessionId();
            uid = accountService.getUid();
        }
        presenter.bindThirdAccount(uid, phone, code, sessionId);
    }

    @Override
    public void onLoginSuccess(UserResponseRes response) {
        // Only a successful reply with third-party data continues; anything else is passed to the
        // delegate as a reply, and a failure toast is shown.
        if (response.isSuccessful() && thirdBindBean != null) {
            this.bindResponse = response;
            AppService app = ServiceLocator.getAppService();
            List<ThirdOpenIdBean> list = new ArrayList<>();
            ThirdOpenIdBean unionBean = new ThirdOpenIdBean();
            // Two identifiers are sent: the union id under source 8 with a fixed service name, and
            // the open id under source 9 named after the app channel.
            unionBean.source = 8;
            unionBean.srvName = "wechat";
            unionBean.openId = thirdBindBean.unionId;

            ThirdOpenIdBean openBean = new ThirdOpenIdBean();
            openBean.source = 9;
            openBean.srvName = app.getChannelName(this);
            openBean.openId = thirdBindBean.openId;
            list.add(unionBean);
            list.add(openBean);

            ThirdAddInfoBean addInfoBean = new ThirdAddInfoBean();
            addInfoBean.nickName = thirdBindBean.weChatName;
            addInfoBean.avatarUrl = thirdBindBean.weChatAvatarUrl;
            // The phone login's token and uid are sent together with the identifiers, profile
            // name, avatar and Android ID.
            presenter.thirdLogin(bindResponse.data.token, bindResponse.data.uid, list, addInfoBean
                    , ServiceLocator.getAppService().getAndroidId(getApplicationContext()));
        } else {
            onLoginFailure(response);
            ToastUtil.showSimpleMessage(getApplicationContext(), "绑定失败，请重新尝试！");
        }
    }

    @Override
    public void onThirdLoginSuccess(ThirdUserResponse response) {
        // bindResponse is set only by onLoginSuccess, so when it is null, only the success toast
        // is shown.
        if (bindResponse != null) {
            CallAuthStore.saveAuthState(getApplicationContext(), 1);
            onLoginFailure(bindResponse);
        }
        ToastUtil.showSimpleMessage(getApplicationContext(), "绑定成功！");
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }
}
