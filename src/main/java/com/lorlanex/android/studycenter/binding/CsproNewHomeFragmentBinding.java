/*
 * Gives the home screen typed access to 24 views of fragment_cspro_new_home, whose root is a
 * SwipeRefreshLayout. inflate creates the view tree and passes its root to bind, and bind resolves
 * each ID exactly once. bind either returns a fully populated binding or throws, so callers never
 * get a partly filled instance. The fields are final and public, so using code can read the views
 * but not replace them, and the root is reachable only through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproNewHomeFragmentBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because bind casts the root to that class, which lets getRoot
   * return it without callers casting again.
   */
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final ConstraintLayout clStudyData;

  @NonNull
  public final ConstraintLayout clTopStudyReport;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * A ConstraintLayout Group is a helper, not a container: setting its visibility applies that
   * visibility to each view it references in the layout.
   */
  @NonNull
  public final Group groupMakeUpOpen;

  @NonNull
  public final ImageView ivMakeUp;

  @NonNull
  public final ImageView ivMakeUpArrow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View studyDataBottom;

  /**
   * findViewById also matches the view it is called on, so if the layout's root carries
   * swipe_refresh_layout, this field and root refer to the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvMakeUpReport;

  @NonNull
  public final TextView tvMakeUpWatch;

  @NonNull
  public final TextView tvStudyDataCount;

  @NonNull
  public final TextView tvStudyDataCount1;

  @NonNull
  public final TextView tvStudyDataCountMsg;

  @NonNull
  public final TextView tvStudyDataPassMsg;

  @NonNull
  public final TextView tvStudyDataTime;

  @NonNull
  public final TextView tvStudyDataTime1;

  @NonNull
  public final TextView tvStudyDataTimeMsg;

  @NonNull
  public final TextView tvStudyPassCount;

  @NonNull
  public final TextView tvStudyPassCount1;

  @NonNull
  public final View vBgMakeUp;

  @NonNull
  public final View vOpenReport;

  @NonNull
  public final View vStudyData1;

  @NonNull
  public final View vStudyData2;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null; the parameters follow the order of the fields.
   */
  private CsproNewHomeFragmentBinding(@NonNull SwipeRefreshLayout root,
      @NonNull ConstraintLayout clStudyData, @NonNull ConstraintLayout clTopStudyReport,
      @NonNull FrameLayout frameContent, @NonNull Group groupMakeUpOpen, @NonNull ImageView ivMakeUp,
      @NonNull ImageView ivMakeUpArrow, @NonNull NestedScrollView scrollView,
      @NonNull View studyDataBottom, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvMakeUpReport, @NonNull TextView tvMakeUpWatch,
      @NonNull TextView tvStudyDataCount, @NonNull TextView tvStudyDataCount1,
      @NonNull TextView tvStudyDataCountMsg, @NonNull TextView tvStudyDataPassMsg,
      @NonNull TextView tvStudyDataTime, @NonNull TextView tvStudyDataTime1,
      @NonNull TextView tvStudyDataTimeMsg, @NonNull TextView tvStudyPassCount,
      @NonNull TextView tvStudyPassCount1, @NonNull View vBgMakeUp, @NonNull View vOpenReport,
      @NonNull View vStudyData1, @NonNull View vStudyData2) {
    this.root = root;
    this.clStudyData = clStudyData;
    this.clTopStudyReport = clTopStudyReport;
    this.frameContent = frameContent;
    this.groupMakeUpOpen = groupMakeUpOpen;
    this.ivMakeUp = ivMakeUp;
    this.ivMakeUpArrow = ivMakeUpArrow;
    this.scrollView = scrollView;
    this.studyDataBottom = studyDataBottom;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvMakeUpReport = tvMakeUpReport;
    this.tvMakeUpWatch = tvMakeUpWatch;
    this.tvStudyDataCount = tvStudyDataCount;
    this.tvStudyDataCount1 = tvStudyDataCount1;
    this.tvStudyDataCountMsg = tvStudyDataCountMsg;
    this.tvStudyDataPassMsg = tvStudyDataPassMsg;
    this.tvStudyDataTime = tvStudyDataTime;
    this.tvStudyDataTime1 = tvStudyDataTime1;
    this.tvStudyDataTimeMsg = tvStudyDataTimeMsg;
    this.tvStudyPassCount = tvStudyPassCount;
    this.tvStudyPassCount1 = tvStudyPassCount1;
    this.vBgMakeUp = vBgMakeUp;
    this.vOpenReport = vOpenReport;
    this.vStudyData1 = vStudyData1;
    this.vStudyData2 = vStudyData2;
  }

  /**
   * Returns the same view that inflate created or that was passed to bind, typed to the root's
   * class.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so layout attributes declared on the root element get no layout
   * parameters until the view is added to a container.
   */
  @NonNull
  public static CsproNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching; parent is used only to build the root's
    // layout parameters. Attaching happens below by addView, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_cspro_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproNewHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId naming
    // that view; only a complete set of views reaches the return. For example, if iv_make_up is
    // absent, the first four lookups succeed, missingId is set to ivMakeUp, the break fires and
    // the message ends with ivMakeUp. When several views are missing, the order of these checks
    // decides which one is reported.
    missingView: {
      missingId = "clStudyData";
      ConstraintLayout clStudyData = rootView.findViewById(R.id.cl_study_data);
      if (clStudyData == null) {
        break missingView;
      }

      missingId = "clTopStudyReport";
      ConstraintLayout clTopStudyReport = rootView.findViewById(R.id.cl_top_study_report);
      if (clTopStudyReport == null) {
        break missingView;
      }

      missingId = "frameContent";
      FrameLayout frameContent = rootView.findViewById(R.id.frame_content);
      if (frameContent == null) {
        break missingView;
      }

      missingId = "groupMakeUpOpen";
      Group groupMakeUpOpen = rootView.findViewById(R.id.group_make_up_open);
      if (groupMakeUpOpen == null) {
        break missingView;
      }

      missingId = "ivMakeUp";
      ImageView ivMakeUp = rootView.findViewById(R.id.iv_make_up);
      if (ivMakeUp == null) {
        break missingView;
      }

      missingId = "ivMakeUpArrow";
      ImageView ivMakeUpArrow = rootView.findViewById(R.id.iv_make_up_arrow);
      if (ivMakeUpArrow == null) {
        break missingView;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingView;
      }

      missingId = "studyDataBottom";
      View studyDataBottom = rootView.findViewById(R.id.study_data_bottom);
      if (studyDataBottom == null) {
        break missingView;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingView;
      }

      missingId = "tvMakeUpReport";
      TextView tvMakeUpReport = rootView.findViewById(R.id.tv_make_up_report);
      if (tvMakeUpReport == null) {
        break missingView;
      }

      missingId = "tvMakeUpWatch";
      TextView tvMakeUpWatch = rootView.findViewById(R.id.tv_make_up_watch);
      if (tvMakeUpWatch == null) {
        break missingView;
      }

      missingId = "tvStudyDataCount";
      TextView tvStudyDataCount = rootView.findViewById(R.id.tv_study_data_count);
      if (tvStudyDataCount == null) {
        break missingView;
      }

      missingId = "tvStudyDataCount1";
      TextView tvStudyDataCount1 = rootView.findViewById(R.id.tv_study_data_count_1);
      if (tvStudyDataCount1 == null) {
        break missingView;
      }

      missingId = "tvStudyDataCountMsg";
      TextView tvStudyDataCountMsg = rootView.findViewById(R.id.tv_study_data_count_msg);
      if (tvStudyDataCountMsg == null) {
        break missingView;
      }

      missingId = "tvStudyDataPassMsg";
      TextView tvStudyDataPassMsg = rootView.findViewById(R.id.tv_study_data_pass_msg);
      if (tvStudyDataPassMsg == null) {
        break missingView;
      }

      missingId = "tvStudyDataTime";
      TextView tvStudyDataTime = rootView.findViewById(R.id.tv_study_data_time);
      if (tvStudyDataTime == null) {
        break missingView;
      }

      missingId = "tvStudyDataTime1";
      TextView tvStudyDataTime1 = rootView.findViewById(R.id.tv_study_data_time_1);
      if (tvStudyDataTime1 == null) {
        break missingView;
      }

      missingId = "tvStudyDataTimeMsg";
      TextView tvStudyDataTimeMsg = rootView.findViewById(R.id.tv_study_data_time_msg);
      if (tvStudyDataTimeMsg == null) {
        break missingView;
      }

      missingId = "tvStudyPassCount";
      TextView tvStudyPassCount = rootView.findViewById(R.id.tv_study_pass_count);
      if (tvStudyPassCount == null) {
        break missingView;
      }

      missingId = "tvStudyPassCount1";
      TextView tvStudyPassCount1 = rootView.findViewById(R.id.tv_study_pass_count_1);
      if (tvStudyPassCount1 == null) {
        break missingView;
      }

      missingId = "vBgMakeUp";
      View vBgMakeUp = rootView.findViewById(R.id.v_bg_make_up);
      if (vBgMakeUp == null) {
        break missingView;
      }

      missingId = "vOpenReport";
      View vOpenReport = rootView.findViewById(R.id.v_open_report);
      if (vOpenReport == null) {
        break missingView;
      }

      missingId = "vStudyData1";
      View vStudyData1 = rootView.findViewById(R.id.v_study_data_1);
      if (vStudyData1 == null) {
        break missingView;
      }

      missingId = "vStudyData2";
      View vStudyData2 = rootView.findViewById(R.id.v_study_data_2);
      if (vStudyData2 == null) {
        break missingView;
      }

      // The cast to SwipeRefreshLayout throws ClassCastException if the view passed to bind has
      // another class, even when all 24 lookups succeeded.
      return new CsproNewHomeFragmentBinding((SwipeRefreshLayout) rootView, clStudyData,
          clTopStudyReport, frameContent, groupMakeUpOpen, ivMakeUp, ivMakeUpArrow, scrollView,
          studyDataBottom, swipeRefreshLayout, tvMakeUpReport, tvMakeUpWatch, tvStudyDataCount,
          tvStudyDataCount1, tvStudyDataCountMsg, tvStudyDataPassMsg, tvStudyDataTime,
          tvStudyDataTime1, tvStudyDataTimeMsg, tvStudyPassCount, tvStudyPassCount1, vBgMakeUp,
          vOpenReport, vStudyData1, vStudyData2);
    }
    // The message names the Java field, not the XML ID: a missing R.id.tv_study_data_count_1 is
    // reported as tvStudyDataCount1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
