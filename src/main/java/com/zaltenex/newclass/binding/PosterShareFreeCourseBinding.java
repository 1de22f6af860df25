/*
 * Binds a screen layout whose LinearLayout root holds a page indicator, a title bar, a bold text
 * view, a loop view pager and four TextViews, each exposed as a public field. The two inflate
 * overloads create the view tree and pass its root to bind, which looks up the eight required
 * views one at a time and builds the binding only after all are found. A missing view ends the
 * lookup early and raises a NullPointerException naming that view's field. The private constructor
 * keeps bind the only source of instances.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.platform.widgets.viewpager.WrapContentHeightLoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;

/**
 * Every view field is final and assigned once, so a binding keeps referring to the same view
 * objects for its whole life.
 */
public final class PosterShareFreeCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicatorV2 indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView tvCopyRighting;

  @NonNull
  public final TextView tvCopyRighting2;

  @NonNull
  public final TextView tvShareSaveAlbum;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvShareWechatFriend;

  @NonNull
  public final WrapContentHeightLoopViewPager viewPager;

  private PosterShareFreeCourseBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicatorV2 indicator, @NonNull TitleBar titleBar,
      @NonNull MediumBoldTextView tvCopyRighting, @NonNull TextView tvCopyRighting2,
      @NonNull TextView tvShareSaveAlbum, @NonNull TextView tvShareWechat,
      @NonNull TextView tvShareWechatFriend, @NonNull WrapContentHeightLoopViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.tvCopyRighting = tvCopyRighting;
    this.tvCopyRighting2 = tvCopyRighting2;
    this.tvShareSaveAlbum = tvShareSaveAlbum;
    this.tvShareWechat = tvShareWechat;
    this.tvShareWechatFriend = tvShareWechatFriend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterShareFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterShareFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The addView below attaches the root when
    // asked, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_poster_share_free_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterShareFreeCourseBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so a break out of this labeled block always carries
    // the name of the view that came back null.
    missingId: {
      missingId = "indicator";
      CirclePageIndicatorV2 indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCopyRighting";
      MediumBoldTextView tvCopyRighting = rootView.findViewById(R.id.tv_copy_righting);
      if (tvCopyRighting == null) {
        break missingId;
      }

      missingId = "tvCopyRighting2";
      TextView tvCopyRighting2 = rootView.findViewById(R.id.tv_copy_righting2);
      if (tvCopyRighting2 == null) {
        break missingId;
      }

      missingId = "tvShareSaveAlbum";
      TextView tvShareSaveAlbum = rootView.findViewById(R.id.tv_share_save_album);
      if (tvShareSaveAlbum == null) {
        break missingId;
      }

      missingId = "tvShareWechat";
      TextView tvShareWechat = rootView.findViewById(R.id.tv_share_wechat);
      if (tvShareWechat == null) {
        break missingId;
      }

      missingId = "tvShareWechatFriend";
      TextView tvShareWechatFriend = rootView.findViewById(R.id.tv_share_wechat_friend);
      if (tvShareWechatFriend == null) {
        break missingId;
      }

      // This is the last lookup, so a missing pager is reported only after the seven views before
      // it have been found.
      missingId = "viewPager";
      WrapContentHeightLoopViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PosterShareFreeCourseBinding((LinearLayout) rootView, indicator, titleBar,
          tvCopyRighting, tvCopyRighting2, tvShareSaveAlbum, tvShareWechat, tvShareWechatFriend,
          viewPager);
    }
    // Example: if indicator and titleBar are found but tv_copy_righting is absent, the message is
    // Missing required view with ID: tvCopyRighting.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
