/*
 * A compound view inflated from its binding that holds the number text, the code input and a
 * get-code button. A tap on the button disables it and requests a code for the session user's uid,
 * using the operation from setSmsCodeOpt. On success a countdown labels the button with the
 * seconds left and re-enables it at the end; on failure the button is re-enabled at once and a
 * toast is shown. The host sets the operation and may pass a CompositeSubscription and an
 * application context. The countdown is cancelled when the view leaves the window.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.databinding.BaseVerifyOldPhoneNumLayoutBinding;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserBaseRes;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The signed-in user's phone number with a field for the SMS code sent to it (for the operation
 * set by setSmsCodeOpt); "get code" counts down 60 seconds once the code is sent.
 */
public class BaseVerifyOldPhoneNumLayout extends FrameLayout {

    /**
     * Fed from the code field: the argument is true while the field holds at least one character.
     */
    public interface OnOldPhoneNumChangeListener {
        void onOldPhoneNumChanged(boolean isChanged);
    }

    private final BaseVerifyOldPhoneNumLayoutBinding binding;
    private CompositeSubscription compositeSubscription;
    private OnOldPhoneNumChangeListener listener;
    private Context applicationContext;
    private String smsCodeOpt;

    /**
     * Runs for 60001 ms with a tick each second. The label shows millisUntilFinished / 1000
     * rounded down, so a tick at 60001 shows 60.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000 + 1, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.baseVerifyOldPhoneNumGetCodeBtnView.setText(
                    getContext().getString(R.string.get_verity_code_again, millisUntilFinished / 1000));
        }

        // Only the button is restored; the code field keeps its text.
        @Override
        public void onFinish() {
            binding.baseVerifyOldPhoneNumGetCodeBtnView.setEnabled(true);
            binding.baseVerifyOldPhoneNumGetCodeBtnView.setText(R.string.get_verify_code);
        }
    };

    public BaseVerifyOldPhoneNumLayout(Context context) {
        this(context, null);
    }

    public BaseVerifyOldPhoneNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent true, the inflated layout becomes this FrameLayout's child.
        binding = BaseVerifyOldPhoneNumLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.baseVerifyOldPhoneNumGetCodeBtnView.setText(R.string.get_verify_code);
        binding.baseVerifyOldPhoneNumGetCodeBtnView.setOnClickListener(v -> requestCode());
        binding.baseVerifyOldPhoneNumVerifyCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, edits are not reported.
                if (listener != null) {
                    listener.onOldPhoneNumChanged(s.length() > 0);
                }
            }
        });
    }

    private void requestCode() {
        User user = UserSession.getInstance().getUser();
        // With no signed-in user the tap does nothing, and the button stays enabled.
        if (user == null) {
            return;
        }
        // The button is disabled before the request so repeated taps cannot send several codes.
        // Each outcome below either starts the countdown or re-enables the button.
        binding.baseVerifyOldPhoneNumGetCodeBtnView.setEnabled(false);
        // Falls back to the view's own context when the host has set none.
        Context context = applicationContext != null ? applicationContext : getContext();
        Subscriber<UserBaseRes> subscriber = new Subscriber<UserBaseRes>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                binding.baseVerifyOldPhoneNumGetCodeBtnView.setEnabled(true);
                ToastUtil.showMessageResId(context, R.string.message_get_verify_failure);
            }

            @Override
            public void onNext(UserBaseRes res) {
                if (res.isSuccessful()) {
                    // The button stays disabled through the countdown, and onFinish re-enables it.
                    countDownTimer.start();
                    ToastUtil.showMessageResId(context, R.string.message_get_verify_success);
                } else {
                    binding.baseVerifyOldPhoneNumGetCodeBtnView.setEnabled(true);
                    ToastUtil.showSimpleMessage(context, res.getMessage());
                }
            }
        };
        // The user is identified by uid, and smsCodeOpt is sent as the operation, so setSmsCodeOpt
        // has to run before any tap.
        rx.Subscription subscription = AccountRepoFactory.getInstance().getUserApi()
                .getVerifyCode("", user.getId(), smsCodeOpt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Without a host CompositeSubscription, nothing here ever unsubscribes the request.
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks from touching a detached button; a pending request is left to the host's
        // CompositeSubscription.
        countDownTimer.cancel();
        super.onDetachedFromWindow();
    }

    public void setSmsCodeOpt(String opt) {
        this.smsCodeOpt = opt;
    }

    public TextView getPhoneNumView() {
        return binding.baseVerifyOldPhoneNumView;
    }

    public EditText getPhoneCodeEditTextView() {
        return binding.baseVerifyOldPhoneNumVerifyCodeView;
    }

    public TextView getPhoneGetCodeBtnView() {
        return binding.baseVerifyOldPhoneNumGetCodeBtnView;
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    public void setOnOldPhoneNumChangeListener(OnOldPhoneNumChangeListener listener) {
        this.listener = listener;
    }

    public void setApplicationContext(Context context) {
        this.applicationContext = context;
    }
}
