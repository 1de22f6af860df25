/*
 * Gives typed access to the today-study guide layout's button, guide container, two images and one
 * text view. An inflate overload creates the layout and hands its root to bind. bind looks up the
 * five children in a fixed order, stops at the first one missing and names it in a
 * NullPointerException, and otherwise returns an instance whose fields are all non-null.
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

public final class GuideTodayStudyBinding implements ViewBinding {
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

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private GuideTodayStudyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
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
  public static GuideTodayStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTodayStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which bind
    // needs. When attachToParent is true, addView runs on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cspro_layout_guide_today_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTodayStudyBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if that view is missing.
    String missingId;
    // Every failed lookup breaks out of this block to the throw below, so the return is reached
    // only when all five views exist.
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
      // Unlike the others, this ID keeps the same camel-case spelling in the resource name and the
      // field name.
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

      // rootView must be the ConstraintLayout root itself; any other view type fails this cast
      // with ClassCastException.
      return new GuideTodayStudyBinding((ConstraintLayout) rootView, btnNext, guideLayout,
          imageView16, ivArrowUp, tvChat);
    }
    // Example: a layout without btn_next fails on the first check, and the message ends with
    // "btnNext".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
