/*
 * Collects the six required views of frg_refund_upload_report_card_layout, under a
 * ConstraintLayout root, into one holder with final fields. Both inflate overloads lead into bind,
 * which resolves each child by ID from the given root. bind throws a NullPointerException that
 * names the first child it cannot find. The layout's IDs and view types must stay in step with
 * these lookups, because a removed or retyped view makes bind fail at runtime.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * ViewBinding实现类
 */
public final class RefundUploadReportCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView lastStepView;

    @NonNull
    public final TextView nextStepView;

    @NonNull
    public final ImageView resultImgView;

    /**
     * Held as a TextView, so the view with ID refund_upload_report_card_submit_img_view must be a
     * TextView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView submitImgView;

    @NonNull
    public final TextView tvScholarshipTip;

    private RefundUploadReportCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeView, @NonNull TextView lastStepView,
            @NonNull TextView nextStepView, @NonNull ImageView resultImgView,
            @NonNull TextView submitImgView, @NonNull TextView tvScholarshipTip) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.lastStepView = lastStepView;
        this.nextStepView = nextStepView;
        this.resultImgView = resultImgView;
        this.submitImgView = submitImgView;
        this.tvScholarshipTip = tvScholarshipTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefundUploadReportCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for callers with no container: no parent supplies layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundUploadReportCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that inflate returns the inflated root itself.
        // Attaching to the given parent is done separately below.
        View root = inflater.inflate(R.layout.frg_refund_upload_report_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundUploadReportCardBinding bind(@NonNull View rootView) {
        String missingId;
        // The label lets any failed lookup jump straight to the throw below, while success returns
        // from inside the block. For example, if the close view is present but the last step view
        // is missing, the message reads Missing required view with ID:
        // refundUploadReportCardLastStepView.
        missingId: {
            missingId = "refundUploadReportCardCloseView";
            ImageView closeView = rootView.findViewById(R.id.refund_upload_report_card_close_view);
            if (closeView == null) {
                break missingId;
            }
            missingId = "refundUploadReportCardLastStepView";
            TextView lastStepView = rootView.findViewById(R.id.refund_upload_report_card_last_step_view);
            if (lastStepView == null) {
                break missingId;
            }
            missingId = "refundUploadReportCardNextStepView";
            TextView nextStepView = rootView.findViewById(R.id.refund_upload_report_card_next_step_view);
            if (nextStepView == null) {
                break missingId;
            }
            missingId = "refundUploadReportCardResultImgView";
            ImageView resultImgView = rootView.findViewById(R.id.refund_upload_report_card_result_img_view);
            if (resultImgView == null) {
                break missingId;
            }
            missingId = "refundUploadReportCardSubmitImgView";
            TextView submitImgView = rootView.findViewById(R.id.refund_upload_report_card_submit_img_view);
            if (submitImgView == null) {
                break missingId;
            }
            missingId = "tvScholarshipTip";
            TextView tvScholarshipTip = rootView.findViewById(R.id.tv_scholarship_tip);
            if (tvScholarshipTip == null) {
                break missingId;
            }
            // Building the holder only after all checks means its fields match their @NonNull
            // annotations.
            return new RefundUploadReportCardBinding((ConstraintLayout) rootView, closeView, lastStepView, nextStepView,
                    resultImgView, submitImgView, tvScholarshipTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
