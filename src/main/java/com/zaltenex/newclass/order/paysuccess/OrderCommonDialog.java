/*
 * Centred dialog with a title, a plain or spannable message and one confirm button. Constructors
 * and setters only store values. refreshViews copies those values into the views, which exist only
 * after onCreate, so values set before showing are applied when onCreate runs. The confirm button
 * calls the optional listener and then dismisses the dialog.
 */
package com.zaltenex.newclass.order.paysuccess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;

public class OrderCommonDialog extends BaseBottomDialog {

    private String title;
    private String content;
    private SpannableStringBuilder spannableContent;
    private String buttonText;
    private TextView titleView;
    private TextView contentView;
    private TextView commitView;
    private ConfirmListener clickListener;

    /**
     * Leaves every text field null, so the title view is hidden and the layout's defaults stay in
     * place unless setters supply text.
     */
    public OrderCommonDialog(@NonNull Context context) {
        super(context);
    }


    public void setContent(String content) {
        this.content = content;
        refreshViews();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshViews();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.order_common_dialog);
        titleView = findViewById(R.id.title_view);
        contentView = findViewById(R.id.content_view);
        commitView = findViewById(R.id.commit_view);
        // The listener runs before dismissal; with no listener the button just closes the dialog.
        commitView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
            this.dismiss();
        });
        // The window is sized to its content.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        refreshViews();
    }

    /**
     * Gravity is set to centre on each show, before the window is displayed.
     */
    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        super.show();
    }

    public OrderCommonDialog(@NonNull Context context, String title, String content, SpannableStringBuilder spannableContent) {
        super(context);
        this.title = title;
        this.content = content;
        this.spannableContent = spannableContent;
    }

    /**
     * An empty title hides the title view. Spannable content is applied after plain content, so
     * when both are non-empty the spannable text wins. LinkMovementMethod makes any ClickableSpan
     * in that text respond to taps.
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        } else {
            if (TextUtils.isEmpty(title) && titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            if (contentView != null) {
                contentView.setText(content);
            }
        }
        if (!TextUtils.isEmpty(spannableContent) && spannableContent != null) {
            if (contentView != null) {
                contentView.setText(spannableContent);
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // 视图在 onCreate 前尚未创建
        if (!TextUtils.isEmpty(buttonText) && commitView != null) {
            commitView.setText(buttonText);
        }
    }

    /**
     * Also sets the confirm label; an empty label keeps the layout's own text.
     */
    public OrderCommonDialog(@NonNull Context context, String title, String content, String buttonText, SpannableStringBuilder spannableContent) {
        super(context);
        this.title = title;
        this.content = content;
        this.spannableContent = spannableContent;
        this.buttonText = buttonText;
    }


    public void setSpannableContent(SpannableStringBuilder spannableContent) {
        this.spannableContent = spannableContent;
        refreshViews();
    }


    public interface ConfirmListener {
        public void onClick();
    }

    /**
     * Not passed through refreshViews; the new listener takes effect on the next button tap.
     */
    public void setClickListener(ConfirmListener listener) {
        this.clickListener = listener;
    }
}
