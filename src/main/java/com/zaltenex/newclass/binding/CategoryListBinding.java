/*
 * Gives typed, non-null access to the views of the fragment_category_list layout, whose root must
 * be a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up eight child views by id in a fixed order and constructs the object only if all of
 * them are found.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class CategoryListBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final FrameLayout searchBar;

  @NonNull
  public final TextView tvHeaderCategoryName;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull LinearLayout contentView, @NonNull View divider,
      @NonNull RecyclerView groupList, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull FrameLayout searchBar, @NonNull TextView tvHeaderCategoryName,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.contentView = contentView;
    this.divider = divider;
    this.groupList = groupList;
    this.loadingStatusView = loadingStatusView;
    this.searchBar = searchBar;
    this.tvHeaderCategoryName = tvHeaderCategoryName;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, but attachment stays false here and is done
    // below, so bind receives the inflated root rather than the parent. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The label shares the variable's name; each break skips the return and lands on the throw.
    missingId: {
      missingId = "categoryList";
      // findViewById searches rootView and its descendants; a view of another type under this id
      // fails the implied cast with ClassCastException rather than returning null.
      RecyclerView categoryList = rootView.findViewById(R.id.category_list);
      if (categoryList == null) {
        break missingId;
      }

      missingId = "contentView";
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "groupList";
      RecyclerView groupList = rootView.findViewById(R.id.group_list);
      if (groupList == null) {
        break missingId;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView =
          rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "searchBar";
      FrameLayout searchBar = rootView.findViewById(R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      missingId = "tvHeaderCategoryName";
      TextView tvHeaderCategoryName = rootView.findViewById(R.id.tv_header_category_name);
      if (tvHeaderCategoryName == null) {
        break missingId;
      }

      missingId = "tvSearch";
      TextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new CategoryListBinding((ConstraintLayout) rootView, categoryList, contentView,
          divider, groupList, loadingStatusView, searchBar, tvHeaderCategoryName, tvSearch);
    }
    // Only the first missing view is named. If category_list and content_view exist but divider
    // does not, the message ends in divider and the later ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
