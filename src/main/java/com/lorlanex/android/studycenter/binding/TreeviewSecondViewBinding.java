/*
 * Binds a second-level tree row: a RelativeLayout root with eight required children. These are
 * four image views, an inner RelativeLayout, a tree level indicator, a class name text view and a
 * plain view. inflate builds the row and hands it to bind. bind looks the children up in a fixed
 * order and builds the binding only if all are found. Otherwise it throws with the first missing
 * name, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.tree.TreeLevelIndicatorGreen;
import com.lorlanex.android.studycenter.R;

public final class TreeviewSecondViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clickIcon;

  @NonNull
  public final ImageView bottomDivider;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final RelativeLayout secondItem;

  @NonNull
  public final TreeLevelIndicatorGreen treeLevelIndicator;

  @NonNull
  public final TextView classNameText;

  /**
   * Typed as plain View, so any view class at v_cushion passes the lookup.
   */
  @NonNull
  public final View cushionView;

  private TreeviewSecondViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clickIcon, @NonNull ImageView bottomDivider,
      @NonNull ImageView divider, @NonNull ImageView moreArrow,
      @NonNull RelativeLayout secondItem,
      @NonNull TreeLevelIndicatorGreen treeLevelIndicator, @NonNull TextView classNameText,
      @NonNull View cushionView) {
    this.rootView = rootView;
    this.clickIcon = clickIcon;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.moreArrow = moreArrow;
    this.secondItem = secondItem;
    this.treeLevelIndicator = treeLevelIndicator;
    this.classNameText = classNameText;
    this.cushionView = cushionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeviewSecondViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeviewSecondViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_treeview_second_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeviewSecondViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // The eight lookups run in order and stop at the first miss. If rl_second_item is absent, the
    // four image lookups succeed and missingName is rlSecondItem at the break. The indicator, text
    // and cushion lookups are skipped.
    missingId: {
      missingName = "ivClick";
      ImageView clickIcon = rootView.findViewById(R.id.iv_click);
      if (clickIcon == null) {
        break missingId;
      }

      missingName = "ivItemBottomDivider";
      // The search is scoped to this row's root, so sharing iv_item_bottom_divider with other
      // layouts causes no clash.
      ImageView bottomDivider = rootView.findViewById(R.id.iv_item_bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingName = "ivItemDivider";
      ImageView divider = rootView.findViewById(R.id.iv_item_divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "ivMoreArrow";
      ImageView moreArrow = rootView.findViewById(R.id.iv_more_arrow);
      if (moreArrow == null) {
        break missingId;
      }

      missingName = "rlSecondItem";
      RelativeLayout secondItem = rootView.findViewById(R.id.rl_second_item);
      if (secondItem == null) {
        break missingId;
      }

      missingName = "treeLevelIndicator";
      // The type is inferred from the assignment, so a view of another class at this id throws
      // ClassCastException instead of breaking.
      TreeLevelIndicatorGreen treeLevelIndicator = rootView.findViewById(R.id.tree_level_indicator);
      if (treeLevelIndicator == null) {
        break missingId;
      }

      missingName = "tvClassName";
      TextView classNameText = rootView.findViewById(R.id.tv_class_name);
      if (classNameText == null) {
        break missingId;
      }

      missingName = "vCushion";
      View cushionView = rootView.findViewById(R.id.v_cushion);
      if (cushionView == null) {
        break missingId;
      }

      // All eight children were found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new TreeviewSecondViewBinding((RelativeLayout) rootView, clickIcon, bottomDivider,
          divider, moreArrow, secondItem, treeLevelIndicator, classNameText, cushionView);
    }
    // Reached only through a break, because a complete set of children returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
