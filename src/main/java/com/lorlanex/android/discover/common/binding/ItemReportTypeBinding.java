/*
 * Binds the report-type row layout to typed fields. The inflate methods build the view tree and
 * pass its root to bind, which looks up the icon, the inner root view and the title by ID and
 * hands them to the private constructor. Every field is set once and is never null, because bind
 * throws before construction if any lookup fails.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ItemReportTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bugIcon;

  @NonNull
  public final ConstraintLayout itemRootView;

  @NonNull
  public final TextView itemTitle;

  private ItemReportTypeBinding(@NonNull ConstraintLayout root, @NonNull ImageView bugIcon,
      @NonNull ConstraintLayout itemRootView, @NonNull TextView itemTitle) {
    this.root = root;
    this.bugIcon = bugIcon;
    this.itemRootView = itemRootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so attaching happens only through addView below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discover_common_item_report_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTypeBinding bind(@NonNull View rootView) {
    String missingId;
    // A name goes into missingId before each lookup, so a break leaves the name of the first view
    // not found; if bug_icon exists but item_root_view does not, the message ends in
    // "itemRootView".
    missingId: {
      missingId = "bugIcon";
      ImageView bugIcon = rootView.findViewById(R.id.bug_icon);
      if (bugIcon == null) {
        break missingId;
      }

      missingId = "itemRootView";
      ConstraintLayout itemRootView = rootView.findViewById(R.id.item_root_view);
      if (itemRootView == null) {
        break missingId;
      }

      missingId = "itemTitle";
      TextView itemTitle = rootView.findViewById(R.id.item_title);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemReportTypeBinding((ConstraintLayout) rootView, bugIcon, itemRootView,
          itemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
