/*
 * Binds one row of the course recording download list: an index label, a selection check box, a
 * status label and a title, all found beneath a RelativeLayout root. inflate builds the row from
 * its layout and hands it to bind, and bind can also be applied directly to a row view that
 * already exists. The four fields are fixed at construction and each refers to a view inside the
 * same root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CourseRecordDownloadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indexTitleView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  private CourseRecordDownloadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView indexTitleView, @NonNull CheckBox selectCheckBox,
      @NonNull TextView statusView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.indexTitleView = indexTitleView;
    this.selectCheckBox = selectCheckBox;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseRecordDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are derived from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseRecordDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the explicit addView attaches it,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_record_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseRecordDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first null; its name, such as
    // itemCourseRecordDownloadSelectCbx for the check box, goes into the NullPointerException
    // thrown after the block.
    missingId: {
      id = R.id.item_course_record_download_index_title_view;
      TextView indexTitleView = rootView.findViewById(id);
      if (indexTitleView == null) {
        missingId = "itemCourseRecordDownloadIndexTitleView";
        break missingId;
      }

      id = R.id.item_course_record_download_select_cbx;
      CheckBox selectCheckBox = rootView.findViewById(id);
      if (selectCheckBox == null) {
        missingId = "itemCourseRecordDownloadSelectCbx";
        break missingId;
      }

      id = R.id.item_course_record_download_status_view;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "itemCourseRecordDownloadStatusView";
        break missingId;
      }

      id = R.id.item_course_record_download_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        missingId = "itemCourseRecordDownloadTitleView";
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CourseRecordDownloadItemBinding((RelativeLayout) rootView, indexTitleView,
          selectCheckBox, statusView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
