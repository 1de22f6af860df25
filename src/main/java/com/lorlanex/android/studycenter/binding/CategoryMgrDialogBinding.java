/*
 * Binds the category-management dialog layout, whose root is a LinearLayout, and exposes ten child
 * views as final fields, among them a DragRecyclerView and a plain RecyclerView. Callers either
 * inflate the layout, optionally adding it to a parent, or bind a view that is already inflated;
 * both paths end in bind. bind looks up the children in a fixed order and reports the first
 * missing one by name in a NullPointerException. Only then does it cast the root and construct the
 * binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.category.dragrecyclerview.DragRecyclerView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file study_goods_category_mgr_dialog
 */
public final class CategoryMgrDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives, so getRoot returns it without a
   * further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CanvasClipConst ccDialogContainer;

  @NonNull
  public final Group groupUnSelected;

  @NonNull
  public final ImageView scIvSubjectMarClose;

  @NonNull
  public final DragRecyclerView scRvSelectedPrepareExamSubject;

  @NonNull
  public final RecyclerView scRvUnselectedPrepareExamSubject;

  @NonNull
  public final TextView scTvAdjustPrepareExamPlan1;

  @NonNull
  public final TextView scTvAdjustPrepareExamPlan2;

  @NonNull
  public final TextView scTvSelectedPrepareExamSubjectDesc;

  @NonNull
  public final TextView scTvSelectedPrepareExamSubjectTxt;

  @NonNull
  public final TextView scTvUnselectedPrepareExamSubjectTxt;

  /**
   * Private, so an instance can only come from bind, which passes no null argument.
   */
  private CategoryMgrDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CanvasClipConst ccDialogContainer, @NonNull Group groupUnSelected,
      @NonNull ImageView scIvSubjectMarClose, @NonNull DragRecyclerView scRvSelectedPrepareExamSubject,
      @NonNull RecyclerView scRvUnselectedPrepareExamSubject,
      @NonNull TextView scTvAdjustPrepareExamPlan1, @NonNull TextView scTvAdjustPrepareExamPlan2,
      @NonNull TextView scTvSelectedPrepareExamSubjectDesc,
      @NonNull TextView scTvSelectedPrepareExamSubjectTxt,
      @NonNull TextView scTvUnselectedPrepareExamSubjectTxt) {
    this.rootView = rootView;
    this.ccDialogContainer = ccDialogContainer;
    this.groupUnSelected = groupUnSelected;
    this.scIvSubjectMarClose = scIvSubjectMarClose;
    this.scRvSelectedPrepareExamSubject = scRvSelectedPrepareExamSubject;
    this.scRvUnselectedPrepareExamSubject = scRvUnselectedPrepareExamSubject;
    this.scTvAdjustPrepareExamPlan1 = scTvAdjustPrepareExamPlan1;
    this.scTvAdjustPrepareExamPlan2 = scTvAdjustPrepareExamPlan2;
    this.scTvSelectedPrepareExamSubjectDesc = scTvSelectedPrepareExamSubjectDesc;
    this.scTvSelectedPrepareExamSubjectTxt = scTvSelectedPrepareExamSubjectTxt;
    this.scTvUnselectedPrepareExamSubjectTxt = scTvUnselectedPrepareExamSubjectTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMgrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and without
    // parent-derived layout params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMgrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while the actual attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.study_goods_category_mgr_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly; passing null together with true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root, not the parent, keeps the lookups scoped to this layout's own
    // subtree.
    return bind(root);
  }

  @NonNull
  public static CategoryMgrDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    // missingId is updated just before each findViewById, so when a lookup returns null, the break
    // leaves behind the name of that exact view. If group_un_selected is absent, for instance, the
    // first lookup succeeds, missingId becomes "groupUnSelected", and the exception reads "Missing
    // required view with ID: groupUnSelected".
    missing: {
      missingId = "ccDialogContainer";
      CanvasClipConst ccDialogContainer = rootView.findViewById(R.id.cc_dialog_container);
      if (ccDialogContainer == null) {
        break missing;
      }

      missingId = "groupUnSelected";
      Group groupUnSelected = rootView.findViewById(R.id.group_un_selected);
      if (groupUnSelected == null) {
        break missing;
      }

      missingId = "scIvSubjectMarClose";
      ImageView scIvSubjectMarClose = rootView.findViewById(R.id.sc_iv_subject_mar_close);
      if (scIvSubjectMarClose == null) {
        break missing;
      }

      missingId = "scRvSelectedPrepareExamSubject";
      DragRecyclerView scRvSelectedPrepareExamSubject =
          rootView.findViewById(R.id.sc_rv_selected_prepare_exam_subject);
      if (scRvSelectedPrepareExamSubject == null) {
        break missing;
      }

      missingId = "scRvUnselectedPrepareExamSubject";
      RecyclerView scRvUnselectedPrepareExamSubject =
          rootView.findViewById(R.id.sc_rv_unselected_prepare_exam_subject);
      if (scRvUnselectedPrepareExamSubject == null) {
        break missing;
      }

      missingId = "scTvAdjustPrepareExamPlan1";
      TextView scTvAdjustPrepareExamPlan1 =
          rootView.findViewById(R.id.sc_tv_adjust_prepare_exam_plan1);
      if (scTvAdjustPrepareExamPlan1 == null) {
        break missing;
      }

      missingId = "scTvAdjustPrepareExamPlan2";
      TextView scTvAdjustPrepareExamPlan2 =
          rootView.findViewById(R.id.sc_tv_adjust_prepare_exam_plan2);
      if (scTvAdjustPrepareExamPlan2 == null) {
        break missing;
      }

      missingId = "scTvSelectedPrepareExamSubjectDesc";
      TextView scTvSelectedPrepareExamSubjectDesc =
          rootView.findViewById(R.id.sc_tv_selected_prepare_exam_subject_desc);
      if (scTvSelectedPrepareExamSubjectDesc == null) {
        break missing;
      }

      missingId = "scTvSelectedPrepareExamSubjectTxt";
      TextView scTvSelectedPrepareExamSubjectTxt =
          rootView.findViewById(R.id.sc_tv_selected_prepare_exam_subject_txt);
      if (scTvSelectedPrepareExamSubjectTxt == null) {
        break missing;
      }

      missingId = "scTvUnselectedPrepareExamSubjectTxt";
      TextView scTvUnselectedPrepareExamSubjectTxt =
          rootView.findViewById(R.id.sc_tv_unselected_prepare_exam_subject_txt);
      if (scTvUnselectedPrepareExamSubjectTxt == null) {
        break missing;
      }

      // The cast comes only after every child was found, so a root that is not a LinearLayout
      // passes all the lookups and then fails here with a ClassCastException instead of the
      // missing-view exception.
      return new CategoryMgrDialogBinding((LinearLayout) rootView, ccDialogContainer,
          groupUnSelected, scIvSubjectMarClose, scRvSelectedPrepareExamSubject,
          scRvUnselectedPrepareExamSubject, scTvAdjustPrepareExamPlan1, scTvAdjustPrepareExamPlan2,
          scTvSelectedPrepareExamSubjectDesc, scTvSelectedPrepareExamSubjectTxt,
          scTvUnselectedPrepareExamSubjectTxt);
    }
    // Only a break reaches this line, because the block ends with a return on success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
