/*
 * Inflates the activity_ebook_category_list layout and keeps typed references to its
 * RelativeLayout root and six children: a RecyclerView, an error image and description, a no-data
 * container, a bottom bar and a TitleBar. The inflate overloads delegate to bind, which finds each
 * child by ID in a fixed order. It returns the holder only once every lookup has succeeded.
 * Otherwise it throws a NullPointerException naming the first missing view, so callers can read
 * any field without a null check.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityEbookCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ebookCategoryList;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RelativeLayout rlytBottomBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorPageDesc;

  private ActivityEbookCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ebookCategoryList, @NonNull ImageView ivErrorPage,
      @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlytBottomBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvErrorPageDesc) {
    this.rootView = rootView;
    this.ebookCategoryList = ebookCategoryList;
    this.ivErrorPage = ivErrorPage;
    this.rlNoData = rlNoData;
    this.rlytBottomBar = rlytBottomBar;
    this.titleBar = titleBar;
    this.tvErrorPageDesc = tvErrorPageDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false lets the inflater build layout parameters from the
    // parent while still returning the layout's own root. That root is what bind expects.
    View root = inflater.inflate(R.layout.activity_ebook_category_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookCategoryListBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      // The ID is ebook_category_list_view and the reported name is ebookCategoryListView, but the
      // field is ebookCategoryList. Search the layout by the reported name, not the field name.
      id = R.id.ebook_category_list_view;
      missingName = "ebookCategoryListView";
      RecyclerView ebookCategoryList = rootView.findViewById(id);
      if (ebookCategoryList == null) {
        break missingId;
      }

      id = R.id.iv_error_page;
      missingName = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(id);
      if (ivErrorPage == null) {
        break missingId;
      }

      // Both rl_no_data and rlyt_bottom_bar are looked up with RelativeLayout as the target type.
      // If a view with either ID has another type, the assignment throws ClassCastException
      // instead of reaching the missing-view path.
      id = R.id.rl_no_data;
      missingName = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(id);
      if (rlNoData == null) {
        break missingId;
      }

      id = R.id.rlyt_bottom_bar;
      missingName = "rlytBottomBar";
      RelativeLayout rlytBottomBar = rootView.findViewById(id);
      if (rlytBottomBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingName = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_page_desc;
      missingName = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(id);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityEbookCategoryListBinding((RelativeLayout) rootView, ebookCategoryList,
          ivErrorPage, rlNoData, rlytBottomBar, titleBar, tvErrorPageDesc);
    }
    // For example, a layout lacking only tv_error_page_desc passes five lookups and fails with a
    // message ending in tvErrorPageDesc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
