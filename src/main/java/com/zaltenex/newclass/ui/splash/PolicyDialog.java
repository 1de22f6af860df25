/*
 * Shows a modal consent dialog whose sub-message turns each bracketed privacy-policy title and
 * user-service-agreement title into a colored, non-underlined link. Tapping a link opens the
 * matching URL string in BrowseActivity. The host passes agree and refuse callbacks through the
 * two setters. The button handlers read those fields only when a button is tapped, so a listener
 * set after onCreate is still used.
 */
package com.zaltenex.newclass.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.DialogPolicyBinding;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PolicyDialog extends Dialog {

    /**
     * Either listener may stay null, because the button handlers check before calling. With no
     * listener set, agree only dismisses and refuse does nothing.
     */
    private View.OnClickListener refuseListener, agreeListener;

    public PolicyDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPolicyBinding binding = DialogPolicyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        String subMessage = getContext().getResources().getString(R.string.policy_sub_message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subMessage);
        /**
         * 隐私政策
         */
        Pattern patternPrivate = Pattern.compile("《隐私政策》");
        // The pattern is a literal title with no regex metacharacters, so find() loops over every
        // exact occurrence in the sub-message. If the resource text lacks the title, no span is
        // added.
        Matcher matcherPrivate = patternPrivate.matcher(subMessage);
        while (matcherPrivate.find()) {
            // A fresh span is made for each match, because setting the same span object again on
            // the builder would move it rather than add a second range.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The URL is read from the dialog's resources, while the browser is started
                    // from the clicked view's context.
                    BrowseActivity.startWithoutShare(widget.getContext(),
                            getContext().getResources().getString(R.string.private_protocol_url), true);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Calling super first keeps the default link styling, then the underline it
                    // turns on is switched off.
                    super.updateDrawState(ds);
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // Both spans cover exactly the match bounds. EXCLUSIVE_EXCLUSIVE keeps them from
            // growing if text were inserted at either edge.
            spannableStringBuilder.setSpan(clickableSpan, matcherPrivate.start(), matcherPrivate.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF366DE8), matcherPrivate.start(), matcherPrivate.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * 用户服务协议
         */
        Pattern patternService = Pattern.compile("《用户服务协议》");
        Matcher matcherService = patternService.matcher(subMessage);
        while (matcherService.find()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    BrowseActivity.startWithoutShare(widget.getContext(),
                            getContext().getResources().getString(R.string.user_protocol_url), true);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.setSpan(clickableSpan, matcherService.start(), matcherService.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF366DE8), matcherService.start(), matcherService.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // ClickableSpan taps are only delivered with this movement method set. Without it the
        // colors still show, but clicks do nothing.
        binding.tvSubMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSubMessage.setText(spannableStringBuilder);

        binding.tvMessage.setText(getContext().getResources().getString(R.string.policy_message));
        binding.tvTitle.setText(getContext().getResources().getString(R.string.policy_message_title));
        // Agree dismisses first and then notifies, so the listener runs with the dialog already
        // closed.
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            if (agreeListener != null) agreeListener.onClick(v);
        });
        // Refuse leaves the dialog open, so closing anything is up to the listener.
        binding.tvCancel.setOnClickListener(v -> {
            if (refuseListener != null) refuseListener.onClick(v);
        });
        // With both disabled, back presses and outside taps cannot close the dialog, so only the
        // two buttons end the prompt.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The width is a fixed 288 dp converted to pixels, and the height wraps the content. The
        // dialog is centered on screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtils.dip2px(getContext(), 288.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
