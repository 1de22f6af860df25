/*
 * Holds typed references to the two children of a layout that places a title bar above a frame
 * container, so callers can reach them without repeated lookups. Each inflate overload creates the
 * view tree and passes it to bind. Bind finds each required child, or fails, and builds the
 * immutable holder. Bind can also be called on its own with a view that was inflated elsewhere.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class DiscoverActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar titleBar;

  private DiscoverActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree: there is no parent, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DiscoverActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discover_activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverActivityFragmentContainerBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set just before each lookup, so a break lands at the throw with the name of the
    // first child that was not found.
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DiscoverActivityFragmentContainerBinding((LinearLayout) rootView, flContainer,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
