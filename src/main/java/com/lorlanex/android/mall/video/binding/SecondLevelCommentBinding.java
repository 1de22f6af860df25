/*
 * Wraps a layout whose only bound child is an included comment item, and binds that child in turn
 * through VideoCommentItemBinding. inflate creates the view tree and bind resolves the included
 * view. bind then delegates to the nested bind, so one call validates both levels.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class SecondLevelCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VideoCommentItemBinding itemComment;

    private SecondLevelCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull VideoCommentItemBinding itemComment) {
        this.rootView = rootView;
        this.itemComment = itemComment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondLevelCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondLevelCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.mall_video_layout_item_second_level_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecondLevelCommentBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.layout_item_comment;
            // Read as a plain View because the nested binding does its own typed lookups and its
            // own cast on it.
            View layoutItemComment = rootView.findViewById(id);
            if (layoutItemComment == null) {
                missingId = "layoutItemComment";
                break missingId;
            }
            // This can throw its own NullPointerException naming a view inside the included
            // layout. It also requires the included root to be a ConstraintLayout, because the
            // nested bind casts it.
            VideoCommentItemBinding itemComment = VideoCommentItemBinding.bind(layoutItemComment);

            // The outer root must also be a ConstraintLayout for this cast to succeed.
            return new SecondLevelCommentBinding((ConstraintLayout) rootView, itemComment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
