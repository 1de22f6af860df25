/*
 * Binds a layout whose root is an HqwxRefreshLayout and also exposes a required refreshLayout
 * field of the same type. inflate inflates the fragment layout and passes its root to bind, which
 * throws if no view with the refresh_layout ID exists.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class InvitedFragmentBinding implements ViewBinding {
  @NonNull
  private final HqwxRefreshLayout rootView;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  private InvitedFragmentBinding(@NonNull HqwxRefreshLayout rootView,
      @NonNull HqwxRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public HqwxRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitedFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      // findViewById checks rootView itself before its descendants, so refreshLayout can be the
      // root view itself when the root carries this ID.
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be an HqwxRefreshLayout, or the cast throws ClassCastException.
      return new InvitedFragmentBinding((HqwxRefreshLayout) rootView, refreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
