/*
 * Binds the views of one layout with a ConstraintLayout root: a guide group, two Guideline views,
 * two images and a refresh layout. inflate builds R.layout.mall_video_list_fragment and passes the
 * root to bind. bind checks six ids in turn and returns an immutable binding, or throws a
 * NullPointerException naming the first absent view.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public final class VideoListFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout guideLayout;

    /**
     * Guideline views are bound only because they carry ids. bind requires them like any other
     * child, so removing either one from the layout makes binding throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine2;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView hand;

    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    private VideoListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout guideLayout,
            @NonNull Guideline guideLine, @NonNull Guideline guideLine2, @NonNull ImageView arrow,
            @NonNull ImageView hand, @NonNull HqwxRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.guideLayout = guideLayout;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.arrow = arrow;
        this.hand = hand;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false leaves attaching to the explicit addView below, which needs a
        // non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.mall_video_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoListFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // The order is guideLayout, guideLine, guideLine2, arrow, hand, refreshLayout. For
        // example, without iv_hand and refreshLayout the message is "Missing required view with
        // ID: ivHand".
        missingId: {
            id = R.id.guide_layout;
            ConstraintLayout guideLayout = rootView.findViewById(id);
            if (guideLayout == null) {
                missingId = "guideLayout";
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = rootView.findViewById(id);
            if (guideLine == null) {
                missingId = "guideLine";
                break missingId;
            }

            id = R.id.guide_line2;
            Guideline guideLine2 = rootView.findViewById(id);
            if (guideLine2 == null) {
                missingId = "guideLine2";
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                missingId = "ivArrow";
                break missingId;
            }

            id = R.id.iv_hand;
            ImageView hand = rootView.findViewById(id);
            if (hand == null) {
                missingId = "ivHand";
                break missingId;
            }

            // This id is already camelCase, so the reported name matches both the id and the field
            // exactly, unlike the snake_case ids above.
            id = R.id.refreshLayout;
            HqwxRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                missingId = "refreshLayout";
                break missingId;
            }

            // rootView must be a ConstraintLayout; a different root type throws ClassCastException
            // here, even after all six lookups succeed.
            return new VideoListFragmentBinding((ConstraintLayout) rootView, guideLayout, guideLine, guideLine2, arrow,
                    hand, refreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
