/*
 * Binds the item_new_study_goods_header_bean layout, a RelativeLayout root with two images and a
 * RelativeLayout found by the id study_goods_bean_header_root_view. Both inflate overloads lead to
 * bind, which resolves the three children in order and only then constructs the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyGoodsBeanHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ImageView enterImage;

  /**
   * Separate from root unless the root view itself has the id study_goods_bean_header_root_view,
   * because findViewById matches the view it is called on as well as its descendants.
   */
  @NonNull
  public final RelativeLayout rootView;

  private StudyGoodsBeanHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView defaultImage,
      @NonNull ImageView enterImage, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.defaultImage = defaultImage;
    this.enterImage = enterImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudyGoodsBeanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsBeanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_study_goods_header_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsBeanHeaderBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "studyGoodsBeanHeaderPrivateDefaultView";
      ImageView defaultImage = rootView.findViewById(R.id.study_goods_bean_header_private_default_view);
      if (defaultImage == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanHeaderPrivateEnterView";
      ImageView enterImage = rootView.findViewById(R.id.study_goods_bean_header_private_enter_view);
      if (enterImage == null) {
        break missingId;
      }

      missingId = "studyGoodsBeanHeaderRootView";
      // The local takes a trailing underscore because the parameter already uses the name
      // rootView. The parameter stays the root, and this local holds the found child.
      RelativeLayout rootView_ = rootView.findViewById(R.id.study_goods_bean_header_root_view);
      if (rootView_ == null) {
        break missingId;
      }

      // The parameter, not the found child, becomes root, and it must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new StudyGoodsBeanHeaderBinding((RelativeLayout) rootView, defaultImage, enterImage,
          rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
