/*
 * Binds layout_share_discover_article_view, a ConstraintLayout with fourteen required children.
 * They are a Barrier, a RecyclerView, three TextViewFixTouchConsume views, two CircleImageViews,
 * four ImageViews, another ConstraintLayout and two TextViews. inflate builds the tree and passes
 * it to bind, which checks the IDs one at a time in a fixed order. bind throws
 * NullPointerException naming the first absent view, so later IDs go unchecked in that call. After
 * a successful bind every field is non-null and final, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class LayoutShareDiscoverArticleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper; it has an ID like any view, and bind requires it in
   * the same way as the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView itemPicRecyclerView;

  @NonNull
  public final TextViewFixTouchConsume itemTitleView;

  /**
   * From here on the field names drop the iv, tv, text and layout prefixes of the IDs. A
   * missing-view message such as ivAvatar or layoutOriginalContent therefore refers to avatarView
   * or originalContentLayout.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView launcherView;

  @NonNull
  public final ImageView longTypeView;

  /**
   * Distinct from avatarView: each is found by its own ID, iv_original_avatar versus iv_avatar.
   */
  @NonNull
  public final CircleImageView originalAvatarView;

  @NonNull
  public final ImageView shareCodeView;

  @NonNull
  public final ImageView videoTypeView;

  @NonNull
  public final ConstraintLayout originalContentLayout;

  @NonNull
  public final TextViewFixTouchConsume forwardContentView;

  @NonNull
  public final TextViewFixTouchConsume topicContentView;

  @NonNull
  public final TextView originalPublishUserNameView;

  @NonNull
  public final TextView publishUserNameView;

  private LayoutShareDiscoverArticleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RecyclerView itemPicRecyclerView,
      @NonNull TextViewFixTouchConsume itemTitleView, @NonNull CircleImageView avatarView,
      @NonNull ImageView launcherView, @NonNull ImageView longTypeView,
      @NonNull CircleImageView originalAvatarView, @NonNull ImageView shareCodeView,
      @NonNull ImageView videoTypeView, @NonNull ConstraintLayout originalContentLayout,
      @NonNull TextViewFixTouchConsume forwardContentView,
      @NonNull TextViewFixTouchConsume topicContentView,
      @NonNull TextView originalPublishUserNameView, @NonNull TextView publishUserNameView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemPicRecyclerView = itemPicRecyclerView;
    this.itemTitleView = itemTitleView;
    this.avatarView = avatarView;
    this.launcherView = launcherView;
    this.longTypeView = longTypeView;
    this.originalAvatarView = originalAvatarView;
    this.shareCodeView = shareCodeView;
    this.videoTypeView = videoTypeView;
    this.originalContentLayout = originalContentLayout;
    this.forwardContentView = forwardContentView;
    this.topicContentView = topicContentView;
    this.originalPublishUserNameView = originalPublishUserNameView;
    this.publishUserNameView = publishUserNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiscoverArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiscoverArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root itself; a non-null parent only supplies
    // layout parameters until the optional add below, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_share_discover_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiscoverArticleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "barrier";
      // Each lookup's result is assigned to a declared type, so a view of another class carrying
      // the ID throws ClassCastException here instead of reaching the missing-view exception.
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingName = "itemPicRecyclerView";
      RecyclerView itemPicRecyclerView = rootView.findViewById(R.id.item_pic_recycler_view);
      if (itemPicRecyclerView == null) {
        break missingId;
      }

      missingName = "itemTitleView";
      // A plain TextView carrying item_title_view would fail the cast to TextViewFixTouchConsume
      // rather than be bound.
      TextViewFixTouchConsume itemTitleView = rootView.findViewById(R.id.item_title_view);
      if (itemTitleView == null) {
        break missingId;
      }

      missingName = "ivAvatar";
      CircleImageView avatarView = rootView.findViewById(R.id.iv_avatar);
      if (avatarView == null) {
        break missingId;
      }

      missingName = "ivLauncher";
      ImageView launcherView = rootView.findViewById(R.id.iv_launcher);
      if (launcherView == null) {
        break missingId;
      }

      missingName = "ivLongType";
      ImageView longTypeView = rootView.findViewById(R.id.iv_long_type);
      if (longTypeView == null) {
        break missingId;
      }

      missingName = "ivOriginalAvatar";
      CircleImageView originalAvatarView = rootView.findViewById(R.id.iv_original_avatar);
      if (originalAvatarView == null) {
        break missingId;
      }

      missingName = "ivShareCode";
      ImageView shareCodeView = rootView.findViewById(R.id.iv_share_code);
      if (shareCodeView == null) {
        break missingId;
      }

      missingName = "ivVideoType";
      ImageView videoTypeView = rootView.findViewById(R.id.iv_video_type);
      if (videoTypeView == null) {
        break missingId;
      }

      missingName = "layoutOriginalContent";
      // findViewById checks the root before its descendants, so if the root itself carried
      // layout_original_content this would return rootView.
      ConstraintLayout originalContentLayout =
          rootView.findViewById(R.id.layout_original_content);
      if (originalContentLayout == null) {
        break missingId;
      }

      missingName = "textForwardContent";
      TextViewFixTouchConsume forwardContentView =
          rootView.findViewById(R.id.text_forward_content);
      if (forwardContentView == null) {
        break missingId;
      }

      missingName = "topicContent";
      TextViewFixTouchConsume topicContentView = rootView.findViewById(R.id.topic_content);
      if (topicContentView == null) {
        break missingId;
      }

      missingName = "tvOriginalPublishUserName";
      TextView originalPublishUserNameView =
          rootView.findViewById(R.id.tv_original_publish_user_name);
      if (originalPublishUserNameView == null) {
        break missingId;
      }

      missingName = "tvPublishUserName";
      TextView publishUserNameView = rootView.findViewById(R.id.tv_publish_user_name);
      if (publishUserNameView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new LayoutShareDiscoverArticleViewBinding((ConstraintLayout) rootView, barrier,
          itemPicRecyclerView, itemTitleView, avatarView, launcherView, longTypeView,
          originalAvatarView, shareCodeView, videoTypeView, originalContentLayout,
          forwardContentView, topicContentView, originalPublishUserNameView, publishUserNameView);
    }
    // missingName holds the name of the lookup that failed; for example it is "ivShareCode" when
    // the first seven views are found and iv_share_code is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
