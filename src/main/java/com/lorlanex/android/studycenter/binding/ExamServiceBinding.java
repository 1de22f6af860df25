/*
 * Binds the exam-service layout, rooted in a LinearLayout, to eighteen typed child views:
 * RelativeLayout containers, TextViews, a loading-status view and a title bar. The inflate
 * overloads inflate the layout and pass its root to bind, which can also be called on a view
 * inflated elsewhere. bind checks each ID in sequence and either returns a fully populated
 * instance or throws a NullPointerException naming the first missing ID.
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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ExamServiceBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; callers reach children through the public fields
   * instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout courseAgreementLayout;

  @NonNull
  public final RelativeLayout expressLayout;

  @NonNull
  public final TextView expressView;

  @NonNull
  public final TextView examNameView;

  @NonNull
  public final TextView existDayView;

  @NonNull
  public final RelativeLayout keeperLayout;

  @NonNull
  public final RelativeLayout learnStudyLayout;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final RelativeLayout proxySignLayout;

  @NonNull
  public final TextView proxySignStatusView;

  @NonNull
  public final RelativeLayout qqLayout;

  @NonNull
  public final TextView qqNumberView;

  @NonNull
  public final RelativeLayout refundRequestLayout;

  @NonNull
  public final TextView refundStatusView;

  @NonNull
  public final RelativeLayout restudyRequestLayout;

  @NonNull
  public final TextView restudyStatusView;

  /**
   * TitleBar comes from the platform widgets package, so the layout must declare that exact class
   * under this ID or bind cannot assign it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView phoneNumberView;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that none of these
   * arguments is null.
   */
  private ExamServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout courseAgreementLayout, @NonNull RelativeLayout expressLayout,
      @NonNull TextView expressView, @NonNull TextView examNameView,
      @NonNull TextView existDayView, @NonNull RelativeLayout keeperLayout,
      @NonNull RelativeLayout learnStudyLayout, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull RelativeLayout proxySignLayout, @NonNull TextView proxySignStatusView,
      @NonNull RelativeLayout qqLayout, @NonNull TextView qqNumberView,
      @NonNull RelativeLayout refundRequestLayout, @NonNull TextView refundStatusView,
      @NonNull RelativeLayout restudyRequestLayout, @NonNull TextView restudyStatusView,
      @NonNull TitleBar titleBar, @NonNull TextView phoneNumberView) {
    this.rootView = rootView;
    this.courseAgreementLayout = courseAgreementLayout;
    this.expressLayout = expressLayout;
    this.expressView = expressView;
    this.examNameView = examNameView;
    this.existDayView = existDayView;
    this.keeperLayout = keeperLayout;
    this.learnStudyLayout = learnStudyLayout;
    this.loadingStatusView = loadingStatusView;
    this.proxySignLayout = proxySignLayout;
    this.proxySignStatusView = proxySignStatusView;
    this.qqLayout = qqLayout;
    this.qqNumberView = qqNumberView;
    this.refundRequestLayout = refundRequestLayout;
    this.refundStatusView = refundStatusView;
    this.restudyRequestLayout = restudyRequestLayout;
    this.restudyStatusView = restudyStatusView;
    this.titleBar = titleBar;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_exam_service, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamServiceBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Any failed lookup breaks out of this block to the single throw below, skipping construction
    // entirely.
    missingView: {
      // Most labels carry the examService prefix of their IDs rather than the field names. For
      // example, R.id.exam_service_act_exam_name_view is reported as examServiceActExamNameView,
      // while the field is examNameView.
      missingId = "examServiceActExamNameView";
      TextView examNameView = rootView.findViewById(R.id.exam_service_act_exam_name_view);
      if (examNameView == null) {
        break missingView;
      }

      missingId = "examServiceActExistDayView";
      TextView existDayView = rootView.findViewById(R.id.exam_service_act_exist_day_view);
      if (existDayView == null) {
        break missingView;
      }

      missingId = "examServiceCourseAgreementLayout";
      RelativeLayout courseAgreementLayout = rootView.findViewById(R.id.exam_service_course_agreement_layout);
      if (courseAgreementLayout == null) {
        break missingView;
      }

      missingId = "examServiceExpressLayout";
      RelativeLayout expressLayout = rootView.findViewById(R.id.exam_service_express_layout);
      if (expressLayout == null) {
        break missingView;
      }

      missingId = "examServiceExpressView";
      TextView expressView = rootView.findViewById(R.id.exam_service_express_view);
      if (expressView == null) {
        break missingView;
      }

      missingId = "examServiceKeeperLayout";
      RelativeLayout keeperLayout = rootView.findViewById(R.id.exam_service_keeper_layout);
      if (keeperLayout == null) {
        break missingView;
      }

      missingId = "examServiceLearnStudyLayout";
      RelativeLayout learnStudyLayout = rootView.findViewById(R.id.exam_service_learn_study_layout);
      if (learnStudyLayout == null) {
        break missingView;
      }

      missingId = "examServiceLoadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.exam_service_loading_status_view);
      if (loadingStatusView == null) {
        break missingView;
      }

      missingId = "examServiceProxySignLayout";
      RelativeLayout proxySignLayout = rootView.findViewById(R.id.exam_service_proxy_sign_layout);
      if (proxySignLayout == null) {
        break missingView;
      }

      missingId = "examServiceProxySignStatusView";
      TextView proxySignStatusView = rootView.findViewById(R.id.exam_service_proxy_sign_status_view);
      if (proxySignStatusView == null) {
        break missingView;
      }

      missingId = "examServiceQqLayout";
      RelativeLayout qqLayout = rootView.findViewById(R.id.exam_service_qq_layout);
      if (qqLayout == null) {
        break missingView;
      }

      missingId = "examServiceQqNumberView";
      TextView qqNumberView = rootView.findViewById(R.id.exam_service_qq_number_view);
      if (qqNumberView == null) {
        break missingView;
      }

      missingId = "examServiceRefundRequestLayout";
      RelativeLayout refundRequestLayout = rootView.findViewById(R.id.exam_service_refund_request_layout);
      if (refundRequestLayout == null) {
        break missingView;
      }

      missingId = "examServiceRefundStatusView";
      TextView refundStatusView = rootView.findViewById(R.id.exam_service_refund_status_view);
      if (refundStatusView == null) {
        break missingView;
      }

      missingId = "examServiceRestudyRequestLayout";
      RelativeLayout restudyRequestLayout = rootView.findViewById(R.id.exam_service_restudy_request_layout);
      if (restudyRequestLayout == null) {
        break missingView;
      }

      missingId = "examServiceRestudyStatusView";
      TextView restudyStatusView = rootView.findViewById(R.id.exam_service_restudy_status_view);
      if (restudyStatusView == null) {
        break missingView;
      }

      // The last two IDs lack the exam-service prefix, so a missing one is reported as titleBar or
      // tvPhoneNumber.
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingView;
      }

      missingId = "tvPhoneNumber";
      TextView phoneNumberView = rootView.findViewById(R.id.tv_phone_number);
      if (phoneNumberView == null) {
        break missingView;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all lookups have already succeeded.
      return new ExamServiceBinding((LinearLayout) rootView, courseAgreementLayout, expressLayout,
          expressView, examNameView, existDayView, keeperLayout, learnStudyLayout,
          loadingStatusView, proxySignLayout, proxySignStatusView, qqLayout, qqNumberView,
          refundRequestLayout, refundStatusView, restudyRequestLayout, restudyStatusView, titleBar,
          phoneNumberView);
    }
    // Only the first absent view is reported. Views later in the sequence are never looked up once
    // one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
