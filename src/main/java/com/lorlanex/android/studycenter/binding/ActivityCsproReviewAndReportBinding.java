/*
 * Binds the activity_cspro_review_and_report layout to typed view fields so callers can reach its
 * views without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds seven required descendants by ID and hands them, with the root, to the private
 * constructor. An instance holds only these final references. If any of the seven IDs is absent,
 * bind throws a NullPointerException naming the first missing field, so the layout and this class
 * must keep the same IDs.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ActivityCsproReviewAndReportBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btnReviewTest;

  @NonNull
  public final ConstraintLayout cocstraintLayoutTips;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserName;

  private ActivityCsproReviewAndReportBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backIv, @NonNull TextView btnReviewTest,
      @NonNull ConstraintLayout cocstraintLayoutTips, @NonNull FrameLayout titleBar,
      @NonNull TextView tv2, @NonNull TextView tvName, @NonNull TextView tvUserName) {
    this.root = root;
    this.backIv = backIv;
    this.btnReviewTest = btnReviewTest;
    this.cocstraintLayoutTips = cocstraintLayoutTips;
    this.titleBar = titleBar;
    this.tv2 = tv2;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCsproReviewAndReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsproReviewAndReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // params and the call returns the layout's own root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_cspro_review_and_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsproReviewAndReportBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Each null result breaks out of this labeled block with missingId already holding that
    // field's name, which skips the return. For example, if back_iv is found but btn_review_test
    // is not, the throw below reports "btnReviewTest" and the remaining five IDs are never looked
    // up.
    missingId: {
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "btnReviewTest";
      TextView btnReviewTest = rootView.findViewById(R.id.btn_review_test);
      if (btnReviewTest == null) {
        break missingId;
      }

      missingId = "cocstraintLayoutTips";
      ConstraintLayout cocstraintLayoutTips = rootView.findViewById(R.id.cocstraint_layout_tips);
      if (cocstraintLayoutTips == null) {
        break missingId;
      }

      missingId = "titleBar";
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityCsproReviewAndReportBinding((RelativeLayout) rootView, backIv,
          btnReviewTest, cocstraintLayoutTips, titleBar, tv2, tvName, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
