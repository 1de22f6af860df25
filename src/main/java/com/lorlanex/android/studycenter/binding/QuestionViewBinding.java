/*
 * Binds the eight required child views of layout_question_view to its RelativeLayout root, so
 * callers reach the bottom sheet, pager, loading and no-support areas and two text views through
 * fields instead of repeated lookups. Both inflate overloads end in bind, which checks the views
 * one at a time in field order. The first null lookup stops the search and raises a
 * NullPointerException naming that view. A binding that is returned therefore always has all eight
 * fields set, and the fields never change after construction.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.ChildViewPager;
import com.lorlanex.android.studycenter.R;

public final class QuestionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ChildViewPager caseAnswerViewpager;

  @NonNull
  public final RelativeLayout flBottomSheetContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final RelativeLayout noSupportView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private QuestionViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull ChildViewPager caseAnswerViewpager,
      @NonNull RelativeLayout flBottomSheetContainer, @NonNull ProgressBar loadingProgressBar,
      @NonNull RelativeLayout loadingView, @NonNull RelativeLayout noSupportView,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.caseAnswerViewpager = caseAnswerViewpager;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingView = loadingView;
    this.noSupportView = noSupportView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attaching, attachToRoot stays false so the inflated root, not the parent, is
    // returned and bound. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionViewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingView;
    // Each block records the field name first, then looks it up, then breaks on null. Because each
    // break leaves missingView holding the name written just before the failed lookup, the message
    // always names the first absent view. For example, if loading_view is the only missing id, the
    // first four lookups succeed and the error ends in "loadingView".
    missingId: {
      missingView = "bottomSheet";
      LinearLayout bottomSheet = rootView.findViewById(R.id.bottom_sheet);
      if (bottomSheet == null) {
        break missingId;
      }

      missingView = "caseAnswerViewpager";
      ChildViewPager caseAnswerViewpager = rootView.findViewById(R.id.case_answer_viewpager);
      if (caseAnswerViewpager == null) {
        break missingId;
      }

      missingView = "flBottomSheetContainer";
      RelativeLayout flBottomSheetContainer = rootView.findViewById(R.id.fl_bottom_sheet_container);
      if (flBottomSheetContainer == null) {
        break missingId;
      }

      missingView = "loadingProgressBar";
      ProgressBar loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      missingView = "loadingView";
      RelativeLayout loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingView = "noSupportView";
      RelativeLayout noSupportView = rootView.findViewById(R.id.no_support_view);
      if (noSupportView == null) {
        break missingId;
      }

      // text1 and text2 are looked up by the ids text1 and text2 in the R class of this package,
      // so layouts must use those exact ids.
      missingView = "text1";
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      missingView = "text2";
      TextView text2 = rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException before any
      // binding exists.
      return new QuestionViewBinding((RelativeLayout) rootView, bottomSheet, caseAnswerViewpager,
          flBottomSheetContainer, loadingProgressBar, loadingView, noSupportView, text1, text2);
    }
    // Reached only after a break. The string concatenation uses whichever name was assigned last
    // before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
