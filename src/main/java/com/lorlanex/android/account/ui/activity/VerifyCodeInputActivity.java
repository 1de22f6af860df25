/*
 * Runs the SMS-code login screen. It reads the phone number, uid, operation and protocol choice
 * from the intent, shows where the code was sent, and focuses the code field with the keyboard
 * raised. Two presenters share one UserApiImpl: a BaseAccountPresenter sends SMS codes, and a
 * SmsLoginPresenter logs in once the code input reports completion. A 60-second countdown keeps
 * the resend button off after each successful send. Subclasses can override shouldStartCountdown
 * and getServiceType to change whether a code is sent on open and which label the statistics
 * carry.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.VerificationCodeEditText;
import com.lorlanex.android.account.ui.widget.VerificationCodeInput;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.verify.AccountContract;
import com.lorlanex.android.account.verify.BaseAccountPresenter;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.Set;

@RouterUri(
        path = "/verifyCodeInput"
)
public class VerifyCodeInputActivity extends BaseLoginActivity implements VerifyCodeContract.VerifyCodeView {

    private static final String TAG = "VerifyCodeInputActivity";
    private static final String KEY_PHONE_NUMBER = "extra_phone_number";
    private static final String KEY_ACCEPT_SERVICE_PROTOCOL = "extra_accept_service_protocol";

    private VerificationCodeEditText codeEditText;
    private Button resendButton;
    private String phoneNumber;
    private long uid;
    private boolean acceptServiceProtocol;

    private CountDownTimer countDownTimer;
    private BaseAccountPresenter presenter;
    private SmsLoginPresenter smsLoginPresenter;
    /**
     * The operation name sent with each SMS request.
     */
    private String loginOpt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_verify_code_input);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView descView = findViewById(R.id.verify_code_desc_second_view);
        codeEditText = findViewById(R.id.verify_code_input_layout);

        String opt = getIntent().getStringExtra("extra_opt");
        // An absent or empty extra_opt falls back to "login".
        if (TextUtils.isEmpty(opt)) {
            opt = "login";//登录
        }
        loginOpt = opt;
        uid = getIntent().getLongExtra("extra_uid", 0);
        phoneNumber = getIntent().getStringExtra(KEY_PHONE_NUMBER);
        // Defaults to true when the extra is missing; onLoginSuccess uses it to choose login type
        // 1 or 2.
        acceptServiceProtocol = getIntent().getBooleanExtra(KEY_ACCEPT_SERVICE_PROTOCOL, true);

        if (!TextUtils.isEmpty(phoneNumber)) {
            descView.setText("验证码已发送至：" + phoneNumber);
        }

        resendButton = findViewById(R.id.retry_phone_code_view);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }

        });

        UserApiImpl userApi = new UserApiImpl();
        presenter = new BaseAccountPresenter(userApi, this);
        smsLoginPresenter = new SmsLoginPresenter(userApi, this);

        // Each tick shows millisUntilFinished / 1000 seconds, starting at 60 from about 60001 ms;
        // onFinish turns resend back on.
        countDownTimer = new CountDownTimer(60 * 1000 + 1, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                resendButton.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resendButton.setEnabled(true);
                resendButton.setText(getString(R.string.get_verify_code));
            }
        };

        // onInputCompleted is the only trigger for a login attempt; per-character changes are
        // ignored.
        codeEditText.setOnVerificationCodeChangedListener(new VerificationCodeInput.VerificationCodeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                loginWithCode(s);
            }
        });

        // Posted to the field and run 200 ms later. It makes the field focusable, focuses it, and
        // asks the input method to show the keyboard for it.
        codeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                codeEditText.setFocusable(true);
                codeEditText.setFocusableInTouchMode(true);
                codeEditText.requestFocus();

                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(codeEditText, 0);
            }
        }, 200);

        if (shouldStartCountdown()) {
            countDownTimer.start();
        } else {
            sendVerifyCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop setting text on a destroyed screen's button.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter presenter) {

    }

    /**
     * Label for the getSMSCode statistics event; subclasses can override it to report a different
     * service type.
     */
    protected String getServiceType() {
        return "短信登陆";
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
    }

    private void sendVerifyCode() {
        // Resend stays off from here until either onGetVerifyCodeFailure or the countdown's
        // onFinish after a successful send.
        resendButton.setEnabled(false);
        presenter.sendSmsCode(phoneNumber, uid, loginOpt);

        StatAgent.onEvent(this, "getSMSCode", "serviceType", getServiceType());
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable e) {
        // Resend is re-enabled so the user can ask again. The toast shows an ApiException's own
        // text and a generic one otherwise, and the failure is also reported to MetricsReporter.
        resendButton.setEnabled(true);
        Logger.e(TAG, "onGetVerifyCodeFailure: ", e);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_get_verify_failure);
        }
        MetricsReporter.reportLoginFailure(-1, "获取验证码失败，" + e.getMessage(), 1);
    }

    @Override
    public void onVerifyCodeSent() {
        // The countdown starts only on a confirmed send and keeps resend disabled until it
        // finishes.
        countDownTimer.start();
        ToastUtil.showMessageResId(this, R.string.message_get_verify_success);
    }

    @Override
    public void onLoginSuccess(UserResponseRes user) {
        if (acceptServiceProtocol) {//同意用户协议登录
            CallAuthStore.setLoginType(getApplicationContext(), 1);
        } else {//不同意用户协议登录
            CallAuthStore.setLoginType(getApplicationContext(), 2);
        }
        onLoginFailure(user);
    }

    @Override
    public void onLoginFailure(Throwable e) {
        // Unlike the code-failure path, every login error shows the same generic text, whatever
        // the exception type.
        Logger.e(TAG, "onLoginFailure: ", e);
        ToastUtil.showMessageResId(this, R.string.account_login_unknown_exception);
        MetricsReporter.reportLoginFailure(-1, e.getMessage(), 1);
    }

    /**
     * Passes only the phone number and protocol choice, so onCreate falls back to the "login"
     * operation and uid 0.
     */
    public static void launch(Context context, String phoneNumber, boolean acceptServiceProtocol) {
        Intent intent = new Intent(context, VerifyCodeInputActivity.class);
        intent.putExtra(KEY_PHONE_NUMBER, phoneNumber);
        intent.putExtra(KEY_ACCEPT_SERVICE_PROTOCOL, acceptServiceProtocol);
        context.startActivity(intent);
    }

    protected void loginWithCode(CharSequence s){
        Set<String> selectedTags = ServiceLocator.getAppService().getTagSet(this);
        // Selected tags are joined with commas, for example {"a","b"} gives "a,b" in the set's
        // iteration order; a null or empty set sends "".
        String tags = selectedTags != null && selectedTags.size() > 0 ? TextUtils.join(",", selectedTags) : "";
        smsLoginPresenter.login(phoneNumber, s.toString(), tags);

        StatAgent.onEvent(this, "clickSMSLoginButton");
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.hideLoading();
    }

    /**
     * Returning true makes onCreate only start the countdown. An override returning false makes
     * onCreate call sendVerifyCode itself.
     */
    protected boolean shouldStartCountdown() {
        return true;
    }

}
