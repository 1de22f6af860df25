/*
 * Binds eight child views of one comment row to typed fields. The inflate overloads create the
 * tree from R.layout.mall_video_layout_item_comment and call bind. bind can also be applied
 * directly to an existing view, as SecondLevelCommentBinding does for its included row. The
 * children are looked up by id in a fixed sequence, and either all are wrapped in an immutable
 * binding or a NullPointerException names the first one absent.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class VideoCommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.icon_v, so a missing icon is reported as iconV, not verifiedIcon.
     */
    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView commentTime;

    @NonNull
    public final TextView like;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView replyUser;

    @NonNull
    public final TextView toComment;

    private VideoCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView verifiedIcon,
            @NonNull CircleImageView avatar, @NonNull TextView comment, @NonNull TextView commentTime,
            @NonNull TextView like, @NonNull TextView name, @NonNull TextView replyUser,
            @NonNull TextView toComment) {
        this.rootView = rootView;
        this.verifiedIcon = verifiedIcon;
        this.avatar = avatar;
        this.comment = comment;
        this.commentTime = commentTime;
        this.like = like;
        this.name = name;
        this.replyUser = replyUser;
        this.toComment = toComment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so attaching stays under the caller's control through the addView
        // below. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.mall_video_layout_item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCommentItemBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Eight lookups run in order. For example, if tv_like and tv_name are both absent, bind
        // stops at tv_like and throws "Missing required view with ID: tvLike" without checking the
        // rest.
        missingId: {
            id = R.id.icon_v;
            ImageView verifiedIcon = rootView.findViewById(id);
            if (verifiedIcon == null) {
                missingId = "iconV";
                break missingId;
            }

            id = R.id.iv_avatar;
            // The type comes from the generic findViewById, so a view with this id but of another
            // class fails with ClassCastException at this assignment rather than with a
            // NullPointerException.
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                missingId = "ivAvatar";
                break missingId;
            }

            id = R.id.tv_comment;
            TextView comment = rootView.findViewById(id);
            if (comment == null) {
                missingId = "tvComment";
                break missingId;
            }

            id = R.id.tv_comment_time;
            TextView commentTime = rootView.findViewById(id);
            if (commentTime == null) {
                missingId = "tvCommentTime";
                break missingId;
            }

            id = R.id.tv_like;
            TextView like = rootView.findViewById(id);
            if (like == null) {
                missingId = "tvLike";
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                missingId = "tvName";
                break missingId;
            }

            id = R.id.tv_reply_user;
            TextView replyUser = rootView.findViewById(id);
            if (replyUser == null) {
                missingId = "tvReplyUser";
                break missingId;
            }

            id = R.id.tv_to_comment;
            TextView toComment = rootView.findViewById(id);
            if (toComment == null) {
                missingId = "tvToComment";
                break missingId;
            }

            // rootView must be a ConstraintLayout, and all eight children are non-null at this
            // point.
            return new VideoCommentItemBinding((ConstraintLayout) rootView, verifiedIcon, avatar, comment,
                    commentTime, like, name, replyUser, toComment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
