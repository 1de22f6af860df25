/*
 * Binds the merge layout widget_footer_detail_horizontal, whose icon and title views are inflated
 * straight into a caller-supplied container rather than under a root of their own. inflate adds
 * the views to the parent and then binds against that parent, so getRoot returns the container
 * itself.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The binding class for the merge layout widget_footer_detail_horizontal.
 */
public final class FooterDetailHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  private FooterDetailHorizontalBinding(@NonNull View rootView, @NonNull ImageView footerIcon,
      @NonNull TextView footerTitle) {
    this.rootView = rootView;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDetailHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated into an existing parent. That is why this overload has
    // no attach flag and the parent must be non-null.
    inflater.inflate(R.layout.widget_footer_detail_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static FooterDetailHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "footerIcon";
      ImageView footerIcon = rootView.findViewById(R.id.footer_icon);
      if (footerIcon == null) {
        break missingId;
      }

      missingId = "footerTitle";
      TextView footerTitle = rootView.findViewById(R.id.footer_title);
      if (footerTitle == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View. Any container that holds
      // both IDs is accepted.
      return new FooterDetailHorizontalBinding(rootView, footerIcon, footerTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
