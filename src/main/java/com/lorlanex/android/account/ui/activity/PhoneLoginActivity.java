/*
 * Phone-number login screen with two routes: requesting an SMS code for an 11-character number,
 * and WeChat authorization. The code request goes through a BaseAccountPresenter, which reports
 * back through onGetVerifyCodeSuccess (opening the code input screen) or onGetVerifyCodeFailure.
 * For WeChat, the screen sends an auth request and later takes a code from an
 * action_wx_third_login broadcast in wxLoginReceiver. That receiver runs a WxLoginHelper whose
 * callback either stores login data or starts phone binding. An EventBus subscription closes the
 * screen with RESULT_OK on an account_login_success event, and the receiver and subscription are
 * paired between onCreate and onDestroy.
 */
package com.lorlanex.android.account.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.entity.ThirdLoginBindBean;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.util.WxLoginHelper;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;
import com.lorlanex.android.account.verify.BaseAccountPresenter;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.AppService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

/**
 * 手机号码登录
 */
@RouterUri(path = "/phoneLogin")
public class PhoneLoginActivity extends BaseLoginActivity implements AccountContract.AccountView {

    private static final String TAG = "PhoneLoginActivity";

    private Button getVerifyCodeButton;
    private EditText phoneEdit;
    private BaseAccountPresenter presenter;
    /**
     * Stored so that wxLoginReceiver can pass the same repository to each WxLoginHelper it builds.
     */
    private AccountRepository loginModel;
    private CheckBox protocolCheckBox;
    /**
     * Its checked state is forwarded to the code input screen; the box and its tip are hidden when
     * the third protocol is turned off.
     */
    private CheckBox thirdProtocolCheckBox;
    private ImageView oneKeyLogoView;

    /**
     * Reads getVerifyCodeButton and phoneEdit, so onCreate must find both before calling this.
     */
    private void setupListeners() {
        View closeBtn = findViewById(R.id.iv_close);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        closeBtn.setVisibility(AccountConfig.getInstance().isCloseButtonHidden() ? View.INVISIBLE : View.VISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes user info before closing, the same step onBackPressed runs, so both
                // exits behave alike.
                ServiceLocator.getAccountService().refreshUserInfo();
                finish();
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is the only thing that disables the button; the 11-character rule is
                // checked on click.
                if (s.length() <= 0) {
                    getVerifyCodeButton.setEnabled(false);
                } else {
                    getVerifyCodeButton.setEnabled(true);
                }
            }
        });

        getVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusBarUtils.hideSoftInput(v.getContext(), v);
                if (!protocolCheckBox.isChecked()) {
                    ToastUtil.showMessageResId(v.getContext(), R.string.account_login_protocol_message);
                    return;
                }
                String phoneNo = phoneEdit.getText().toString();
                // For example, a 10- or 12-character entry shows the require_phone_number toast,
                // while exactly 11 characters requests a code with the purpose login.
                if (TextUtils.isEmpty(phoneNo) || phoneNo.length() != 11) {
                    ToastUtil.showMessageResId(PhoneLoginActivity.this, R.string.require_phone_number);
                } else {
                    presenter.getVerifyCode(phoneNo, 0L, "login");
                }
                // Counted whenever the protocol box is ticked, including when the number was
                // rejected.
                StatAgent.onEvent(v.getContext(), "getSMSCode", "serviceType", "短信登陆");
            }
        });

        findViewById(R.id.password_login_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordLoginActivity.start(v.getContext());
            }
        });
        //微信登录
        findViewById(R.id.iv_third_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!protocolCheckBox.isChecked()) {
                    ToastUtil.showMessageResId(v.getContext(), R.string.account_login_protocol_message);
                    return;
                }
                StatAgent2.onEvent(getApplicationContext(), "Login_clickWeChat");
                StatAgent.onEvent(v.getContext(), "clickLoginButton");
                AppService appService = ServiceLocator.getAppService();
                // The channel name from AppService is passed as the WeChat app id, with signature
                // checking off.
                IWXAPI api = WXAPIFactory.createWXAPI(PhoneLoginActivity.this, appService.getChannelName(v.getContext()), false);
                // sendReq returns before any answer arrives; this screen only picks up a code
                // later, from the action_wx_third_login broadcast in wxLoginReceiver.
                if (api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_fth";
                    api.sendReq(req);
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "您尚未安装微信");
                }
            }
        });
    }

    /**
     * Uses thirdProtocolCheckBox and oneKeyLogoView, which onCreate finds before calling it; the
     * link text is built the same way as on the password screen.
     */
    private void setupProtocolText() {
        TextView tv = findViewById(R.id.tv_protocol_tips);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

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
                ds.setUnderlineText(false);
            }
        };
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
        tv.setText(spannableStringBuilder);
        // Turning the third protocol off hides both the second checkbox and its tip text.
        if (!AccountConfig.getInstance().isThirdProtocolEnabled()) {
            thirdProtocolCheckBox.setVisibility(View.GONE);
            findViewById(R.id.tv_protocol_tips2).setVisibility(View.GONE);
        }
        if (AccountConfig.getInstance().isOneKeyLoginHidden()) {
            oneKeyLogoView.setVisibility(View.GONE);
        } else {
            oneKeyLogoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        ToastUtil.showMessageResId(PhoneLoginActivity.this, R.string.message_get_verify_success);
        // Passes the number as it now stands in the field, along with whether the third protocol
        // box is ticked.
        VerifyCodeInputActivity.launch(PhoneLoginActivity.this, phoneEdit.getText().toString(), thirdProtocolCheckBox.isChecked());
    }

    @Override
    public void onGetVerifyCodeFailure(Throwable e) {
        // The failure is logged and reported before the toast; an ApiException shows its own
        // message and anything else shows the generic failure text.
        Logger.error(TAG, "onGetVerifyCodeFailure: ", e);
        MetricsReporter.reportCommonMessage("login", -1, "onGetVerifyCodeFailure: " + e.getMessage());
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showMessageResId(this, R.string.message_get_verify_failure);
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
    public void setPresenter(AccountContract.AccountPresenter presenter) {
    }

    @Override
    public void onBackPressed() {
        // Same refresh as the close button, run before the default back handling finishes the
        // screen.
        ServiceLocator.getAccountService().refreshUserInfo();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_phone_login);
        // The checkboxes and the logo must be found before setupProtocolText, which uses them.
        protocolCheckBox = findViewById(R.id.checkBox);
        thirdProtocolCheckBox = findViewById(R.id.checkBox2);
        oneKeyLogoView = findViewById(R.id.iv_one_key_logo_login);
        setupProtocolText();
        getVerifyCodeButton = findViewById(R.id.btn_get_verify_code);
        phoneEdit = findViewById(R.id.et_phone);
        setupListeners();

        loginModel = new UserApiImpl();
        // The cast holds because loginModel was created as a UserApiImpl on the line above.
        presenter = new BaseAccountPresenter((UserApiImpl) loginModel, this);
        IntentFilter intentFilter = new IntentFilter("action_wx_third_login");
        // RECEIVER_NOT_EXPORTED means the receiver does not take broadcasts from other apps.
        ContextCompat.registerReceiver(this, wxLoginReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Subscribes onEvent; it is unregistered in onDestroy along with the receiver, so neither
        // outlives the Activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxLoginReceiver);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls this by its name for each posted NamedValueHolder; only the
     * account_login_success key acts, ending the screen with RESULT_OK, and every other key is
     * ignored.
     */
    public void onEvent(NamedValueHolder eventData) {
        if ("account_login_success".equals(eventData.getKey())) {
            Log.i(TAG, "onEvent: new login success!");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Each matching broadcast builds a new WxLoginHelper with the channel and IMEI from AppService
     * and starts login with the extra_wx_code_result code; a missing extra passes null.
     */
    private BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_wx_third_login".equals(intent.getAction())) {
                String code = intent.getStringExtra("extra_wx_code_result");
                AppService appService = ServiceLocator.getAppService();
                WxLoginHelper loginHelper = new WxLoginHelper(getApplicationContext(), loginModel, appService.getChannelName(context), appService.getImei(context), wxLoginCallback);
                loginHelper.loginWithCode(code);
            }
        }
    };

    private WxLoginHelper.Callback wxLoginCallback = new WxLoginHelper.Callback() {
        @Override
        public void onLoginSuccess(UserResponseRes response, String secParams) {
            // Stores login mode 1 and the secret under response.data.uid, so response.data must be
            // non-null here; the response then goes to the Activity's onLoginFailure before the
            // success toast appears.
            CallAuthStore.saveLoginMode(getApplicationContext(), 1);
            CallAuthStore.saveSecret(getApplicationContext(), response.data.uid, secParams);
            onLoginFailure(response);
            ToastUtil.showSuccess(getApplicationContext(), "登录成功");
        }

        @Override
        public void onNeedBindPhone(ThirdLoginBindBean bindBean) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "尚未绑定手机号，跳转至绑定手机页面");
            // Opens phone binding for a result, passing the bind data received from the helper.
            BindPhoneNumActivity.startBindPhoneForResult(PhoneLoginActivity.this, 1, bindBean, 5);
        }

        @Override
        public void onLoginResponse(UserResponseRes loginResponse) {
            // Forwards this response to the Activity's onLoginFailure.
            onLoginFailure(loginResponse);
        }
    };

    public static void navigate(Context context) {
        Router.startUri(context, "/phoneLogin");
    }
}
