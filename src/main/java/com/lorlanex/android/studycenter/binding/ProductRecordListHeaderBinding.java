/*
 * Binds the product_record_list_header layout, a LinearLayout root with eight required children: a
 * RelativeLayout, four TextViews, a LinearLayout, a LoadingDataStatusView and a
 * RoundProgressGroup. inflate creates the tree from that layout and passes it to bind. bind looks
 * up each child in a fixed order and calls the private constructor only when all eight are found.
 * Every public field of an instance is therefore non-null, and a layout missing any of these ids
 * makes bind throw.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressGroup;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class ProductRecordListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout container looked up separately from categoryName, so both must carry their
   * own ids in the layout.
   */
  @NonNull
  public final RelativeLayout categoryDesc;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView courseContinue;

  @NonNull
  public final TextView courseRecent;

  @NonNull
  public final LinearLayout recentWatch;

  @NonNull
  public final LoadingDataStatusView statusView;

  /**
   * RoundProgressGroup comes from a widget package outside this module. The lookup casts to it, so
   * a view of another type with this id fails with a ClassCastException.
   */
  @NonNull
  public final RoundProgressGroup roundProgressGroup;

  private ProductRecordListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout categoryDesc, @NonNull TextView categoryName,
      @NonNull TextView className, @NonNull TextView courseContinue, @NonNull TextView courseRecent,
      @NonNull LinearLayout recentWatch, @NonNull LoadingDataStatusView statusView,
      @NonNull RoundProgressGroup roundProgressGroup) {
    this.rootView = rootView;
    this.categoryDesc = categoryDesc;
    this.categoryName = categoryName;
    this.className = className;
    this.courseContinue = courseContinue;
    this.courseRecent = courseRecent;
    this.recentWatch = recentWatch;
    this.statusView = statusView;
    this.roundProgressGroup = roundProgressGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecordListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecordListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, which leaves the inflater no parent to build
    // layout params from, so the root's layout attributes are not applied. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.product_record_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecordListHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Seven of the eight ids share the product_record_list_header_ prefix. If both category_name
    // and status_view are absent, the message is "Missing required view with ID:
    // productRecordListHeaderCategoryName", because lookups stop at the first miss.
    missingId: {
      id = R.id.product_record_list_header_category_desc;
      RelativeLayout categoryDesc = rootView.findViewById(id);
      if (categoryDesc == null) {
        missingId = "productRecordListHeaderCategoryDesc";
        break missingId;
      }

      id = R.id.product_record_list_header_category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        missingId = "productRecordListHeaderCategoryName";
        break missingId;
      }

      id = R.id.product_record_list_header_class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        missingId = "productRecordListHeaderClassName";
        break missingId;
      }

      id = R.id.product_record_list_header_course_continue;
      TextView courseContinue = rootView.findViewById(id);
      if (courseContinue == null) {
        missingId = "productRecordListHeaderCourseContinue";
        break missingId;
      }

      id = R.id.product_record_list_header_course_recent;
      TextView courseRecent = rootView.findViewById(id);
      if (courseRecent == null) {
        missingId = "productRecordListHeaderCourseRecent";
        break missingId;
      }

      id = R.id.product_record_list_header_recent_watch;
      LinearLayout recentWatch = rootView.findViewById(id);
      if (recentWatch == null) {
        missingId = "productRecordListHeaderRecentWatch";
        break missingId;
      }

      id = R.id.product_record_list_header_status_view;
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "productRecordListHeaderStatusView";
        break missingId;
      }

      // Unlike the others, this last id has no product_record_list_header_ prefix, and its message
      // name is roundProgressGroupView.
      id = R.id.round_progress_group_view;
      RoundProgressGroup roundProgressGroup = rootView.findViewById(id);
      if (roundProgressGroup == null) {
        missingId = "roundProgressGroupView";
        break missingId;
      }

      // The passed root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ProductRecordListHeaderBinding((LinearLayout) rootView, categoryDesc,
          categoryName, className, courseContinue, courseRecent, recentWatch, statusView,
          roundProgressGroup);
    }
    // Only the id-derived name is reported, not the numeric resource id held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
