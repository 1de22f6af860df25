/*
 * Binds the refund and restudy guide layout. inflate creates the tree and bind resolves two image
 * views and an inner ConstraintLayout, stored with the root. Lookups run in field order, and the
 * first absent view aborts the bind with a NullPointerException naming it. Callers reach the views
 * through the public final fields and the root through getRoot().
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GuideRefundRestudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideRefundRestudyNoticeImgView;

  @NonNull
  public final ConstraintLayout guideRefundRestudyRootView;

  @NonNull
  public final ImageView guideRefundRestudyServiceImgView;

  private GuideRefundRestudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideRefundRestudyNoticeImgView,
      @NonNull ConstraintLayout guideRefundRestudyRootView,
      @NonNull ImageView guideRefundRestudyServiceImgView) {
    this.rootView = rootView;
    this.guideRefundRestudyNoticeImgView = guideRefundRestudyNoticeImgView;
    this.guideRefundRestudyRootView = guideRefundRestudyRootView;
    this.guideRefundRestudyServiceImgView = guideRefundRestudyServiceImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRefundRestudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRefundRestudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is attached
    // afterwards by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_refund_restudy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRefundRestudyBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "guideRefundRestudyNoticeImgView";
      ImageView guideRefundRestudyNoticeImgView =
          rootView.findViewById(R.id.guide_refund_restudy_notice_img_view);
      if (guideRefundRestudyNoticeImgView == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so guideRefundRestudyRootView is the
      // same object as the root if the root carries this id; otherwise it is a nested
      // ConstraintLayout.
      missingId = "guideRefundRestudyRootView";
      ConstraintLayout guideRefundRestudyRootView =
          rootView.findViewById(R.id.guide_refund_restudy_root_view);
      if (guideRefundRestudyRootView == null) {
        break missingId;
      }

      missingId = "guideRefundRestudyServiceImgView";
      ImageView guideRefundRestudyServiceImgView =
          rootView.findViewById(R.id.guide_refund_restudy_service_img_view);
      if (guideRefundRestudyServiceImgView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if bind is given a root of
      // another type.
      return new GuideRefundRestudyBinding((ConstraintLayout) rootView,
          guideRefundRestudyNoticeImgView, guideRefundRestudyRootView,
          guideRefundRestudyServiceImgView);
    }
    // The message carries the field-style name of the first missing view, e.g.
    // guideRefundRestudyServiceImgView when only the service image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
