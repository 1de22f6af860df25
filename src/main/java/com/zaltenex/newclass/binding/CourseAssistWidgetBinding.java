/*
 * Binds R.layout.widget_course_assist, which is inflated straight into a caller-supplied parent
 * rather than becoming a root of its own. inflate adds the layout's views to parent and calls bind
 * on parent itself, so getRoot returns that parent and no cast is made. bind then requires an
 * ImageView, a ConstraintLayout and a TextView by ID, and throws a NullPointerException naming the
 * first one missing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class CourseAssistWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final ConstraintLayout consultTeacherLayout;

  @NonNull
  public final TextView nameText;

  private CourseAssistWidgetBinding(@NonNull View rootView, @NonNull ImageView codeImage,
      @NonNull ConstraintLayout consultTeacherLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.consultTeacherLayout = consultTeacherLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseAssistWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views become its children; null fails here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, and its return value is not kept
    // because bind searches parent directly.
    inflater.inflate(R.layout.widget_course_assist, parent);
    return bind(parent);
  }

  @NonNull
  public static CourseAssistWidgetBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // These lookups search all of parent, so a view with the same ID already under parent may be
      // found instead of the newly inflated one.
      id = R.id.iv_code;
      missingId = "ivCode";
      ImageView codeImage = rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.iv_your_consult_teacher;
      missingId = "ivYourConsultTeacher";
      // Held as a ConstraintLayout although its ID is iv_your_consult_teacher; a missing view is
      // reported as ivYourConsultTeacher.
      ConstraintLayout consultTeacherLayout = rootView.findViewById(id);
      if (consultTeacherLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new CourseAssistWidgetBinding(rootView, codeImage, consultTeacherLayout, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
