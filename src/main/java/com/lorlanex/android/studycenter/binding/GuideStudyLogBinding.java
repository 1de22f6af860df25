/*
 * Wraps the study-log guide overlay layout so callers reach its next button, guide layout, two
 * images and chat text through typed fields. Both inflate overloads end in bind, which resolves
 * each child under the root and either builds the holder through the private constructor or throws
 * a NullPointerException naming the first absent ID.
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

/**
 * @ClassName GuideStudyLogBinding
 * @Description 学习日志蒙层引导
 */
public final class GuideStudyLogBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. Because bind casts the given view to
   * ConstraintLayout, the layout's root must be that type or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final ImageView arrowUpImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView chatText;

  /**
   * Arguments are positional, and arrowUpImage and image are both ImageView, so swapping them at a
   * call still compiles but wires the wrong views. bind looks up image before arrowUpImage but
   * passes arrowUpImage first.
   */
  private GuideStudyLogBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull GuideLayout guideLayout, @NonNull ImageView arrowUpImage, @NonNull ImageView image,
      @NonNull TextView chatText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.guideLayout = guideLayout;
    this.arrowUpImage = arrowUpImage;
    this.image = image;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStudyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStudyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout parameters for the
    // root, and attaching is done by hand below. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.cspro_layout_guide_study_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStudyLogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID name.
    String missingId;
    missingId: {
      Button nextButton = rootView.findViewById(R.id.btn_next);
      if (nextButton == null) {
        missingId = "btnNext";
        break missingId;
      }
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        missingId = "guideLayout";
        break missingId;
      }
      ImageView image = rootView.findViewById(R.id.imageView16);
      if (image == null) {
        missingId = "imageView16";
        break missingId;
      }
      ImageView arrowUpImage = rootView.findViewById(R.id.iv_arrow_up);
      if (arrowUpImage == null) {
        missingId = "ivArrowUp";
        break missingId;
      }
      TextView chatText = rootView.findViewById(R.id.tv_chat);
      if (chatText == null) {
        missingId = "tvChat";
        break missingId;
      }
      return new GuideStudyLogBinding((ConstraintLayout) rootView, nextButton, guideLayout,
          arrowUpImage, image, chatText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
