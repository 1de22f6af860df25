/*
 * Gives typed access to the 21 named child views of the
 * study_center_activity_choose_fit_study_plan layout, whose root is a ConstraintLayout. The
 * inflate overloads create the tree from that layout and pass it to bind. bind finds every child
 * by ID in a fixed order and stops at the first one that is absent. Otherwise it passes all of
 * them by position to the private constructor. The fields are final and set only there, so a
 * binding is a fixed snapshot of the tree it was built from. Callers read the public fields
 * directly and reach the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class ChooseFitStudyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by ID collapsing_toolbar_layout; when it is absent, the error calls it
   * collapsingToolbarLayout, not by this field's name.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This and groupMultipleCategory are ConstraintLayout Group helpers: they draw nothing
   * themselves, and setting a Group's visibility applies it to every view the Group references in
   * the layout.
   */
  @NonNull
  public final Group groupAddWechat;

  @NonNull
  public final Group groupMultipleCategory;

  /**
   * Looked up as main_appbar and reported as mainAppbar when missing. Most fields in this class
   * are named differently from their IDs, so match error text against the names in bind, not
   * against field names.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final ImageView step2Icon;

  @NonNull
  public final ImageView teacherAvatar;

  @NonNull
  public final CanvasClipConst selectedCategory;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView adjustSubjectText;

  @NonNull
  public final CanvasClipTextView chooseNextButton;

  @NonNull
  public final TextView isAddTeacherText;

  @NonNull
  public final TextView selectedSubjectText;

  @NonNull
  public final TextView step1Desc;

  @NonNull
  public final TextView step2Desc;

  @NonNull
  public final MediumBoldTextView teacherName;

  @NonNull
  public final CanvasClipTextView teacherReply;

  /**
   * This and the two link-line fields are typed as plain View, so any widget class under those IDs
   * is accepted; every other field gets a specific widget type, and a view of the wrong class
   * there fails with ClassCastException at assignment.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View linkLineLeft;

  @NonNull
  public final View linkLineRight;

  /**
   * Arguments are matched by position only. Several share a type (five TextViews, three
   * ImageViews, three Views, two Groups, two CanvasClipTextViews), so swapping two of the same
   * type in bind still compiles but puts each view in the wrong field.
   */
  private ChooseFitStudyPlanBinding(@NonNull ConstraintLayout root,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Group groupAddWechat,
      @NonNull Group groupMultipleCategory, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull ImageView step1Icon, @NonNull ImageView step2Icon,
      @NonNull ImageView teacherAvatar, @NonNull CanvasClipConst selectedCategory,
      @NonNull TitleBar titleBar, @NonNull TextView adjustSubjectText,
      @NonNull CanvasClipTextView chooseNextButton, @NonNull TextView isAddTeacherText,
      @NonNull TextView selectedSubjectText, @NonNull TextView step1Desc,
      @NonNull TextView step2Desc, @NonNull MediumBoldTextView teacherName,
      @NonNull CanvasClipTextView teacherReply, @NonNull View bottomView,
      @NonNull View linkLineLeft, @NonNull View linkLineRight) {
    this.root = root;
    this.collapsingToolbar = collapsingToolbar;
    this.groupAddWechat = groupAddWechat;
    this.groupMultipleCategory = groupMultipleCategory;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.step1Icon = step1Icon;
    this.step2Icon = step2Icon;
    this.teacherAvatar = teacherAvatar;
    this.selectedCategory = selectedCategory;
    this.titleBar = titleBar;
    this.adjustSubjectText = adjustSubjectText;
    this.chooseNextButton = chooseNextButton;
    this.isAddTeacherText = isAddTeacherText;
    this.selectedSubjectText = selectedSubjectText;
    this.step1Desc = step1Desc;
    this.step2Desc = step2Desc;
    this.teacherName = teacherName;
    this.teacherReply = teacherReply;
    this.bottomView = bottomView;
    this.linkLineLeft = linkLineLeft;
    this.linkLineRight = linkLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseFitStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFitStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without attaching the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.study_center_activity_choose_fit_study_plan, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument inflate passes null with false, which never reaches
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFitStudyPlanBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // Any failed lookup sets missingId and leaves this labeled block, skipping all later lookups
    // and the constructor call; only when all 21 lookups succeed does control reach the return.
    missingId: {
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
      if (collapsingToolbarLayout == null) {
        missingId = "collapsingToolbarLayout";
        break missingId;
      }
      Group groupAddWechat = rootView.findViewById(R.id.group_add_wechat);
      if (groupAddWechat == null) {
        missingId = "groupAddWechat";
        break missingId;
      }
      Group groupMultipleCategory = rootView.findViewById(R.id.group_multiple_category);
      if (groupMultipleCategory == null) {
        missingId = "groupMultipleCategory";
        break missingId;
      }
      AppBarLayout mainAppbar = rootView.findViewById(R.id.main_appbar);
      if (mainAppbar == null) {
        missingId = "mainAppbar";
        break missingId;
      }
      FrameLayout scFlChooseContent = rootView.findViewById(R.id.sc_fl_choose_content);
      if (scFlChooseContent == null) {
        missingId = "scFlChooseContent";
        break missingId;
      }
      ImageView scIvStep1 = rootView.findViewById(R.id.sc_iv_step1);
      if (scIvStep1 == null) {
        missingId = "scIvStep1";
        break missingId;
      }
      ImageView scIvStep2 = rootView.findViewById(R.id.sc_iv_step2);
      if (scIvStep2 == null) {
        missingId = "scIvStep2";
        break missingId;
      }
      ImageView scIvTeacherAvatar = rootView.findViewById(R.id.sc_iv_teacher_avatar);
      if (scIvTeacherAvatar == null) {
        missingId = "scIvTeacherAvatar";
        break missingId;
      }
      CanvasClipConst scLlSelectedCategory = rootView.findViewById(R.id.sc_ll_selected_category);
      if (scLlSelectedCategory == null) {
        missingId = "scLlSelectedCategory";
        break missingId;
      }
      TitleBar scTitleBarPrepareBeforeClass = rootView.findViewById(R.id.sc_titleBar_prepare_before_class);
      if (scTitleBarPrepareBeforeClass == null) {
        missingId = "scTitleBarPrepareBeforeClass";
        break missingId;
      }
      TextView scTvAdjustPrepareExamSubject = rootView.findViewById(R.id.sc_tv_adjust_prepare_exam_subject);
      if (scTvAdjustPrepareExamSubject == null) {
        missingId = "scTvAdjustPrepareExamSubject";
        break missingId;
      }
      CanvasClipTextView scTvChooseFitStudyPlanNext = rootView.findViewById(R.id.sc_tv_choose_fit_study_plan_next);
      if (scTvChooseFitStudyPlanNext == null) {
        missingId = "scTvChooseFitStudyPlanNext";
        break missingId;
      }
      TextView scTvIsAddTeacher = rootView.findViewById(R.id.sc_tv_is_add_teacher);
      if (scTvIsAddTeacher == null) {
        missingId = "scTvIsAddTeacher";
        break missingId;
      }
      TextView scTvSelectedPrepareExamSubject = rootView.findViewById(R.id.sc_tv_selected_prepare_exam_subject);
      if (scTvSelectedPrepareExamSubject == null) {
        missingId = "scTvSelectedPrepareExamSubject";
        break missingId;
      }
      TextView scTvStep1Desc = rootView.findViewById(R.id.sc_tv_step1_desc);
      if (scTvStep1Desc == null) {
        missingId = "scTvStep1Desc";
        break missingId;
      }
      TextView scTvStep2Desc = rootView.findViewById(R.id.sc_tv_step2_desc);
      if (scTvStep2Desc == null) {
        missingId = "scTvStep2Desc";
        break missingId;
      }
      MediumBoldTextView scTvTeacherName = rootView.findViewById(R.id.sc_tv_teacher_name);
      if (scTvTeacherName == null) {
        missingId = "scTvTeacherName";
        break missingId;
      }
      CanvasClipTextView scTvTeacherReply = rootView.findViewById(R.id.sc_tv_teacher_reply);
      if (scTvTeacherReply == null) {
        missingId = "scTvTeacherReply";
        break missingId;
      }
      View scViewBottom = rootView.findViewById(R.id.sc_view_bottom);
      if (scViewBottom == null) {
        missingId = "scViewBottom";
        break missingId;
      }
      View scViewLinkLineLeft = rootView.findViewById(R.id.sc_view_link_line_left);
      if (scViewLinkLineLeft == null) {
        missingId = "scViewLinkLineLeft";
        break missingId;
      }
      View scViewLinkLineRight = rootView.findViewById(R.id.sc_view_link_line_right);
      if (scViewLinkLineRight == null) {
        missingId = "scViewLinkLineRight";
        break missingId;
      }
      // Argument order must follow the constructor's parameter order exactly; for example,
      // scTvStep1Desc must be the fourth TextView passed so that it lands in step1Desc. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ChooseFitStudyPlanBinding((ConstraintLayout) rootView, collapsingToolbarLayout,
          groupAddWechat, groupMultipleCategory, mainAppbar, scFlChooseContent, scIvStep1, scIvStep2,
          scIvTeacherAvatar, scLlSelectedCategory, scTitleBarPrepareBeforeClass,
          scTvAdjustPrepareExamSubject, scTvChooseFitStudyPlanNext, scTvIsAddTeacher,
          scTvSelectedPrepareExamSubject, scTvStep1Desc, scTvStep2Desc, scTvTeacherName,
          scTvTeacherReply, scViewBottom, scViewLinkLineLeft, scViewLinkLineRight);
    }
    // Reached only through a break, so missingId is always set here; the message carries the name
    // used in bind, e.g. "Missing required view with ID: scTvTeacherReply".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
