/*
 * Holds direct references to the views of one inflated data-status layout: an error image, a
 * loading spinner, a loading container, a no-data container and two text views. Both inflate
 * overloads end in bind, which looks each child up once and builds the instance through the
 * private constructor. A binding can only come from these static factories, and its references
 * never change afterwards, so it stays tied to the one view tree it was bound to.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DataStatusViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed RelativeLayout because bind casts the passed
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorPageImage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView loadingTipsText;

  @NonNull
  public final TextView errorPageDescText;

  /**
   * Private so that every instance comes from bind, which has already rejected a null for each of
   * the six child views.
   */
  private DataStatusViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorPageImage,
      @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout loadingView,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView loadingTipsText,
      @NonNull TextView errorPageDescText) {
    this.rootView = rootView;
    this.errorPageImage = errorPageImage;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingView = loadingView;
    this.noDataLayout = noDataLayout;
    this.loadingTipsText = loadingTipsText;
    this.errorPageDescText = errorPageDescText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DataStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build LayoutParams that match the
    // parent, and leaves the actual add to the explicit step below.
    View root = inflater.inflate(R.layout.cspro_home_data_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataStatusViewBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves it holding the label of the first
    // absent view and skips the later lookups. For example, if iv_error_page is found but
    // loading_progress_bar is not, the message ends in "loadingProgressBar".
    missingId: {
      missingId = "ivErrorPage";
      ImageView errorPageImage = rootView.findViewById(R.id.iv_error_page);
      if (errorPageImage == null) {
        break missingId;
      }

      missingId = "loadingProgressBar";
      ProgressBar loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      missingId = "loadingView";
      LinearLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout noDataLayout = rootView.findViewById(R.id.rl_no_data);
      if (noDataLayout == null) {
        break missingId;
      }

      missingId = "textLoadingTips";
      TextView loadingTipsText = rootView.findViewById(R.id.text_loading_tips);
      if (loadingTipsText == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView errorPageDescText = rootView.findViewById(R.id.tv_error_page_desc);
      if (errorPageDescText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DataStatusViewBinding((RelativeLayout) rootView, errorPageImage, loadingProgressBar,
          loadingView, noDataLayout, loadingTipsText, errorPageDescText);
    }
    // The message carries the recorded label, such as "rlNoData", not the Java field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
