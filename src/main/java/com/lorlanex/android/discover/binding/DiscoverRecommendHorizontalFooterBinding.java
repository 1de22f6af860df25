/*
 * Binds a footer layout whose views are inflated straight into a parent supplied by the caller
 * rather than under a root of their own. inflate adds the layout's views to parent and then binds
 * against parent itself, so getRoot returns that parent. bind finds the icon and then the title by
 * ID and throws naming the first one missing.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverRecommendHorizontalFooterBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever view bind receives; after inflate it is the parent
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  private DiscoverRecommendHorizontalFooterBinding(@NonNull View rootView,
      @NonNull ImageView footerIcon, @NonNull TextView footerTitle) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views must be added to a container.
   */
  @NonNull
  public static DiscoverRecommendHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so a null parent is rejected here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, adding the layout's views into it.
    inflater.inflate(R.layout.discover_recommend_horizontal_footer, parent);
    // Binds parent rather than the value inflate returns, so lookups search parent and everything
    // already in it, and no cast is needed.
    return bind(parent);
  }

  @NonNull
  public static DiscoverRecommendHorizontalFooterBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    missingId: {
      id = R.id.footer_icon;
      viewName = "footerIcon";
      ImageView footerIcon = rootView.findViewById(id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.footer_title;
      viewName = "footerTitle";
      TextView footerTitle = rootView.findViewById(id);
      if (footerTitle == null) {
        break missingId;
      }

      return new DiscoverRecommendHorizontalFooterBinding(rootView, footerIcon, footerTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
