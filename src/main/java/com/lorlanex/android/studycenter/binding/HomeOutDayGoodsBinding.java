/*
 * Gives typed access to a goods card layout with a close icon, a dismiss-time text, a nested
 * continue-learning ConstraintLayout, and texts for the goods name, the lesson name and the
 * look-goods action. inflate builds the view tree, optionally attaches it to the parent, then
 * calls bind. bind resolves the six children by ID in a fixed order and returns an instance only
 * when every one of them exists.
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

import com.lorlanex.android.studycenter.R;

public final class HomeOutDayGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView dismissTimeView;

  /**
   * This is a ConstraintLayout separate from the private root field, found by
   * goods_continue_learn_layout_view inside the tree. It is the same view getRoot returns only if
   * the root itself carries that ID.
   */
  @NonNull
  public final ConstraintLayout goodsContinueLearnLayoutView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final TextView lessonNameView;

  @NonNull
  public final TextView lookGoodsView;

  private HomeOutDayGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull TextView dismissTimeView, @NonNull ConstraintLayout goodsContinueLearnLayoutView,
      @NonNull TextView goodsNameView, @NonNull TextView lessonNameView,
      @NonNull TextView lookGoodsView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.dismissTimeView = dismissTimeView;
    this.goodsContinueLearnLayoutView = goodsContinueLearnLayoutView;
    this.goodsNameView = goodsNameView;
    this.lessonNameView = lessonNameView;
    this.lookGoodsView = lookGoodsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOutDayGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeOutDayGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards builds the same tree as letting
    // the inflater attach. It also keeps root pointing at the inflated layout, not at the parent.
    View root = inflater.inflate(R.layout.sc_home_out_day_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOutDayGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Each failure exits through break with missingId naming the last view attempted. For example,
    // a tree lacking look_goods_view passes five lookups and then throws with lookGoodsView in the
    // message.
    missingId: {
      missingId = "closeView";
      ImageView closeView = rootView.findViewById(R.id.close_view);
      if (closeView == null) {
        break missingId;
      }

      missingId = "dismissTimeView";
      TextView dismissTimeView = rootView.findViewById(R.id.dismiss_time_view);
      if (dismissTimeView == null) {
        break missingId;
      }

      missingId = "goodsContinueLearnLayoutView";
      ConstraintLayout goodsContinueLearnLayoutView =
          rootView.findViewById(R.id.goods_continue_learn_layout_view);
      if (goodsContinueLearnLayoutView == null) {
        break missingId;
      }

      missingId = "goodsNameView";
      TextView goodsNameView = rootView.findViewById(R.id.goods_name_view);
      if (goodsNameView == null) {
        break missingId;
      }

      missingId = "lessonNameView";
      TextView lessonNameView = rootView.findViewById(R.id.lesson_name_view);
      if (lessonNameView == null) {
        break missingId;
      }

      missingId = "lookGoodsView";
      TextView lookGoodsView = rootView.findViewById(R.id.look_goods_view);
      if (lookGoodsView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new HomeOutDayGoodsBinding((ConstraintLayout) rootView, closeView, dismissTimeView,
          goodsContinueLearnLayoutView, goodsNameView, lessonNameView, lookGoodsView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
