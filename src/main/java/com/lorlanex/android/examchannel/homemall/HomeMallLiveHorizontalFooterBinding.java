/*
 * Binds a footer layout that exposes one vertical text view. Its only inflate method always adds
 * the layout's views into the given parent and then binds that parent as the root, so the
 * binding's root is the caller's container rather than a new view.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.QMUIVerticalTextView;

public final class HomeMallLiveHorizontalFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIVerticalTextView tvVerticalText;

  private HomeMallLiveHorizontalFooterBinding(@NonNull View rootView,
      @NonNull QMUIVerticalTextView tvVerticalText) {
    this.rootView = rootView;
    this.tvVerticalText = tvVerticalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallLiveHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate adds the inflated views to parent; this
    // is why parent is required and is then passed to bind.
    inflater.inflate(R.layout.home_mall_live_horizontal_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeMallLiveHorizontalFooterBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      id = "tvVerticalText";
      QMUIVerticalTextView tvVerticalText =
          (QMUIVerticalTextView) rootView.findViewById(R.id.tv_vertical_text);
      if (tvVerticalText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so a root of any View type is accepted.
      return new HomeMallLiveHorizontalFooterBinding(rootView, tvVerticalText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
