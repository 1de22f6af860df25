/*
 * Binds the share_question_to_wx_layout resource, whose root is a RelativeLayout containing five
 * text views and two CircleImageView children. The two inflate overloads feed the new root to
 * bind, and bind can also be called on an already inflated view. bind checks seven ids in sequence
 * and throws naming the first missing one, so a returned object has every field non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

public final class ShareQuestionWxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryNameView;

  /**
   * Looked up through the circle_img_view id, so the name in an error message is circleImgView,
   * not avatarView.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView firstTipsView;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final TextView secondTipsView;

  @NonNull
  public final CircleImageView wxCodeImageView;

  @NonNull
  public final TextView wxCodeNoticeView;

  private ShareQuestionWxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryNameView, @NonNull CircleImageView avatarView,
      @NonNull TextView firstTipsView, @NonNull TextView nickNameView,
      @NonNull TextView secondTipsView, @NonNull CircleImageView wxCodeImageView,
      @NonNull TextView wxCodeNoticeView) {
    this.rootView = rootView;
    this.categoryNameView = categoryNameView;
    this.avatarView = avatarView;
    this.firstTipsView = firstTipsView;
    this.nickNameView = nickNameView;
    this.secondTipsView = secondTipsView;
    this.wxCodeImageView = wxCodeImageView;
    this.wxCodeNoticeView = wxCodeNoticeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareQuestionWxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params, so
    // the caller sizes it when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQuestionWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_question_to_wx_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareQuestionWxBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "categoryNameView";
      TextView categoryNameView = rootView.findViewById(R.id.category_name_view);
      if (categoryNameView == null) {
        break missingId;
      }

      missingId = "circleImgView";
      CircleImageView avatarView = rootView.findViewById(R.id.circle_img_view);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "firstTipsView";
      TextView firstTipsView = rootView.findViewById(R.id.first_tips_view);
      if (firstTipsView == null) {
        break missingId;
      }

      missingId = "nickNameView";
      TextView nickNameView = rootView.findViewById(R.id.nick_name_view);
      if (nickNameView == null) {
        break missingId;
      }

      // The id here is second_tips_name while the field is secondTipsView, so a missing view is
      // reported as secondTipsName.
      missingId = "secondTipsName";
      TextView secondTipsView = rootView.findViewById(R.id.second_tips_name);
      if (secondTipsView == null) {
        break missingId;
      }

      // Both wxcode ids are looked up only after the five earlier children succeed; a layout
      // lacking all seven reports categoryNameView alone.
      missingId = "wxcodeImgView";
      CircleImageView wxCodeImageView = rootView.findViewById(R.id.wxcode_img_view);
      if (wxCodeImageView == null) {
        break missingId;
      }

      missingId = "wxcodeNoticeView";
      TextView wxCodeNoticeView = rootView.findViewById(R.id.wxcode_notice_view);
      if (wxCodeNoticeView == null) {
        break missingId;
      }

      // Arguments are matched by position and several share a type, so swapping two TextViews
      // would still compile but bind the wrong views.
      return new ShareQuestionWxBinding((RelativeLayout) rootView, categoryNameView, avatarView,
          firstTipsView, nickNameView, secondTipsView, wxCodeImageView, wxCodeNoticeView);
    }
    // The message is built from the last assigned name, giving for example "Missing required view
    // with ID: wxcodeNoticeView" when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
