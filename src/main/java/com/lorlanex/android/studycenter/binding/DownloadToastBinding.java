/*
 * Wraps the download toast layout so its views can be used without repeated lookups. inflate
 * builds the view tree from the layout and hands its root to bind. bind finds the message and
 * title text views and stores them in final fields next to the LinearLayout root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownloadToastMsg;

  @NonNull
  public final TextView tvDownloadToastTitle;

  private DownloadToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDownloadToastMsg, @NonNull TextView tvDownloadToastTitle) {
    this.rootView = rootView;
    this.tvDownloadToastMsg = tvDownloadToastMsg;
    this.tvDownloadToastTitle = tvDownloadToastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root and nothing is
   * attached; the caller places getRoot() itself.
   */
  @NonNull
  public static DownloadToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root, not the parent, comes back and can
    // be passed to bind. A non-null parent still supplies matching layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.download_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadToastBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "tvDownloadToastMsg";
      TextView tvDownloadToastMsg = rootView.findViewById(R.id.tv_download_toast_msg);
      if (tvDownloadToastMsg == null) {
        break missingId;
      }

      missingId = "tvDownloadToastTitle";
      TextView tvDownloadToastTitle = rootView.findViewById(R.id.tv_download_toast_title);
      if (tvDownloadToastTitle == null) {
        break missingId;
      }

      return new DownloadToastBinding((LinearLayout) rootView, tvDownloadToastMsg,
          tvDownloadToastTitle);
    }
    // Reached only through a break, so the message names the first view in lookup order that was
    // not found. For example, a layout lacking the title view gives "Missing required view with
    // ID: tvDownloadToastTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
