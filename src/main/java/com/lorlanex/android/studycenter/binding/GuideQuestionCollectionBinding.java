/*
 * Inflates the cspro_layout_guide_question_collection layout, or wraps an existing one, and
 * exposes a button, a GuideLayout, two images and a text view as final fields under a
 * ConstraintLayout root. The inflate overloads delegate to bind, which resolves every field by ID
 * in a fixed order. The first lookup that returns null aborts the whole binding with a
 * NullPointerException, so a holder never has an unresolved field.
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

public final class GuideQuestionCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * Resolved from the ID imageView16, so a failure to find it is reported as "imageView16", not by
   * this field's name.
   */
  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView tvChat;

  private GuideQuestionCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull GuideLayout guideLayout, @NonNull ImageView guideImage,
      @NonNull ImageView ivArrowUp, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.guideLayout = guideLayout;
    this.guideImage = guideImage;
    this.ivArrowUp = ivArrowUp;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideQuestionCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideQuestionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards lets the parent give the
    // root its layout parameters. Passing attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.cspro_layout_guide_question_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideQuestionCollectionBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    // Lookups run in declaration order and stop at the first miss. If both btn_next and tv_chat
    // are absent, only "btnNext" appears in the exception.
    missingId: {
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        missingId = "guideLayout";
        break missingId;
      }

      ImageView guideImage = rootView.findViewById(R.id.imageView16);
      if (guideImage == null) {
        missingId = "imageView16";
        break missingId;
      }

      ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
      if (ivArrowUp == null) {
        missingId = "ivArrowUp";
        break missingId;
      }

      TextView tvChat = rootView.findViewById(R.id.tv_chat);
      if (tvChat == null) {
        missingId = "tvChat";
        break missingId;
      }

      // The argument order must match the constructor. The two ImageView parameters share a type,
      // so swapping them would still compile but would bind the wrong views.
      return new GuideQuestionCollectionBinding((ConstraintLayout) rootView, btnNext, guideLayout,
          guideImage, ivArrowUp, tvChat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
