/*
 * Binds the four views of item_material_group_type, three text views and one image, under a
 * RelativeLayout root. inflate builds the view tree and passes its root to bind, which looks up
 * each child by ID and constructs the binding only when all four are present; otherwise it throws
 * before any instance exists. bind also accepts a view inflated by other code, as long as that
 * view is itself a RelativeLayout and contains these IDs.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class MaterialGroupTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView itemMaterialGroupDescView;

  @NonNull
  public final ImageView itemMaterialGroupImgView;

  @NonNull
  public final TextView itemMaterialGroupNameView;

  @NonNull
  public final TextView itemMaterialSecondCategoryView;

  /**
   * Private so that only bind can create an instance, after every lookup has returned a non-null
   * view.
   */
  private MaterialGroupTypeItemBinding(@NonNull RelativeLayout root,
      @NonNull TextView itemMaterialGroupDescView, @NonNull ImageView itemMaterialGroupImgView,
      @NonNull TextView itemMaterialGroupNameView,
      @NonNull TextView itemMaterialSecondCategoryView) {
    this.root = root;
    this.itemMaterialGroupDescView = itemMaterialGroupDescView;
    this.itemMaterialGroupImgView = itemMaterialGroupImgView;
    this.itemMaterialGroupNameView = itemMaterialGroupNameView;
    this.itemMaterialSecondCategoryView = itemMaterialSecondCategoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGroupTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters for the
    // root, and the addView call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_material_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGroupTypeItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // If both item_material_group_name_view and item_material_second_category_view are missing,
    // the earlier check breaks first, so the error names only itemMaterialGroupNameView; the later
    // one surfaces only once that is fixed.
    missingView: {
      missingId = "itemMaterialGroupDescView";
      TextView itemMaterialGroupDescView = rootView.findViewById(R.id.item_material_group_desc_view);
      if (itemMaterialGroupDescView == null) {
        break missingView;
      }

      missingId = "itemMaterialGroupImgView";
      ImageView itemMaterialGroupImgView = rootView.findViewById(R.id.item_material_group_img_view);
      if (itemMaterialGroupImgView == null) {
        break missingView;
      }

      missingId = "itemMaterialGroupNameView";
      TextView itemMaterialGroupNameView = rootView.findViewById(R.id.item_material_group_name_view);
      if (itemMaterialGroupNameView == null) {
        break missingView;
      }

      missingId = "itemMaterialSecondCategoryView";
      TextView itemMaterialSecondCategoryView =
          rootView.findViewById(R.id.item_material_second_category_view);
      if (itemMaterialSecondCategoryView == null) {
        break missingView;
      }

      // The RelativeLayout cast throws ClassCastException for a root of any other class, after the
      // lookups have already passed.
      return new MaterialGroupTypeItemBinding((RelativeLayout) rootView, itemMaterialGroupDescView,
          itemMaterialGroupImgView, itemMaterialGroupNameView, itemMaterialSecondCategoryView);
    }
    // The message carries the field name, for example "Missing required view with ID:
    // itemMaterialGroupImgView", not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
