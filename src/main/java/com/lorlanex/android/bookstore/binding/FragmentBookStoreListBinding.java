/*
 * Binds the book store list fragment layout, whose FrameLayout root holds one required
 * HqwxRefreshLayout. Both inflate methods inflate that layout and pass its root to bind. bind
 * looks up the refresh layout by id and throws a NullPointerException naming smartRefreshLayout if
 * it is absent.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class FragmentBookStoreListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other bindings. bind casts the
   * given root to FrameLayout, so a root of a different type throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HqwxRefreshLayout smartRefreshLayout;

  private FragmentBookStoreListBinding(@NonNull FrameLayout rootView,
      @NonNull HqwxRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added to it separately below. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreListBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingId;
    missing: {
      missingId = "smartRefreshLayout";
      HqwxRefreshLayout smartRefreshLayout =
          rootView.findViewById(R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missing;
      }

      // Reached only when the refresh layout was found under the given root.
      return new FragmentBookStoreListBinding((FrameLayout) rootView, smartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
