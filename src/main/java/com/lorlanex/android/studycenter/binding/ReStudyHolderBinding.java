/*
 * Gives typed access to the views of the cspro_layout_re_study_holder layout under a
 * ConstraintLayout root: five text views and one LinearLayout. Both inflate overloads pass the
 * inflated root to bind. bind resolves all six children by ID and either builds the binding or
 * throws, naming the first one it could not find. Callers then use the public fields directly
 * rather than repeating lookups.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ReStudyHolderBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the view given to bind after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only container among the bound children. The other five fields are TextViews.
   */
  @NonNull
  public final LinearLayout llSaveTips;

  @NonNull
  public final TextView tvReCategoryContent;

  @NonNull
  public final TextView tvReStudyContent;

  @NonNull
  public final TextView tvReStudyTips;

  @NonNull
  public final TextView tvSaveTips;

  @NonNull
  public final TextView tvTextCategoryName;

  private ReStudyHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSaveTips, @NonNull TextView tvReCategoryContent,
      @NonNull TextView tvReStudyContent, @NonNull TextView tvReStudyTips,
      @NonNull TextView tvSaveTips, @NonNull TextView tvTextCategoryName) {
    this.rootView = rootView;
    this.llSaveTips = llSaveTips;
    this.tvReCategoryContent = tvReCategoryContent;
    this.tvReStudyContent = tvReStudyContent;
    this.tvReStudyTips = tvReStudyTips;
    this.tvSaveTips = tvSaveTips;
    this.tvTextCategoryName = tvTextCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReStudyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params
    // until the caller supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReStudyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the layout root rather than parent. When
    // attachToParent is true, the root is added by hand, which needs a non-null parent to avoid
    // NullPointerException.
    View root = inflater.inflate(R.layout.cspro_layout_re_study_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReStudyHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Lookups go from ll_save_tips to tv_text_category_name, and the first null breaks to the
    // throw with that field's name. Example: with tv_re_study_tips absent, the first three
    // succeed, the message is "Missing required view with ID: tvReStudyTips", and tv_save_tips and
    // tv_text_category_name are never searched.
    missingId: {
      id = R.id.ll_save_tips;
      LinearLayout llSaveTips = rootView.findViewById(id);
      if (llSaveTips == null) {
        missingId = "llSaveTips";
        break missingId;
      }

      id = R.id.tv_re_category_content;
      TextView tvReCategoryContent = rootView.findViewById(id);
      if (tvReCategoryContent == null) {
        missingId = "tvReCategoryContent";
        break missingId;
      }

      id = R.id.tv_re_study_content;
      TextView tvReStudyContent = rootView.findViewById(id);
      if (tvReStudyContent == null) {
        missingId = "tvReStudyContent";
        break missingId;
      }

      id = R.id.tv_re_study_tips;
      TextView tvReStudyTips = rootView.findViewById(id);
      if (tvReStudyTips == null) {
        missingId = "tvReStudyTips";
        break missingId;
      }

      id = R.id.tv_save_tips;
      TextView tvSaveTips = rootView.findViewById(id);
      if (tvSaveTips == null) {
        missingId = "tvSaveTips";
        break missingId;
      }

      id = R.id.tv_text_category_name;
      TextView tvTextCategoryName = rootView.findViewById(id);
      if (tvTextCategoryName == null) {
        missingId = "tvTextCategoryName";
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ReStudyHolderBinding((ConstraintLayout) rootView, llSaveTips, tvReCategoryContent,
          tvReStudyContent, tvReStudyTips, tvSaveTips, tvTextCategoryName);
    }
    // Reached only by a break, so missingId is always assigned before the concatenation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
