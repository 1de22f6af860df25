/*
 * Wraps the third study-setting step layout, whose root must be a RelativeLayout, and exposes
 * sixteen of its descendants as final fields. The inflate overloads load the layout and hand its
 * root to bind; bind searches the tree for each ID in turn and constructs the binding only if all
 * are present. A missing view aborts at the first gap and throws a NullPointerException naming
 * that field, so later IDs are never searched. The private constructor keeps the field set
 * complete: no binding exists with any reference unset.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.ruleview.RulerView;
import com.lorlanex.android.studycenter.R;

/**
 * Every public field is final and assigned once in the constructor, so a binding never switches to
 * views of a different tree.
 */
public final class FragmentCsproNewStudySettingStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout calendarLayout;

  /**
   * Held as the framework Switch class, so the view under calendar_switch must be that class or a
   * subclass for the assignment in bind to work at run time.
   */
  @NonNull
  public final Switch calendarSwitch;

  /**
   * Distinct from rootView although both are RelativeLayouts; findViewById checks the root first,
   * so if the root itself carried content_layout, both fields would hold the same object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout failLayout;

  @NonNull
  public final ImageView ivTj;

  /**
   * The ruler widget is a custom view type; bind only finds and stores it and sets nothing on it.
   */
  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final LinearLayout timeLineLayout;

  @NonNull
  public final TextView tvCalendarTime;

  @NonNull
  public final TextView tvChangeStudyContent;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvFailReset;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvTimeLength;

  @NonNull
  public final TextView tvTimeRuler;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the return statement in bind exactly; reordering one without the other
   * would silently swap views of the same type, such as the TextViews.
   */
  private FragmentCsproNewStudySettingStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout calendarLayout, @NonNull Switch calendarSwitch,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout failLayout,
      @NonNull ImageView ivTj, @NonNull RulerView rulerView, @NonNull FrameLayout timeLayout,
      @NonNull LinearLayout timeLineLayout, @NonNull TextView tvCalendarTime,
      @NonNull TextView tvChangeStudyContent, @NonNull TextView tvFailDesc,
      @NonNull TextView tvFailReset, @NonNull TextView tvFailTitle, @NonNull TextView tvTimeLength,
      @NonNull TextView tvTimeRuler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarSwitch = calendarSwitch;
    this.contentLayout = contentLayout;
    this.failLayout = failLayout;
    this.ivTj = ivTj;
    this.rulerView = rulerView;
    this.timeLayout = timeLayout;
    this.timeLineLayout = timeLineLayout;
    this.tvCalendarTime = tvCalendarTime;
    this.tvChangeStudyContent = tvChangeStudyContent;
    this.tvFailDesc = tvFailDesc;
    this.tvFailReset = tvFailReset;
    this.tvFailTitle = tvFailTitle;
    this.tvTimeLength = tvTimeLength;
    this.tvTimeRuler = tvTimeRuler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root instead of parent, which the RelativeLayout cast
    // in bind relies on; the optional attach happens after inflation.
    View root = inflater.inflate(R.layout.fragment_cspro_new_study_setting_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep3Binding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // missingId always holds the name of the lookup in progress, so breaking out of the block
    // hands the throw the right name. With calendar_switch absent the search stops at
    // calendarSwitch, and content_layout and the rest are never looked up.
    missingId: {
      missingId = "calendarLayout";
      FrameLayout calendarLayout = rootView.findViewById(R.id.calendar_layout);
      if (calendarLayout == null) {
        break missingId;
      }

      missingId = "calendarSwitch";
      Switch calendarSwitch = rootView.findViewById(R.id.calendar_switch);
      if (calendarSwitch == null) {
        break missingId;
      }

      missingId = "contentLayout";
      RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "failLayout";
      LinearLayout failLayout = rootView.findViewById(R.id.fail_layout);
      if (failLayout == null) {
        break missingId;
      }

      missingId = "ivTj";
      ImageView ivTj = rootView.findViewById(R.id.iv_tj);
      if (ivTj == null) {
        break missingId;
      }

      missingId = "rulerView";
      RulerView rulerView = rootView.findViewById(R.id.ruler_view);
      if (rulerView == null) {
        break missingId;
      }

      missingId = "timeLayout";
      FrameLayout timeLayout = rootView.findViewById(R.id.time_layout);
      if (timeLayout == null) {
        break missingId;
      }

      missingId = "timeLineLayout";
      LinearLayout timeLineLayout = rootView.findViewById(R.id.time_line_layout);
      if (timeLineLayout == null) {
        break missingId;
      }

      missingId = "tvCalendarTime";
      TextView tvCalendarTime = rootView.findViewById(R.id.tv_calendar_time);
      if (tvCalendarTime == null) {
        break missingId;
      }

      missingId = "tvChangeStudyContent";
      TextView tvChangeStudyContent = rootView.findViewById(R.id.tv_change_study_content);
      if (tvChangeStudyContent == null) {
        break missingId;
      }

      missingId = "tvFailDesc";
      TextView tvFailDesc = rootView.findViewById(R.id.tv_fail_desc);
      if (tvFailDesc == null) {
        break missingId;
      }

      missingId = "tvFailReset";
      TextView tvFailReset = rootView.findViewById(R.id.tv_fail_reset);
      if (tvFailReset == null) {
        break missingId;
      }

      missingId = "tvFailTitle";
      TextView tvFailTitle = rootView.findViewById(R.id.tv_fail_title);
      if (tvFailTitle == null) {
        break missingId;
      }

      missingId = "tvTimeLength";
      TextView tvTimeLength = rootView.findViewById(R.id.tv_time_length);
      if (tvTimeLength == null) {
        break missingId;
      }

      missingId = "tvTimeRuler";
      TextView tvTimeRuler = rootView.findViewById(R.id.tv_time_ruler);
      if (tvTimeRuler == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant other bindings in this package use; each lookup is
      // limited to this root's tree, so the IDs do not collide.
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views; the cast needs the root to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new FragmentCsproNewStudySettingStep3Binding((RelativeLayout) rootView, calendarLayout,
          calendarSwitch, contentLayout, failLayout, ivTj, rulerView, timeLayout, timeLineLayout,
          tvCalendarTime, tvChangeStudyContent, tvFailDesc, tvFailReset, tvFailTitle, tvTimeLength,
          tvTimeRuler, tvTitle);
    }
    // Runs only through a break, since the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
