package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;

/**
 * Binds home_mall_recommend_discover: the exam channel's recommended community card, with its
 * skeleton, its topic face (title, intro, talk count, avatars) and its article face (header
 * picture, type, title, topic chips, author and count).
 */
public final class HomeMallRecommendDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final View skeletonAvatar;

  @NonNull
  public final ConstraintLayout topicContainerLayout;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvTopicIntro;

  @NonNull
  public final TextView tvTopicTalkNum;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivAvatar4;

  @NonNull
  public final ImageView ivAvatar5;

  @NonNull
  public final ImageView ivAvatarMore;

  @NonNull
  public final ConstraintLayout discoverContainerLayout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvArticleType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout topicContainer;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final EllipsizedMultilineTextView tvName;

  @NonNull
  public final TextView tvNum;

  private HomeMallRecommendDiscoverBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout skeletonLayout,
      @NonNull View skeletonAvatar,
      @NonNull ConstraintLayout topicContainerLayout,
      @NonNull TextView tvTopicTitle,
      @NonNull TextView tvTopicIntro,
      @NonNull TextView tvTopicTalkNum,
      @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2,
      @NonNull ImageView ivAvatar3,
      @NonNull ImageView ivAvatar4,
      @NonNull ImageView ivAvatar5,
      @NonNull ImageView ivAvatarMore,
      @NonNull ConstraintLayout discoverContainerLayout,
      @NonNull ImageView ivHeader,
      @NonNull TextView tvArticleType,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout topicContainer,
      @NonNull ImageView ivAuthor,
      @NonNull EllipsizedMultilineTextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
    this.skeletonAvatar = skeletonAvatar;
    this.topicContainerLayout = topicContainerLayout;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicIntro = tvTopicIntro;
    this.tvTopicTalkNum = tvTopicTalkNum;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatarMore = ivAvatarMore;
    this.discoverContainerLayout = discoverContainerLayout;
    this.ivHeader = ivHeader;
    this.tvArticleType = tvArticleType;
    this.tvTitle = tvTitle;
    this.topicContainer = topicContainer;
    this.ivAuthor = ivAuthor;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallRecommendDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.home_mall_recommend_discover, null, false));
  }

  @NonNull
  public static HomeMallRecommendDiscoverBinding bind(@NonNull View rootView) {
    return new HomeMallRecommendDiscoverBinding((FrameLayout) rootView,
        (ConstraintLayout) find(rootView, R.id.skeleton_layout, "skeletonLayout"),
        (View) find(rootView, R.id.skeleton_avatar, "skeletonAvatar"),
        (ConstraintLayout) find(rootView, R.id.topic_container_layout, "topicContainerLayout"),
        (TextView) find(rootView, R.id.tv_topic_title, "tvTopicTitle"),
        (TextView) find(rootView, R.id.tv_topic_intro, "tvTopicIntro"),
        (TextView) find(rootView, R.id.tv_topic_talk_num, "tvTopicTalkNum"),
        (ImageView) find(rootView, R.id.iv_avatar1, "ivAvatar1"),
        (ImageView) find(rootView, R.id.iv_avatar2, "ivAvatar2"),
        (ImageView) find(rootView, R.id.iv_avatar3, "ivAvatar3"),
        (ImageView) find(rootView, R.id.iv_avatar4, "ivAvatar4"),
        (ImageView) find(rootView, R.id.iv_avatar5, "ivAvatar5"),
        (ImageView) find(rootView, R.id.iv_avatar_more, "ivAvatarMore"),
        (ConstraintLayout) find(rootView, R.id.discover_container_layout, "discoverContainerLayout"),
        (ImageView) find(rootView, R.id.iv_header, "ivHeader"),
        (TextView) find(rootView, R.id.tv_article_type, "tvArticleType"),
        (TextView) find(rootView, R.id.tv_title, "tvTitle"),
        (LinearLayout) find(rootView, R.id.topic_container, "topicContainer"),
        (ImageView) find(rootView, R.id.iv_author, "ivAuthor"),
        (EllipsizedMultilineTextView) find(rootView, R.id.tv_name, "tvName"),
        (TextView) find(rootView, R.id.tv_num, "tvNum"));
  }

  private static View find(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
