/*
 * Holds the two text views of a tips panel whose root is a CanvasClipConst, a heading and its
 * content. inflate builds the tree and hands the root to bind. bind finds both text views by ID
 * and throws with the first missing name before any binding exists.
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

public final class HomeTipsBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  @NonNull
  public final TextView homeTips;

  @NonNull
  public final TextView homeTipsContent;

  private HomeTipsBinding(@NonNull CanvasClipConst rootView, @NonNull TextView homeTips,
      @NonNull TextView homeTipsContent) {
    this.rootView = rootView;
    this.homeTips = homeTips;
    this.homeTipsContent = homeTipsContent;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching, if requested, is a separate addView
    // call that throws when parent is null.
    View root = inflater.inflate(R.layout.studycenter_view_home_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTipsBinding bind(@NonNull View rootView) {
    String missingId;
    // If tv_study_center_home_tips is missing, the content view is never searched for, and the
    // message ends with tvStudyCenterHomeTips.
    missingId: {
      TextView homeTips = rootView.findViewById(R.id.tv_study_center_home_tips);
      if (homeTips == null) {
        missingId = "tvStudyCenterHomeTips";
        break missingId;
      }
      TextView homeTipsContent = rootView.findViewById(R.id.tv_study_center_home_tips_content);
      if (homeTipsContent == null) {
        missingId = "tvStudyCenterHomeTipsContent";
        break missingId;
      }
      // The root is cast to CanvasClipConst unchecked, so binding another root type fails with
      // ClassCastException.
      return new HomeTipsBinding((CanvasClipConst) rootView, homeTips, homeTipsContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
