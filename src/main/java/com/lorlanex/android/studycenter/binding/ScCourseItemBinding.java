/*
 * Holds typed references to thirty-two children of one course item layout with a ConstraintLayout
 * root, among them a constraint Barrier, a ProgressBar, a RecyclerView, several nested layouts and
 * many TextViews. Either inflate overload inflates the layout and passes the result to bind, which
 * is the only path to the private constructor. bind resolves the children in one fixed order,
 * stops at the first id it cannot find and throws with that id's name, so a binding exists only
 * when every child was found.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class ScCourseItemBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed through getRoot; it is not looked up by id,
   * unlike rootView2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions views against a set of referenced views; it is the
   * first lookup, so a layout lacking it fails before any other child is checked.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ProgressBar studyProgress;

  @NonNull
  public final LinearLayout studyProgressLayout;

  @NonNull
  public final TextView studyProgressText;

  @NonNull
  public final ImageView topStateImage;

  @NonNull
  public final ImageView liveStatusImage;

  /**
   * Declared with the platform widget type, so the lookup in bind fails with ClassCastException if
   * a different view class carries this id.
   */
  @NonNull
  public final CircleImageView liveAvatar;

  @NonNull
  public final TextView liveEnter;

  @NonNull
  public final TextView liveSubTitle;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final RelativeLayout liveView;

  /**
   * Found under R.id.root_view; if the root itself carries that id, findViewById matches the root
   * and this field is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final ConstraintLayout goodsContentLayout;

  @NonNull
  public final TextView goodsExamDateView;

  /**
   * Typed as plain View, so whatever widget class sits at this id binds without a cast failure.
   */
  @NonNull
  public final View goodsDivideView;

  @NonNull
  public final MediumBoldTextView goodsNameView;

  @NonNull
  public final TextView goodsHideTextView;

  @NonNull
  public final TextView goodsHomeworkProgressView;

  @NonNull
  public final View goodsInfoDivideView;

  @NonNull
  public final TextView goodsLiveProgressView;

  @NonNull
  public final TextView goodsPaperProgressView;

  @NonNull
  public final LinearLayout goodsProgressLayout;

  @NonNull
  public final TextView goodsSecondCategoryView;

  @NonNull
  public final ImageView goodsSignImplView;

  @NonNull
  public final LinearLayout goodsSignLayout;

  @NonNull
  public final TextView goodsSignNameView;

  @NonNull
  public final LinearLayout goodsUpLayout;

  @NonNull
  public final TextView goodsVideoProgressView;

  @NonNull
  public final RecyclerView teachersRecyclerView;

  @NonNull
  public final TextView childCourseExpandView;

  @NonNull
  public final TextView upView;

  @NonNull
  public final View newLessonTipView;

  /**
   * Private so bind is the only caller. Many parameters share the TextView type, so bind's
   * argument order must follow this list exactly; a swap still compiles and would leave fields
   * pointing at the wrong views.
   */
  private ScCourseItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ProgressBar studyProgress, @NonNull LinearLayout studyProgressLayout,
      @NonNull TextView studyProgressText, @NonNull ImageView topStateImage,
      @NonNull ImageView liveStatusImage, @NonNull CircleImageView liveAvatar,
      @NonNull TextView liveEnter, @NonNull TextView liveSubTitle, @NonNull TextView liveTitle,
      @NonNull RelativeLayout liveView, @NonNull ConstraintLayout rootView2,
      @NonNull ConstraintLayout goodsContentLayout, @NonNull TextView goodsExamDateView,
      @NonNull View goodsDivideView, @NonNull MediumBoldTextView goodsNameView,
      @NonNull TextView goodsHideTextView, @NonNull TextView goodsHomeworkProgressView,
      @NonNull View goodsInfoDivideView, @NonNull TextView goodsLiveProgressView,
      @NonNull TextView goodsPaperProgressView, @NonNull LinearLayout goodsProgressLayout,
      @NonNull TextView goodsSecondCategoryView, @NonNull ImageView goodsSignImplView,
      @NonNull LinearLayout goodsSignLayout, @NonNull TextView goodsSignNameView,
      @NonNull LinearLayout goodsUpLayout, @NonNull TextView goodsVideoProgressView,
      @NonNull RecyclerView teachersRecyclerView, @NonNull TextView childCourseExpandView,
      @NonNull TextView upView, @NonNull View newLessonTipView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.studyProgress = studyProgress;
    this.studyProgressLayout = studyProgressLayout;
    this.studyProgressText = studyProgressText;
    this.topStateImage = topStateImage;
    this.liveStatusImage = liveStatusImage;
    this.liveAvatar = liveAvatar;
    this.liveEnter = liveEnter;
    this.liveSubTitle = liveSubTitle;
    this.liveTitle = liveTitle;
    this.liveView = liveView;
    this.rootView2 = rootView2;
    this.goodsContentLayout = goodsContentLayout;
    this.goodsExamDateView = goodsExamDateView;
    this.goodsDivideView = goodsDivideView;
    this.goodsNameView = goodsNameView;
    this.goodsHideTextView = goodsHideTextView;
    this.goodsHomeworkProgressView = goodsHomeworkProgressView;
    this.goodsInfoDivideView = goodsInfoDivideView;
    this.goodsLiveProgressView = goodsLiveProgressView;
    this.goodsPaperProgressView = goodsPaperProgressView;
    this.goodsProgressLayout = goodsProgressLayout;
    this.goodsSecondCategoryView = goodsSecondCategoryView;
    this.goodsSignImplView = goodsSignImplView;
    this.goodsSignLayout = goodsSignLayout;
    this.goodsSignNameView = goodsSignNameView;
    this.goodsUpLayout = goodsUpLayout;
    this.goodsVideoProgressView = goodsVideoProgressView;
    this.teachersRecyclerView = teachersRecyclerView;
    this.childCourseExpandView = childCourseExpandView;
    this.upView = upView;
    this.newLessonTipView = newLessonTipView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast to use it
   * as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the item is returned detached and its root's layout attributes have
   * no parent to build LayoutParams from.
   */
  @NonNull
  public static ScCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the item itself rather than parent; attaching is
    // a separate step so bind always receives the item root.
    View root = inflater.inflate(R.layout.sc_course_item, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here, before bind runs.
      parent.addView(root);
    }
    // bind receives the item root in every case, so getRoot never returns parent.
    return bind(root);
  }

  @NonNull
  public static ScCourseItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Assigned only just before a break; the compiler accepts its read in the throw because the
    // block can be left only by a break, its normal end being a return.
    String missingId;
    missingId: {
      // id is rewritten before each lookup and used only by findViewById; the name in the message
      // comes from the string literal.
      id = R.id.barrier;
      // findViewById searches the root and all its descendants, so each child may sit at any depth
      // of the layout.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        missingId = "barrier";
        break missingId;
      }

      // Reported names are the camelCase form of the resource id, not the field name: a missing
      // cspro_study_progress reads csproStudyProgress though the field is studyProgress.
      id = R.id.cspro_study_progress;
      ProgressBar studyProgress = rootView.findViewById(id);
      if (studyProgress == null) {
        missingId = "csproStudyProgress";
        break missingId;
      }

      // Example: if only this id is missing, barrier and studyProgress are found, the exception
      // reads Missing required view with ID: csproStudyProgressLayout, and the twenty-nine later
      // ids are never looked up.
      id = R.id.cspro_study_progress_layout;
      LinearLayout studyProgressLayout = rootView.findViewById(id);
      if (studyProgressLayout == null) {
        missingId = "csproStudyProgressLayout";
        break missingId;
      }

      id = R.id.cspro_study_progress_text;
      TextView studyProgressText = rootView.findViewById(id);
      if (studyProgressText == null) {
        missingId = "csproStudyProgressText";
        break missingId;
      }

      id = R.id.image_top_state;
      ImageView topStateImage = rootView.findViewById(id);
      if (topStateImage == null) {
        missingId = "imageTopState";
        break missingId;
      }

      // Two ImageView lookups in a row: topStateImage and liveStatusImage share a type, so their
      // constructor positions must not be exchanged.
      id = R.id.iv_live_status;
      ImageView liveStatusImage = rootView.findViewById(id);
      if (liveStatusImage == null) {
        missingId = "ivLiveStatus";
        break missingId;
      }

      id = R.id.live_avatar_view;
      CircleImageView liveAvatar = rootView.findViewById(id);
      if (liveAvatar == null) {
        missingId = "liveAvatarView";
        break missingId;
      }

      id = R.id.live_enter_view;
      TextView liveEnter = rootView.findViewById(id);
      if (liveEnter == null) {
        missingId = "liveEnterView";
        break missingId;
      }

      id = R.id.live_sub_title_view;
      TextView liveSubTitle = rootView.findViewById(id);
      if (liveSubTitle == null) {
        missingId = "liveSubTitleView";
        break missingId;
      }

      id = R.id.live_title_view;
      TextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        missingId = "liveTitleView";
        break missingId;
      }

      id = R.id.live_view;
      RelativeLayout liveView = rootView.findViewById(id);
      if (liveView == null) {
        missingId = "liveView";
        break missingId;
      }

      // Reported as rootView, the private field's name, while the found view is stored in
      // rootView2.
      id = R.id.root_view;
      ConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        missingId = "rootView";
        break missingId;
      }

      // From here the field names shorten the study_goods_bean_ ids to goods, so a missing
      // study_goods_bean_divide_view is reported as studyGoodsBeanDivideView for the field
      // goodsDivideView.
      id = R.id.study_goods_bean_content_layout;
      ConstraintLayout goodsContentLayout = rootView.findViewById(id);
      if (goodsContentLayout == null) {
        missingId = "studyGoodsBeanContentLayout";
        break missingId;
      }

      id = R.id.study_goods_bean_distance_exam_date_view;
      TextView goodsExamDateView = rootView.findViewById(id);
      if (goodsExamDateView == null) {
        missingId = "studyGoodsBeanDistanceExamDateView";
        break missingId;
      }

      id = R.id.study_goods_bean_divide_view;
      View goodsDivideView = rootView.findViewById(id);
      if (goodsDivideView == null) {
        missingId = "studyGoodsBeanDivideView";
        break missingId;
      }

      // The generic findViewById result is cast to MediumBoldTextView at this assignment, so a
      // view of another class at this id throws ClassCastException.
      id = R.id.study_goods_bean_goods_name_view;
      MediumBoldTextView goodsNameView = rootView.findViewById(id);
      if (goodsNameView == null) {
        missingId = "studyGoodsBeanGoodsNameView";
        break missingId;
      }

      id = R.id.study_goods_bean_hide_text_view;
      TextView goodsHideTextView = rootView.findViewById(id);
      if (goodsHideTextView == null) {
        missingId = "studyGoodsBeanHideTextView";
        break missingId;
      }

      id = R.id.study_goods_bean_homework_progress_view;
      TextView goodsHomeworkProgressView = rootView.findViewById(id);
      if (goodsHomeworkProgressView == null) {
        missingId = "studyGoodsBeanHomeworkProgressView";
        break missingId;
      }

      id = R.id.study_goods_bean_info_divide_view;
      View goodsInfoDivideView = rootView.findViewById(id);
      if (goodsInfoDivideView == null) {
        missingId = "studyGoodsBeanInfoDivideView";
        break missingId;
      }

      id = R.id.study_goods_bean_live_progress_view;
      TextView goodsLiveProgressView = rootView.findViewById(id);
      if (goodsLiveProgressView == null) {
        missingId = "studyGoodsBeanLiveProgressView";
        break missingId;
      }

      id = R.id.study_goods_bean_paper_progress_view;
      TextView goodsPaperProgressView = rootView.findViewById(id);
      if (goodsPaperProgressView == null) {
        missingId = "studyGoodsBeanPaperProgressView";
        break missingId;
      }

      id = R.id.study_goods_bean_progress_layout;
      LinearLayout goodsProgressLayout = rootView.findViewById(id);
      if (goodsProgressLayout == null) {
        missingId = "studyGoodsBeanProgressLayout";
        break missingId;
      }

      id = R.id.study_goods_bean_second_category_view;
      TextView goodsSecondCategoryView = rootView.findViewById(id);
      if (goodsSecondCategoryView == null) {
        missingId = "studyGoodsBeanSecondCategoryView";
        break missingId;
      }

      id = R.id.study_goods_bean_sign_impl_view;
      ImageView goodsSignImplView = rootView.findViewById(id);
      if (goodsSignImplView == null) {
        missingId = "studyGoodsBeanSignImplView";
        break missingId;
      }

      id = R.id.study_goods_bean_sign_layout;
      LinearLayout goodsSignLayout = rootView.findViewById(id);
      if (goodsSignLayout == null) {
        missingId = "studyGoodsBeanSignLayout";
        break missingId;
      }

      id = R.id.study_goods_bean_sign_name_view;
      TextView goodsSignNameView = rootView.findViewById(id);
      if (goodsSignNameView == null) {
        missingId = "studyGoodsBeanSignNameView";
        break missingId;
      }

      id = R.id.study_goods_bean_up_layout;
      LinearLayout goodsUpLayout = rootView.findViewById(id);
      if (goodsUpLayout == null) {
        missingId = "studyGoodsBeanUpLayout";
        break missingId;
      }

      // Like every lookup, a failure here leaves the references already found unused; nothing
      // partial is returned.
      id = R.id.study_goods_bean_video_progress_view;
      TextView goodsVideoProgressView = rootView.findViewById(id);
      if (goodsVideoProgressView == null) {
        missingId = "studyGoodsBeanVideoProgressView";
        break missingId;
      }

      // Only the RecyclerView reference is taken; bind sets no adapter or layout manager on it.
      id = R.id.teachers_recycler_view;
      RecyclerView teachersRecyclerView = rootView.findViewById(id);
      if (teachersRecyclerView == null) {
        missingId = "teachersRecyclerView";
        break missingId;
      }

      id = R.id.text_child_course_expand;
      TextView childCourseExpandView = rootView.findViewById(id);
      if (childCourseExpandView == null) {
        missingId = "textChildCourseExpand";
        break missingId;
      }

      id = R.id.up_view;
      TextView upView = rootView.findViewById(id);
      if (upView == null) {
        missingId = "upView";
        break missingId;
      }

      // Last lookup; only when all thirty-two children are found does control reach the
      // constructor below.
      id = R.id.v_sc_new_lesson_tip;
      View newLessonTipView = rootView.findViewById(id);
      if (newLessonTipView == null) {
        missingId = "vScNewLessonTip";
        break missingId;
      }

      // The root cast runs after every child lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when all children exist.
      return new ScCourseItemBinding((ConstraintLayout) rootView, barrier, studyProgress,
          studyProgressLayout, studyProgressText, topStateImage, liveStatusImage, liveAvatar,
          liveEnter, liveSubTitle, liveTitle, liveView, rootView2, goodsContentLayout,
          goodsExamDateView, goodsDivideView, goodsNameView, goodsHideTextView,
          goodsHomeworkProgressView, goodsInfoDivideView, goodsLiveProgressView,
          goodsPaperProgressView, goodsProgressLayout, goodsSecondCategoryView, goodsSignImplView,
          goodsSignLayout, goodsSignNameView, goodsUpLayout, goodsVideoProgressView,
          teachersRecyclerView, childCourseExpandView, upView, newLessonTipView);
    }
    // Reached only through a break, with missingId naming the first absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
