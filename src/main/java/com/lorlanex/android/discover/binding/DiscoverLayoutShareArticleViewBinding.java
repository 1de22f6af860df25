/*
 * Binds the discover_layout_share_article_view layout, a ConstraintLayout root for a shareable
 * card. It exposes two avatars and two user-name texts, forward text, a title and topic text, a
 * picture list, several marker images, a share-code image, an inner ConstraintLayout and a
 * constraint barrier. inflate produces the detached tree, and bind resolves all fourteen children
 * by id, stopping at the first missing one. The fields are final, so a binding always refers to
 * the views found when bind ran.
 */
package com.lorlanex.android.discover.binding;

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

import com.zaltenex.newclass.discover.widget.TextViewFixTouchConsume;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_layout_share_article_view
 */
public final class DiscoverLayoutShareArticleViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A constraint helper rather than a visible view, but still required: a tree without
     * R.id.barrier fails bind.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final RecyclerView itemPicRecyclerView;

    /**
     * Must be a TextViewFixTouchConsume, not a plain TextView, or the assignment in bind throws
     * ClassCastException; topicContent has the same rule.
     */
    @NonNull
    public final TextViewFixTouchConsume itemTitleView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivLauncher;

    @NonNull
    public final ImageView ivLongType;

    /**
     * A separate id from ivAvatar, and each is checked on its own, so both must exist in the tree.
     */
    @NonNull
    public final CircleImageView ivOriginalAvatar;

    @NonNull
    public final ImageView ivShareCode;

    @NonNull
    public final ImageView ivVideoType;

    /**
     * An inner ConstraintLayout found by id, distinct from the private root field of the same
     * type.
     */
    @NonNull
    public final ConstraintLayout layoutOriginalContent;

    @NonNull
    public final DiscoverForwardContentView textForwardContent;

    @NonNull
    public final TextViewFixTouchConsume topicContent;

    @NonNull
    public final TextView tvOriginalPublishUserName;

    @NonNull
    public final TextView tvPublishUserName;

    private DiscoverLayoutShareArticleViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull RecyclerView itemPicRecyclerView,
            @NonNull TextViewFixTouchConsume itemTitleView,
            @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivLauncher,
            @NonNull ImageView ivLongType,
            @NonNull CircleImageView ivOriginalAvatar,
            @NonNull ImageView ivShareCode,
            @NonNull ImageView ivVideoType,
            @NonNull ConstraintLayout layoutOriginalContent,
            @NonNull DiscoverForwardContentView textForwardContent,
            @NonNull TextViewFixTouchConsume topicContent,
            @NonNull TextView tvOriginalPublishUserName,
            @NonNull TextView tvPublishUserName
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.itemPicRecyclerView = itemPicRecyclerView;
        this.itemTitleView = itemTitleView;
        this.ivAvatar = ivAvatar;
        this.ivLauncher = ivLauncher;
        this.ivLongType = ivLongType;
        this.ivOriginalAvatar = ivOriginalAvatar;
        this.ivShareCode = ivShareCode;
        this.ivVideoType = ivVideoType;
        this.layoutOriginalContent = layoutOriginalContent;
        this.textForwardContent = textForwardContent;
        this.topicContent = topicContent;
        this.tvOriginalPublishUserName = tvOriginalPublishUserName;
        this.tvPublishUserName = tvPublishUserName;
    }

    @NonNull
    public static DiscoverLayoutShareArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverLayoutShareArticleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so bind gets the layout root and its ConstraintLayout cast can
        // succeed.
        View root = inflater.inflate(R.layout.discover_layout_share_article_view, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view tree to an instance of {@link DiscoverLayoutShareArticleViewBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverLayoutShareArticleViewBinding bind(@NonNull View root) {
        String missingId;
        missingId: {
            // Checked first: a tree missing both barrier and iv_avatar reports "barrier".
            Barrier barrier = root.findViewById(R.id.barrier);
            if (barrier == null) {
                missingId = "barrier";
                break missingId;
            }
            RecyclerView itemPicRecyclerView = root.findViewById(R.id.item_pic_recycler_view);
            if (itemPicRecyclerView == null) {
                missingId = "itemPicRecyclerView";
                break missingId;
            }
            // The generic findViewById result is cast to TextViewFixTouchConsume at this
            // assignment; a plain TextView under that id throws here.
            TextViewFixTouchConsume itemTitleView = root.findViewById(R.id.item_title_view);
            if (itemTitleView == null) {
                missingId = "itemTitleView";
                break missingId;
            }
            CircleImageView ivAvatar = root.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                missingId = "ivAvatar";
                break missingId;
            }
            ImageView ivLauncher = root.findViewById(R.id.iv_launcher);
            if (ivLauncher == null) {
                missingId = "ivLauncher";
                break missingId;
            }
            ImageView ivLongType = root.findViewById(R.id.iv_long_type);
            if (ivLongType == null) {
                missingId = "ivLongType";
                break missingId;
            }
            // Checked after ivAvatar, so if both avatars are absent only ivAvatar is reported.
            CircleImageView ivOriginalAvatar = root.findViewById(R.id.iv_original_avatar);
            if (ivOriginalAvatar == null) {
                missingId = "ivOriginalAvatar";
                break missingId;
            }
            ImageView ivShareCode = root.findViewById(R.id.iv_share_code);
            if (ivShareCode == null) {
                missingId = "ivShareCode";
                break missingId;
            }
            ImageView ivVideoType = root.findViewById(R.id.iv_video_type);
            if (ivVideoType == null) {
                missingId = "ivVideoType";
                break missingId;
            }
            // The lookup searches the whole subtree, so children of this inner layout are found
            // the same way as direct children of the root.
            ConstraintLayout layoutOriginalContent = root.findViewById(R.id.layout_original_content);
            if (layoutOriginalContent == null) {
                missingId = "layoutOriginalContent";
                break missingId;
            }
            DiscoverForwardContentView textForwardContent = root.findViewById(R.id.text_forward_content);
            if (textForwardContent == null) {
                missingId = "textForwardContent";
                break missingId;
            }
            TextViewFixTouchConsume topicContent = root.findViewById(R.id.topic_content);
            if (topicContent == null) {
                missingId = "topicContent";
                break missingId;
            }
            TextView tvOriginalPublishUserName = root.findViewById(R.id.tv_original_publish_user_name);
            if (tvOriginalPublishUserName == null) {
                missingId = "tvOriginalPublishUserName";
                break missingId;
            }
            TextView tvPublishUserName = root.findViewById(R.id.tv_publish_user_name);
            if (tvPublishUserName == null) {
                missingId = "tvPublishUserName";
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException
            // after all fourteen lookups succeed.
            return new DiscoverLayoutShareArticleViewBinding((ConstraintLayout) root, barrier, itemPicRecyclerView
, itemTitleView, ivAvatar, ivLauncher, ivLongType, ivOriginalAvatar, ivShareCode, ivVideoType
, layoutOriginalContent, textForwardContent, topicContent, tvOriginalPublishUserName, tvPublishUserName
);
        }
        // The message carries the field name, for example "Missing required view with ID:
        // tvPublishUserName" when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
