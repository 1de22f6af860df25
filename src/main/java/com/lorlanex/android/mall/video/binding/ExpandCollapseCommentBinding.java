/*
 * Holds typed references to the root and three child views of one inflated layout, so callers
 * avoid repeated findViewById lookups. Both inflate overloads build the tree from
 * R.layout.mall_video_layout_item_expand_collpase_comment and pass its root to bind. bind finds
 * each child by id in a fixed order, then either returns an immutable binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class ExpandCollapseCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout secondLevelCommentsMore;

    @NonNull
    public final TextView collapse;

    @NonNull
    public final TextView expand;

    private ExpandCollapseCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout secondLevelCommentsMore, @NonNull TextView collapse, @NonNull TextView expand) {
        this.rootView = rootView;
        this.secondLevelCommentsMore = secondLevelCommentsMore;
        this.collapse = collapse;
        this.expand = expand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandCollapseCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandCollapseCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. Attaching happens through addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mall_video_layout_item_expand_collpase_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandCollapseCommentBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Each lookup searches rootView and its descendants in the order secondLevelCommentsMore,
        // collapse, expand. A null result breaks to the throw below, so the message names only the
        // first missing view.
        missingId: {
            id = R.id.ll_second_level_comments_more;
            ConstraintLayout secondLevelCommentsMore = rootView.findViewById(id);
            if (secondLevelCommentsMore == null) {
                missingId = "llSecondLevelCommentsMore";
                break missingId;
            }

            id = R.id.tv_collapse;
            TextView collapse = rootView.findViewById(id);
            if (collapse == null) {
                missingId = "tvCollapse";
                break missingId;
            }

            id = R.id.tv_expand;
            TextView expand = rootView.findViewById(id);
            if (expand == null) {
                missingId = "tvExpand";
                break missingId;
            }

            // The root must itself be a ConstraintLayout. If it is not, the cast throws
            // ClassCastException rather than the NullPointerException used for missing children.
            return new ExpandCollapseCommentBinding((ConstraintLayout) rootView, secondLevelCommentsMore, collapse,
                    expand);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
