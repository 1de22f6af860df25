/*
 * Binds a search screen layout with a ConstraintLayout root. It holds a text input, a clear icon,
 * a container FrameLayout, and a loading-status view paired with a refresh layout. inflate creates
 * the resource and hands the root to bind. bind resolves the five children by ID one after another
 * and throws on the first one missing, so a returned binding has all five non-null.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class TopicAllWithSearchBinding implements ViewBinding {
  ///i/ 搜索页面
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEditText;

  /**
   * A plain FrameLayout looked up under fragment_container, exposed so callers can place content
   * into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Looked up under search_loading_status_view, so a failure names searchLoadingStatusView, not
   * this field's name.
   */
  @NonNull
  public final LoadingDataStatusView searchStatusView;

  @NonNull
  public final HqwxRefreshLayout searchRefreshLayout;

  private TopicAllWithSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchEditText, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView clearIcon, @NonNull LoadingDataStatusView searchStatusView,
      @NonNull HqwxRefreshLayout searchRefreshLayout) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.fragmentContainer = fragmentContainer;
    this.clearIcon = clearIcon;
    this.searchStatusView = searchStatusView;
    this.searchRefreshLayout = searchRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicAllWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicAllWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only layout params come from the parent. Attachment is a
    // separate addView call and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_topic_all_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicAllWithSearchBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookup order is edit_text_search, fragment_container, icon_clear,
    // search_loading_status_view, then search_refresh_layout. The reported names come from the
    // IDs, so a layout without icon_clear fails with "Missing required view with ID: iconClear",
    // and the status and refresh views are left unchecked.
    missingId: {
      missingId = "editTextSearch";
      EditText searchEditText = rootView.findViewById(R.id.edit_text_search);
      if (searchEditText == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "iconClear";
      ImageView clearIcon = rootView.findViewById(R.id.icon_clear);
      if (clearIcon == null) {
        break missingId;
      }

      missingId = "searchLoadingStatusView";
      LoadingDataStatusView searchStatusView = rootView.findViewById(R.id.search_loading_status_view);
      if (searchStatusView == null) {
        break missingId;
      }

      missingId = "searchRefreshLayout";
      HqwxRefreshLayout searchRefreshLayout = rootView.findViewById(R.id.search_refresh_layout);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new TopicAllWithSearchBinding((ConstraintLayout) rootView, searchEditText,
          fragmentContainer, clearIcon, searchStatusView, searchRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
