/*
 * Binds the sc_study_goods_window_paragraph_tips layout: a ConstraintLayout root with a required
 * TextView and a required view of any class. bind throws a NullPointerException naming the first
 * of the two it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ScStudyGoodsWindowParagraphTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by R.id.text_title, the same ID constant that ScHomeItemShowHideAndOutDayBinding looks
   * up. bind searches only the tree it is given, so the two bindings do not clash.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so any view class may carry R.id.view_triangle.
   */
  @NonNull
  public final View viewTriangle;

  private ScStudyGoodsWindowParagraphTipsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textTitle, @NonNull View viewTriangle) {
    this.root = root;
    this.textTitle = textTitle;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScStudyGoodsWindowParagraphTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScStudyGoodsWindowParagraphTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachment is done separately, so root stays the
    // inflated view.
    View root = inflater.inflate(R.layout.sc_study_goods_window_paragraph_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScStudyGoodsWindowParagraphTipsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // If text_title is absent, the block breaks before view_triangle is searched and the message
    // names "textTitle".
    missingId: {
      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "viewTriangle";
      View viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ScStudyGoodsWindowParagraphTipsBinding((ConstraintLayout) rootView, textTitle,
          viewTriangle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
