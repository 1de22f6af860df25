/*
 * Gives typed access to the views of the discover_activity_select_user layout, whose root must be
 * a RelativeLayout. Both inflate overloads inflate the layout and send the root to bind. bind
 * resolves six children in order, including the two PullLoadMoreRecyclerView instances
 * recycle_view and recycle_view_default, and throws on the first one absent. Its ids and fields
 * are the same as those of DiscoverSelectTopicActivityBinding, so only the layout resource tells
 * the two apart.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

public final class DiscoverSelectUserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final PullLoadMoreRecyclerView recycleView;

  @NonNull
  public final PullLoadMoreRecyclerView recycleViewDefault;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TitleBar titleBar;

  private DiscoverSelectUserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEditText, @NonNull ImageView clearIcon,
      @NonNull PullLoadMoreRecyclerView recycleView,
      @NonNull PullLoadMoreRecyclerView recycleViewDefault,
      @NonNull LoadingDataStatusView statusView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.recycleView = recycleView;
    this.recycleViewDefault = recycleViewDefault;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout object received by bind.
    return rootView;
  }

  @NonNull
  public static DiscoverSelectUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without its XML layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSelectUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the addView below does the attaching. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.discover_activity_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSelectUserActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // On failure the name reported is editTextSearch, which follows the id edit_text_search
      // rather than the field name. Likewise, clearIcon is reported as iconClear.
      EditText searchEditText = rootView.findViewById(R.id.edit_text_search);
      if (searchEditText == null) {
        missingId = "editTextSearch";
        break missingId;
      }

      ImageView clearIcon = rootView.findViewById(R.id.icon_clear);
      if (clearIcon == null) {
        missingId = "iconClear";
        break missingId;
      }

      PullLoadMoreRecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        missingId = "recycleView";
        break missingId;
      }

      // This view is resolved apart from recycle_view, and both are required. A tree with only
      // recycle_view fails here, reporting recycleViewDefault.
      PullLoadMoreRecyclerView recycleViewDefault = rootView.findViewById(R.id.recycle_view_default);
      if (recycleViewDefault == null) {
        missingId = "recycleViewDefault";
        break missingId;
      }

      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new DiscoverSelectUserActivityBinding((RelativeLayout) rootView, searchEditText,
          clearIcon, recycleView, recycleViewDefault, statusView, titleBar);
    }
    // Only reachable through a break. A tree missing status_view and title_bar reports statusView,
    // because that check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
