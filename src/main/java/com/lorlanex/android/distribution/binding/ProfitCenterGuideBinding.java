/*
 * Binds the profit-center guide layout: two image views and a title bar, held in final fields
 * after one lookup each. Inflation through either overload always goes through bind. bind looks
 * the views up in a fixed order and throws on the first one that is missing, so later views are
 * never looked up in that case.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.distribution.R;

public final class ProfitCenterGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideCode;

  @NonNull
  public final ImageView ivGuideTips;

  @NonNull
  public final View titleBar;

  private ProfitCenterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuideCode, @NonNull ImageView ivGuideTips, @NonNull View titleBar) {
    this.rootView = rootView;
    this.ivGuideCode = ivGuideCode;
    this.ivGuideTips = ivGuideTips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfitCenterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitCenterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches only on request. A
    // true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.distribution_profit_center_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitCenterGuideBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view found missing. The checks run code, then tips, then
    // title bar, so if both tips and title bar are absent only "ivGuideTips" is reported.
    String missingId;
    ImageView ivGuideCode = rootView.findViewById(R.id.iv_guide_code);
    if (ivGuideCode != null) {
      ImageView ivGuideTips = rootView.findViewById(R.id.iv_guide_tips);
      if (ivGuideTips != null) {
        View titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar != null) {
          // Reached only after all three lookups return non-null. The root must be a
          // ConstraintLayout or the cast throws.
          return new ProfitCenterGuideBinding((ConstraintLayout) rootView, ivGuideCode, ivGuideTips,
              titleBar);
        }
        missingId = "titleBar";
      } else {
        missingId = "ivGuideTips";
      }
    } else {
      missingId = "ivGuideCode";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
