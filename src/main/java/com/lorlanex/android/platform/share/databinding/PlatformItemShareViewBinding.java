/*
 * Inflates platform_item_share_view and keeps its LinearLayout root with the icon and name views,
 * looked up once so a row can be filled without further searches.
 */
package com.lorlanex.android.platform.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.share.R;

/**
 * One share target: its icon over its name.
 */
public final class PlatformItemShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  private PlatformItemShareViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformItemShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from the
    // parent; attaching, when asked, is then done by addView.
    View root = inflater.inflate(R.layout.platform_item_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No bind method exists and the constructor is private, so inflate is the only way to get an
    // instance; the root must be a LinearLayout for the cast.
    return new PlatformItemShareViewBinding((LinearLayout) root, root.findViewById(R.id.icon),
        root.findViewById(R.id.tv_name));
  }
}
