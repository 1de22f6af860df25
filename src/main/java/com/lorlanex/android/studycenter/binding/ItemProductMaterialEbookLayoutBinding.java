/*
 * Binds the views of an ebook material list item: a content container, a header row with a group
 * name, and a text-and-image pair. Callers either use an inflate method or pass an existing root
 * to bind, and both paths end in bind. bind resolves the five children in order and stops at the
 * first one that is missing. The holder keeps the root as a LinearLayout, so the layout's top
 * element must be one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemProductMaterialEbookLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView groupNameView;

  @NonNull
  public final TextView otherItemTextView;

  @NonNull
  public final ImageView otherTypeImg;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemProductMaterialEbookLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull LinearLayout headerLayout,
      @NonNull TextView groupNameView, @NonNull TextView otherItemTextView,
      @NonNull ImageView otherTypeImg) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerLayout = headerLayout;
    this.groupNameView = groupNameView;
    this.otherItemTextView = otherItemTextView;
    this.otherTypeImg = otherTypeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMaterialEbookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no layout parameters are derived and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMaterialEbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs for its LinearLayout cast, so attaching is done by hand afterwards. A true
    // flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_product_material_ebook_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMaterialEbookLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "categoryProductListGroupContentView";
      // findViewById searches the whole subtree under rootView, so each of these ids may sit at
      // any depth.
      RelativeLayout contentView = rootView.findViewById(R.id.category_product_list_group_content_view);
      if (contentView == null) {
        break missing;
      }

      missingId = "categoryProductListGroupHeaderLayout";
      LinearLayout headerLayout = rootView.findViewById(R.id.category_product_list_group_header_layout);
      if (headerLayout == null) {
        break missing;
      }

      missingId = "categoryProductListGroupNameView";
      TextView groupNameView = rootView.findViewById(R.id.category_product_list_group_name_view);
      if (groupNameView == null) {
        break missing;
      }

      missingId = "categoryProductListOtherItemTextView";
      TextView otherItemTextView = rootView.findViewById(R.id.category_product_list_other_item_text_view);
      if (otherItemTextView == null) {
        break missing;
      }

      missingId = "categoryProductListOtherTypeImg";
      ImageView otherTypeImg = rootView.findViewById(R.id.category_product_list_other_type_img);
      if (otherTypeImg == null) {
        break missing;
      }

      return new ItemProductMaterialEbookLayoutBinding((LinearLayout) rootView, contentView,
          headerLayout, groupNameView, otherItemTextView, otherTypeImg);
    }
    // For a root that has the content view and header but no group name, missingId was last set to
    // "categoryProductListGroupNameView", so the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
