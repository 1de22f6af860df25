/*
 * Binds the three required views of the view_study_schedule_choose_categroy layout after inflating
 * it directly into a caller-supplied parent. There is no parentless inflate and no attach flag.
 * inflate adds the layout's views to the parent and binds the parent itself, so getRoot returns
 * that parent. bind throws a NullPointerException naming the first view it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ViewStudyScheduleChooseCategroyBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds the parent, or whatever view bind receives, rather than
   * an element of the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvDailyStudyLength;

  private ViewStudyScheduleChooseCategroyBinding(@NonNull View root, @NonNull ImageView ivLine,
      @NonNull TextView tvCategoryName, @NonNull TextView tvDailyStudyLength) {
    this.root = root;
    this.ivLine = ivLine;
    this.tvCategoryName = tvCategoryName;
    this.tvDailyStudyLength = tvDailyStudyLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewStudyScheduleChooseCategroyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check gives a null parent a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they live in the parent's
    // tree, which is why bind searches parent.
    inflater.inflate(R.layout.view_study_schedule_choose_categroy, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStudyScheduleChooseCategroyBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Lookups stop at the first null. For example, if iv_line is missing, the message names
    // "ivLine" and the other two IDs are never searched.
    missingId: {
      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "tvCategoryName";
      TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
      if (tvCategoryName == null) {
        break missingId;
      }

      missingId = "tvDailyStudyLength";
      TextView tvDailyStudyLength = rootView.findViewById(R.id.tv_daily_study_length);
      if (tvDailyStudyLength == null) {
        break missingId;
      }

      // No cast is made here, so any view whose tree contains the three IDs can be bound.
      return new ViewStudyScheduleChooseCategroyBinding(rootView, ivLine, tvCategoryName,
          tvDailyStudyLength);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
