/*
 * Binds an ad view layout: an image, a close frame with its own image, a feedback text view and a
 * round progress bar, under a linear-layout root. inflate builds the view and hands it to bind,
 * which fills the five fields in a fixed order or throws naming the first view it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public final class ViewPlayAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView feedbackTv;

  /**
   * Typed as RoundProgressBar from another package, so the layout's view with this id must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final RoundProgressBar roundProgressBar;

  private ViewPlayAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIv,
      @NonNull FrameLayout closeFl, @NonNull ImageView closeIv, @NonNull TextView feedbackTv,
      @NonNull RoundProgressBar roundProgressBar) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.closeFl = closeFl;
    this.closeIv = closeIv;
    this.feedbackTv = feedbackTv;
    this.roundProgressBar = roundProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflating, so a null parent is fine here but not when
    // attachToParent is true, where addView would throw.
    View root = inflater.inflate(R.layout.view_play_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayAdBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the error reports the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.ad_iv;
      missingName = "adIv";
      ImageView adIv = rootView.findViewById(id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.close_fl;
      missingName = "closeFl";
      FrameLayout closeFl = rootView.findViewById(id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      missingName = "closeIv";
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      missingName = "feedbackTv";
      TextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.round_progress_bar;
      missingName = "roundProgressBar";
      RoundProgressBar roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      return new ViewPlayAdBinding((LinearLayout) rootView, adIv, closeFl, closeIv, feedbackTv,
          roundProgressBar);
    }
    // Reached only through a break, so missingName holds the name of the lookup that returned
    // null; lookups after it never ran, so other views may be missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
