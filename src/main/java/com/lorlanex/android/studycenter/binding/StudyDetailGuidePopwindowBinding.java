/*
 * Wraps the study_center_study_detail_guide_popwindow layout: a LinearLayout root holding an
 * ImageView and a nested LinearLayout. Either inflate overload builds the tree and calls bind.
 * bind returns a holder only when both children are present, otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyDetailGuidePopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideTipsImage;

  /**
   * A LinearLayout nested under the root and distinct from it. The root is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout guideContainer;

  private StudyDetailGuidePopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideTipsImage, @NonNull LinearLayout guideContainer) {
    this.rootView = rootView;
    this.guideTipsImage = guideTipsImage;
    this.guideContainer = guideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyDetailGuidePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyDetailGuidePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attachment happens below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.study_center_study_detail_guide_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyDetailGuidePopwindowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // iv_guide_tips is checked first, so if both views are absent the message is "Missing required
    // view with ID: ivGuideTips".
    missingId: {
      id = R.id.iv_guide_tips;
      ImageView guideTipsImage = rootView.findViewById(id);
      if (guideTipsImage == null) {
        missingId = "ivGuideTips";
        break missingId;
      }

      id = R.id.ll_guide_container;
      LinearLayout guideContainer = rootView.findViewById(id);
      if (guideContainer == null) {
        missingId = "llGuideContainer";
        break missingId;
      }

      // The passed root must be a LinearLayout, or the cast throws a ClassCastException.
      return new StudyDetailGuidePopwindowBinding((LinearLayout) rootView, guideTipsImage,
          guideContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
