/*
 * Binds the dialog_download_update_newversion layout, giving typed access to its RelativeLayout
 * root, a bubble progress bar, a cancel button and a header LinearLayout. inflate creates the tree
 * and passes it to bind. bind finds the three views in a fixed order and throws a
 * NullPointerException naming the first one missing; otherwise it wraps them in a binding whose
 * final fields never change.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.bpb.BubbleProgressBar;

public final class DialogDownloadUpdateNewversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BubbleProgressBar progressBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout dialogHeader;

  private DialogDownloadUpdateNewversionBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleProgressBar bubbleProgress, @NonNull Button canceldownloadButton,
      @NonNull LinearLayout commonDialogHeader) {
    this.rootView = rootView;
    this.progressBar = bubbleProgress;
    this.cancelButton = canceldownloadButton;
    this.dialogHeader = commonDialogHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadUpdateNewversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadUpdateNewversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the dialog's own root rather than the parent, and the
    // parent still supplies layout parameters; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_update_newversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadUpdateNewversionBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "bubbleProgress";
      BubbleProgressBar bubbleProgress =
          rootView.findViewById(R.id.bubble_progress);
      if (bubbleProgress == null) {
        break missingId;
      }

      missingId = "canceldownloadButton";
      Button canceldownloadButton = rootView.findViewById(R.id.canceldownload_button);
      if (canceldownloadButton == null) {
        break missingId;
      }

      missingId = "commonDialogHeader";
      LinearLayout commonDialogHeader =
          rootView.findViewById(R.id.common_dialog_header);
      if (commonDialogHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout; the three
      // views are passed in the constructor's parameter order.
      return new DialogDownloadUpdateNewversionBinding((RelativeLayout) rootView, bubbleProgress,
          canceldownloadButton, commonDialogHeader);
    }
    // Reached only by a break, so the message names the lookup that failed, using names such as
    // canceldownloadButton rather than the field name cancelButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
