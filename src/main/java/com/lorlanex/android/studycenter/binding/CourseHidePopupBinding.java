/*
 * Binds the popup layout with a top text, a divider and a hide text: inflate builds and optionally
 * attaches the view tree, and bind looks up the three views in order and keeps them in final
 * fields. The first missing one raises a NullPointerException naming its resource.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.studycenter.R;

/**
 * Views of the study center's goods menu: pin, a divider, and hide.
 */
public final class CourseHidePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hideView;

  private CourseHidePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView topView, @NonNull View dividerView, @NonNull TextView hideView) {
    this.rootView = rootView;
    this.topView = topView;
    this.dividerView = dividerView;
    this.hideView = hideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseHidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseHidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the view afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.course_hide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseHidePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the id that failed, for
    // example R.id.divider_view when the divider is absent, and the lookups after it are skipped.
    missingId: {
      id = R.id.top_view;
      TextView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hide_view;
      TextView hideView = rootView.findViewById(id);
      if (hideView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CourseHidePopupBinding((LinearLayout) rootView, topView, dividerView, hideView);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
