/*
 * Gives typed access to the nine child views of fragment_edit_category_list under a
 * ConstraintLayout root. They are two RecyclerViews, two MyExamIntentionLayout instances, a
 * loading status view, close and shadow images, a header title and a LinearLayout content
 * container. Callers inflate through either overload, or call bind on a tree that is already
 * inflated. bind checks the IDs in declaration order and fails fast on the first absent one, so a
 * returned instance always has every field set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.MyExamIntentionLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class FragmentEditCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShadow;

  /**
   * This field and layoutMyExamInterested share the MyExamIntentionLayout type. They are told
   * apart only by their IDs, layout_my_exam_intention and layout_my_exam_interested.
   */
  @NonNull
  public final MyExamIntentionLayout layoutMyExamIntention;

  @NonNull
  public final MyExamIntentionLayout layoutMyExamInterested;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TextView tvHeaderCategoryName;

  /**
   * Private, and bind is its only caller, so each argument is a non-null view taken from rootView.
   */
  private FragmentEditCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull LinearLayout contentView,
      @NonNull RecyclerView groupList, @NonNull ImageView ivClose, @NonNull ImageView ivShadow,
      @NonNull MyExamIntentionLayout layoutMyExamIntention,
      @NonNull MyExamIntentionLayout layoutMyExamInterested,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull TextView tvHeaderCategoryName) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.contentView = contentView;
    this.groupList = groupList;
    this.ivClose = ivClose;
    this.ivShadow = ivShadow;
    this.layoutMyExamIntention = layoutMyExamIntention;
    this.layoutMyExamInterested = layoutMyExamInterested;
    this.loadingStatusView = loadingStatusView;
    this.tvHeaderCategoryName = tvHeaderCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater uses it to create the root's layout params. attachToRoot
    // stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_edit_category_list, parent, false);
    // Attaching is a separate step, and it needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCategoryListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // missingId is set before each lookup, so a null result breaks out of this block carrying the
    // name of the view just sought. For example, if iv_shadow is absent, the lookups from
    // categoryList through ivClose have already passed and the exception reads "Missing required
    // view with ID: ivShadow".
    missingId: {
      missingId = "categoryList";
      RecyclerView categoryList = rootView.findViewById(R.id.category_list);
      if (categoryList == null) {
        break missingId;
      }

      missingId = "contentView";
      LinearLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "groupList";
      RecyclerView groupList = rootView.findViewById(R.id.group_list);
      if (groupList == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivShadow";
      ImageView ivShadow = rootView.findViewById(R.id.iv_shadow);
      if (ivShadow == null) {
        break missingId;
      }

      missingId = "layoutMyExamIntention";
      MyExamIntentionLayout layoutMyExamIntention =
          rootView.findViewById(R.id.layout_my_exam_intention);
      if (layoutMyExamIntention == null) {
        break missingId;
      }

      missingId = "layoutMyExamInterested";
      MyExamIntentionLayout layoutMyExamInterested =
          rootView.findViewById(R.id.layout_my_exam_interested);
      if (layoutMyExamInterested == null) {
        break missingId;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView =
          rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "tvHeaderCategoryName";
      TextView tvHeaderCategoryName = rootView.findViewById(R.id.tv_header_category_name);
      if (tvHeaderCategoryName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The cast needs a
      // ConstraintLayout root.
      return new FragmentEditCategoryListBinding((ConstraintLayout) rootView, categoryList,
          contentView, groupList, ivClose, ivShadow, layoutMyExamIntention, layoutMyExamInterested,
          loadingStatusView, tvHeaderCategoryName);
    }
    // Reached only through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
