/*
 * Gives typed access to the cspro_dislog_make_up_finish layout, whose root is a FrameLayout
 * holding a loading container, an image and a message text. inflate inflates the layout without
 * attaching it through the inflater, optionally adds it to parent, then calls bind. bind finds
 * each of the three children by ID, in order, and returns a binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first missing field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproDislogMakeUpFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * Typed as ImageView, matching the lookup in bind, so progress-bar methods are not available on
   * it without a different view type in the layout.
   */
  @NonNull
  public final ImageView loadingProgressBar;

  @NonNull
  public final TextView tvFinishMsg;

  private CsproDislogMakeUpFinishBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull ImageView loadingProgressBar,
      @NonNull TextView tvFinishMsg) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.loadingProgressBar = loadingProgressBar;
    this.tvFinishMsg = tvFinishMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproDislogMakeUpFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproDislogMakeUpFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.cspro_dislog_make_up_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproDislogMakeUpFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingName;
    // Each name is assigned before its lookup, so the exception names the first absent view. For
    // example, with layout_loading present and loading_progress_bar absent, the message names
    // "loadingProgressBar".
    missingId: {
      missingName = "layoutLoading";
      FrameLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingName = "loadingProgressBar";
      ImageView loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      missingName = "tvFinishMsg";
      TextView tvFinishMsg = rootView.findViewById(R.id.tv_finish_msg);
      if (tvFinishMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new CsproDislogMakeUpFinishBinding((FrameLayout) rootView, layoutLoading,
          loadingProgressBar, tvFinishMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
