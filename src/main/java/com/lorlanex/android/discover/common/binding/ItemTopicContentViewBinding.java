/*
 * Binds a layout whose views are added straight into a caller's container, exposing the
 * RecyclerView found there. Unlike the other bindings, the root is the container passed in.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ItemTopicContentViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemTopicContentViewBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemTopicContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent
    // itself.
    inflater.inflate(R.layout.discover_item_topic_content_view, parent);
    // Binding parent makes it the root, so the recycler_view lookup searches all of parent,
    // including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static ItemTopicContentViewBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
    }
    return new ItemTopicContentViewBinding(rootView, recyclerView);
  }
}
