/*
 * Binds a self-service list item made of an icon and a title under a RelativeLayout root. inflate
 * creates the item view and delegates to bind, which resolves both children and throws if either
 * is absent, so code holding a binding can use both fields without null checks.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HcSelfServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView title;

  private HcSelfServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcSelfServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcSelfServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; an adapter normally leaves
    // attachToParent false too and lets its list add the view.
    View root = inflater.inflate(R.layout.hc_self_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcSelfServiceItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The icon is checked before the title, so a layout missing both reports only "imageIcon".
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        missingId = "imageIcon";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // Throws ClassCastException if the item's top element is not a RelativeLayout.
      return new HcSelfServiceItemBinding((RelativeLayout) rootView, imageIcon, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
