/*
 * Binds one public material list item: an arrow icon, a type icon, a count text and a name text
 * under a ConstraintLayout root. inflate leads into bind. bind requires each of the four children
 * and throws a NullPointerException naming the first one absent. Otherwise it returns the holder.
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

public final class PublicMaterialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both icons are ImageView fields, told apart only by the ids they were found under,
   * R.id.icon_arrow and R.id.icon_type.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  private PublicMaterialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView typeIcon, @NonNull TextView countText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.typeIcon = typeIcon;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static PublicMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.material_public_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and the reported name follows the id rather than the field: a
   * missing R.id.icon_arrow yields "iconArrow", not "arrowIcon".
   */
  @NonNull
  public static PublicMaterialItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.icon_arrow;
      missingId = "iconArrow";
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon_type;
      missingId = "iconType";
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.text_count;
      missingId = "textCount";
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.text_name;
      missingId = "textName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Every local is non-null here; the cast requires the root to be a ConstraintLayout.
      return new PublicMaterialItemBinding((ConstraintLayout) rootView, arrowIcon, typeIcon,
          countText, nameText);
    }
    // Reached only by a break, carrying the name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
