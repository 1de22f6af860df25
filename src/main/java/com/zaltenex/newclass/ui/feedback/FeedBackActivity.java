/*
 * Collects a feedback text and sends it through FeedbackPresenter, which reports back through
 * onFeedbackSuccess or onFeedbackError. The send button is disabled while a send is in flight and
 * is re-enabled only on error; success closes the screen. The bug type comes from the launching
 * intent.
 */
package com.zaltenex.newclass.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.binding.ActFeedbackBinding;
import com.lorlanex.android.platform.utils.ToastUtil;

/**
 * The feedback form: the user's text is sent with the app's zipped logs (FeedbackPresenter); opened
 * from a failed video play, it is filed as a playing problem.
 */
public class FeedBackActivity extends AppBaseActivity implements FeedbackContract.ViewContract {

    static final String EXTRA_PLAY_PROBLEM = "extra_play_problem";
    static final int BUG_TYPE_GENERAL = 0;
    static final int BUG_TYPE_PLAY = 1;

    private ActFeedbackBinding binding;
    private FeedbackPresenter<FeedbackContract.ViewContract> presenter;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * playProblem is stored as a boolean extra and read again at send time to pick BUG_TYPE_PLAY
     * or BUG_TYPE_GENERAL.
     */
    public static void start(Context context, boolean playProblem) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra(EXTRA_PLAY_PROBLEM, playProblem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(R.string.feedback);
        binding.titleBar.setOnLeftClickListener((view, titleBar) -> finish());
        presenter = new FeedbackPresenter<>();
        // Attached before the send button is wired, so a tap always finds a presenter bound to
        // this view. onDestroy detaches it.
        presenter.onAttach(this);
        binding.sendButton.setOnClickListener(v -> send());
    }

    private void send() {
        // Trimmed, so input of only spaces counts as empty and shows the empty-content toast
        // instead of sending.
        String message = binding.sendContent.getText() == null ? "" : binding.sendContent.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this, getString(R.string.feedback_content_empty));
            return;
        }
        // Blocks repeat taps until a result arrives.
        binding.sendButton.setEnabled(false);
        int bugType = getIntent().getBooleanExtra(EXTRA_PLAY_PROBLEM, false) ? BUG_TYPE_PLAY : BUG_TYPE_GENERAL;
        // The level is sent as FEEDBACK's ordinal, which is 0 with the current enum order, so
        // reordering LogLevel changes the number sent.
        presenter.sendFeedback(this, message, LogLevel.FEEDBACK.ordinal(), bugType);
    }

    @Override
    public void onFeedbackSuccess() {
        ToastUtil.showMessage(this, getString(R.string.feedback_send_success));
        finish();
    }

    @Override
    public void onFeedbackError(Throwable throwable) {
        binding.sendButton.setEnabled(true);
        ToastUtil.showMessage(this, getString(R.string.feedback_send_failure));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }
}
