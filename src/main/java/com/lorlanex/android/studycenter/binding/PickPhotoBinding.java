/*
 * Wraps the item_pick_photo layout, whose only exposed view is its RatioFrameLayout root; there
 * are no child lookups. Both inflate overloads lead to bind, which only checks for null and casts.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RatioFrameLayout;
import com.lorlanex.android.studycenter.R;

public final class PickPhotoBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  /**
   * Private, so instances come only from bind, which has already rejected a null root.
   */
  private PickPhotoBinding(@NonNull RatioFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickPhotoBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; the message names the
    // parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a RatioFrameLayout; any other type fails with
    // ClassCastException.
    return new PickPhotoBinding((RatioFrameLayout) rootView);
  }
}
