/*
 * Binds the study_goods_right_popwindow layout under a ConstraintLayout root: three TextViews, an
 * ImageView and a nested ConstraintLayout. inflate builds the tree and passes its root to bind.
 * bind finds the five ids in order and throws NullPointerException with the name of the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyGoodsRightPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseView;

  /**
   * Looked up by R.id.root_view and reported as rootView when absent, even though the field is
   * named containerView. It is separate from the private rootView field, which holds the view that
   * was passed to bind.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView tvEbook;

  @NonNull
  public final ImageView viewTriangle;

  @NonNull
  public final TextView zsView;

  private StudyGoodsRightPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseView, @NonNull ConstraintLayout containerView,
      @NonNull TextView tvEbook, @NonNull ImageView viewTriangle, @NonNull TextView zsView) {
    this.rootView = rootView;
    this.courseView = courseView;
    this.containerView = containerView;
    this.tvEbook = tvEbook;
    this.viewTriangle = viewTriangle;
    this.zsView = zsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGoodsRightPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsRightPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attachToRoot is false. The root is
    // attached through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.study_goods_right_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsRightPopwindowBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "courseView";
      TextView courseView = rootView.findViewById(R.id.course_view);
      if (courseView == null) {
        break missingId;
      }

      missingId = "rootView";
      // findViewById also checks the view it is called on. So if the root itself carries
      // root_view, containerView and rootView refer to the same object.
      ConstraintLayout containerView = rootView.findViewById(R.id.root_view);
      if (containerView == null) {
        break missingId;
      }

      missingId = "tvEbook";
      TextView tvEbook = rootView.findViewById(R.id.tv_ebook);
      if (tvEbook == null) {
        break missingId;
      }

      missingId = "viewTriangle";
      ImageView viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      missingId = "zsView";
      TextView zsView = rootView.findViewById(R.id.zs_view);
      if (zsView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then requires the root passed to
      // bind to be a ConstraintLayout.
      return new StudyGoodsRightPopwindowBinding((ConstraintLayout) rootView, courseView,
          containerView, tvEbook, viewTriangle, zsView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
