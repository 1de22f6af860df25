/*
 * Binds the three views of the downloaded-empty layout, an ImageView and two TextViews under a
 * ConstraintLayout root, to final fields. The two inflate overloads build the tree and pass its
 * root to bind. bind resolves every child by ID before it calls the private constructor, so an
 * instance it returns never holds a null view.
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

public final class DownloadedEmptyViewBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownloadedEmptyIcon;

  @NonNull
  public final TextView tvDownloadedEmptyContent;

  @NonNull
  public final TextView tvDownloadedEmptyMsg;

  private DownloadedEmptyViewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownloadedEmptyIcon, @NonNull TextView tvDownloadedEmptyContent,
      @NonNull TextView tvDownloadedEmptyMsg) {
    this.rootView = rootView;
    this.ivDownloadedEmptyIcon = ivDownloadedEmptyIcon;
    this.tvDownloadedEmptyContent = tvDownloadedEmptyContent;
    this.tvDownloadedEmptyMsg = tvDownloadedEmptyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedEmptyViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedEmptyViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of by the inflater, so bind always
    // receives the layout's own root. Passing true for attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_layout_cspro_downloaded_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedEmptyViewBinding2 bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // A missing icon is reported before either TextView, because the lookups follow this order and
    // the first null ends the block.
    missingId: {
      missingName = "ivDownloadedEmptyIcon";
      ImageView ivDownloadedEmptyIcon = rootView.findViewById(R.id.iv_downloaded_empty_icon);
      if (ivDownloadedEmptyIcon == null) {
        break missingId;
      }

      missingName = "tvDownloadedEmptyContent";
      TextView tvDownloadedEmptyContent = rootView.findViewById(R.id.tv_downloaded_empty_content);
      if (tvDownloadedEmptyContent == null) {
        break missingId;
      }

      missingName = "tvDownloadedEmptyMsg";
      TextView tvDownloadedEmptyMsg = rootView.findViewById(R.id.tv_downloaded_empty_msg);
      if (tvDownloadedEmptyMsg == null) {
        break missingId;
      }

      // Requires the root passed in to be a ConstraintLayout; calling bind on any other view type
      // throws ClassCastException here.
      return new DownloadedEmptyViewBinding2((ConstraintLayout) rootView, ivDownloadedEmptyIcon,
          tvDownloadedEmptyContent, tvDownloadedEmptyMsg);
    }
    // Reached only through a break, so missingName always holds the name set just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
