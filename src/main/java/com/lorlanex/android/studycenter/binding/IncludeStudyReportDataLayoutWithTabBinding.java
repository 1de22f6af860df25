/*
 * Binds the include_study_report_data_layout_with_tab layout, whose root must be a
 * ConstraintLayout. It holds a CardView directly and two included sub-layouts, each wrapped in its
 * own binding class. bind finds each include's root by ID and hands it to BottomShareBinding.bind
 * or StudyReportHeaderInfoBinding.bind, so both nested bindings are built before the CardView is
 * checked.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class IncludeStudyReportDataLayoutWithTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView studyFrgLayout;

  @NonNull
  public final BottomShareBinding shareBar;

  @NonNull
  public final StudyReportHeaderInfoBinding header;

  private IncludeStudyReportDataLayoutWithTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView studyFrgLayout, @NonNull BottomShareBinding shareBar,
      @NonNull StudyReportHeaderInfoBinding header) {
    this.rootView = rootView;
    this.studyFrgLayout = studyFrgLayout;
    this.shareBar = shareBar;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStudyReportDataLayoutWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then calls addView only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static IncludeStudyReportDataLayoutWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_study_report_data_layout_with_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStudyReportDataLayoutWithTabBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "bootomShare";
      // Typed as a plain View because it is only passed on to BottomShareBinding.bind.
      View bootomShare = rootView.findViewById(R.id.bootom_share);
      if (bootomShare == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind propagates unchanged and never reaches the
      // outer missingId message.
      BottomShareBinding shareBar = BottomShareBinding.bind(bootomShare);

      missingId = "constraintLayoutHeader";
      View constraintLayoutHeader = rootView.findViewById(R.id.constraint_layout_header);
      if (constraintLayoutHeader == null) {
        break missingId;
      }
      StudyReportHeaderInfoBinding header = StudyReportHeaderInfoBinding.bind(constraintLayoutHeader);

      missingId = "studyFrgLayout";
      // If this lookup fails, the two nested bindings already built are discarded along with the
      // thrown exception.
      CardView studyFrgLayout = rootView.findViewById(R.id.study_frg_layout);
      if (studyFrgLayout == null) {
        break missingId;
      }

      return new IncludeStudyReportDataLayoutWithTabBinding((ConstraintLayout) rootView,
          studyFrgLayout, shareBar, header);
    }
    // The message names the outer lookup that failed, for example "constraintLayoutHeader" when
    // the header include is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
