/*
 * Wraps the sc_teacher_item layout in typed fields: a LinearLayout root holding a CircleImageView
 * avatar and a name text view. inflate builds the view and passes it to bind. bind finds
 * avatar_view and then name_view, and returns a binding only when both exist.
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

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class TeacherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  private TeacherItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind received. Adding it to a parent or changing its
    // layout params therefore acts on the inflated item itself.
    return rootView;
  }

  @NonNull
  public static TeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.avatar_view;
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        missingId = "avatarView";
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        missingId = "nameView";
        break missingId;
      }

      // Once both children are found, the root is cast to LinearLayout. A root of another type
      // that contains both ids still fails here with ClassCastException.
      return new TeacherItemBinding((LinearLayout) rootView, avatarView, nameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
