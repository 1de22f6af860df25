/*
 * Binds a screen layout with a title bar, a radio group with two buttons, a tab layout with a
 * pager, and two list sections, each with its own RecyclerView and loading status view. inflate
 * creates the tree from the layout resource and passes the root to bind. bind resolves all
 * fourteen child views in a fixed order. It stops at the first one it cannot find and reports that
 * view's ID name. Only after every lookup passes does it call the private constructor, so each
 * public field is set once and is non-null for the life of the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class MokaoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton mokaoButton;

  @NonNull
  public final RadioButton paperButton;

  /**
   * examLayout and operationLayout are separate RelativeLayout containers found by distinct IDs;
   * each pairs with the RecyclerView and status view of the same prefix.
   */
  @NonNull
  public final RelativeLayout examLayout;

  @NonNull
  public final RecyclerView examRecyclerView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout mokaoLayout;

  @NonNull
  public final HackyViewPager mokaoPager;

  @NonNull
  public final TabLayout mokaoTabLayout;

  @NonNull
  public final RelativeLayout operationLayout;

  @NonNull
  public final RecyclerView operationRecyclerView;

  /**
   * Two distinct status views, one per list section, so the exam and operation sections each carry
   * their own loading state view.
   */
  @NonNull
  public final LoadingDataStatusView productExamLoadingStatusView;

  @NonNull
  public final LoadingDataStatusView productOperationLoadingStatusView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Takes the root and fourteen already-resolved children, fifteen references in all. Being
   * private, it is reached only through bind, which has already checked every argument for null.
   */
  private MokaoListBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton mokaoButton,
      @NonNull RadioButton paperButton, @NonNull RelativeLayout examLayout,
      @NonNull RecyclerView examRecyclerView, @NonNull TextView leftText,
      @NonNull LinearLayout mokaoLayout, @NonNull HackyViewPager mokaoPager,
      @NonNull TabLayout mokaoTabLayout, @NonNull RelativeLayout operationLayout,
      @NonNull RecyclerView operationRecyclerView,
      @NonNull LoadingDataStatusView productExamLoadingStatusView,
      @NonNull LoadingDataStatusView productOperationLoadingStatusView,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.mokaoButton = mokaoButton;
    this.paperButton = paperButton;
    this.examLayout = examLayout;
    this.examRecyclerView = examRecyclerView;
    this.leftText = leftText;
    this.mokaoLayout = mokaoLayout;
    this.mokaoPager = mokaoPager;
    this.mokaoTabLayout = mokaoTabLayout;
    this.operationLayout = operationLayout;
    this.operationRecyclerView = operationRecyclerView;
    this.productExamLoadingStatusView = productExamLoadingStatusView;
    this.productOperationLoadingStatusView = productOperationLoadingStatusView;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MokaoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MokaoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params without
    // attaching. The manual addView below then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_exam_mo_kao_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MokaoListBinding bind(@NonNull View rootView) {
    String missingId;
    // Every check that fails assigns missingId and breaks past the return. For example, if both
    // exam_recycler_view and title_bar are absent, the break after the fourth lookup fires first,
    // and the message is "Missing required view with ID: examRecyclerView".
    missingId: {
      // Field names differ from the reported names. mokaoButton is looked up as button_mokao and
      // reported as buttonMokao, so match error text against the ID name, not the field.
      RadioButton mokaoButton = rootView.findViewById(R.id.button_mokao);
      if (mokaoButton == null) {
        missingId = "buttonMokao";
        break missingId;
      }
      RadioButton paperButton = rootView.findViewById(R.id.button_paper);
      if (paperButton == null) {
        missingId = "buttonPaper";
        break missingId;
      }
      RelativeLayout examLayout = rootView.findViewById(R.id.exam_layout_view);
      if (examLayout == null) {
        missingId = "examLayoutView";
        break missingId;
      }
      RecyclerView examRecyclerView = rootView.findViewById(R.id.exam_recycler_view);
      if (examRecyclerView == null) {
        missingId = "examRecyclerView";
        break missingId;
      }
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        missingId = "leftText";
        break missingId;
      }
      LinearLayout mokaoLayout = rootView.findViewById(R.id.mokao_layout_view);
      if (mokaoLayout == null) {
        missingId = "mokaoLayoutView";
        break missingId;
      }
      // findViewById is generic over the target type, so a view with this ID that is not a
      // HackyViewPager throws ClassCastException on assignment rather than reaching the null
      // check.
      HackyViewPager mokaoPager = rootView.findViewById(R.id.mokao_pager);
      if (mokaoPager == null) {
        missingId = "mokaoPager";
        break missingId;
      }
      TabLayout mokaoTabLayout = rootView.findViewById(R.id.mokao_tab_layout);
      if (mokaoTabLayout == null) {
        missingId = "mokaoTabLayout";
        break missingId;
      }
      RelativeLayout operationLayout = rootView.findViewById(R.id.operation_layout_view);
      if (operationLayout == null) {
        missingId = "operationLayoutView";
        break missingId;
      }
      RecyclerView operationRecyclerView = rootView.findViewById(R.id.operation_recycler_view);
      if (operationRecyclerView == null) {
        missingId = "operationRecyclerView";
        break missingId;
      }
      LoadingDataStatusView productExamLoadingStatusView = rootView.findViewById(R.id.product_exam_loading_status_view);
      if (productExamLoadingStatusView == null) {
        missingId = "productExamLoadingStatusView";
        break missingId;
      }
      LoadingDataStatusView productOperationLoadingStatusView = rootView.findViewById(R.id.product_operation_loading_status_view);
      if (productOperationLoadingStatusView == null) {
        missingId = "productOperationLoadingStatusView";
        break missingId;
      }
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        missingId = "radioGroup";
        break missingId;
      }
      // The same title_bar ID is bound as a TitleBar in ProductRecordListBinding; here it must be
      // a RelativeLayout, or the assignment throws ClassCastException.
      RelativeLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // The root cast is unchecked; a root that is not a RelativeLayout fails only after all
      // fourteen lookups have passed.
      return new MokaoListBinding((RelativeLayout) rootView, mokaoButton, paperButton, examLayout,
          examRecyclerView, leftText, mokaoLayout, mokaoPager, mokaoTabLayout, operationLayout,
          operationRecyclerView, productExamLoadingStatusView, productOperationLoadingStatusView,
          radioGroup, titleBar);
    }
    // This line is reachable only by a break, because the block ends in a return, so missingId is
    // always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
