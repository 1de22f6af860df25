/*
 * Binds cspro_item_report_knowledge, whose root is a ConstraintLayout, exposing eight children: a
 * plain View, a CheckBox, four TextViews and two more ConstraintLayouts. The inflate overloads
 * build the layout and hand it to bind, which finds all eight by ID in a fixed order and throws on
 * the first missing one. Since the private constructor is called only from bind, every field of a
 * returned binding is non-null, and being final it keeps pointing at the same views of one tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproItemReportKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final CheckBox checkIcon;

  @NonNull
  public final TextView iconReserve;

  @NonNull
  public final TextView knowledgeHomeworkView;

  @NonNull
  public final TextView knowledgeNameView;

  @NonNull
  public final TextView knowledgeStudyLengthView;

  @NonNull
  public final ConstraintLayout itemView;

  /**
   * Like itemView, found with findViewById, which checks the root view itself before its
   * descendants; it is kept in a separate field from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private CsproItemReportKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerDivider, @NonNull CheckBox checkIcon, @NonNull TextView iconReserve,
      @NonNull TextView knowledgeHomeworkView, @NonNull TextView knowledgeNameView,
      @NonNull TextView knowledgeStudyLengthView, @NonNull ConstraintLayout itemView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.centerDivider = centerDivider;
    this.checkIcon = checkIcon;
    this.iconReserve = iconReserve;
    this.knowledgeHomeworkView = knowledgeHomeworkView;
    this.knowledgeNameView = knowledgeNameView;
    this.knowledgeStudyLengthView = knowledgeStudyLengthView;
    this.itemView = itemView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproItemReportKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached view with no parent, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemReportKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so the parent can still supply layout
    // params while the attach step below stays separate; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.cspro_item_report_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemReportKnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // With eight lookups the order decides the error message: for a tree that has center_divider
    // and check_icon but not icon_reserve, the break leaves missingId as iconReserve and no later
    // views are searched.
    missingId: {
      missingId = "centerDivider";
      View centerDivider = rootView.findViewById(R.id.center_divider);
      if (centerDivider == null) {
        break missingId;
      }

      missingId = "checkIcon";
      CheckBox checkIcon = rootView.findViewById(R.id.check_icon);
      if (checkIcon == null) {
        break missingId;
      }

      missingId = "iconReserve";
      TextView iconReserve = rootView.findViewById(R.id.icon_reserve);
      if (iconReserve == null) {
        break missingId;
      }

      missingId = "tvKnowledgeHomework";
      TextView knowledgeHomeworkView = rootView.findViewById(R.id.tv_knowledge_homework);
      if (knowledgeHomeworkView == null) {
        break missingId;
      }

      missingId = "tvKnowledgeName";
      TextView knowledgeNameView = rootView.findViewById(R.id.tv_knowledge_name);
      if (knowledgeNameView == null) {
        break missingId;
      }

      missingId = "tvKnowledgeStudyLength";
      TextView knowledgeStudyLengthView = rootView.findViewById(R.id.tv_knowledge_study_length);
      if (knowledgeStudyLengthView == null) {
        break missingId;
      }

      missingId = "viewItem";
      ConstraintLayout itemView = rootView.findViewById(R.id.view_item);
      if (itemView == null) {
        break missingId;
      }

      missingId = "viewRoot";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.view_root);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the ConstraintLayout cast requires that root
      // type.
      return new CsproItemReportKnowledgeBinding((ConstraintLayout) rootView, centerDivider,
          checkIcon, iconReserve, knowledgeHomeworkView, knowledgeNameView,
          knowledgeStudyLengthView, itemView, rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
