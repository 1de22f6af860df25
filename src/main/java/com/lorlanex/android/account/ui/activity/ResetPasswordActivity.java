/*
 * Runs the password-reset screen, where the user enters an 11-character phone number, asks for an
 * SMS code, then types the code and a new password. The get-code tap goes to a
 * ResetPasswordPresenterImpl. The user-exists callback stores the account uid and asks the
 * presenter to send the code. A successful send starts a 60-second countdown that keeps the
 * get-code button off. The finish tap validates the inputs and asks the presenter to reset the
 * password only once a uid has been stored.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StringCheckUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.ResetPasswordView {

    private static final String TAG = "ResetPasswordActivity";

    private static final String PASSWORD_PATTERN = "[\\dA-Za-z_]{6,20}";

    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText verifyCodeEditText;
    private TextView verifyCodeTextView;
    private Button finishButton;

    /**
     * Filled in by onCheckUserExistSuccess and 0 until then; the finish button refuses to reset
     * while it is not positive.
     */
    private long uid;

    private CountDownTimer countDownTimer;
    /**
     * True from a successful code send until the countdown finishes. The phone watcher reads it so
     * that editing the number mid-countdown cannot re-enable the get-code button.
     */
    private boolean countingDown;
    private ResetPasswordPresenterImpl presenter;

    /**
     * Shared by the password and code fields, so a change in either re-reads both. Finish is
     * enabled only for a 6-character code and a password of at least 8 characters; for example,
     * code "123456" with a 7-character password leaves it off.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyCode = verifyCodeEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            finishButton.setEnabled(verifyCode.length() == 6 && password.length() >= 8);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_reset_password);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        phoneEditText = findViewById(R.id.et_phone);
        passwordEditText = findViewById(R.id.et_password);
        verifyCodeEditText = findViewById(R.id.et_verify_code);
        verifyCodeTextView = findViewById(R.id.tv_get_verify_code);
        // Both buttons start disabled and are turned on only by the text watchers once the input
        // lengths fit.
        verifyCodeTextView.setEnabled(false);

        finishButton = findViewById(R.id.btn_finish);
        finishButton.setEnabled(false);

        // Counts down 60 seconds in 1-second ticks. Each tick shows millisUntilFinished / 1000
        // whole seconds, so the first tick, near 60001 ms, shows 60.
        countDownTimer = new CountDownTimer(60 * 1000 + 1, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                verifyCodeTextView.setText(getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countingDown = false;
                verifyCodeTextView.setEnabled(true);
                verifyCodeTextView.setText(R.string.get_verify_code);
            }
        };

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, and the button stays off while the countdown
                // runs. The digits themselves are not validated.
                verifyCodeTextView.setEnabled(s.length() == 11 && !countingDown);
            }
        });

        verifyCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEditText.getText().toString();
                presenter.getVerifyCode(phone);
                // Disabled right after the request so another tap cannot send a second one; the
                // two failure callbacks turn it back on.
                verifyCodeTextView.setEnabled(false);

                StatAgent.onEvent(v.getContext(), "getSMSCode", "serviceType", "找回密码");
            }
        });

        passwordEditText.addTextChangedListener(textWatcher);
        verifyCodeEditText.addTextChangedListener(textWatcher);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive uid means an earlier code request found the account. Without one,
                // only a toast is shown and nothing is sent.
                if (uid > 0) {
                    String phone = phoneEditText.getText().toString();
                    String verifyCode = verifyCodeEditText.getText().toString();
                    String password = passwordEditText.getText().toString();
                    // The checks run in order, and the first that fails shows its message, focuses
                    // its field and returns, so one tap shows at most one message.
                    if (phone.length() != 11) {
                        showMessage(getString(R.string.require_phone_number));
                        phoneEditText.requestFocus();
                        return;
                    }
                    if (StringCheckUtil.containsSpace(password)) {
                        showMessage("密码不能含有空格");
                        passwordEditText.requestFocus();
                        return;
                    }
                    if (StringCheckUtil.containsChinese(password)) {
                        showMessage("密码不能含有汉字和中文标点符号");
                        passwordEditText.requestFocus();
                        return;
                    }
                    if (!StringCheckUtil.isValidPassword(password)) {
                        showMessage("密码必须同时包含大小写字母和数字");
                        passwordEditText.requestFocus();
                        return;
                    }
                    // Code length and minimum password length are not rechecked here because the
                    // button is enabled only when both fit.
                    presenter.resetPassword(uid, verifyCode, password);
                } else {
                    ToastUtil.showMessageResId(v.getContext(), R.string.message_phone_check_failure);
                }
            }
        });

        presenter = new ResetPasswordPresenterImpl(new UserApiImpl(), this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer set text on this screen's views after it is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenter presenter) {

    }

    @Override
    public void onCheckUserExistSuccess(UserResponseRes user) {
        // Reached after the account lookup succeeds. Stores the uid that the finish button needs,
        // then requests the SMS code for that uid with the "resetpwd" option and no phone number.
        uid = user.data.uid;

        presenter.sendSmsCode(null, uid, "resetpwd");
    }

    @Override
    public void onCheckUserExistFailure(Throwable e) {
        Log.e(TAG, "onCheckUserExistFailure: ", e);
        // Re-enables get-code so the user can retry. An ApiException shows its own message; any
        // other error shows a generic text.
        verifyCodeTextView.setEnabled(true);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.account_unknown_exception);
        }
    }

    @Override
    public void onResetPasswordSuccess(UserResponseRes data) {
        ToastUtil.showMessageResId(this, R.string.message_reset_password_success);
        finish();
    }

    @Override
    public void onResetPasswordFailure(Throwable e) {
        Log.e(TAG, "onResetPasswordFailure: ", e);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_reset_password_failure);
        }
    }

    /**
     * Starts the screen with no extras, since the phone number is typed in here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.hideLoading();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Adds the examination id from the app service to this screen's tracking properties.
        properties.put("examinationID", ServiceLocator.getAppService().getExaminationId(getApplicationContext()));
        return properties;
    }

    @Override
    public boolean isActive() {
        // Becomes false once finish() has been called, so callbacks can tell the screen is
        // closing.
        return !isFinishing();
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable e) {
        Log.e(TAG, "onGetVerifyCodeFailure: ", e);
        verifyCodeTextView.setEnabled(true);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_get_verify_failure);
        }
    }

    @Override
    public void onVerifyCodeSent() {
        // Set before the timer starts so the phone watcher keeps get-code off for the whole
        // countdown. Focus then moves to the code field for the next step.
        countingDown = true;
        countDownTimer.start();
        verifyCodeEditText.requestFocus();
        ToastUtil.showMessageResId(this, R.string.message_get_verify_success);
    }

    private void showMessage(String message){
        ToastUtil.showSimpleMessage(this, message);
    }
}
