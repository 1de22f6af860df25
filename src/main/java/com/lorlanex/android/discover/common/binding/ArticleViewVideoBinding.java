/*
 * Binds the views of the video article item layout: a Group, an image and title, the list video
 * player view, a play icon and a duration label. inflate places the layout into a parent and binds
 * that parent. bind requires all six IDs, checks them in field order and throws on the first gap.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.playercontroller.ListVideoItemView;

public final class ArticleViewVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group defaultVideoView;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final TextView recommendTitleView;

  @NonNull
  public final ListVideoItemView videoView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView videoDuration;

  private ArticleViewVideoBinding(@NonNull View rootView, @NonNull Group defaultVideoView,
      @NonNull ImageView recommendImage, @NonNull TextView recommendTitleView,
      @NonNull ListVideoItemView videoView, @NonNull ImageView playIcon,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.defaultVideoView = defaultVideoView;
    this.recommendImage = recommendImage;
    this.recommendTitleView = recommendTitleView;
    this.videoView = videoView;
    this.playIcon = playIcon;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check turns a null parent into a NullPointerException with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_view_video, parent);
    return ArticleViewVideoBinding.bind(parent);
  }

  @NonNull
  public static ArticleViewVideoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // defaultVideoView is a ConstraintLayout Group, which only refers to other views by ID, yet
      // it must still be present for binding to succeed.
      missingId = "defaultVideoView";
      Group defaultVideoView = rootView.findViewById(R.id.default_video_view);
      if (defaultVideoView == null) {
        break missingId;
      }

      missingId = "itemDiscoverRecommendImg";
      ImageView recommendImage = rootView.findViewById(R.id.item_discover_recommend_img);
      if (recommendImage == null) {
        break missingId;
      }

      missingId = "itemDiscoverRecommendTitleView";
      TextView recommendTitleView =
          rootView.findViewById(R.id.item_discover_recommend_title_view);
      if (recommendTitleView == null) {
        break missingId;
      }

      // Binding depends on the player controller's ListVideoItemView; if the layout declares a
      // different class under item_video_view, the typed assignment throws ClassCastException.
      missingId = "itemVideoView";
      ListVideoItemView videoView = rootView.findViewById(R.id.item_video_view);
      if (videoView == null) {
        break missingId;
      }

      // With both iv_play and tv_video_duration missing, the message is "Missing required view
      // with ID: ivPlay", since the lookups stop at the first failure.
      missingId = "ivPlay";
      ImageView playIcon = rootView.findViewById(R.id.iv_play);
      if (playIcon == null) {
        break missingId;
      }

      missingId = "tvVideoDuration";
      TextView videoDuration = rootView.findViewById(R.id.tv_video_duration);
      if (videoDuration == null) {
        break missingId;
      }

      return new ArticleViewVideoBinding(rootView, defaultVideoView, recommendImage,
          recommendTitleView, videoView, playIcon, videoDuration);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
