/*
 * Binds the new-style second guide layout. inflate builds the ConstraintLayout tree and bind
 * collects a GuideLayout, a Guideline, a guide image and a "next" text view. bind stops at the
 * first lookup that returns null and throws, so a built binding exposes all four children plus the
 * root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

public final class NewGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final TextView tvGuide2Next;

  private NewGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideLayout guideLayout, @NonNull Guideline guideLine, @NonNull ImageView ivGuide2,
      @NonNull TextView tvGuide2Next) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.guideLine = guideLine;
    this.ivGuide2 = ivGuide2;
    this.tvGuide2Next = tvGuide2Next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no generated layout params and no attachment; getRoot() must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself, then attaches it manually
    // only when asked. A null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.cspro_layout_new_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "guideLayout";
      GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
      if (guideLayout == null) {
        break missingId;
      }

      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivGuide2";
      ImageView ivGuide2 = rootView.findViewById(R.id.iv_guide2);
      if (ivGuide2 == null) {
        break missingId;
      }

      missingId = "tvGuide2Next";
      // The resource id is tv_guide_2_next while the reported name is tvGuide2Next, so a failure
      // message uses the field-style name.
      TextView tvGuide2Next = rootView.findViewById(R.id.tv_guide_2_next);
      if (tvGuide2Next == null) {
        break missingId;
      }

      // The constructor order is guideLayout, guideLine, ivGuide2, tvGuide2Next; keep it aligned
      // with the parameter list if a view is added.
      return new NewGuideLayoutBinding((ConstraintLayout) rootView, guideLayout, guideLine,
          ivGuide2, tvGuide2Next);
    }
    // If several views are missing, only the first in lookup order is reported, e.g. guideLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
