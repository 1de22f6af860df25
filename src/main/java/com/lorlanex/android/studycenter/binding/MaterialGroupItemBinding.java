/*
 * Binds a material group row: a ConstraintLayout root with two image views and a name text view.
 * inflate builds the row and hands it to bind. bind checks the three children in order and either
 * returns a complete binding or throws, naming the first missing child.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class MaterialGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView nameText;

  private MaterialGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView typeIcon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.typeIcon = typeIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.material_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGroupItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // missingName tracks the lookup in progress, so a break reports exactly that view. For
    // example, if icon_arrow is found but icon_type is not, the message ends in iconType and
    // text_name is never searched.
    missingId: {
      missingName = "iconArrow";
      ImageView arrowIcon = rootView.findViewById(R.id.icon_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      missingName = "iconType";
      ImageView typeIcon = rootView.findViewById(R.id.icon_type);
      if (typeIcon == null) {
        break missingId;
      }

      missingName = "textName";
      TextView nameText = rootView.findViewById(R.id.text_name);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MaterialGroupItemBinding((ConstraintLayout) rootView, arrowIcon, typeIcon,
          nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
