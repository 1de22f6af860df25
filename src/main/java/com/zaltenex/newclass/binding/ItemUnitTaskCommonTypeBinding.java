/*
 * Binds a unit task list item: a score star view, description and title texts and an inner
 * CardView, under a CardView root. inflate loads item_unit_task_common_type and delegates to bind,
 * which resolves the four children in order and throws naming the first one absent. The binding
 * only holds these references and never changes them.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.ScoreStarView;

public final class ItemUnitTaskCommonTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ScoreStarView checkPointGridScoreStarView;

  @NonNull
  public final TextView itemUnitListTaskDesc;

  /**
   * Looked up by ID like the others; if the root carries item_unit_list_type_layout this is the
   * root itself, since findViewById checks the view before its children.
   */
  @NonNull
  public final CardView itemUnitListTypeLayout;

  @NonNull
  public final TextView itemUnitListTypeTitle;

  private ItemUnitTaskCommonTypeBinding(@NonNull CardView rootView,
      @NonNull ScoreStarView checkPointGridScoreStarView, @NonNull TextView itemUnitListTaskDesc,
      @NonNull CardView itemUnitListTypeLayout, @NonNull TextView itemUnitListTypeTitle) {
    this.rootView = rootView;
    this.checkPointGridScoreStarView = checkPointGridScoreStarView;
    this.itemUnitListTaskDesc = itemUnitListTaskDesc;
    this.itemUnitListTypeLayout = itemUnitListTypeLayout;
    this.itemUnitListTypeTitle = itemUnitListTypeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitTaskCommonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitTaskCommonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item's CardView as the returned view even when a list parent
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_unit_task_common_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitTaskCommonTypeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order is star view, description, layout, title; a layout missing both the star view and the
    // title reports "checkPointGridScoreStarView" only.
    missingId: {
      id = R.id.check_point_grid_score_star_view;
      ScoreStarView checkPointGridScoreStarView = rootView.findViewById(id);
      if (checkPointGridScoreStarView == null) {
        missingId = "checkPointGridScoreStarView";
        break missingId;
      }

      id = R.id.item_unit_list_task_desc;
      TextView itemUnitListTaskDesc = rootView.findViewById(id);
      if (itemUnitListTaskDesc == null) {
        missingId = "itemUnitListTaskDesc";
        break missingId;
      }

      id = R.id.item_unit_list_type_layout;
      CardView itemUnitListTypeLayout = rootView.findViewById(id);
      if (itemUnitListTypeLayout == null) {
        missingId = "itemUnitListTypeLayout";
        break missingId;
      }

      id = R.id.item_unit_list_type_title;
      TextView itemUnitListTypeTitle = rootView.findViewById(id);
      if (itemUnitListTypeTitle == null) {
        missingId = "itemUnitListTypeTitle";
        break missingId;
      }

      // Throws ClassCastException if the item root is not a CardView, after all four lookups pass.
      return new ItemUnitTaskCommonTypeBinding((CardView) rootView, checkPointGridScoreStarView,
          itemUnitListTaskDesc, itemUnitListTypeLayout, itemUnitListTypeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
