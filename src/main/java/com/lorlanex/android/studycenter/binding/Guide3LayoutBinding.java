/*
 * Binds the third guide page layout, giving typed access to its next button, a GuideLayout, a
 * Guideline and an ImageView. inflate builds the view tree from the layout resource and forwards
 * the root to bind. bind looks up the four children in a fixed order and either constructs the
 * binding or throws NullPointerException naming the first one absent. getRoot returns the
 * ConstraintLayout root for use as a content view or child.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class Guide3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView guideImage;

  private Guide3LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideline,
      @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.guideLayout = guideLayout;
    this.guideline = guideline;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Guide3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Guide3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root receive layout params sized
    // for that parent. The manual addView then runs only when asked, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cspro_layout_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Guide3LayoutBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      missingId = "btnNext";
      // Lookups run in field order, so if both btn_next and guide_layout are absent, only
      // "btnNext" is reported.
      Button nextButton = rootView.findViewById(R.id.btn_next);
      if (nextButton == null) {
        break missingId;
      }

      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideline = rootView.findViewById(R.id.guide_line);
      if (guideline == null) {
        break missingId;
      }

      missingId = "ivGuide1";
      ImageView guideImage = rootView.findViewById(R.id.iv_guide1);
      if (guideImage == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is raised here.
      return new Guide3LayoutBinding((ConstraintLayout) rootView, nextButton, guideLayout,
          guideline, guideImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
