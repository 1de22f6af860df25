/*
 * Binds the views of a request screen held in a RelativeLayout root: four tag views, a filter
 * view, a view pager and a title bar, several of them custom widgets from other packages. The
 * inflate overloads create the layout and hand its root to bind. bind finds each child by id,
 * exits to a NullPointerException naming the first one missing, and otherwise builds the instance
 * through the private constructor. Callers then reach every view through non-null public fields
 * and the root through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.HomeViewPager;
import com.zaltenex.newclass.widget.RefundTagView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;

public final class RefundRequestBinding implements ViewBinding {
  /**
   * Kept private and typed RelativeLayout, matching the cast in bind and the return type of
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RefundTagView basicInfoTagView;

  @NonNull
  public final FilterView reportUploadPic;

  /**
   * Typed as the custom HomeViewPager, so the layout must declare that class or a subclass, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final HomeViewPager stepViewPager;

  @NonNull
  public final RefundTagView admissionCardTagView;

  @NonNull
  public final RefundTagView identifyCardTagView;

  @NonNull
  public final RefundTagView reportCardTagView;

  @NonNull
  public final TitleBar titleBar;

  private RefundRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull RefundTagView basicInfoTagView, @NonNull FilterView reportUploadPic,
      @NonNull HomeViewPager stepViewPager, @NonNull RefundTagView admissionCardTagView,
      @NonNull RefundTagView identifyCardTagView, @NonNull RefundTagView reportCardTagView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.basicInfoTagView = basicInfoTagView;
    this.reportUploadPic = reportUploadPic;
    this.stepViewPager = stepViewPager;
    this.admissionCardTagView = admissionCardTagView;
    this.identifyCardTagView = identifyCardTagView;
    this.reportCardTagView = reportCardTagView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static RefundRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent;
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.activity_refund_request, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundRequestBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The first null lookup breaks out to the throw. For example, if only the title bar is absent,
    // all six earlier lookups succeed and the message names titleBar.
    missingId: {
      missingId = "refundBasicInfoTagView";
      RefundTagView basicInfoTagView = rootView.findViewById(R.id.refund_basic_info_tag_view);
      if (basicInfoTagView == null) {
        break missingId;
      }

      missingId = "refundReportUploadPic";
      FilterView reportUploadPic = rootView.findViewById(R.id.refund_report_upload_pic);
      if (reportUploadPic == null) {
        break missingId;
      }

      missingId = "refundStepViewPager";
      HomeViewPager stepViewPager = rootView.findViewById(R.id.refund_step_view_pager);
      if (stepViewPager == null) {
        break missingId;
      }

      missingId = "refundUploadAdmissionCardTagView";
      RefundTagView admissionCardTagView = rootView.findViewById(R.id.refund_upload_admission_card_tag_view);
      if (admissionCardTagView == null) {
        break missingId;
      }

      missingId = "refundUploadIdentifyCardTagView";
      RefundTagView identifyCardTagView = rootView.findViewById(R.id.refund_upload_identify_card_tag_view);
      if (identifyCardTagView == null) {
        break missingId;
      }

      missingId = "refundUploadReportCardTagView";
      RefundTagView reportCardTagView = rootView.findViewById(R.id.refund_upload_report_card_tag_view);
      if (reportCardTagView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root class throws ClassCastException here.
      return new RefundRequestBinding((RelativeLayout) rootView, basicInfoTagView, reportUploadPic,
          stepViewPager, admissionCardTagView, identifyCardTagView, reportCardTagView, titleBar);
    }
    // Only reached by a break; missingId then holds the name assigned just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
