/*
 * Binds the study_center_item_course_update_centent layout, whose root is a CanvasClipConst, to
 * two TextView fields. The inflate overloads build the tree and pass its root to bind. bind looks
 * up both children by id and throws NullPointerException naming the first one absent; otherwise it
 * casts the root and builds the instance.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

public final class CourseUpdateContentBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView scTvUpdateCount;

  @NonNull
  public final TextView scTvUpdateName;

  private CourseUpdateContentBinding(@NonNull CanvasClipConst rootView,
      @NonNull TextView scTvUpdateCount, @NonNull TextView scTvUpdateName) {
    this.rootView = rootView;
    this.scTvUpdateCount = scTvUpdateCount;
    this.scTvUpdateName = scTvUpdateName;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root. A given parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.study_center_item_course_update_centent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUpdateContentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    missingId: {
      missingId = "scTvUpdateCount";
      TextView scTvUpdateCount = rootView.findViewById(R.id.sc_tv_update_count);
      if (scTvUpdateCount == null) {
        break missingId;
      }

      missingId = "scTvUpdateName";
      TextView scTvUpdateName = rootView.findViewById(R.id.sc_tv_update_name);
      if (scTvUpdateName == null) {
        break missingId;
      }

      // The cast needs the passed view to be a CanvasClipConst; any other root type throws
      // ClassCastException even though both children were found.
      return new CourseUpdateContentBinding((CanvasClipConst) rootView, scTvUpdateCount,
          scTvUpdateName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
