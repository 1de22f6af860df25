/*
 * Gives typed access to the icon, sign image, sign text and title views of one mall category item.
 * The inflate methods inflate the item layout and hand its root to bind, which looks each view up
 * by id and stops with an exception naming the first one not found.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

public final class HomeMallCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final TextView title;

  private HomeMallCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull ImageView imageSign, @NonNull TextView textSign,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageSign = imageSign;
    this.textSign = textSign;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMallCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root takes its layout params from it, but attaches only in
    // the next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.home_mall_layout_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMallCategoryItemBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup first records its name in id, so a break reaches the throw below with the
    // missing view named: if image_sign is absent, the message ends in imageSign and title is
    // never searched.
    missingId: {
      id = "imageIcon";
      ImageView imageIcon = (ImageView) rootView.findViewById(R.id.image_icon);
      if (imageIcon == null) {
        break missingId;
      }

      id = "imageSign";
      ImageView imageSign = (ImageView) rootView.findViewById(R.id.image_sign);
      if (imageSign == null) {
        break missingId;
      }

      id = "textSign";
      TextView textSign = (TextView) rootView.findViewById(R.id.text_sign);
      if (textSign == null) {
        break missingId;
      }

      id = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast.
      return new HomeMallCategoryItemBinding((RelativeLayout) rootView, imageIcon, imageSign,
          textSign, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
