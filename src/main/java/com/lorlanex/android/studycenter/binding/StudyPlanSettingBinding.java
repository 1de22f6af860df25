/*
 * Holds typed references to the cspro_activity_new_study_plan_setting layout: a RelativeLayout
 * root with a schedule loading view, nested layouts, a back image, several text views and a
 * NoSlideViewPager. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves all fourteen children by ID in a fixed order. It returns a holder only when every one
 * is found; the first missing ID aborts with a NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProScheduleLoadingView;
import com.lorlanex.android.platform.widgets.NoSlideViewPager;
import com.lorlanex.android.studycenter.R;

public final class StudyPlanSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView, not a Button, so only TextView behaviour is available without a cast.
   */
  @NonNull
  public final TextView btnStart;

  /**
   * Resolved from the ID cspro_study_schedule_loading_view, and reported as
   * "csproStudyScheduleLoadingView" when absent.
   */
  @NonNull
  public final CSProScheduleLoadingView scheduleLoadingView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout settingLayout;

  /**
   * Resolved from the ID tv_bootom_desc, so the failure message spells it "tvBootomDesc", not
   * after this field.
   */
  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoSlideViewPager viewPager;

  private StudyPlanSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull CSProScheduleLoadingView scheduleLoadingView,
      @NonNull RelativeLayout firstLayout, @NonNull LinearLayout indicatorLayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout settingLayout,
      @NonNull TextView tvBottomDesc, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNext, @NonNull TextView tvPre, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.scheduleLoadingView = scheduleLoadingView;
    this.firstLayout = firstLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivBack = ivBack;
    this.settingLayout = settingLayout;
    this.tvBottomDesc = tvBottomDesc;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters for the root; attachment is the separate addView step,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.cspro_activity_new_study_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanSettingBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    // Each check is reached only after every earlier lookup succeeded. A layout missing both
    // first_layout and view_pager therefore reports "firstLayout".
    missingId: {
      TextView btnStart = rootView.findViewById(R.id.btn_start);
      if (btnStart == null) {
        missingId = "btnStart";
        break missingId;
      }

      CSProScheduleLoadingView scheduleLoadingView =
          rootView.findViewById(R.id.cspro_study_schedule_loading_view);
      if (scheduleLoadingView == null) {
        missingId = "csproStudyScheduleLoadingView";
        break missingId;
      }

      RelativeLayout firstLayout = rootView.findViewById(R.id.first_layout);
      if (firstLayout == null) {
        missingId = "firstLayout";
        break missingId;
      }

      LinearLayout indicatorLayout = rootView.findViewById(R.id.indicator_layout);
      if (indicatorLayout == null) {
        missingId = "indicatorLayout";
        break missingId;
      }

      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }

      LinearLayout settingLayout = rootView.findViewById(R.id.setting_layout);
      if (settingLayout == null) {
        missingId = "settingLayout";
        break missingId;
      }

      TextView tvBottomDesc = rootView.findViewById(R.id.tv_bootom_desc);
      if (tvBottomDesc == null) {
        missingId = "tvBootomDesc";
        break missingId;
      }

      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      TextView tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        missingId = "tvNext";
        break missingId;
      }

      TextView tvPre = rootView.findViewById(R.id.tv_pre);
      if (tvPre == null) {
        missingId = "tvPre";
        break missingId;
      }

      TextView tvSkip = rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        missingId = "tvSkip";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      NoSlideViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // Argument order must match the constructor exactly. Eight TextView parameters sit among
      // them, so swapping two would compile silently but bind the wrong views.
      return new StudyPlanSettingBinding((RelativeLayout) rootView, btnStart, scheduleLoadingView,
          firstLayout, indicatorLayout, ivBack, settingLayout, tvBottomDesc, tvDesc, tvName, tvNext,
          tvPre, tvSkip, tvTitle, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
