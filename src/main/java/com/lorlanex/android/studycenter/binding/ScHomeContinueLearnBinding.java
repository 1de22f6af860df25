/*
 * Gives typed, non-null handles to six views inside a ConstraintLayout root: a round avatar image,
 * a close icon, three text views and a nested ConstraintLayout. The inflate overloads load the
 * layout and delegate to bind. bind resolves the six children in a fixed order, throws naming the
 * first one absent, and otherwise returns an instance whose final fields never change.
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

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class ScHomeContinueLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView continueLearnView;

  @NonNull
  public final ConstraintLayout goodsContinueLearnLayoutView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final TextView lessonNameView;

  /**
   * Only bind calls this, passing views that are already known to be non-null.
   */
  private ScHomeContinueLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView closeView,
      @NonNull TextView continueLearnView, @NonNull ConstraintLayout goodsContinueLearnLayoutView,
      @NonNull TextView goodsNameView, @NonNull TextView lessonNameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.closeView = closeView;
    this.continueLearnView = continueLearnView;
    this.goodsContinueLearnLayoutView = goodsContinueLearnLayoutView;
    this.goodsNameView = goodsNameView;
    this.lessonNameView = lessonNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScHomeContinueLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScHomeContinueLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so root is the layout's own top view;
    // parent, when present, still shapes its layout parameters and receives it through addView if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sc_home_continue_learn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScHomeContinueLearnBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.avatar_view;
      missingId = "avatarView";
      // findViewById is generic, so the assignment casts the found view to CircleImageView; a view
      // of another type under this id throws ClassCastException rather than leaving a null.
      CircleImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.close_view;
      missingId = "closeView";
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.continue_learn_view;
      missingId = "continueLearnView";
      TextView continueLearnView = rootView.findViewById(id);
      if (continueLearnView == null) {
        break missingId;
      }

      id = R.id.goods_continue_learn_layout_view;
      missingId = "goodsContinueLearnLayoutView";
      // This inner ConstraintLayout is a separate child found under its own id, not the root that
      // bind was given.
      ConstraintLayout goodsContinueLearnLayoutView = rootView.findViewById(id);
      if (goodsContinueLearnLayoutView == null) {
        break missingId;
      }

      id = R.id.goods_name_view;
      missingId = "goodsNameView";
      TextView goodsNameView = rootView.findViewById(id);
      if (goodsNameView == null) {
        break missingId;
      }

      id = R.id.lesson_name_view;
      missingId = "lessonNameView";
      TextView lessonNameView = rootView.findViewById(id);
      if (lessonNameView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ScHomeContinueLearnBinding((ConstraintLayout) rootView, avatarView, closeView,
          continueLearnView, goodsContinueLearnLayoutView, goodsNameView, lessonNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
