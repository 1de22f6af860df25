/*
 * Gives typed access to the container frame and back button of the home activity layout. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up both views by id
 * in order and throws naming the first one missing.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class HomeActivityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView backButton;

  private HomeActivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is needed here when attachToParent is true, because the root is added to it with
    // addView after inflation.
    View root = inflater.inflate(R.layout.mall_video_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Checked first, so if both views are missing the error names flContainer.
      FrameLayout container = rootView.findViewById(R.id.fl_container);
      if (container == null) {
        missingId = "flContainer";
        break missingId;
      }

      ImageView backButton = rootView.findViewById(R.id.iv_back);
      if (backButton == null) {
        missingId = "ivBack";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new HomeActivityViewBinding((ConstraintLayout) rootView, container, backButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
