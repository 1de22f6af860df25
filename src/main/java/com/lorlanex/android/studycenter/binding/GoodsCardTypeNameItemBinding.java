/*
 * Binds a layout whose root is a single TextView and exposes it as typeName. inflate leads into
 * bind, which checks the required id and then wraps the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class GoodsCardTypeNameItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * A TextView has no children, so findViewById can only return the root itself; whenever bind
   * succeeds, this is the same object as rootView.
   */
  @NonNull
  public final TextView typeName;

  private GoodsCardTypeNameItemBinding(@NonNull TextView rootView, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCardTypeNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCardTypeNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_goods_card_type_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    return bind(root);
  }

  @NonNull
  public static GoodsCardTypeNameItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_type_name;
      missingId = "tvTypeName";
      // Succeeds only if the root TextView itself carries R.id.tv_type_name; otherwise bind throws
      // with "tvTypeName".
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // The cast requires the root to be a TextView; another root type throws ClassCastException.
      return new GoodsCardTypeNameItemBinding((TextView) rootView, typeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
