/*
 * Wraps the view tree of the fragment_wrong_question_set layout and exposes eight child views as
 * typed public fields, with the ConstraintLayout root kept private and returned by getRoot. The
 * children include an ImageView, a material TabLayout, a HackyViewPager, two TextViews and three
 * views held only as plain View. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, then call bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when all eight are found, otherwise it throws naming the first
 * missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class WrongQuestionSetBinding2 implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWqsProgress;

  /**
   * A material TabLayout; this binding only looks it up and does not connect it to the pager
   * below.
   */
  @NonNull
  public final TabLayout tbScWqs;

  @NonNull
  public final TextView tvWqsCount;

  @NonNull
  public final TextView tvWqsCountMsg;

  /**
   * vScWqsTabLine, vWqsCenterLine and viewWqsTopLine are held as plain View, so callers get only
   * the base View API through them.
   */
  @NonNull
  public final View vScWqsTabLine;

  @NonNull
  public final View vWqsCenterLine;

  @NonNull
  public final View viewWqsTopLine;

  @NonNull
  public final HackyViewPager vpScWqsContent;

  /**
   * Private, so instances come only from bind, which passes only views it has checked for null.
   */
  private WrongQuestionSetBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWqsProgress, @NonNull TabLayout tbScWqs, @NonNull TextView tvWqsCount,
      @NonNull TextView tvWqsCountMsg, @NonNull View vScWqsTabLine, @NonNull View vWqsCenterLine,
      @NonNull View viewWqsTopLine, @NonNull HackyViewPager vpScWqsContent) {
    this.rootView = rootView;
    this.ivWqsProgress = ivWqsProgress;
    this.tbScWqs = tbScWqs;
    this.tvWqsCount = tvWqsCount;
    this.tvWqsCountMsg = tvWqsCountMsg;
    this.vScWqsTabLine = vScWqsTabLine;
    this.vWqsCenterLine = vWqsCenterLine;
    this.viewWqsTopLine = viewWqsTopLine;
    this.vpScWqsContent = vpScWqsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind; every field refers to a view inside this same tree.
    return rootView;
  }

  @NonNull
  public static WrongQuestionSetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongQuestionSetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind to cast; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wrong_question_set, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongQuestionSetBinding2 bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    // Any null lookup breaks out of this block, skipping the return so the throw runs with
    // missingView naming that view.
    missingId: {
      id = R.id.iv_wqs_progress;
      missingView = "ivWqsProgress";
      ImageView ivWqsProgress = rootView.findViewById(id);
      if (ivWqsProgress == null) {
        break missingId;
      }

      id = R.id.tb_sc_wqs;
      missingView = "tbScWqs";
      TabLayout tbScWqs = rootView.findViewById(id);
      if (tbScWqs == null) {
        break missingId;
      }

      id = R.id.tv_wqs_count;
      missingView = "tvWqsCount";
      TextView tvWqsCount = rootView.findViewById(id);
      if (tvWqsCount == null) {
        break missingId;
      }

      id = R.id.tv_wqs_count_msg;
      missingView = "tvWqsCountMsg";
      TextView tvWqsCountMsg = rootView.findViewById(id);
      if (tvWqsCountMsg == null) {
        break missingId;
      }

      id = R.id.v_sc_wqs_tab_line;
      missingView = "vScWqsTabLine";
      View vScWqsTabLine = rootView.findViewById(id);
      if (vScWqsTabLine == null) {
        break missingId;
      }

      id = R.id.v_wqs_center_line;
      missingView = "vWqsCenterLine";
      View vWqsCenterLine = rootView.findViewById(id);
      if (vWqsCenterLine == null) {
        break missingId;
      }

      id = R.id.view_wqs_top_line;
      missingView = "viewWqsTopLine";
      View viewWqsTopLine = rootView.findViewById(id);
      if (viewWqsTopLine == null) {
        break missingId;
      }

      id = R.id.vp_sc_wqs_content;
      missingView = "vpScWqsContent";
      // Last of the eight lookups; the local is typed HackyViewPager, so the view with this id
      // must be assignable to it.
      HackyViewPager vpScWqsContent = rootView.findViewById(id);
      if (vpScWqsContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type fails with
      // ClassCastException even after all lookups succeed.
      return new WrongQuestionSetBinding2((ConstraintLayout) rootView, ivWqsProgress, tbScWqs,
          tvWqsCount, tvWqsCountMsg, vScWqsTabLine, vWqsCenterLine, viewWqsTopLine,
          vpScWqsContent);
    }
    // For example, if tv_wqs_count_msg is missing, the first three lookups succeed, missingView
    // becomes "tvWqsCountMsg", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
