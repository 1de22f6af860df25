/*
 * Binds a publishing screen layout whose LinearLayout root holds a content column, a bottom
 * function frame, a view with the id root_view, and an included toolbar layout. The toolbar is
 * wrapped in its own binding rather than kept as a plain view. Inflating always goes through bind.
 * Bind checks the four required ids in a fixed order and throws, naming the first one that is
 * absent.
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
import com.lorlanex.android.discover.common.binding.PublishBottomLayoutBinding;

public final class DiscoverActivityPublishDynamicBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field apart from the public rootView, which maps to the
   * layout's root_view id. getRoot returns this field, not that one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout bottomFunctionContentView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the nested binding for the included toolbar layout rather than a view, so its children
   * are reached through this object.
   */
  @NonNull
  public final PublishBottomLayoutBinding toolbar;

  private DiscoverActivityPublishDynamicBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout bottomFunctionContentView, @NonNull LinearLayout contentView,
      @NonNull LinearLayout rootView, @NonNull PublishBottomLayoutBinding toolbar) {
    this.rootView_ = rootView_;
    this.bottomFunctionContentView = bottomFunctionContentView;
    this.contentView = contentView;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DiscoverActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself; a true attachToParent adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_activity_publish_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverActivityPublishDynamicBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomFunctionContentView";
      FrameLayout bottomFunctionContentView = rootView.findViewById(R.id.bottom_function_content_view);
      if (bottomFunctionContentView == null) {
        break missingId;
      }

      missingId = "contentView";
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "rootView";
      // findViewById also tests the root itself. If the root carries root_view, this returns the
      // same object as getRoot().
      LinearLayout rootView2 = rootView.findViewById(R.id.root_view);
      if (rootView2 == null) {
        break missingId;
      }

      // The error name follows the resource id toolbar_layout, not the field name toolbar.
      missingId = "toolbarLayout";
      View toolbar = rootView.findViewById(R.id.toolbar_layout);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception if the included layout
      // lacks a child it requires.
      PublishBottomLayoutBinding binding_toolbar = PublishBottomLayoutBinding.bind(toolbar);

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new DiscoverActivityPublishDynamicBinding((LinearLayout) rootView,
          bottomFunctionContentView, contentView, rootView2, binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
