/*
 * Wraps the category reminder holder layout so callers reach its radar view, RecyclerView, three
 * TextViews and one plain View through typed fields instead of repeated lookups. Both inflate
 * overloads create the layout and pass its root to bind. bind finds each child by ID in a fixed
 * order and builds the instance through the private constructor. bind can also be called directly
 * on a root that was inflated elsewhere. A missing child stops bind with a NullPointerException
 * that names it, so every public field of a returned instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.delete.RadarGroupView;
import com.lorlanex.android.studycenter.R;

public final class CategoryReminderHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarGroupView radar;

  @NonNull
  public final RecyclerView rvSelectCategory;

  @NonNull
  public final TextView tvCategoryMsg;

  @NonNull
  public final TextView tvReminderCategory;

  @NonNull
  public final TextView tvReminderTopTips;

  @NonNull
  public final View vCategoryLine;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private CategoryReminderHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarGroupView radar, @NonNull RecyclerView rvSelectCategory,
      @NonNull TextView tvCategoryMsg, @NonNull TextView tvReminderCategory,
      @NonNull TextView tvReminderTopTips, @NonNull View vCategoryLine) {
    this.rootView = rootView;
    this.radar = radar;
    this.rvSelectCategory = rvSelectCategory;
    this.tvCategoryMsg = tvCategoryMsg;
    this.tvReminderCategory = tvReminderCategory;
    this.tvReminderTopTips = tvReminderTopTips;
    this.vCategoryLine = vCategoryLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryReminderHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent generates layout params for the inflated root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryReminderHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while inflate
    // still returns the layout's own root, which bind casts. parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.cspro_layout_category_reminder_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryReminderHolderBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. Only a run in which all six views are found reaches the constructor.
    missingId: {
      missingId = "radar";
      RadarGroupView radar = rootView.findViewById(R.id.radar);
      if (radar == null) {
        break missingId;
      }

      missingId = "rvSelectCategory";
      RecyclerView rvSelectCategory = rootView.findViewById(R.id.rv_select_category);
      if (rvSelectCategory == null) {
        break missingId;
      }

      missingId = "tvCategoryMsg";
      TextView tvCategoryMsg = rootView.findViewById(R.id.tv_category_msg);
      if (tvCategoryMsg == null) {
        break missingId;
      }

      missingId = "tvReminderCategory";
      TextView tvReminderCategory = rootView.findViewById(R.id.tv_reminder_category);
      if (tvReminderCategory == null) {
        break missingId;
      }

      missingId = "tvReminderTopTips";
      TextView tvReminderTopTips = rootView.findViewById(R.id.tv_reminder_top_tips);
      if (tvReminderTopTips == null) {
        break missingId;
      }

      missingId = "vCategoryLine";
      View vCategoryLine = rootView.findViewById(R.id.v_category_line);
      if (vCategoryLine == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // handed some other view.
      return new CategoryReminderHolderBinding((ConstraintLayout) rootView, radar, rvSelectCategory,
          tvCategoryMsg, tvReminderCategory, tvReminderTopTips, vCategoryLine);
    }
    // Example: if tv_category_msg is absent, the message ends with "tvCategoryMsg", the field name
    // rather than the resource ID. When several views are absent, only the first one checked in
    // the order above is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
