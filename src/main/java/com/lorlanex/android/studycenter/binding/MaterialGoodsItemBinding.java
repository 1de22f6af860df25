/*
 * Binds the material_goods_material_item layout, exposing a divider, type and arrow icons, and
 * name, category-name and count text views under a ConstraintLayout root. inflate builds the tree
 * and passes its root to bind. bind resolves the six children by id and returns a binding only
 * when all are found; otherwise it throws a NullPointerException naming the first absent one.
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

public final class MaterialGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final TextView textCategoryName;

  @NonNull
  public final TextView textCount;

  /**
   * Found by R.id.text_name, the same id constant the combined query item binding uses. Each bind
   * searches only the tree passed to it, so the shared id does not mix up the two layouts.
   */
  @NonNull
  public final TextView textName;

  private MaterialGoodsItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ImageView iconArrow, @NonNull ImageView iconType,
      @NonNull TextView textCategoryName, @NonNull TextView textCount, @NonNull TextView textName) {
    this.root = root;
    this.divider = divider;
    this.iconArrow = iconArrow;
    this.iconType = iconType;
    this.textCategoryName = textCategoryName;
    this.textCount = textCount;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the item's own root for bind. When attachToParent
    // is true, the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.material_goods_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGoodsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // The lookup order here matches the field declaration order, so the first missing field in
      // declaration order is the one reported.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        missingId = "iconArrow";
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = rootView.findViewById(id);
      if (iconType == null) {
        missingId = "iconType";
        break missingId;
      }

      id = R.id.text_category_name;
      TextView textCategoryName = rootView.findViewById(id);
      if (textCategoryName == null) {
        missingId = "textCategoryName";
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        missingId = "textCount";
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        missingId = "textName";
        break missingId;
      }

      // The root cast throws ClassCastException if the item layout's top view is not a
      // ConstraintLayout.
      return new MaterialGoodsItemBinding((ConstraintLayout) rootView, divider, iconArrow, iconType,
          textCategoryName, textCount, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
