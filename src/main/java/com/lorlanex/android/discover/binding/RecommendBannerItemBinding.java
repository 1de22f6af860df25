/*
 * Binds a banner layout whose top view is a FrameLayout holding one required image view. inflate
 * builds the layout and, if asked, adds it to a parent by hand. bind then checks that the image
 * exists before it casts the top view.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class RecommendBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private RecommendBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout gets no layout params from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_item_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBannerItemBinding bind(@NonNull View view) {
    String missingId;
    ImageView bannerImage = view.findViewById(R.id.banner_image);
    if (bannerImage == null) {
      missingId = "bannerImage";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws a ClassCastException if the view passed to bind is not a FrameLayout, even when
    // banner_image was found.
    return new RecommendBannerItemBinding((FrameLayout) view, bannerImage);
  }
}
