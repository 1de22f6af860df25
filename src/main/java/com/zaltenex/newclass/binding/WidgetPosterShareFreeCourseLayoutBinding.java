/*
 * Binds a share-poster layout with a ConstraintLayout root. Its views are three ImageViews
 * (slogan, mini-program code, top background), a nested bottom ConstraintLayout, and TextViews for
 * copy text, goods name and user name. inflate builds
 * R.layout.widget_poster_share_free_course_layout and hands the root to bind. bind looks up all
 * seven views before constructing, so a binding is either complete or never created.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class WidgetPosterShareFreeCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView sloganImg;

  @NonNull
  public final ImageView miniProgramCodeImg;

  @NonNull
  public final ImageView topBgImg;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView copyWritingView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final TextView userNameView;

  private WidgetPosterShareFreeCourseLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView sloganImg, @NonNull ImageView miniProgramCodeImg,
      @NonNull ImageView topBgImg, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView copyWritingView, @NonNull TextView goodsNameView,
      @NonNull TextView userNameView) {
    this.root = root;
    this.sloganImg = sloganImg;
    this.miniProgramCodeImg = miniProgramCodeImg;
    this.topBgImg = topBgImg;
    this.bottomLayout = bottomLayout;
    this.copyWritingView = copyWritingView;
    this.goodsNameView = goodsNameView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetPosterShareFreeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The poster root is left detached with no parent-derived params, which suits views that are
    // drawn or measured outside any visible container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPosterShareFreeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. addView attaches the poster afterwards so that bind
    // gets the poster root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_poster_share_free_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPosterShareFreeCourseLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups stop at the first missing view. For example, a layout without tv_goods_name
    // throws "Missing required view with ID: tvGoodsName" and leaves tv_user_name unchecked.
    missingId: {
      id = R.id.iv_hqwx_slogan;
      ImageView sloganImg = rootView.findViewById(id);
      if (sloganImg == null) {
        missingId = "ivBrandSlogan";
        break missingId;
      }

      id = R.id.iv_mini_program_code;
      ImageView miniProgramCodeImg = rootView.findViewById(id);
      if (miniProgramCodeImg == null) {
        missingId = "ivMiniProgramCode";
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBgImg = rootView.findViewById(id);
      if (topBgImg == null) {
        missingId = "ivTopBg";
        break missingId;
      }

      id = R.id.layout_bottom;
      // The bottom section is itself a ConstraintLayout. Because findViewById searches all
      // descendants, the text views may live inside it and still resolve from rootView.
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        missingId = "layoutBottom";
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView copyWritingView = rootView.findViewById(id);
      if (copyWritingView == null) {
        missingId = "tvCopyWriting";
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsNameView = rootView.findViewById(id);
      if (goodsNameView == null) {
        missingId = "tvGoodsName";
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        missingId = "tvUserName";
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other top-level type throws
      // ClassCastException even after all seven lookups succeed.
      return new WidgetPosterShareFreeCourseLayoutBinding((ConstraintLayout) rootView, sloganImg, miniProgramCodeImg, topBgImg, bottomLayout, copyWritingView,
          goodsNameView, userNameView);
    }
    // This throw is reached only through a break, and the message carries the name recorded by the
    // failing branch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
