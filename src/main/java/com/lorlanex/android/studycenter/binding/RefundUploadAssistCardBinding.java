/*
 * Binds a refund upload card made of a choose-image action, a close button, last-step and
 * next-step labels, a result image and a tip label. Both inflate overloads load the card layout
 * and pass its root to bind. bind looks up the six children in order and builds the holder only if
 * all are present; otherwise it throws a NullPointerException naming the first absent one. The
 * root must be a ConstraintLayout.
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

public final class RefundUploadAssistCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseImgView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView lastStepView;

  @NonNull
  public final TextView nextStepView;

  @NonNull
  public final ImageView resultImgView;

  @NonNull
  public final TextView scholarshipTipView;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private RefundUploadAssistCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseImgView, @NonNull ImageView closeView,
      @NonNull TextView lastStepView, @NonNull TextView nextStepView,
      @NonNull ImageView resultImgView, @NonNull TextView scholarshipTipView) {
    this.rootView = rootView;
    this.chooseImgView = chooseImgView;
    this.closeView = closeView;
    this.lastStepView = lastStepView;
    this.nextStepView = nextStepView;
    this.resultImgView = resultImgView;
    this.scholarshipTipView = scholarshipTipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundUploadAssistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundUploadAssistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is frg_refund_upload_assist_card_layout, not a name derived from this
    // class, so searching for the class name will not find its XML. Attaching is done by hand
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.frg_refund_upload_assist_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundUploadAssistCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "refundUploadAssistCardChooseImgView";
      // chooseImgView is a TextView, so the choose-image action in this layout is a text label,
      // not an image.
      TextView chooseImgView = rootView.findViewById(R.id.refund_upload_assist_card_choose_img_view);
      if (chooseImgView == null) {
        break missing;
      }

      missingId = "refundUploadAssistCardCloseView";
      ImageView closeView = rootView.findViewById(R.id.refund_upload_assist_card_close_view);
      if (closeView == null) {
        break missing;
      }

      missingId = "refundUploadAssistCardLastStepView";
      TextView lastStepView = rootView.findViewById(R.id.refund_upload_assist_card_last_step_view);
      if (lastStepView == null) {
        break missing;
      }

      // The reported name matches the id on the next line, "Setp" included, so an error message
      // points at the id as it appears in the layout, not at the field nextStepView.
      missingId = "refundUploadAssistCardNextSetpView";
      TextView nextStepView = rootView.findViewById(R.id.refund_upload_assist_card_next_setp_view);
      if (nextStepView == null) {
        break missing;
      }

      missingId = "refundUploadAssistCardResultImgView";
      ImageView resultImgView = rootView.findViewById(R.id.refund_upload_assist_card_result_img_view);
      if (resultImgView == null) {
        break missing;
      }

      missingId = "tvScholarshipTip";
      TextView scholarshipTipView = rootView.findViewById(R.id.tv_scholarship_tip);
      if (scholarshipTipView == null) {
        break missing;
      }

      // ClassCastException results if the card's root element is not a ConstraintLayout.
      return new RefundUploadAssistCardBinding((ConstraintLayout) rootView, chooseImgView,
          closeView, lastStepView, nextStepView, resultImgView, scholarshipTipView);
    }
    // For a root missing only the tip label, the message ends with "tvScholarshipTip", the last
    // name assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
