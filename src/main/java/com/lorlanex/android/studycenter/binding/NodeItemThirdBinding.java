/*
 * Maps the node_item_third layout, a FrameLayout root with a CheckBox and a name text view, to
 * final fields. Inflating goes through the inflate overloads into bind, which finds the check box
 * first and then the name text, and creates the binding only when both are present.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class NodeItemThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nameText;

  private NodeItemThirdBinding(@NonNull FrameLayout root, @NonNull CheckBox checkBox,
      @NonNull TextView nameText) {
    this.root = root;
    this.checkBox = checkBox;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NodeItemThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeItemThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView, since
    // the inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.node_item_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeItemThirdBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "checkbox";
      CheckBox checkBox = rootView.findViewById(R.id.checkbox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class makes this cast throw ClassCastException.
      return new NodeItemThirdBinding((FrameLayout) rootView, checkBox, nameText);
    }
    // A missing check box is reported as checkbox, and no lookup of tv_name is made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
