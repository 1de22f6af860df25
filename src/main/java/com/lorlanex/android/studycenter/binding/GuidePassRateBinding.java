/*
 * Exposes the Button, GuideLayout, two ImageViews and TextView of cspro_layout_guide_pass_rate as
 * final fields, alongside its ConstraintLayout root. Callers either inflate through one of the
 * overloads or wrap a tree they already have with bind. Both routes end in bind's single pass of
 * ID lookups, which either yields a fully populated binding or throws before any instance exists.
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

public final class GuidePassRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvChat;

  private GuidePassRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull GuideLayout guideLayout, @NonNull ImageView imageView16,
      @NonNull ImageView ivArrowUp, @NonNull TextView tvChat) {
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
  public static GuidePassRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePassRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned root is this layout's ConstraintLayout; any
    // attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_guide_pass_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePassRateBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // The five lookups run in field order. For example, if guide_layout and tv_chat are both
    // absent, the error names guideLayout, because the block exits at the second lookup.
    missingId: {
      missingName = "btnNext";
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      missingName = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingName = "imageView16";
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      missingName = "ivArrowUp";
      ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
      if (ivArrowUp == null) {
        break missingId;
      }

      missingName = "tvChat";
      TextView tvChat = rootView.findViewById(R.id.tv_chat);
      if (tvChat == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new GuidePassRateBinding((ConstraintLayout) rootView, btnNext, guideLayout,
          imageView16, ivArrowUp, tvChat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
