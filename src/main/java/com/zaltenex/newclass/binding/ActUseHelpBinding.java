/*
 * Inflates the act_use_help layout and keeps typed references to its web view and progress bar.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up both children
 * by ID and stops at the first one that is absent, throwing an exception that names it. Otherwise
 * it wraps the root, which must be a LinearLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;

public final class ActUseHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HqWebView helperWebView;

  @NonNull
  public final ProgressBar progressBar;

  private ActUseHelpBinding(@NonNull LinearLayout rootView, @NonNull HqWebView helperWebView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.helperWebView = helperWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout parameters; the add below attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.act_use_help, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUseHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "mineUseHelper";
      HqWebView helperWebView = rootView.findViewById(R.id.mine_use_helper);
      if (helperWebView == null) {
        break missingId;
      }

      missingName = "progessbar";
      ProgressBar progressBar = rootView.findViewById(R.id.progessbar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActUseHelpBinding((LinearLayout) rootView, helperWebView, progressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
