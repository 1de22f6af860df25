/*
 * Binds a layout whose root is a LinearLayout to seven required children: a CheckBox, an ImageView
 * and five TextViews. The inflate overloads turn the layout resource into views and hand the root
 * to bind. bind resolves the seven IDs in field order and throws a NullPointerException naming the
 * first one that is absent, so a binding is built only when every field can be filled.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checked state is held by the CheckBox view itself; this binding keeps no selection state
   * of its own.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView funcView;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView useTypeView;

  /**
   * bind passes the found views in parameter order. Five of them are TextViews, so swapping two of
   * those arguments would not be a compile error.
   */
  private ItemMaterialDetailBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull TextView funcView, @NonNull TextView percentView, @NonNull TextView stateView,
      @NonNull ImageView imgView, @NonNull TextView nameView, @NonNull TextView useTypeView) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.funcView = funcView;
    this.percentView = percentView;
    this.stateView = stateView;
    this.imgView = imgView;
    this.nameView = nameView;
    this.useTypeView = useTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root carries no parent-derived layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, so the inflater returns
    // the layout's own root, which bind requires. Adding it afterwards yields the same tree.
    View root = inflater.inflate(R.layout.item_material_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialDetailBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    missingId: {
      id = R.id.item_material_detail_cb_select;
      missingId = "itemMaterialDetailCbSelect";
      // This ID is searched first, so if it is absent nothing else is searched and the message
      // ends with "itemMaterialDetailCbSelect".
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.item_material_detail_download_func_view;
      missingId = "itemMaterialDetailDownloadFuncView";
      TextView funcView = rootView.findViewById(id);
      if (funcView == null) {
        break missingId;
      }

      id = R.id.item_material_detail_download_percent_view;
      missingId = "itemMaterialDetailDownloadPercentView";
      TextView percentView = rootView.findViewById(id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.item_material_detail_download_state_view;
      missingId = "itemMaterialDetailDownloadStateView";
      TextView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.item_material_detail_img_view;
      missingId = "itemMaterialDetailImgView";
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.item_material_detail_name_view;
      missingId = "itemMaterialDetailNameView";
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.item_material_detail_use_type;
      missingId = "itemMaterialDetailUseType";
      TextView useTypeView = rootView.findViewById(id);
      if (useTypeView == null) {
        break missingId;
      }

      // rootView is cast only here, after all seven lookups. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new ItemMaterialDetailBinding((LinearLayout) rootView, cbSelect, funcView,
          percentView, stateView, imgView, nameView, useTypeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
