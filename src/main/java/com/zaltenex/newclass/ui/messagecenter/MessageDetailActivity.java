/*
 * Shows one message fetched by its id. onCreate creates the presenter and requests the message for
 * the current user, and the presenter answers through showMessage or showError.
 */
package com.zaltenex.newclass.ui.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.msgcenter.HQMessage;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.zaltenex.newclass.binding.MessageDetailBinding;
import com.zaltenex.newclass.utils.AccountHelper;

/**
 * One message of the message center: its date, its title and its body as a web page.
 */
public class MessageDetailActivity extends ModuleBaseActivity implements MessageListContract.View2 {

    private static final String EXTRA_ID = "message_id";

    private MessageDetailBinding binding;
    private MessageListContract.Presenter presenter;

    public static void start(Context context, long messageId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra(EXTRA_ID, messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Not assigned here. The request on the next line needs setPresenter to have set the field
        // by then.
        new MessageDetailPresenter(DataApiFactory.getInstance().getMsgCenterApi(), this);
        // An intent without the id requests message 0.
        presenter.requestMessages(AccountHelper.getUid(), getIntent().getLongExtra(EXTRA_ID, 0),
                AccountHelper.getToken());
    }

    @Override
    public void setPresenter(MessageListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showMessage(HQMessage message) {
        // A createDate of 0 or below leaves the date blank instead of formatting it.
        binding.dateText.setText(message.createDate > 0 ? DateUtils2.formatDateTime(message.createDate) : "");
        binding.titleText.setText(message.title);
        // The body is rendered as HTML with no base URL, so relative links and images in it have
        // nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, message.body, "text/html", "UTF-8", null);
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtil.showMessage(this, throwable.getMessage());
    }
}
