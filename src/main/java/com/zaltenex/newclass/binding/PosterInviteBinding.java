/*
 * Holds typed references to the views of the poster invite layout, so callers avoid looking them
 * up again. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id once, fails at once if any is absent, and hands them all to the private constructor.
 * getRoot returns the root, ready to pass to setContentView or a parent. The binding keeps no
 * state beyond these references.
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
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.widgets.TitleBar;

/**
 * Binding for activity_poster_invite: the invite posters in a pager and the share buttons.
 */
public final class PosterInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvShareSaveAlbum;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvShareWechatFriend;

  @NonNull
  public final ViewPager viewPager;

  private PosterInviteBinding(@NonNull LinearLayout rootView, @NonNull CirclePageIndicator indicator,
      @NonNull TitleBar titleBar, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvShareSaveAlbum, @NonNull TextView tvShareWechat,
      @NonNull TextView tvShareWechatFriend, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.tvRewardTitle = tvRewardTitle;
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
  public static PosterInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and the view is added below
    // instead. Inflated this way, the returned view is the layout's own root rather than the
    // parent, and bind needs that root because it casts it to LinearLayout. Passing the parent
    // still lets the inflater build fitting layout params for the root.
    View root = inflater.inflate(R.layout.activity_poster_invite, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. The one-argument
      // inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterInviteBinding bind(@NonNull View rootView) {
    CirclePageIndicator indicator = rootView.findViewById(R.id.indicator);
    TitleBar titleBar = rootView.findViewById(R.id.title_bar);
    TextView tvRewardTitle = rootView.findViewById(R.id.tv_reward_title);
    TextView tvShareSaveAlbum = rootView.findViewById(R.id.tv_share_save_album);
    TextView tvShareWechat = rootView.findViewById(R.id.tv_share_wechat);
    TextView tvShareWechatFriend = rootView.findViewById(R.id.tv_share_wechat_friend);
    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
    // A missing id ends in an exception naming the layout, never in a binding with null fields, so
    // every public field can be relied on as non-null.
    if (indicator == null || titleBar == null || tvRewardTitle == null || tvShareSaveAlbum == null
        || tvShareWechat == null || tvShareWechatFriend == null || viewPager == null) {
      throw new NullPointerException("Missing required view in activity_poster_invite");
    }
    // The cast requires the layout's root to be a LinearLayout; any other root view throws
    // ClassCastException.
    return new PosterInviteBinding((LinearLayout) rootView, indicator, titleBar, tvRewardTitle,
        tvShareSaveAlbum, tvShareWechat, tvShareWechatFriend, viewPager);
  }
}
