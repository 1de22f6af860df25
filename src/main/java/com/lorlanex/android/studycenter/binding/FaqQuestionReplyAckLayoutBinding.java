/*
 * Binds a layout with a ConstraintLayout acknowledgement block inside a RelativeLayout root. The
 * block holds a top message text, an acknowledgement text, left and right texts, and a plain View
 * used as a center line. inflate creates the hierarchy from its layout resource, optionally adds
 * it to a parent, and then delegates to bind. bind is also the entry point for a root inflated
 * elsewhere. All six children are resolved by ID up front, so every public field is non-null on
 * any instance that exists.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FaqQuestionReplyAckLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout replyAckLayout;

    @NonNull
    public final TextView topMsgText;

    @NonNull
    public final TextView replyAckText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    /**
     * Typed only as View, so callers get no widget-specific methods on it. bind accepts whatever
     * view carries v_reply_ack_center_line.
     */
    @NonNull
    public final View centerLine;

    private FaqQuestionReplyAckLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout replyAckLayout, @NonNull TextView topMsgText,
            @NonNull TextView replyAckText, @NonNull TextView leftText, @NonNull TextView rightText,
            @NonNull View centerLine) {
        this.rootView = rootView;
        this.replyAckLayout = replyAckLayout;
        this.topMsgText = topMsgText;
        this.replyAckText = replyAckText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.centerLine = centerLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqQuestionReplyAckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. The returned root is
        // detached and carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqQuestionReplyAckLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_faq_question_reply_ack, parent, false);
        // The root is added here, after inflating with attachToRoot false, so the method returns
        // the inflated root rather than the parent. attachToParent true needs a non-null parent
        // for this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqQuestionReplyAckLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // Lookups run in a fixed order and stop at the first null. If both tv_reply_ack_left and
        // tv_reply_ack_right are absent, only "tvReplyAckLeft" is reported.
        missingId: {
            missingId = "clReplyAck";
            ConstraintLayout replyAckLayout = rootView.findViewById(R.id.cl_reply_ack);
            if (replyAckLayout == null) {
                break missingId;
            }

            missingId = "tvFaqReplyAckTopMsg";
            TextView topMsgText = rootView.findViewById(R.id.tv_faq_reply_ack_top_msg);
            if (topMsgText == null) {
                break missingId;
            }

            missingId = "tvReplyAck";
            TextView replyAckText = rootView.findViewById(R.id.tv_reply_ack);
            if (replyAckText == null) {
                break missingId;
            }

            missingId = "tvReplyAckLeft";
            TextView leftText = rootView.findViewById(R.id.tv_reply_ack_left);
            if (leftText == null) {
                break missingId;
            }

            missingId = "tvReplyAckRight";
            TextView rightText = rootView.findViewById(R.id.tv_reply_ack_right);
            if (rightText == null) {
                break missingId;
            }

            missingId = "vReplyAckCenterLine";
            View centerLine = rootView.findViewById(R.id.v_reply_ack_center_line);
            if (centerLine == null) {
                break missingId;
            }

            // The cast comes last, after every lookup has succeeded. A root that is not a
            // RelativeLayout therefore passes all ID checks and then throws ClassCastException.
            return new FaqQuestionReplyAckLayoutBinding((RelativeLayout) rootView, replyAckLayout, topMsgText, replyAckText, leftText, rightText, centerLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
