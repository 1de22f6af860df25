/*
 * One screen edits either the nickname or the email, chosen by a boolean extra that defaults to
 * the nickname. onCreate fills the input from the session user. save trims and checks the text,
 * then sends a nickname through updateUserProfile as "nickName" or an email through
 * updateUserInfo. Only a successful answer updates the session user and ends with RESULT_OK. A
 * refusal shows rMsg and an error shows a generic failure; both leave the page open for another
 * try.
 */
package com.lorlanex.android.account.ui.changenick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Changes the signed-in user's nickname or email: the new value is checked, saved at the user
 * center, kept in the session, and the user info page hears RESULT_OK (a new nickname is also
 * announced on the event bus, for the person tab's header).
 */
public class ChangeUserNickNameOrEmailActivity extends BaseActivity {

    private static final String EXTRA_IS_NICKNAME = "extra_is_nickname";

    private boolean isNickName;
    private EditText input;

    /** The user info page's request codes: 1 for the nickname, 6 for the email. */
    public static void start(Activity activity, boolean isNickName) {
        Intent intent = new Intent(activity, ChangeUserNickNameOrEmailActivity.class);
        intent.putExtra(EXTRA_IS_NICKNAME, isNickName);
        activity.startActivityForResult(intent, isNickName ? 1 : 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_change_nickname);
        isNickName = getIntent().getBooleanExtra(EXTRA_IS_NICKNAME, true);
        // Requires a signed-in user, whose current value prefills the input.
        User user = UserSession.getInstance().getUser();
        ((TextView) findViewById(R.id.change_title)).setText(isNickName ? "修改昵称" : "修改邮箱");
        input = findViewById(R.id.change_input);
        input.setText(isNickName ? user.getNickName() : user.getEmail());
        findViewById(R.id.change_save).setOnClickListener(v -> save());
    }

    private void save() {
        // The text is trimmed, so input made only of spaces counts as empty and is refused.
        String value = input.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showSimpleMessage(this, isNickName ? "昵称不能为空" : "邮箱不能为空");
            return;
        }
        // Only the email gets a format check, against Patterns.EMAIL_ADDRESS. For example, "a@b"
        // fails because the domain has no dot.
        if (!isNickName && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            ToastUtil.showSimpleMessage(this, "请输入正确的邮箱");
            return;
        }
        User user = UserSession.getInstance().getUser();
        Observable<UserResponseRes> request = isNickName
                ? AccountRepoFactory.getInstance().getRepository().updateUserProfile(user.getId(), user.getPassport(), "nickName", value)
                : AccountRepoFactory.getInstance().getRepository().updateUserInfo(user.getId(), user.getPassport(), null, value, null, null);
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            if (!res.isSuccessful()) {
                ToastUtil.showSimpleMessage(this, res.rMsg);
                return;
            }
            // The session copy changes only after the server accepts, so a failed save leaves it
            // as it was.
            if (isNickName) {
                user.setNickName(value);
            } else {
                user.setEmail(value);
            }
            UserSession.getInstance().saveUser(this, user);
            if (isNickName) {
                // Posted for the nickname only. The value is null, so listeners learn what changed
                // from the name alone.
                EventBus.getDefault().post(NamedValueHolder.of("account_change_nickname_success", null));
            }
            setResult(RESULT_OK);
            finish();
        }, e -> ToastUtil.showError(this, "修改失败"));
    }
}
