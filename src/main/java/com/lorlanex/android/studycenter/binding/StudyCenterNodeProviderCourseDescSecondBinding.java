/*
 * Gives typed, non-null handles to a bold-styled text view and an icon inside a CanvasClipConst
 * root; the inflate overloads inflate the layout and pass its root to bind, which resolves both or
 * throws.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterNodeProviderCourseDescSecondBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final MediumBoldTextView nameView;

  @NonNull
  public final ImageView expandIconView;

  /**
   * Private, so instances come only from bind once both lookups have returned views.
   */
  private StudyCenterNodeProviderCourseDescSecondBinding(@NonNull CanvasClipConst rootView,
      @NonNull MediumBoldTextView nameView, @NonNull ImageView expandIconView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.expandIconView = expandIconView;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.study_center_node_provider_course_desc_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterNodeProviderCourseDescSecondBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.sc_course_desc_node_second_name;
      missingId = "scCourseDescNodeSecondName";
      // The assignment casts the generic lookup result to MediumBoldTextView, so a different view
      // type under this id throws ClassCastException.
      MediumBoldTextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sc_iv_expand_icon;
      missingId = "scIvExpandIcon";
      ImageView expandIconView = rootView.findViewById(id);
      if (expandIconView == null) {
        break missingId;
      }

      // The root itself must be a CanvasClipConst for this cast, matching the type getRoot
      // returns.
      return new StudyCenterNodeProviderCourseDescSecondBinding((CanvasClipConst) rootView,
          nameView, expandIconView);
    }
    // If only the icon is absent, the message ends in scIvExpandIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
