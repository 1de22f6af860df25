/*
 * Binds the widget_item_study_report_share_layout content into a parent that the caller supplies,
 * rather than into a root of its own. inflate attaches the layout's views to parent and then binds
 * against that parent, so getRoot returns the parent container. bind finds three text views and
 * throws naming the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyReportShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countTypeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView descView;

  private StudyReportShareBinding(@NonNull View rootView, @NonNull TextView countTypeView,
      @NonNull TextView countView, @NonNull TextView descView) {
    this.rootView = rootView;
    this.countTypeView = countTypeView;
    this.countView = countView;
    this.descView = descView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, since the content is always added into an existing parent.
   */
  @NonNull
  public static StudyReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument the inflater attaches the content to
    // parent, which is why bind searches parent instead of a returned view.
    inflater.inflate(R.layout.widget_item_study_report_share_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static StudyReportShareBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "itemStudyReportShareCountTypeView";
      TextView countTypeView = rootView.findViewById(R.id.item_study_report_share_count_type_view);
      if (countTypeView == null) {
        break missingId;
      }

      missingId = "itemStudyReportShareCountView";
      TextView countView = rootView.findViewById(R.id.item_study_report_share_count_view);
      if (countView == null) {
        break missingId;
      }

      missingId = "itemStudyReportShareDescView";
      TextView descView = rootView.findViewById(R.id.item_study_report_share_desc_view);
      if (descView == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View type may serve as the root here.
      return new StudyReportShareBinding(rootView, countTypeView, countView, descView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
