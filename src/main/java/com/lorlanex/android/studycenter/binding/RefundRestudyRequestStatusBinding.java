/*
 * Binds a layout with a ConstraintLayout root to six typed children: a Group, a RecyclerView, a
 * TitleBar and three TextViews. Both inflate overloads end in bind. bind checks the six children
 * in field order and throws at the first absent one, so a returned binding always has every field
 * set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class RefundRestudyRequestStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group groupNotApply;

  @NonNull
  public final TextView refundStatusBtnView;

  @NonNull
  public final RecyclerView refundStatusRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAsterisk;

  @NonNull
  public final TextView tvNotApply;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private RefundRestudyRequestStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotApply, @NonNull TextView refundStatusBtnView,
      @NonNull RecyclerView refundStatusRecyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAsterisk, @NonNull TextView tvNotApply) {
    this.rootView = rootView;
    this.groupNotApply = groupNotApply;
    this.refundStatusBtnView = refundStatusBtnView;
    this.refundStatusRecyclerView = refundStatusRecyclerView;
    this.titleBar = titleBar;
    this.tvAsterisk = tvAsterisk;
    this.tvNotApply = tvNotApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment.
   */
  @NonNull
  public static RefundRestudyRequestStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundRestudyRequestStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the inflater returns the layout root for bind; attaching would return
    // the parent.
    View root = inflater.inflate(R.layout.activity_refund_restudy_request_status, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundRestudyRequestStatusBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Example: if only tv_asterisk is missing, the first four checks pass and the exception
    // message ends with tvAsterisk.
    missingId: {
      missingId = "groupNotApply";
      Group groupNotApply = rootView.findViewById(R.id.group_not_apply);
      if (groupNotApply == null) {
        break missingId;
      }

      missingId = "refundStatusBtnView";
      TextView refundStatusBtnView = rootView.findViewById(R.id.refund_status_btn_view);
      if (refundStatusBtnView == null) {
        break missingId;
      }

      missingId = "refundStatusRecyclerView";
      RecyclerView refundStatusRecyclerView = rootView.findViewById(R.id.refund_status_recycler_view);
      if (refundStatusRecyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      // findViewById searches only this root and its descendants, so another layout using the same
      // title_bar ID has no effect on this lookup.
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvAsterisk";
      TextView tvAsterisk = rootView.findViewById(R.id.tv_asterisk);
      if (tvAsterisk == null) {
        break missingId;
      }

      missingId = "tvNotApply";
      TextView tvNotApply = rootView.findViewById(R.id.tv_not_apply);
      if (tvNotApply == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new RefundRestudyRequestStatusBinding((ConstraintLayout) rootView, groupNotApply,
          refundStatusBtnView, refundStatusRecyclerView, titleBar, tvAsterisk, tvNotApply);
    }
    // Reached only through a break, so missingId always names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
