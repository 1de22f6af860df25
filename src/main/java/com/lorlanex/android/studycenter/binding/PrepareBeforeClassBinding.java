/*
 * Binds the study_center_activity_prepare_before_class layout. inflate creates the view tree, and
 * bind looks up every required child by ID under the root and stores each in a public final field
 * for callers to configure. The root must be a ConstraintLayout and is returned by getRoot. Lookup
 * stops at the first ID that is not found and throws a NullPointerException naming it, so a
 * binding exists only when every view is present. Three fields are ConstraintLayout Groups,
 * through which callers can show or hide whole sets of views with one call.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasView;
import com.lorlanex.android.studycenter.R;

public final class PrepareBeforeClassBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and not a looked-up
   * child. It is reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CanvasClipConst addWechatCanvas;

  @NonNull
  public final ImageView addWechatIcon;

  @NonNull
  public final TextView addWechatTitleView;

  @NonNull
  public final TextView bottomTipsView;

  @NonNull
  public final CanvasClipConst courseCharacteristicsCanvas;

  /**
   * Declared ImageView although its ID uses the sc_tv_ prefix. The field type, not the ID, decides
   * the cast that bind applies, and the same holds for the other ImageView fields named TypeView.
   */
  @NonNull
  public final ImageView courseCharacteristicsTypeView;

  /**
   * A second ConstraintLayout, found under R.id.cc_content. findViewById also matches the view it
   * is called on, so this is the root itself if the root has that ID, and a descendant otherwise.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CanvasView dot1View;

  @NonNull
  public final CanvasView dot2View;

  @NonNull
  public final CanvasView dot3View;

  @NonNull
  public final View dottedView;

  @NonNull
  public final CanvasClipTextView gotoAddView;

  @NonNull
  public final CanvasClipTextView gotoEditStudyPlan;

  @NonNull
  public final TextView addWechatDescView;

  /**
   * ConstraintLayout applies a Group's visibility to each view the Group references. Setting
   * visibility on this field, on guideGroup or on studyPlanGroup therefore changes a whole set of
   * views at once, and the member views follow their Group.
   */
  @NonNull
  public final Group addWechatGroup;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final Group guideGroup;

  @NonNull
  public final Group studyPlanGroup;

  /**
   * The numbered image and text fields keep IDs such as R.id.imageView2 that already match their
   * reported names, so a failure reads "Missing required view with ID: imageView2".
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final CanvasClipConst studyLogicCanvas;

  @NonNull
  public final ImageView studyLogicTypeView;

  @NonNull
  public final CanvasClipConst studyPlanCanvas;

  @NonNull
  public final ImageView studyPlanTypeView;

  @NonNull
  public final TextView selectStudyPlanDescView;

  @NonNull
  public final TextView selectStudyPlanTitleView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final CanvasClipConst testPreparationGuidanceCanvas;

  @NonNull
  public final ImageView testPreparationGuidanceTypeView;

  @NonNull
  public final TextView testPreparationGuideTextView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every view has been found. Parameters follow
   * field order, not bind's lookup order. Many parameters share a type, so swapping two TextView
   * or ImageView arguments in the call in bind would still compile but wire the wrong views.
   */
  private PrepareBeforeClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull CanvasClipConst addWechatCanvas, @NonNull ImageView addWechatIcon,
      @NonNull TextView addWechatTitleView, @NonNull TextView bottomTipsView,
      @NonNull CanvasClipConst courseCharacteristicsCanvas,
      @NonNull ImageView courseCharacteristicsTypeView, @NonNull ConstraintLayout contentLayout,
      @NonNull CanvasView dot1View, @NonNull CanvasView dot2View, @NonNull CanvasView dot3View,
      @NonNull View dottedView, @NonNull CanvasClipTextView gotoAddView,
      @NonNull CanvasClipTextView gotoEditStudyPlan, @NonNull TextView addWechatDescView,
      @NonNull Group addWechatGroup, @NonNull LinearLayout guideLayout, @NonNull Group guideGroup,
      @NonNull Group studyPlanGroup, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull CanvasClipConst studyLogicCanvas, @NonNull ImageView studyLogicTypeView,
      @NonNull CanvasClipConst studyPlanCanvas, @NonNull ImageView studyPlanTypeView,
      @NonNull TextView selectStudyPlanDescView, @NonNull TextView selectStudyPlanTitleView,
      @NonNull LoadingDataStatusView statusView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull CanvasClipConst testPreparationGuidanceCanvas,
      @NonNull ImageView testPreparationGuidanceTypeView,
      @NonNull TextView testPreparationGuideTextView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addWechatCanvas = addWechatCanvas;
    this.addWechatIcon = addWechatIcon;
    this.addWechatTitleView = addWechatTitleView;
    this.bottomTipsView = bottomTipsView;
    this.courseCharacteristicsCanvas = courseCharacteristicsCanvas;
    this.courseCharacteristicsTypeView = courseCharacteristicsTypeView;
    this.contentLayout = contentLayout;
    this.dot1View = dot1View;
    this.dot2View = dot2View;
    this.dot3View = dot3View;
    this.dottedView = dottedView;
    this.gotoAddView = gotoAddView;
    this.gotoEditStudyPlan = gotoEditStudyPlan;
    this.addWechatDescView = addWechatDescView;
    this.addWechatGroup = addWechatGroup;
    this.guideLayout = guideLayout;
    this.guideGroup = guideGroup;
    this.studyPlanGroup = studyPlanGroup;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.studyLogicCanvas = studyLogicCanvas;
    this.studyLogicTypeView = studyLogicTypeView;
    this.studyPlanCanvas = studyPlanCanvas;
    this.studyPlanTypeView = studyPlanTypeView;
    this.selectStudyPlanDescView = selectStudyPlanDescView;
    this.selectStudyPlanTitleView = selectStudyPlanTitleView;
    this.statusView = statusView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.testPreparationGuidanceCanvas = testPreparationGuidanceCanvas;
    this.testPreparationGuidanceTypeView = testPreparationGuidanceTypeView;
    this.testPreparationGuideTextView = testPreparationGuideTextView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater applies its layout params to the new root. With
    // false, inflate returns that root instead of the parent, which is the view bind expects.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.study_center_activity_prepare_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is the base for every lookup and is cast to ConstraintLayout at the end. It should be
   * the root of this layout, such as the view produced by inflate, or an equivalent tree.
   */
  @NonNull
  public static PrepareBeforeClassBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its field name goes into the exception.
    String missingId;
    // Lookups run in alphabetical order of the reported names, from ccContent to textView7. When
    // several views are absent, only the first in that order is reported: with imageView4 and
    // sc_view_dot2 both missing, the message names imageView4.
    missingId: {
      missingId = "ccContent";
      ConstraintLayout contentLayout = rootView.findViewById(R.id.cc_content);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "ccGotoEditStudyPlan";
      // findViewById is generic, so this assignment casts to CanvasClipTextView. A view of another
      // class under this ID throws ClassCastException here instead of taking the missing-view
      // path.
      CanvasClipTextView gotoEditStudyPlan = rootView.findViewById(R.id.cc_goto_edit_study_plan);
      if (gotoEditStudyPlan == null) {
        break missingId;
      }

      missingId = "groupStudyPlan";
      Group studyPlanGroup = rootView.findViewById(R.id.group_study_plan);
      if (studyPlanGroup == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "imageView4";
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      missingId = "scCcAddWechat";
      CanvasClipConst addWechatCanvas = rootView.findViewById(R.id.sc_cc_add_wechat);
      if (addWechatCanvas == null) {
        break missingId;
      }

      missingId = "scCcCourseCharacteristics";
      CanvasClipConst courseCharacteristicsCanvas =
          rootView.findViewById(R.id.sc_cc_course_characteristics);
      if (courseCharacteristicsCanvas == null) {
        break missingId;
      }

      missingId = "scCcStudyLogic";
      CanvasClipConst studyLogicCanvas = rootView.findViewById(R.id.sc_cc_study_logic);
      if (studyLogicCanvas == null) {
        break missingId;
      }

      missingId = "scCcStudyPlan";
      CanvasClipConst studyPlanCanvas = rootView.findViewById(R.id.sc_cc_study_plan);
      if (studyPlanCanvas == null) {
        break missingId;
      }

      missingId = "scCcTestPreparationGuidance";
      CanvasClipConst testPreparationGuidanceCanvas =
          rootView.findViewById(R.id.sc_cc_test_preparation_guidance);
      if (testPreparationGuidanceCanvas == null) {
        break missingId;
      }

      missingId = "scGroupAddWechat";
      Group addWechatGroup = rootView.findViewById(R.id.sc_group_add_wechat);
      if (addWechatGroup == null) {
        break missingId;
      }

      missingId = "scGroupGuide";
      Group guideGroup = rootView.findViewById(R.id.sc_group_guide);
      if (guideGroup == null) {
        break missingId;
      }

      missingId = "scIvWechat";
      ImageView addWechatIcon = rootView.findViewById(R.id.sc_iv_wechat);
      if (addWechatIcon == null) {
        break missingId;
      }

      missingId = "scLlGuide";
      LinearLayout guideLayout = rootView.findViewById(R.id.sc_ll_guide);
      if (guideLayout == null) {
        break missingId;
      }

      // A reported name is the ID with underscores removed and the following letter uppercased:
      // sc_titleBar_prepare_before_class is reported as scTitleBarPrepareBeforeClass, while the
      // field is titleBar.
      missingId = "scTitleBarPrepareBeforeClass";
      TitleBar titleBar = rootView.findViewById(R.id.sc_titleBar_prepare_before_class);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "scTvAddWechatDesc";
      TextView addWechatDescView = rootView.findViewById(R.id.sc_tv_add_wechat_desc);
      if (addWechatDescView == null) {
        break missingId;
      }

      missingId = "scTvAddWechatTitle";
      TextView addWechatTitleView = rootView.findViewById(R.id.sc_tv_add_wechat_title);
      if (addWechatTitleView == null) {
        break missingId;
      }

      missingId = "scTvBottomTips";
      TextView bottomTipsView = rootView.findViewById(R.id.sc_tv_bottom_tips);
      if (bottomTipsView == null) {
        break missingId;
      }

      // Assigned to an ImageView despite the sc_tv_ ID. If the layout put a TextView under this
      // ID, this line would throw ClassCastException rather than reach the NullPointerException
      // below.
      missingId = "scTvCourseCharacteristicsType";
      ImageView courseCharacteristicsTypeView =
          rootView.findViewById(R.id.sc_tv_course_characteristics_type);
      if (courseCharacteristicsTypeView == null) {
        break missingId;
      }

      missingId = "scTvGotoAdd";
      CanvasClipTextView gotoAddView = rootView.findViewById(R.id.sc_tv_goto_add);
      if (gotoAddView == null) {
        break missingId;
      }

      missingId = "scTvSelectStudyPlanDesc";
      TextView selectStudyPlanDescView = rootView.findViewById(R.id.sc_tv_select_study_plan_desc);
      if (selectStudyPlanDescView == null) {
        break missingId;
      }

      missingId = "scTvSelectStudyPlanTitle";
      TextView selectStudyPlanTitleView =
          rootView.findViewById(R.id.sc_tv_select_study_plan_title);
      if (selectStudyPlanTitleView == null) {
        break missingId;
      }

      missingId = "scTvStudyLogicType";
      ImageView studyLogicTypeView = rootView.findViewById(R.id.sc_tv_study_logic_type);
      if (studyLogicTypeView == null) {
        break missingId;
      }

      missingId = "scTvStudyPlanType";
      ImageView studyPlanTypeView = rootView.findViewById(R.id.sc_tv_study_plan_type);
      if (studyPlanTypeView == null) {
        break missingId;
      }

      missingId = "scTvTestPreparationGuidanceType";
      ImageView testPreparationGuidanceTypeView =
          rootView.findViewById(R.id.sc_tv_test_preparation_guidance_type);
      if (testPreparationGuidanceTypeView == null) {
        break missingId;
      }

      missingId = "scTvTestPreparationGuideTxt";
      TextView testPreparationGuideTextView =
          rootView.findViewById(R.id.sc_tv_test_preparation_guide_txt);
      if (testPreparationGuideTextView == null) {
        break missingId;
      }

      // dot1View through dot3View are CanvasView fields from sc_view_dot1 to sc_view_dot3. A
      // missing sc_view_dot2 is reported as scViewDot2 only if every earlier lookup succeeded.
      missingId = "scViewDot1";
      CanvasView dot1View = rootView.findViewById(R.id.sc_view_dot1);
      if (dot1View == null) {
        break missingId;
      }

      missingId = "scViewDot2";
      CanvasView dot2View = rootView.findViewById(R.id.sc_view_dot2);
      if (dot2View == null) {
        break missingId;
      }

      missingId = "scViewDot3";
      CanvasView dot3View = rootView.findViewById(R.id.sc_view_dot3);
      if (dot3View == null) {
        break missingId;
      }

      missingId = "scViewDotted1";
      View dottedView = rootView.findViewById(R.id.sc_view_dotted1);
      if (dottedView == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      // These are the final lookups, so reaching the return below means every required view was
      // found.
      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      // Arguments are listed in constructor order, which differs from the lookup order above. The
      // root cast runs last, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      return new PrepareBeforeClassBinding((ConstraintLayout) rootView, addWechatCanvas,
          addWechatIcon, addWechatTitleView, bottomTipsView, courseCharacteristicsCanvas,
          courseCharacteristicsTypeView, contentLayout, dot1View, dot2View, dot3View, dottedView,
          gotoAddView, gotoEditStudyPlan, addWechatDescView, addWechatGroup, guideLayout,
          guideGroup, studyPlanGroup, imageView2, imageView3, imageView4, imageView5,
          studyLogicCanvas, studyLogicTypeView, studyPlanCanvas, studyPlanTypeView,
          selectStudyPlanDescView, selectStudyPlanTitleView, statusView, textView4, textView5,
          textView6, textView7, testPreparationGuidanceCanvas, testPreparationGuidanceTypeView,
          testPreparationGuideTextView, titleBar);
    }
    // Reached only through a break, so missingId holds the name assigned just before the lookup
    // that returned null, such as textView7 when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
