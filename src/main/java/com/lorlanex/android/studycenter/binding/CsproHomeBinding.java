/*
 * Binds the activity_cspro_home layout to typed final fields, so callers reach each view without
 * repeating lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up 43 views by resource id in a fixed order and stops at the first one not found, throwing
 * an exception that names it. Only when every lookup succeeds does bind cast the root to
 * ConstraintLayout and hand the root and views to the private constructor, so every field of an
 * instance holds a non-null reference.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * Holds one public final reference per bound view; nothing in this class changes them after
 * construction, so a binding stays tied to the one hierarchy it was built from.
 */
public final class CsproHomeBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; it is the same
   * object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, non-null by construction: bind throws before calling the
   * constructor if the R.id.appbar lookup comes back null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrierTopBt;

  @NonNull
  public final ConstraintLayout clAddTeacherWeChat;

  @NonNull
  public final ConstraintLayout clRightDownload;

  @NonNull
  public final ConstraintLayout clRightMore;

  @NonNull
  public final ConstraintLayout clStudyLog;

  @NonNull
  public final ConstraintLayout clTopStudyReport;

  @NonNull
  public final ConstraintLayout goodsInfoLayout;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView ivCsproHomeIcon;

  @NonNull
  public final ImageView ivCsproToolbarDownload;

  @NonNull
  public final ImageView ivCsproToolbarMore;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout noOpenView;

  @NonNull
  public final CommonDataStatusView statusView;

  /**
   * This TabLayout is the platform widgets class from the import, not the Material Components one,
   * so its API is whatever that class defines.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvAdmissionAssessment;

  @NonNull
  public final TextView tvCourseMaterial;

  @NonNull
  public final TextView tvCsproAddClass;

  @NonNull
  public final TextView tvCsproStudyReport;

  @NonNull
  public final TextView tvDownloadMgr;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvRightDownload;

  @NonNull
  public final TextView tvRightMore;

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
  public final TextView tvStudyReport;

  /**
   * Declared as plain View, so bind accepts whatever widget carries R.id.v_study_data_1, and
   * callers get only base View methods without a cast.
   */
  @NonNull
  public final View vStudyData1;

  @NonNull
  public final View vStudyData2;

  @NonNull
  public final HackyViewPager viewPager;

  private CsproHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrierTopBt, @NonNull ConstraintLayout clAddTeacherWeChat,
      @NonNull ConstraintLayout clRightDownload, @NonNull ConstraintLayout clRightMore,
      @NonNull ConstraintLayout clStudyLog, @NonNull ConstraintLayout clTopStudyReport,
      @NonNull ConstraintLayout goodsInfoLayout, @NonNull ConstraintLayout header,
      @NonNull ImageView iconBack, @NonNull ImageView iconMore, @NonNull ImageView ivCsproHomeIcon,
      @NonNull ImageView ivCsproToolbarDownload, @NonNull ImageView ivCsproToolbarMore,
      @NonNull CoordinatorLayout mainContent, @NonNull LinearLayout noOpenView,
      @NonNull CommonDataStatusView statusView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutParent, @NonNull TextView title,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvAdmissionAssessment,
      @NonNull TextView tvCourseMaterial, @NonNull TextView tvCsproAddClass,
      @NonNull TextView tvCsproStudyReport, @NonNull TextView tvDownloadMgr,
      @NonNull TextView tvExamTime, @NonNull TextView tvGoodsName,
      @NonNull TextView tvRightDownload, @NonNull TextView tvRightMore,
      @NonNull TextView tvStudyDataCount, @NonNull TextView tvStudyDataCount1,
      @NonNull TextView tvStudyDataCountMsg, @NonNull TextView tvStudyDataPassMsg,
      @NonNull TextView tvStudyDataTime, @NonNull TextView tvStudyDataTime1,
      @NonNull TextView tvStudyDataTimeMsg, @NonNull TextView tvStudyPassCount,
      @NonNull TextView tvStudyPassCount1, @NonNull TextView tvStudyReport,
      @NonNull View vStudyData1, @NonNull View vStudyData2, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrierTopBt = barrierTopBt;
    this.clAddTeacherWeChat = clAddTeacherWeChat;
    this.clRightDownload = clRightDownload;
    this.clRightMore = clRightMore;
    this.clStudyLog = clStudyLog;
    this.clTopStudyReport = clTopStudyReport;
    this.goodsInfoLayout = goodsInfoLayout;
    this.header = header;
    this.iconBack = iconBack;
    this.iconMore = iconMore;
    this.ivCsproHomeIcon = ivCsproHomeIcon;
    this.ivCsproToolbarDownload = ivCsproToolbarDownload;
    this.ivCsproToolbarMore = ivCsproToolbarMore;
    this.mainContent = mainContent;
    this.noOpenView = noOpenView;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tabLayoutParent = tabLayoutParent;
    this.title = title;
    this.titleBar = titleBar;
    this.tvAdmissionAssessment = tvAdmissionAssessment;
    this.tvCourseMaterial = tvCourseMaterial;
    this.tvCsproAddClass = tvCsproAddClass;
    this.tvCsproStudyReport = tvCsproStudyReport;
    this.tvDownloadMgr = tvDownloadMgr;
    this.tvExamTime = tvExamTime;
    this.tvGoodsName = tvGoodsName;
    this.tvRightDownload = tvRightDownload;
    this.tvRightMore = tvRightMore;
    this.tvStudyDataCount = tvStudyDataCount;
    this.tvStudyDataCount1 = tvStudyDataCount1;
    this.tvStudyDataCountMsg = tvStudyDataCountMsg;
    this.tvStudyDataPassMsg = tvStudyDataPassMsg;
    this.tvStudyDataTime = tvStudyDataTime;
    this.tvStudyDataTime1 = tvStudyDataTime1;
    this.tvStudyDataTimeMsg = tvStudyDataTimeMsg;
    this.tvStudyPassCount = tvStudyPassCount;
    this.tvStudyPassCount1 = tvStudyPassCount1;
    this.tvStudyReport = tvStudyReport;
    this.vStudyData1 = vStudyData1;
    this.vStudyData2 = vStudyData2;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, matching the cast
   * made in bind, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to build LayoutParams from, so
   * the caller supplies them when adding the view later.
   */
  @NonNull
  public static CsproHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static CsproHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, even when attaching is requested, still lets a non-null parent
    // generate LayoutParams from the XML. It also makes inflate return the layout's own root
    // instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_cspro_home, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, after inflation and before any view lookup.
      parent.addView(root);
    }
    // Binding a detached root and binding a freshly attached root behave the same, since the
    // lookups search only the root's own subtree.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view already inflated elsewhere, as long as it is a
   * ConstraintLayout holding every required id.
   */
  @NonNull
  public static CsproHomeBinding bind(@NonNull View rootView) {
    // Set just before each break and used as the text of the exception. For most views it is the
    // field name, but for appbar and viewpager it is the resource id spelling.
    String missingId;
    // Labeled block: a break skips the return at its end and lands on the throw, so the exception
    // is reached only after some lookup failed. Java's definite-assignment rules accept missingId
    // there because each break follows an assignment.
    missingId: {
      // findViewById searches this view and its descendants. The generic result is cast to the
      // declared type on assignment, so a view with this id but of another class throws
      // ClassCastException here instead of being reported as a missing id.
      AppBarLayout appBar = rootView.findViewById(R.id.appbar);
      if (appBar == null) {
        missingId = "appbar";
        break missingId;
      }

      Barrier barrierTopBt = rootView.findViewById(R.id.barrier_top_bt);
      if (barrierTopBt == null) {
        missingId = "barrierTopBt";
        break missingId;
      }

      // The id keeps its mixed case, cl_add_teacher_WeChat, while the field and missingId use the
      // camelCase form.
      ConstraintLayout clAddTeacherWeChat = rootView.findViewById(R.id.cl_add_teacher_WeChat);
      if (clAddTeacherWeChat == null) {
        missingId = "clAddTeacherWeChat";
        break missingId;
      }

      ConstraintLayout clRightDownload = rootView.findViewById(R.id.cl_right_download);
      if (clRightDownload == null) {
        missingId = "clRightDownload";
        break missingId;
      }

      ConstraintLayout clRightMore = rootView.findViewById(R.id.cl_right_more);
      if (clRightMore == null) {
        missingId = "clRightMore";
        break missingId;
      }

      ConstraintLayout clStudyLog = rootView.findViewById(R.id.cl_study_log);
      if (clStudyLog == null) {
        missingId = "clStudyLog";
        break missingId;
      }

      ConstraintLayout clTopStudyReport = rootView.findViewById(R.id.cl_top_study_report);
      if (clTopStudyReport == null) {
        missingId = "clTopStudyReport";
        break missingId;
      }

      ConstraintLayout goodsInfoLayout = rootView.findViewById(R.id.goods_info_layout);
      if (goodsInfoLayout == null) {
        missingId = "goodsInfoLayout";
        break missingId;
      }

      ConstraintLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        missingId = "header";
        break missingId;
      }

      ImageView iconBack = rootView.findViewById(R.id.icon_back);
      if (iconBack == null) {
        missingId = "iconBack";
        break missingId;
      }

      ImageView iconMore = rootView.findViewById(R.id.icon_more);
      if (iconMore == null) {
        missingId = "iconMore";
        break missingId;
      }

      ImageView ivCsproHomeIcon = rootView.findViewById(R.id.iv_cspro_home_icon);
      if (ivCsproHomeIcon == null) {
        missingId = "ivCsproHomeIcon";
        break missingId;
      }

      ImageView ivCsproToolbarDownload = rootView.findViewById(R.id.iv_cspro_toolbar_download);
      if (ivCsproToolbarDownload == null) {
        missingId = "ivCsproToolbarDownload";
        break missingId;
      }

      ImageView ivCsproToolbarMore = rootView.findViewById(R.id.iv_cspro_toolbar_more);
      if (ivCsproToolbarMore == null) {
        missingId = "ivCsproToolbarMore";
        break missingId;
      }

      CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        missingId = "mainContent";
        break missingId;
      }

      LinearLayout noOpenView = rootView.findViewById(R.id.no_open_view);
      if (noOpenView == null) {
        missingId = "noOpenView";
        break missingId;
      }

      // CommonDataStatusView is a platform widgets class; bind only stores the reference and sets
      // no state on it.
      CommonDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        missingId = "statusView";
        break missingId;
      }

      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      FrameLayout tabLayoutParent = rootView.findViewById(R.id.tab_layout_parent);
      if (tabLayoutParent == null) {
        missingId = "tabLayoutParent";
        break missingId;
      }

      // If the layout held more than one view with R.id.title, findViewById would return just one
      // of them, so the id must be unique within this hierarchy for the field to be predictable.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      ConstraintLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      TextView tvAdmissionAssessment = rootView.findViewById(R.id.tv_admission_assessment);
      if (tvAdmissionAssessment == null) {
        missingId = "tvAdmissionAssessment";
        break missingId;
      }

      TextView tvCourseMaterial = rootView.findViewById(R.id.tv_course_material);
      if (tvCourseMaterial == null) {
        missingId = "tvCourseMaterial";
        break missingId;
      }

      TextView tvCsproAddClass = rootView.findViewById(R.id.tv_cspro_add_class);
      if (tvCsproAddClass == null) {
        missingId = "tvCsproAddClass";
        break missingId;
      }

      TextView tvCsproStudyReport = rootView.findViewById(R.id.tv_cspro_study_report);
      if (tvCsproStudyReport == null) {
        missingId = "tvCsproStudyReport";
        break missingId;
      }

      TextView tvDownloadMgr = rootView.findViewById(R.id.tv_download_mgr);
      if (tvDownloadMgr == null) {
        missingId = "tvDownloadMgr";
        break missingId;
      }

      TextView tvExamTime = rootView.findViewById(R.id.tv_exam_time);
      if (tvExamTime == null) {
        missingId = "tvExamTime";
        break missingId;
      }

      TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
      if (tvGoodsName == null) {
        missingId = "tvGoodsName";
        break missingId;
      }

      TextView tvRightDownload = rootView.findViewById(R.id.tv_right_download);
      if (tvRightDownload == null) {
        missingId = "tvRightDownload";
        break missingId;
      }

      TextView tvRightMore = rootView.findViewById(R.id.tv_right_more);
      if (tvRightMore == null) {
        missingId = "tvRightMore";
        break missingId;
      }

      TextView tvStudyDataCount = rootView.findViewById(R.id.tv_study_data_count);
      if (tvStudyDataCount == null) {
        missingId = "tvStudyDataCount";
        break missingId;
      }

      // Ids with a numeric suffix such as tv_study_data_count_1 become fields without the
      // underscore, tvStudyDataCount1, and missingId follows the field.
      TextView tvStudyDataCount1 = rootView.findViewById(R.id.tv_study_data_count_1);
      if (tvStudyDataCount1 == null) {
        missingId = "tvStudyDataCount1";
        break missingId;
      }

      TextView tvStudyDataCountMsg = rootView.findViewById(R.id.tv_study_data_count_msg);
      if (tvStudyDataCountMsg == null) {
        missingId = "tvStudyDataCountMsg";
        break missingId;
      }

      TextView tvStudyDataPassMsg = rootView.findViewById(R.id.tv_study_data_pass_msg);
      if (tvStudyDataPassMsg == null) {
        missingId = "tvStudyDataPassMsg";
        break missingId;
      }

      TextView tvStudyDataTime = rootView.findViewById(R.id.tv_study_data_time);
      if (tvStudyDataTime == null) {
        missingId = "tvStudyDataTime";
        break missingId;
      }

      TextView tvStudyDataTime1 = rootView.findViewById(R.id.tv_study_data_time_1);
      if (tvStudyDataTime1 == null) {
        missingId = "tvStudyDataTime1";
        break missingId;
      }

      TextView tvStudyDataTimeMsg = rootView.findViewById(R.id.tv_study_data_time_msg);
      if (tvStudyDataTimeMsg == null) {
        missingId = "tvStudyDataTimeMsg";
        break missingId;
      }

      TextView tvStudyPassCount = rootView.findViewById(R.id.tv_study_pass_count);
      if (tvStudyPassCount == null) {
        missingId = "tvStudyPassCount";
        break missingId;
      }

      TextView tvStudyPassCount1 = rootView.findViewById(R.id.tv_study_pass_count_1);
      if (tvStudyPassCount1 == null) {
        missingId = "tvStudyPassCount1";
        break missingId;
      }

      TextView tvStudyReport = rootView.findViewById(R.id.tv_study_report);
      if (tvStudyReport == null) {
        missingId = "tvStudyReport";
        break missingId;
      }

      View vStudyData1 = rootView.findViewById(R.id.v_study_data_1);
      if (vStudyData1 == null) {
        missingId = "vStudyData1";
        break missingId;
      }

      View vStudyData2 = rootView.findViewById(R.id.v_study_data_2);
      if (vStudyData2 == null) {
        missingId = "vStudyData2";
        break missingId;
      }

      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        // Uses the id spelling viewpager, not the field name viewPager, so a failure message names
        // the id as written in the layout.
        missingId = "viewpager";
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast comes last, so a root that is not
      // a ConstraintLayout fails with ClassCastException even with all ids present. Many arguments
      // share the TextView or ConstraintLayout type, so their order must match the constructor's
      // parameter order; a swap would still compile.
      return new CsproHomeBinding((ConstraintLayout) rootView, appBar, barrierTopBt,
          clAddTeacherWeChat, clRightDownload, clRightMore, clStudyLog, clTopStudyReport,
          goodsInfoLayout, header, iconBack, iconMore, ivCsproHomeIcon, ivCsproToolbarDownload,
          ivCsproToolbarMore, mainContent, noOpenView, statusView, tabLayout, tabLayoutParent, title,
          titleBar, tvAdmissionAssessment, tvCourseMaterial, tvCsproAddClass, tvCsproStudyReport,
          tvDownloadMgr, tvExamTime, tvGoodsName, tvRightDownload, tvRightMore, tvStudyDataCount,
          tvStudyDataCount1, tvStudyDataCountMsg, tvStudyDataPassMsg, tvStudyDataTime,
          tvStudyDataTime1, tvStudyDataTimeMsg, tvStudyPassCount, tvStudyPassCount1, tvStudyReport,
          vStudyData1, vStudyData2, viewPager);
    }
    // Example: if R.id.header is missing and the eight lookups before it succeed, missingId is
    // "header" and the message reads "Missing required view with ID: header"; views after header
    // are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
