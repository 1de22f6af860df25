/*
 * Binds an empty-state layout with a ConstraintLayout root, one image view and two text views.
 * inflate builds the tree and hands it to bind. bind checks the three children in order and
 * returns a binding only when all exist. Otherwise it throws, naming the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedEmptyViewBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView msgText;

  private DownloadedEmptyViewBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView contentText, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentText = contentText;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedEmptyViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedEmptyViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the manual addView below decides attachment; a
    // true attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.fragment_layout_downloaded_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedEmptyViewBinding3 bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // missingName is reassigned before every lookup, so its value at a break always matches the
    // failed lookup. For example, if only tv_downloaded_empty_msg is absent, the message ends in
    // tvDownloadedEmptyMsg.
    missingId: {
      missingName = "ivDownloadedEmptyIcon";
      ImageView icon = rootView.findViewById(R.id.iv_downloaded_empty_icon);
      if (icon == null) {
        break missingId;
      }

      missingName = "tvDownloadedEmptyContent";
      TextView contentText = rootView.findViewById(R.id.tv_downloaded_empty_content);
      if (contentText == null) {
        break missingId;
      }

      missingName = "tvDownloadedEmptyMsg";
      TextView msgText = rootView.findViewById(R.id.tv_downloaded_empty_msg);
      if (msgText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new DownloadedEmptyViewBinding3((ConstraintLayout) rootView, icon, contentText,
          msgText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
