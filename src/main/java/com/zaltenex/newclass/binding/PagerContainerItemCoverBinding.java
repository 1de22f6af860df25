/*
 * Binds a pager cover card: a RelativeLayout root holding a completion ImageView, a ScoreStarView,
 * and TextViews for title, description and sort label. inflate builds
 * R.layout.pager_container_item_cover and routes the result through bind. bind checks the five
 * children and the root type before constructing, so every public field is usable once an instance
 * exists. Callers that already hold the view, such as a pager adapter reusing a page, can call
 * bind directly.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.ScoreStarView;

public final class PagerContainerItemCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView completeImg;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ScoreStarView scoreView;

  @NonNull
  public final TextView sortView;

  @NonNull
  public final TextView titleView;

  private PagerContainerItemCoverBinding(@NonNull RelativeLayout root,
      @NonNull ImageView completeImg, @NonNull TextView descView, @NonNull ScoreStarView scoreView,
      @NonNull TextView sortView, @NonNull TextView titleView) {
    this.root = root;
    this.completeImg = completeImg;
    this.descView = descView;
    this.scoreView = scoreView;
    this.sortView = sortView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerContainerItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is left detached, so the caller is responsible for adding it to the pager.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerContainerItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separated from inflation so bind always receives the card's RelativeLayout.
    // The parent is consulted only for LayoutParams, and it must not be null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pager_container_item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerContainerItemCoverBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The five IDs are resolved in declaration order. On the first miss the matching name goes
    // into missingId, and the break jumps past the constructor call.
    missingId: {
      id = R.id.pager_container_complete_img;
      ImageView completeImg = rootView.findViewById(id);
      if (completeImg == null) {
        missingId = "pagerContainerCompleteImg";
        break missingId;
      }

      id = R.id.pager_container_item_desc_view;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        missingId = "pagerContainerItemDescView";
        break missingId;
      }

      id = R.id.pager_container_item_score_view;
      // The ScoreStarView is taken by type from the assignment. A different widget under
      // pager_container_item_score_view throws ClassCastException here instead of the missing-view
      // error.
      ScoreStarView scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        missingId = "pagerContainerItemScoreView";
        break missingId;
      }

      id = R.id.pager_container_item_sort_view;
      TextView sortView = rootView.findViewById(id);
      if (sortView == null) {
        missingId = "pagerContainerItemSortView";
        break missingId;
      }

      id = R.id.pager_container_item_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        missingId = "pagerContainerItemTitleView";
        break missingId;
      }

      // The RelativeLayout cast is the final check, so a tree with all five children but another
      // root type still fails.
      return new PagerContainerItemCoverBinding((RelativeLayout) rootView, completeImg, descView,
          scoreView, sortView, titleView);
    }
    // The error text combines a fixed prefix with the stored name, giving for example "Missing
    // required view with ID: pagerContainerItemSortView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
