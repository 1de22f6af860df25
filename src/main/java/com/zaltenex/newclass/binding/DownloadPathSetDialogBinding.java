/*
 * Binds the download_path_set_dialog layout: a LinearLayout root with a close TextView, a plain
 * View divider and a ListView. bind looks these up in order and constructs the binding only when
 * all three exist. A missing one ends the search with a NullPointerException naming it.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class DownloadPathSetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeSetDownloadView;

  /**
   * Typed only as View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View divideDownloadView;

  @NonNull
  public final ListView downloadPathList;

  private DownloadPathSetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeSetDownloadView, @NonNull View divideDownloadView,
      @NonNull ListView downloadPathList) {
    this.rootView = rootView;
    this.closeSetDownloadView = closeSetDownloadView;
    this.divideDownloadView = divideDownloadView;
    this.downloadPathList = downloadPathList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPathSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPathSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked. A true attachToParent with a null
    // parent throws on the addView call.
    View root = inflater.inflate(R.layout.download_path_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPathSetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      missingId = "closeSetDownloadView";
      TextView closeSetDownloadView = rootView.findViewById(R.id.close_set_download_view);
      if (closeSetDownloadView == null) {
        break missingId;
      }

      // The reported name is "divideDownload", taken from the ID, while the field is called
      // divideDownloadView.
      missingId = "divideDownload";
      View divideDownloadView = rootView.findViewById(R.id.divide_download);
      if (divideDownloadView == null) {
        break missingId;
      }

      missingId = "downloadPathList";
      ListView downloadPathList = rootView.findViewById(R.id.download_path_list);
      if (downloadPathList == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new DownloadPathSetDialogBinding((LinearLayout) rootView, closeSetDownloadView,
          divideDownloadView, downloadPathList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
