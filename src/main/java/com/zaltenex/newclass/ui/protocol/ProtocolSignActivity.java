/*
 * Collects a user's personal details to sign one agreement and submits them to the server.
 * onCreate sets the layout, wires the inputs and reads the agreement from the intent extra. A
 * shared text watcher enables the submit button only while all five required fields are non-empty.
 * Submit opens a confirmation dialog, and confirming runs submitSign, which validates the inputs
 * and sends the signing request. On a success code it records a stat, derives a birthday from the
 * ID number, starts a background update, notifies other screens by broadcast and event bus, and
 * closes.
 */
package com.zaltenex.newclass.ui.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.response.AgreementSignRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 协议签署
 */

public class ProtocolSignActivity extends ModuleBaseActivity {

    private EditText usernameView;
    private EditText identityNumberView;
    private EditText addressView;
    private EditText phoneNumberView;
    private EditText emailView;
    private EditText netUsernameView;
    private TextView subjectView;
    private Button submitButton;

    private TextView tipsView1;
    private TextView tipsView2;

    /**
     * Set from the intent in onCreate; when it is null, onCreate leaves the fields blank and
     * submitSign refuses to send.
     */
    Agreement agreement;

    /**
     * Checks untrimmed text, so a field with only spaces counts as filled here and is caught later
     * by validation; the nickname and subject fields are not part of the check.
     */
    private boolean refreshSubmitState() {
        String username = usernameView.getText().toString();
        String identityNumber = identityNumberView.getText().toString();
        String address = addressView.getText().toString();
        String phone = phoneNumberView.getText().toString();
        String email = emailView.getText().toString();

        boolean canSubmitState = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(identityNumber) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email);
        if (canSubmitState) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        return canSubmitState;
    }

    /**
     * Every edit in any of the five watched fields reruns the whole check, so the button state
     * always reflects all of them.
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
            refreshSubmitState();
        }
    };

    private void initViews() {
        usernameView = findViewById(R.id.edittext_username);
        identityNumberView = findViewById(R.id.edittext_identity_number);
        addressView = findViewById(R.id.edittext_address);
        phoneNumberView = findViewById(R.id.edittext_phone_number);
        emailView = findViewById(R.id.edittext_email);
        netUsernameView = findViewById(R.id.edittext_net_username);
        subjectView = findViewById(R.id.edittext_subject);
        submitButton = findViewById(R.id.unagreent_btn);

        tipsView1 = findViewById(R.id.tv_tips1);
        tipsView2 = findViewById(R.id.tv_tips2);

        submitButton.setOnClickListener(submitClickListener);
        // The button stays disabled until the first edit runs the watcher.
        submitButton.setEnabled(false);

        usernameView.addTextChangedListener(textWatcher);
        identityNumberView.addTextChangedListener(textWatcher);
        addressView.addTextChangedListener(textWatcher);
        phoneNumberView.addTextChangedListener(textWatcher);
        emailView.addTextChangedListener(textWatcher);
    }

    private void postSignFinishEvent() {
        EventData eventData = EventData.create(EventType.ON_FINISH_SING_PROTOCOL);
        EventBus.getDefault().post(eventData);
    }

    /**
     * Clicking submit only opens the confirmation dialog; submitSign runs only from the right
     * button.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CommonDialog dialog = new CommonDialog(ProtocolSignActivity.this);
            dialog.setTitle("提示");
            dialog.setMessage("请务必检查本人的信息无误，提交后将不能再作修改");
            dialog.setLeftButtonText("检查");
            dialog.setRightButtonText("确认无误");
            dialog.setRightButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int which) {
                    submitSign();
                }
            });
            dialog.show();
        }
    };

    /**
     * Validation runs in a fixed order, and the first failing check shows its toast and returns
     * without sending anything.
     */
    private void submitSign() {
        String userNameInput = usernameView.getText().toString().trim();
        final String idCardInput = identityNumberView.getText().toString().trim();
        String addressInput = addressView.getText().toString().trim();
        String phoneNumberInput = phoneNumberView.getText().toString().trim();
        final String email = emailView.getText().toString().trim();

        if (!DurationFormatter.isPureChinese(userNameInput)) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "名字需要是纯汉字");
            return;
        } else if (userNameInput.trim().length() > 10) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "名字长度不可超过10个汉字");
            return;
        } else if (!DurationFormatter.isIdCardNumber(idCardInput) || idCardInput.trim().length() > 18) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "请填入正确的18位身份证号码");
            return;
        } else if (!DurationFormatter.isPhoneNumber(phoneNumberInput)) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "请填入正确的11位手机号码");
            return;
        } else if (!DurationFormatter.isEmail(email)) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "请填入正确的邮箱");
            return;
        }

        // The agreement is checked only after the fields pass validation, so input errors are
        // reported first.
        if (agreement == null) {
            ToastUtil.showMessage(ProtocolSignActivity.this, "数据错误，请联系客服");
            return;
        }

        //联网提交签署数据
        DataApiFactory.getInstance().getServerApi()
                .signAgreement(SessionHelper.getToken(), userNameInput, idCardInput,
                        addressInput, phoneNumberInput, email, "" + agreement.aid)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the scheduler of the subscribeOn below it, the
                        // main thread, so the dialog is shown on the UI thread; the request itself
                        // is subscribed on the new thread from the subscribeOn above it.
                        LoadingDialogUtils.showLoadingDialog(ProtocolSignActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementSignRes>() {
                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onError dismiss the dialog, so it closes whether
                        // the request succeeds or fails.
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                        ToastUtil.showMessage(ProtocolSignActivity.this, "提交失败，请重试！");
                    }

                    @Override
                    public void onNext(AgreementSignRes baseCommentRes) {
                        if (baseCommentRes == null) {
                            ToastUtil.showMessage(ProtocolSignActivity.this, "提交失败，请重试！");
                        } else {
                            // A data value of 0 means the signing succeeded; any other value shows
                            // the server's status message and keeps the screen open.
                            if (baseCommentRes.data == 0) {
                                StatAgent2.onEvent(getApplicationContext(), "Agreement_Sign");
                                ToastUtil.showSuccessMessage(ProtocolSignActivity.this, "签署成功");
                                // The birthday is an empty string when the ID cannot be parsed or
                                // is out of range, and it is still passed to the service.
                                String birthDayStr = getBirthDay(idCardInput);
                                MyIntentService.startUpdateBirthdayAndEmail(ProtocolSignActivity.this, birthDayStr, email, idCardInput, userNameInput);
                                // Other screens are notified both by broadcast and by an event-bus
                                // event before this activity finishes.
                                sendBroadcast(new Intent("finish_sign_protocol"));
                                postSignFinishEvent();
                                finish();
                            } else {
                                ToastUtil.showMessage(getApplicationContext(), baseCommentRes.mStatus.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 通过身份证得到生日
     */
    @NotNull
    private String getBirthDay(String idCard) {
        // Returns an empty string when the ID is null, shorter than 14 characters, not a real
        // date, or outside the allowed range.
        String birthdayStr = "";
        if (idCard != null) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat simpleDateFormatOutput = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Strict parsing rejects impossible dates such as month 13 instead of rolling them
                // over.
                simpleDateFormat.setLenient(false);
                // Characters 6 to 13 hold the date: an ID with 19900215 in those positions gives
                // 1990-02-15.
                String birthString = idCard.substring(6, 14);

                Date d = simpleDateFormat.parse(birthString);

                simpleDateFormatOutput.setLenient(false);

                birthdayStr = simpleDateFormatOutput.format(d);

                Calendar cal = Calendar.getInstance();
                // The lower bound is the current moment 120 years ago.
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 120);

                // Both bounds are strict, so only dates between 120 years ago and now keep the
                // formatted value.
                if (d.getTime() < System.currentTimeMillis() && d.getTime() > cal.getTime().getTime()) {
                    Log.e("TAG", "ProtocolSignActivity getBirthDay birthdayStr:" + birthdayStr);
                } else {
                    birthdayStr = "";
                }
            } catch (Exception e) {
                // On any exception the result stays empty, because birthdayStr is assigned only
                // after a successful parse and format.
                Logger.error("TAG", "ProtocolSignActivity getBirthDay Exception:", e);
            }

        }
        return birthdayStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_signed);
        initViews();
        // Views are wired before the extra is read, so the watcher and submit button work even
        // when the agreement is missing.
        agreement = (Agreement) getIntent().getSerializableExtra("agreement");
        if (agreement == null) {
            ToastUtil.showMessage(this, "数据错误，请联系客服");
            return;
        }
        netUsernameView.setText(SessionHelper.getNickname());
        subjectView.setText(agreement.goodsName);
        // The goods name and the title are inserted as format arguments into the two tip strings.
        tipsView1.setText(getResources().getString(R.string.sign_protocol_tips1, agreement.goodsName));
        tipsView2.setText(getResources().getString(R.string.sign_protocol_tips2, agreement.title));
    }
}
