/*
 * Password login screen: the user enters a username and password and must tick the protocol box,
 * and the credentials then go to an account-check presenter. Results come back through
 * onCheckSuccess or onCheckFailure. The shared text watcher keeps the login button enabled only
 * while both fields hold text. On success, the response is routed by phone verification and by
 * forced password change, either to phone binding or to the Activity's dispatchLoginResult. The
 * need_double_check extra, read in onCreate, feeds the shouldDoubleCheck test, which is used only
 * for forced password changes.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

/**
 * 密码登录
 */
@RouterUri(path = "/passwordLogin")
public class PasswordLoginActivity extends BaseLoginActivity implements View.OnClickListener, AccountCheckContract.AccountCheckView {

    private static final String TAG = "PasswordLoginActivity";

    private AccountCheckPresenterImpl presenter;
    private Button loginButton;
    private EditText passwordEdit;
    private CheckBox protocolCheckBox;
    private EditText usernameEdit;
    /**
     * Taken from the need_double_check extra and true when the extra is absent; false makes
     * shouldDoubleCheck return true.
     */
    private boolean needDoubleCheck = true;  //是否判断第二次验证

    /**
     * Returns true when any one condition holds: double check is disabled in config, the skip flag
     * is set, the response is in obstacle-removal mode, needDoubleCheck is false, or the last
     * check was less than 30 days ago. The window is 30*24*60*60*1000 = 2,592,000,000 ms; the L
     * suffix makes the product a long, because as an int it would exceed 2,147,483,647 and
     * overflow.
     */
    private boolean shouldDoubleCheck(UserResponseRes loginResponse) {
        return !AccountConfig.getInstance().isDoubleCheckEnabled()
                || AccountConfig.getInstance().isSkipDoubleCheck()
                || loginResponse.isObstacleRemovalMode()
                || !needDoubleCheck
                || System.currentTimeMillis() - CallAuthStore.getLastCheckTime(this)
                < 30 * 24 * 60 * 60 * 1000L;
    }

    /**
     * One watcher is shared by both fields, so any edit re-checks both; it reads the fields
     * directly rather than s, because s is only the field that changed.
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
            String pass = passwordEdit.getText().toString();
            String username = usernameEdit.getText().toString();
            if (!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(username)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    };

    private void setupProtocolText() {
        TextView ts = findViewById(R.id.tv_protocol_tips);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        ts.setMovementMethod(LinkMovementMethod.getInstance());

        // Builds the prefix, the protocol link, 和, the privacy link and the suffix, in that order;
        // each link opens its URL from AccountConfig when tapped.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.account_user_protocol_prefix_message));

        SpannableString protocolSpanString = new SpannableString(getResources().getString(R.string.account_user_protocol_message));
        ClickableSpan protocolClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterNavigator.openBrowse(widget.getContext(), AccountConfig.getInstance().getUserProtocolUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline that ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        };
        // The colour span and the click span both cover the whole link text; EXCLUSIVE_EXCLUSIVE
        // keeps them from stretching over the text appended next.
        protocolSpanString.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, protocolSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSpanString.setSpan(protocolClickSpan, 0, protocolSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(protocolSpanString).append("和");

        SpannableString privacySpanString = new SpannableString("《隐私政策》");
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterNavigator.openBrowse(widget.getContext(), AccountConfig.getInstance().getPrivacyPolicyUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        privacySpanString.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, privacySpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpanString.setSpan(privacyClickSpan, 0, privacySpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacySpanString).append(getResources().getString(R.string.account_user_protocol_suffix_message));
        ts.setText(spannableStringBuilder);
    }

    @Override
    public void onCheckSuccess(UserResponseRes loginResponse) {
        // An unverified phone always goes to binding with this response and closes the screen,
        // before the password-change checks are reached.
        if (!loginResponse.isMobileVerified()) {
            BindPhoneNumActivity.startBindPhoneWithResponse(this, loginResponse);
            finish();
            return;
        }
        if (loginResponse.isForceModifyPassword()) {
            // When shouldDoubleCheck is true, login completes despite the forced change, with
            // login mode 1 stored first; when it is false, the user is sent to phone binding
            // instead.
            if (shouldDoubleCheck(loginResponse)) {
                CallAuthStore.saveLoginMode(getApplicationContext(), 1);
                // The typed password goes along with the response to the Activity's
                // dispatchLoginResult.
                dispatchLoginResult(loginResponse, passwordEdit.getText().toString());
            } else {
                BindPhoneNumActivity.startBindPhoneWithResponse(this, loginResponse);
                finish();
            }
        } else {
            dispatchLoginResult(loginResponse, passwordEdit.getText().toString());
        }
    }

    @Override
    public void onCheckFailure(UserResponseRes res, Throwable exception) {
        Logger.error(this, "onLoginFailure: ", exception);
        // With no response object, an ApiException supplies its own message and anything else gets
        // the generic text, and the metric uses -1 as its code. With a response, its rCode and
        // message are reported instead.
        if (res == null) {
            if (exception instanceof ApiException) {
                ToastUtil.showSimpleMessage(PasswordLoginActivity.this, exception.getMessage());
            } else {
                ToastUtil.showMessageResId(PasswordLoginActivity.this, R.string.account_login_unknown_exception);
            }
            MetricsReporter.reportLoginFailure(-1, exception.getMessage(), 2);
        } else {
            showLoginError(res);
            MetricsReporter.reportLoginFailure(res.rCode, res.getMessage(), 2);
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    @Override
    public void setPresenter(AccountCheckContract.AccountCheckPresenter presenter) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            // The keyboard is hidden even when the protocol check then stops the login.
            StatusBarUtils.hideSoftInput(v.getContext(), v);
            if (!protocolCheckBox.isChecked()) {
                ToastUtil.showMessageResId(v.getContext(), R.string.account_login_protocol_message);
                return;
            }
            String pass = passwordEdit.getText().toString();
            String username = usernameEdit.getText().toString();
            presenter.checkAccount(username, pass);
            // The click is counted only after the protocol box check has passed.
            StatAgent.onEvent(v.getContext(), "clickLoginButton");
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.pass_login_forget_pass_view) {
            ResetPasswordActivity.launch(v.getContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_password_login);
        // Read before anything uses needDoubleCheck; a missing extra keeps it true.
        needDoubleCheck = getIntent().getBooleanExtra("need_double_check", true);
        // Needs only the layout set above, not the fields found below.
        setupProtocolText();
        protocolCheckBox = findViewById(R.id.checkBox);
        findViewById(R.id.iv_back).setOnClickListener(this);
        loginButton = findViewById(R.id.btn_finish);
        loginButton.setOnClickListener(this);
        findViewById(R.id.pass_login_forget_pass_view).setOnClickListener(this);

        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        // This Activity is handed to the presenter as its AccountCheckView.
        presenter = new AccountCheckPresenterImpl(new UserApiImpl(), this);

        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Sets need_double_check explicitly; passing false makes shouldDoubleCheck return true.
     */
    public static void start(Context context, boolean needDoubleCheck) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        intent.putExtra("need_double_check", needDoubleCheck);
        context.startActivity(intent);
    }

    /**
     * Sends no extra, so needDoubleCheck stays true.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PasswordLoginActivity.class);
        context.startActivity(intent);
    }

}
