/*
 * Gives typed access to the loading group, progress bar and progress text of the cover loading
 * layout. The inflate overloads inflate the layout and pass its root to bind, which looks up the
 * three views by id in order and either builds the binding or throws naming the first missing one.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is attached with
    // addView after inflation.
    View root = inflater.inflate(R.layout.mall_video_cover_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        missingId = "loadingView";
        break missingId;
      }

      // The id has mixed case, pBar_loading, so its reported name becomes pBarLoading: the
      // underscore is dropped and the following letter capitalised.
      ProgressBar progressBar = rootView.findViewById(R.id.pBar_loading);
      if (progressBar == null) {
        missingId = "pBarLoading";
        break missingId;
      }

      TextView progressText = rootView.findViewById(R.id.tv_progress);
      if (progressText == null) {
        missingId = "tvProgress";
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LoadingViewBinding((RelativeLayout) rootView, loadingView, progressBar,
          progressText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
