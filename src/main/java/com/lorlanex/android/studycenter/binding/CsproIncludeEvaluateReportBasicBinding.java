/*
 * Binds the basic evaluation report card layout to typed fields. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves the seven children by id in order and throws
 * naming the first missing one, so a returned binding never has a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproIncludeEvaluateReportBasicBinding implements ViewBinding {
  /**
   * The whole inflated card, returned by getRoot; layoutBasic is a separate CardView located by id
   * inside it.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final Button btnBasicNextTest;

  /**
   * Filled from the view with id contraint_layout_type_basic_tips.
   */
  @NonNull
  public final ConstraintLayout typeBasicTipsLayout;

  @NonNull
  public final ImageView iconBasic;

  @NonNull
  public final ImageView ivRobotBasic;

  @NonNull
  public final CardView layoutBasic;

  @NonNull
  public final TextView tvBasicSuggestion;

  @NonNull
  public final TextView tvBasicSuggestionLabel;

  private CsproIncludeEvaluateReportBasicBinding(@NonNull CardView root,
      @NonNull Button btnBasicNextTest, @NonNull ConstraintLayout typeBasicTipsLayout,
      @NonNull ImageView iconBasic, @NonNull ImageView ivRobotBasic, @NonNull CardView layoutBasic,
      @NonNull TextView tvBasicSuggestion, @NonNull TextView tvBasicSuggestionLabel) {
    this.root = root;
    this.btnBasicNextTest = btnBasicNextTest;
    this.typeBasicTipsLayout = typeBasicTipsLayout;
    this.iconBasic = iconBasic;
    this.ivRobotBasic = ivRobotBasic;
    this.layoutBasic = layoutBasic;
    this.tvBasicSuggestion = tvBasicSuggestion;
    this.tvBasicSuggestionLabel = tvBasicSuggestionLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CsproIncludeEvaluateReportBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its own layout_ attributes unresolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproIncludeEvaluateReportBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a supplied parent only provides layout params; the following
    // addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_include_evaluate_report_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproIncludeEvaluateReportBasicBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each lookup, so the exception names the first view not found in
    // this order.
    missingId: {
      missingId = "btnBasicNextTest";
      Button btnBasicNextTest = rootView.findViewById(R.id.btn_basic_next_test_);
      if (btnBasicNextTest == null) {
        break missingId;
      }

      // If this lookup fails, the message reads "Missing required view with ID:
      // contraintLayoutTypeBasicTips", which differs from the field name typeBasicTipsLayout.
      missingId = "contraintLayoutTypeBasicTips";
      ConstraintLayout typeBasicTipsLayout = rootView.findViewById(R.id.contraint_layout_type_basic_tips);
      if (typeBasicTipsLayout == null) {
        break missingId;
      }

      missingId = "iconBasic";
      ImageView iconBasic = rootView.findViewById(R.id.icon_basic);
      if (iconBasic == null) {
        break missingId;
      }

      missingId = "ivRobotBasic";
      ImageView ivRobotBasic = rootView.findViewById(R.id.iv_robot_basic);
      if (ivRobotBasic == null) {
        break missingId;
      }

      missingId = "layoutBasic";
      CardView layoutBasic = rootView.findViewById(R.id.layout_basic);
      if (layoutBasic == null) {
        break missingId;
      }

      missingId = "tvBasicSuggestion";
      TextView tvBasicSuggestion = rootView.findViewById(R.id.tv_basic_suggestion);
      if (tvBasicSuggestion == null) {
        break missingId;
      }

      missingId = "tvBasicSuggestionLabel";
      TextView tvBasicSuggestionLabel = rootView.findViewById(R.id.tv_basic_suggestion_label);
      if (tvBasicSuggestionLabel == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a CardView, matching getRoot's
      // declared type.
      return new CsproIncludeEvaluateReportBasicBinding((CardView) rootView, btnBasicNextTest,
          typeBasicTipsLayout, iconBasic, ivRobotBasic, layoutBasic, tvBasicSuggestion,
          tvBasicSuggestionLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
