/*
 * Binds the sc_layout_single_banner_item layout, a ConstraintLayout root with one ImageView. bind
 * finds the ImageView by ID and throws if it is absent; the inflate methods create the tree and
 * pass its root to bind.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class SingleBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bannerView;

  private SingleBannerItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bannerView) {
    this.rootLayout = rootLayout;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated standalone and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attachToRoot false keeps the returned
    // view the item root.
    View root = inflater.inflate(R.layout.sc_layout_single_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBannerItemBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    missingView: {
      // If banner is absent, the error reads "Missing required view with ID: banner".
      missingId = "banner";
      ImageView bannerView = rootView.findViewById(R.id.banner);
      if (bannerView == null) {
        break missingView;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new SingleBannerItemBinding((ConstraintLayout) rootView, bannerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
