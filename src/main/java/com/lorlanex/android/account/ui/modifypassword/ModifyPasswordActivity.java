/*
 * Provides the screen where a signed-in user sets a new password after confirming an SMS code sent
 * to the phone number on their account. onCreate looks up the views and reads the forced-reset
 * flag, then calls setupViews. setupViews wires listeners that keep the submit button's enabled
 * state in step with the code field and both password fields. Tapping submit runs local password
 * checks, then sends the user id, code and password through the account API on an RxJava chain; a
 * successful reply logs the user out and routes to the home tab. When the reset is forced, leaving
 * through back or the title bar first opens a dialog offering to log out.
 */
package com.lorlanex.android.account.ui.modifypassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.widget.BaseVerifyOldPhoneNumLayout;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.StringCheckUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The route passes through LoginInterceptor, and this class dereferences
 * UserSession.getInstance().getUser() with no null check in setupViews and submitNewPassword.
 */
@RouterUri(
        path = "/modifyPassword",
        interceptors = {
                LoginInterceptor.class
        }
)
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener,
        BaseVerifyOldPhoneNumLayout.OnOldPhoneNumChangeListener{

    // Shared with the phone layout through setCompositeSubscription, so the layout's own requests
    // and the password request are all cancelled together in onDestroy.
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private BaseVerifyOldPhoneNumLayout phoneLayout;
    private TextView phoneNumView;
    private EditText phoneCodeEditText;
    private TextView getCodeButton;
    private NewEditTextLayout newPasswordLayout;
    private NewEditTextLayout confirmPasswordLayout;
    private TextView sureView;

    // Read once in onCreate from the "extra_force" extra and false when absent, as when launched
    // through start. While true, the back key and the title-bar left button open the exit dialog
    // instead of closing the screen.
    private boolean forceReset;


    // Opens the screen without the force extra, so the user can leave freely.
    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }


    // Passing true makes the user choose between finishing the reset or logging out before
    // leaving.
    public static void startForced(Context context, boolean force) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("extra_force", force);
        context.startActivity(intent);
    }

    // Must run after onCreate has looked up the views, since every field it touches is set there.
    // It also reads the current user's phone number from the session for display.
    private void setupViews() {
        phoneNumView.setText(UserSession.getInstance().getUser().getMob());
        phoneLayout.setCompositeSubscription(subscriptions);
        phoneLayout.setOnOldPhoneNumChangeListener(this);
        phoneLayout.setApplicationContext(getApplicationContext());
        newPasswordLayout.getEditText().setHint(R.string.new_reset_pass_notice);
        // The new password starts masked with its show-password box unchecked, so the box and the
        // masking agree.
        newPasswordLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPasswordLayout.setIsShowVisible(true);
        newPasswordLayout.getVisibleCheckBox().setChecked(false);
        newPasswordLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon and the visibility box appear only while the field has text.
                // INVISIBLE rather than GONE keeps their space in the row, so the field does not
                // resize as text comes and goes.
                String content = newPasswordLayout.getEditText().getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    newPasswordLayout.getClearImageView().setVisibility(View.VISIBLE);
                    newPasswordLayout.getVisibleCheckBox().setVisibility(View.VISIBLE);
                } else {
                    newPasswordLayout.getClearImageView().setVisibility(View.INVISIBLE);
                    newPasswordLayout.getVisibleCheckBox().setVisibility(View.INVISIBLE);
                }
                updateSubmitState();
            }
        });
        // Toggling visibility on the new password also applies to the confirmation field
        newPasswordLayout.setOnEditViewClickListener(new NewEditTextLayout.OnEditViewClickListener() {
            @Override
            public void onClick(boolean isCheck) {
                if (isCheck) {
                    confirmPasswordLayout.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmPasswordLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the confirmation text after its
                // transformation method is swapped.
                confirmPasswordLayout.getEditText().setSelection(confirmPasswordLayout.getEditText().getText().length());
            }
        });

        confirmPasswordLayout.getEditText().setHint(R.string.new_reset_pass_again_notice);
        // The confirmation field has no show-password box of its own; its masking follows the box
        // on the new password field.
        confirmPasswordLayout.setIsShowVisible(false);
        confirmPasswordLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = confirmPasswordLayout.getEditText().getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    confirmPasswordLayout.getClearImageView().setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordLayout.getClearImageView().setVisibility(View.INVISIBLE);
                }
                updateSubmitState();
            }
        });

        sureView.setOnClickListener(this);
    }

    // Enabled only with a 6-digit code and both passwords at least 8 characters long
    private void updateSubmitState() {
        // The code field has no watcher in this class; edits there reach this method through
        // onOldPhoneNumChanged. For example, code "12345" keeps the button disabled whatever the
        // passwords are, while "123456" with two 8-character passwords enables it. Whether the two
        // passwords match is checked only in submitNewPassword.
        String code = phoneLayout.getPhoneCodeEditTextView().getText().toString();
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            String pass = newPasswordLayout.getEditText().getText().toString();
            if (!TextUtils.isEmpty(pass) && pass.length() >= 8) {
                String passAgain = confirmPasswordLayout.getEditText().getText().toString();
                if (!TextUtils.isEmpty(passAgain) && passAgain.length() >= 8) {
                    sureView.setEnabled(true);
                } else {
                    sureView.setEnabled(false);
                }
            } else {
                sureView.setEnabled(false);
            }
        } else {
            sureView.setEnabled(false);
        }
    }

    // Called by the phone layout; recomputes the submit state so changes in the code field can
    // enable or disable the button.
    @Override
    public void onOldPhoneNumChanged(boolean isChanged) {
        updateSubmitState();
    }

    // Only the submit view is registered with this listener, in setupViews.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_pass_sure_view) {
            submitNewPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_new_reset_password);
        forceReset = getIntent().getBooleanExtra("extra_force", false);
        TitleBar titleBar = findViewById(R.id.title_bar);
        // The title-bar back action follows the same forced rule as the hardware back key in
        // onKeyDown.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                if (forceReset) {
                    showForceExitDialog();
                } else {
                    finish();
                }
            }
        });
        titleBar.setBottomViewVisibility(View.INVISIBLE);

        phoneLayout = findViewById(R.id.reset_pass_phone_num_base_layout);
        phoneLayout.setSmsCodeOpt("resetpwd");
        phoneNumView = phoneLayout.getPhoneNumView();
        phoneCodeEditText = phoneLayout.getPhoneCodeEditTextView();
        getCodeButton = phoneLayout.getPhoneGetCodeBtnView();
        newPasswordLayout = findViewById(R.id.reset_pass_new_pass_edit_text_layout);
        confirmPasswordLayout = findViewById(R.id.reset_pass_duplicate_new_pass_edit_text_layout);
        sureView = findViewById(R.id.reset_pass_sure_view);

        setupViews();
    }

    // Unsubscribing before calling super stops any pending request, including those the phone
    // layout added, from calling back into a destroyed activity.
    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish. Other keys, and back
        // when the reset is not forced, go to the superclass.
        if (forceReset && keyCode == KeyEvent.KEYCODE_BACK) {
            showForceExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Clears the session, then posts a password-change event with a null value on the default
    // EventBus for any subscribers, then opens the home course tab. It does not finish this
    // activity itself; the dialog path calls finish separately.
    private void logoutAndExit() {
        UserSession.getInstance().logout(getApplicationContext());
        EventBus.getDefault().post(NamedValueHolder.of("account_change_password_success", null));
        RouterNavigator.openHomeCourseTab(this, false);
    }

    // The left button logs out and then finishes this activity. The right button is given no
    // listener, so it calls neither logoutAndExit nor finish.
    private void showForceExitDialog() {
        new CommonDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了账户安全请继续修改密码,返回则会退出登录")
                .setLeftButton("退出登录", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, int which) {
                        logoutAndExit();
                        finish();
                    }
                })
                .setRightButton("修改密码", null)
                .show();
    }

    // The checks run in order and stop at the first failure, each showing a toast and focusing the
    // field at fault: spaces in the password, Chinese characters, the rule in
    // StringCheckUtil.isValidPassword, then equality with the confirmation. The code is sent as
    // typed; its length was already enforced by updateSubmitState.
    private void submitNewPassword() {
        final String code = phoneLayout.getPhoneCodeEditTextView().getText().toString();
        final String password = newPasswordLayout.getEditText().getText().toString();
        if (StringCheckUtil.containsSpace(password)) {
            showToast("密码不能含有空格");
            newPasswordLayout.getEditText().requestFocus();
            return;
        }
        if (StringCheckUtil.containsChinese(password)) {
            showToast("密码不能含有汉字和中文标点符号");
            newPasswordLayout.getEditText().requestFocus();
            return;
        }
        if (!StringCheckUtil.isValidPassword(password)) {
            showToast("密码必须同时包含大小写字母和数字");
            newPasswordLayout.getEditText().requestFocus();
            return;
        }

        String passwordAgain = confirmPasswordLayout.getEditText().getText().toString();
        if (!TextUtils.isEmpty(password) && !password.equals(passwordAgain)) {
            ToastUtil.showMessage(getApplicationContext(),"两次密码不一致，请重新输入");
            confirmPasswordLayout.getEditText().requestFocus();
            return;
        }
        StatAgent.onEvent(getApplicationContext(), "My_UserInfo_Password_clickConfirm");
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so the loading dialog, run on the main
        // thread. All results are observed on the main thread.
        subscriptions.add(AccountRepoFactory.getInstance()
                .getAccountApi()
                .modifyPassword(UserSession.getInstance().getUser().getId(), code, password)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.show(ModifyPasswordActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResponseRes>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is dismissed here after a normal completion, or in
                        // onError when the request fails.
                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMessageRes(ModifyPasswordActivity.this, R.string.reset_password_result_error);
                        LoadingDialogUtils.dismiss();
                        Logger.error(this, e.toString());
                    }

                    @Override
                    public void onNext(UserResponseRes response) {
                        // A null response shows nothing. A failed response shows the server
                        // message and code joined by a colon; for example, message "m" with code 7
                        // shows as "m:7".
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // On success the session is logged out before the success toast,
                                // so the old session ends as soon as the password changes.
                                logoutAndExit();
                                ToastUtil.showMessageRes(getApplicationContext(), R.string.reset_password_success);
                            } else {
                                ToastUtil.showMessage(ModifyPasswordActivity.this, response.rMsg + ":" + response.rCode);
                            }
                        }
                    }
                })
        );
    }

    // Shows msg through ToastUtil with this activity as the context.
    private void showToast(String msg) {
        ToastUtil.showMessage(this, msg);
    }
}
