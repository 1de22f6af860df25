/*
 * Binds the course characteristics dialog layout to typed fields. Both inflate methods inflate the
 * layout and hand its root to bind, which finds the close icon, the characteristics list and the
 * title by resource ID. It then wraps them with a CanvasClipConst root in a binding whose fields
 * cannot be reassigned.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

public final class CourseCharacteristicsDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to CanvasClipConst.
   */
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final ImageView scDialogIvClose;

  @NonNull
  public final RecyclerView scDialogRvCourseCharacteristics;

  @NonNull
  public final TextView scDialogTvTitle;

  private CourseCharacteristicsDialogBinding(@NonNull CanvasClipConst rootView,
      @NonNull ImageView scDialogIvClose,
      @NonNull RecyclerView scDialogRvCourseCharacteristics,
      @NonNull TextView scDialogTvTitle) {
    this.rootView = rootView;
    this.scDialogIvClose = scDialogIvClose;
    this.scDialogRvCourseCharacteristics = scDialogRvCourseCharacteristics;
    this.scDialogTvTitle = scDialogTvTitle;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCharacteristicsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCharacteristicsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and attaching
    // is done by hand below; a true attachToParent with a null parent throws NullPointerException
    // in addView.
    View root = inflater.inflate(R.layout.study_center_dialog_course_characteristics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCharacteristicsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // missingId is overwritten before each lookup, so after a break it names the view whose lookup
    // returned null; for example, an absent title makes the message end with scDialogTvTitle.
    missingId: {
      missingId = "scDialogIvClose";
      ImageView scDialogIvClose = rootView.findViewById(R.id.sc_dialog_iv_close);
      if (scDialogIvClose == null) {
        break missingId;
      }

      missingId = "scDialogRvCourseCharacteristics";
      RecyclerView scDialogRvCourseCharacteristics = rootView.findViewById(R.id.sc_dialog_rv_course_characteristics);
      if (scDialogRvCourseCharacteristics == null) {
        break missingId;
      }

      missingId = "scDialogTvTitle";
      TextView scDialogTvTitle = rootView.findViewById(R.id.sc_dialog_tv_title);
      if (scDialogTvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CanvasClipConst; any other root type throws
      // ClassCastException here even when all three children were found.
      return new CourseCharacteristicsDialogBinding((CanvasClipConst) rootView, scDialogIvClose,
          scDialogRvCourseCharacteristics, scDialogTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
