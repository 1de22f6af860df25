/*
 * Wraps an inflated other_question tree whose ConstraintLayout root holds two buttons, an image
 * view, an inner content layout, a title text and a description text. inflate creates the tree and
 * calls bind, which resolves the six views in a fixed order inside a labeled block and builds the
 * binding when all exist. A missing view ends the block early, and the throw after it reports the
 * name recorded just before that lookup.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Holds the views of R.layout.other_question, the other ways to ask shown under the question form.
 */
public final class OtherQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six view fields are final and set only by the private constructor after bind has found
   * them, so none is null once a binding exists.
   */
  @NonNull
  public final Button btnOnlineService;

  @NonNull
  public final Button btnWechat;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * A second ConstraintLayout nested inside the root, separate from the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvFeedbackDesc;

  @NonNull
  public final TextView tvFeedbackTitle;

  private OtherQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOnlineService, @NonNull Button btnWechat, @NonNull ImageView ivQrCode, @NonNull ConstraintLayout layoutContent, @NonNull TextView tvFeedbackDesc, @NonNull TextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.btnOnlineService = btnOnlineService;
    this.btnWechat = btnWechat;
    this.ivQrCode = ivQrCode;
    this.layoutContent = layoutContent;
    this.tvFeedbackDesc = tvFeedbackDesc;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching happens in
    // the next step when requested.
    View root = inflater.inflate(R.layout.other_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherQuestionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Recording the name before each lookup lets one throw at the end report whichever view was
      // absent. If iv_qr_code is missing, the message ends in ivQrCode, and the lookups for
      // layoutContent and both texts never run.
      missingId = "btnOnlineService";
      Button btnOnlineService = rootView.findViewById(R.id.btn_online_service);
      if (btnOnlineService == null) {
        break missingId;
      }

      missingId = "btnWechat";
      Button btnWechat = rootView.findViewById(R.id.btn_wechat);
      if (btnWechat == null) {
        break missingId;
      }

      missingId = "ivQrCode";
      ImageView ivQrCode = rootView.findViewById(R.id.iv_qr_code);
      if (ivQrCode == null) {
        break missingId;
      }

      missingId = "layoutContent";
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "tvFeedbackDesc";
      TextView tvFeedbackDesc = rootView.findViewById(R.id.tv_feedback_desc);
      if (tvFeedbackDesc == null) {
        break missingId;
      }

      missingId = "tvFeedbackTitle";
      TextView tvFeedbackTitle = rootView.findViewById(R.id.tv_feedback_title);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // This cast succeeds only when the root is a ConstraintLayout.
      return new OtherQuestionBinding((ConstraintLayout) rootView, btnOnlineService, btnWechat, ivQrCode, layoutContent, tvFeedbackDesc, tvFeedbackTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
