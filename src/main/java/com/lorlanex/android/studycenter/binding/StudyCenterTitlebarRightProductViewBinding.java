/*
 * Binds a title bar piece that has a linear-layout root, a frame view and three text views.
 * Callers get a binding from inflate, which inflates the layout and delegates to bind, or from
 * bind on an existing view. bind looks up the four views in a fixed order and either returns a
 * binding holding all of them or throws naming the first absent one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyCenterTitlebarRightProductViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moreView;

  @NonNull
  public final TextView addTeacherTv;

  @NonNull
  public final TextView examDayTv;

  @NonNull
  public final TextView moreCountTv;

  private StudyCenterTitlebarRightProductViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moreView, @NonNull TextView addTeacherTv, @NonNull TextView examDayTv,
      @NonNull TextView moreCountTv) {
    this.rootView = rootView;
    this.moreView = moreView;
    this.addTeacherTv = addTeacherTv;
    this.examDayTv = examDayTv;
    this.moreCountTv = moreCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterTitlebarRightProductViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterTitlebarRightProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand lets the parent supply layout
    // params while bind still receives the inflated root; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.study_center_titlebar_rigiht_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterTitlebarRightProductViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the error reports the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.more_view;
      missingName = "moreView";
      FrameLayout moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.tv_add_teacher;
      missingName = "tvAddTeacher";
      TextView addTeacherTv = rootView.findViewById(id);
      if (addTeacherTv == null) {
        break missingId;
      }

      id = R.id.tv_exam_day;
      missingName = "tvExamDay";
      TextView examDayTv = rootView.findViewById(id);
      if (examDayTv == null) {
        break missingId;
      }

      id = R.id.tv_more_count;
      missingName = "tvMoreCount";
      TextView moreCountTv = rootView.findViewById(id);
      if (moreCountTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new StudyCenterTitlebarRightProductViewBinding((LinearLayout) rootView, moreView,
          addTeacherTv, examDayTv, moreCountTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
