/*
 * Binds the collapse item layout to a typed holder with its single child text view. The inflate
 * overloads create the layout and pass the root to bind. bind looks up the child by id and throws
 * a NullPointerException naming textChildCourseExpand if it is missing; otherwise it wraps the
 * root, cast to ConstraintLayout, together with that view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeItemCollapseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textChildCourseExpand;

  private HomeItemCollapseBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textChildCourseExpand) {
    this.root = root;
    this.textChildCourseExpand = textChildCourseExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeItemCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the item root, then adds it to the
    // parent only when asked. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.sc_home_item_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCollapseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.text_child_course_expand;
      TextView textChildCourseExpand = rootView.findViewById(id);
      if (textChildCourseExpand == null) {
        missingId = "textChildCourseExpand";
        break missingId;
      }

      return new HomeItemCollapseBinding((ConstraintLayout) rootView, textChildCourseExpand);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
