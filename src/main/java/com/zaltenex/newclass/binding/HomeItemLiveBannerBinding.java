/*
 * Binds home_item_live_banner, whose ConstraintLayout root holds one ImageView with ID imageView.
 * inflate creates the tree, and bind either wraps it or throws NullPointerException naming
 * imageView when that child is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HomeItemLiveBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private HomeItemLiveBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is added to parent below
    // only if attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_item_live_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLiveBannerBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // A break from this labeled block jumps straight to the throw after it.
    missingId: {
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new HomeItemLiveBannerBinding((ConstraintLayout) rootView, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
