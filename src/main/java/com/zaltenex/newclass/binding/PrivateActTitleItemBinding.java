/*
 * Binds the item_private_act_title resource to its RelativeLayout root, a CheckedTextView and an
 * ImageView. Both inflate overloads funnel into bind, which finds the two children by id. It
 * either returns a complete instance or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PrivateActTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A CheckedTextView, so it carries a checked state as well as text; nothing here reads or sets
   * that state.
   */
  @NonNull
  public final CheckedTextView titleView;

  @NonNull
  public final ImageView titleImage;

  private PrivateActTitleItemBinding(@NonNull RelativeLayout root,
      @NonNull CheckedTextView titleView, @NonNull ImageView titleImage) {
    this.root = root;
    this.titleView = titleView;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivateActTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateActTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_private_act_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateActTitleItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ctvPrivateSchoolTitleView";
      CheckedTextView titleView = rootView.findViewById(R.id.ctv_private_school_title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "ivPrivateSchoolTitle";
      ImageView titleImage = rootView.findViewById(R.id.iv_private_school_title);
      if (titleImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PrivateActTitleItemBinding((RelativeLayout) rootView, titleView, titleImage);
    }
    // Example: a layout with ctv_private_school_title_view but no iv_private_school_title makes
    // bind throw with the message ending in "ivPrivateSchoolTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
