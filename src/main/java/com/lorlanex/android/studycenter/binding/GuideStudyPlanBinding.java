/*
 * Binds the study plan guide layout and keeps typed references to its button, guide container, two
 * images and text view. The inflate methods produce the layout's root without attaching it, add it
 * to parent only on request, and then call bind. bind either returns an object whose fields are
 * all non-null or throws a NullPointerException naming the first absent view.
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
import com.yy.android.educommon.widget.GuideLayout;

public final class GuideStudyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Found by the guide_layout ID and typed as GuideLayout, a class from
   * com.yy.android.educommon.widget.
   */
  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvChat;

  private GuideStudyPlanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull GuideLayout guideLayout, @NonNull ImageView imageView16, @NonNull ImageView ivArrowUp,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideLayout = guideLayout;
    this.imageView16 = imageView16;
    this.ivArrowUp = ivArrowUp;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so root is the layout's own top
    // view; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.cspro_layout_guide_study_plan, parent, false);
    // This is where attaching happens; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStudyPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // Each break leaves the labelled block and skips the return, which leads straight to the throw
    // below.
    missingId: {
      missingId = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "imageView16";
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      missingId = "ivArrowUp";
      ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
      if (ivArrowUp == null) {
        break missingId;
      }

      missingId = "tvChat";
      TextView tvChat = rootView.findViewById(R.id.tv_chat);
      if (tvChat == null) {
        break missingId;
      }

      // Succeeds only if rootView is a ConstraintLayout; otherwise the cast throws
      // ClassCastException after every lookup has passed.
      return new GuideStudyPlanBinding((ConstraintLayout) rootView, btnNext, guideLayout,
          imageView16, ivArrowUp, tvChat);
    }
    // For example, a layout without iv_arrow_up stops at the fourth lookup and reports
    // "ivArrowUp"; tvChat is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
