/*
 * Binds the frg_refund_identify_card_layout view tree to six typed fields under a ConstraintLayout
 * root: four text views and two image views. inflate creates the tree and hands it to bind. bind
 * resolves each child in a fixed order and stops at the first one that is absent, throwing with
 * that view's name. Callers get the root through getRoot and the children through the public final
 * fields, which are set once in the constructor.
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

public final class FrgRefundIdentifyCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView refundUploadIdentifyCardChooseImgView;

  @NonNull
  public final ImageView refundUploadIdentifyCardCloseImgView;

  @NonNull
  public final TextView refundUploadIdentifyCardLastStepView;

  @NonNull
  public final TextView refundUploadIdentifyCardNextStepView;

  @NonNull
  public final ImageView refundUploadIdentifyCardResultImgView;

  @NonNull
  public final TextView tvScholarshipTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself just stores the views.
   */
  private FrgRefundIdentifyCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView refundUploadIdentifyCardChooseImgView,
      @NonNull ImageView refundUploadIdentifyCardCloseImgView,
      @NonNull TextView refundUploadIdentifyCardLastStepView,
      @NonNull TextView refundUploadIdentifyCardNextStepView,
      @NonNull ImageView refundUploadIdentifyCardResultImgView,
      @NonNull TextView tvScholarshipTip) {
    this.rootView = rootView;
    this.refundUploadIdentifyCardChooseImgView = refundUploadIdentifyCardChooseImgView;
    this.refundUploadIdentifyCardCloseImgView = refundUploadIdentifyCardCloseImgView;
    this.refundUploadIdentifyCardLastStepView = refundUploadIdentifyCardLastStepView;
    this.refundUploadIdentifyCardNextStepView = refundUploadIdentifyCardNextStepView;
    this.refundUploadIdentifyCardResultImgView = refundUploadIdentifyCardResultImgView;
    this.tvScholarshipTip = tvScholarshipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgRefundIdentifyCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating without a parent. No layout params are taken from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgRefundIdentifyCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent here with attach set to false lets the inflater build layout params for
    // the root. A true attachToParent with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.frg_refund_identify_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgRefundIdentifyCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run top to bottom, so when several views are missing the exception names only the
    // first in this order. That order starts with the choose-image text view and ends with the
    // scholarship tip.
    missingId: {
      id = R.id.refund_upload_identify_card_choose_img_view;
      TextView refundUploadIdentifyCardChooseImgView = rootView.findViewById(id);
      if (refundUploadIdentifyCardChooseImgView == null) {
        missingName = "refundUploadIdentifyCardChooseImgView";
        break missingId;
      }

      id = R.id.refund_upload_identify_card_close_img_view;
      ImageView refundUploadIdentifyCardCloseImgView = rootView.findViewById(id);
      if (refundUploadIdentifyCardCloseImgView == null) {
        missingName = "refundUploadIdentifyCardCloseImgView";
        break missingId;
      }

      id = R.id.refund_upload_identify_card_last_step_view;
      TextView refundUploadIdentifyCardLastStepView = rootView.findViewById(id);
      if (refundUploadIdentifyCardLastStepView == null) {
        missingName = "refundUploadIdentifyCardLastStepView";
        break missingId;
      }

      id = R.id.refund_upload_identify_card_next_setp_view;
      TextView refundUploadIdentifyCardNextStepView = rootView.findViewById(id);
      if (refundUploadIdentifyCardNextStepView == null) {
        // The reported name follows the resource id spelling rather than the field name. Search
        // the layout for this string when the exception appears.
        missingName = "refundUploadIdentifyCardNextSetpView";
        break missingId;
      }

      id = R.id.refund_upload_identify_card_result_img_view;
      ImageView refundUploadIdentifyCardResultImgView = rootView.findViewById(id);
      if (refundUploadIdentifyCardResultImgView == null) {
        missingName = "refundUploadIdentifyCardResultImgView";
        break missingId;
      }

      id = R.id.tv_scholarship_tip;
      TextView tvScholarshipTip = rootView.findViewById(id);
      if (tvScholarshipTip == null) {
        missingName = "tvScholarshipTip";
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Binding a root of
      // another type fails here with ClassCastException, after all child lookups have passed.
      return new FrgRefundIdentifyCardLayoutBinding((ConstraintLayout) rootView,
          refundUploadIdentifyCardChooseImgView, refundUploadIdentifyCardCloseImgView,
          refundUploadIdentifyCardLastStepView, refundUploadIdentifyCardNextStepView,
          refundUploadIdentifyCardResultImgView, tvScholarshipTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
