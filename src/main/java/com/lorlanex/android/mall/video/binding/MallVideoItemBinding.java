/*
 * Binds one inflated item layout to typed fields for its bottom sheet, controller, comment
 * container, cover image and video container. inflate turns R.layout.mall_video_item_video into a
 * view tree and hands the root to bind, which looks up the five children by id in field order. A
 * complete set yields an immutable binding whose getRoot returns the CoordinatorLayout root. Any
 * missing child aborts with a NullPointerException that names it.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.mall.video.comment.widget.MallVideoCommentLayout;
import com.lorlanex.android.mall.video.home.playList.widget.FullScreenVideoLayout;
import com.lorlanex.android.mall.video.home.playList.widget.MallVideoControllerView;
import com.lorlanex.android.mall.video.home.playList.widget.behavior.MallVideoBottomSheetLayout;

public final class MallVideoItemBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MallVideoBottomSheetLayout bottomSheet;

    @NonNull
    public final MallVideoControllerView controller;

    @NonNull
    public final MallVideoCommentLayout bottomSheetContainer;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final FullScreenVideoLayout videoContainer;

    private MallVideoItemBinding(@NonNull CoordinatorLayout rootView, @NonNull MallVideoBottomSheetLayout bottomSheet,
            @NonNull MallVideoControllerView controller, @NonNull MallVideoCommentLayout bottomSheetContainer,
            @NonNull ImageView cover, @NonNull FullScreenVideoLayout videoContainer) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.controller = controller;
        this.bottomSheetContainer = bottomSheetContainer;
        this.cover = cover;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MallVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and it is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MallVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so attaching happens only through the explicit
        // addView below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.mall_video_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MallVideoItemBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // Lookups run in the order bottomSheet, controller, container, cover, videoContainer. If
        // both controller and cover are absent, only controller is reported.
        missingId: {
            id = R.id.bottom_sheet;
            MallVideoBottomSheetLayout bottomSheet = rootView.findViewById(id);
            if (bottomSheet == null) {
                missingId = "bottomSheet";
                break missingId;
            }

            id = R.id.controller;
            MallVideoControllerView controller = rootView.findViewById(id);
            if (controller == null) {
                missingId = "controller";
                break missingId;
            }

            id = R.id.fl_bottom_sheet_container;
            MallVideoCommentLayout bottomSheetContainer = rootView.findViewById(id);
            if (bottomSheetContainer == null) {
                // The reported name follows the resource id, not the field. A missing
                // R.id.fl_bottom_sheet_container gives "Missing required view with ID:
                // flBottomSheetContainer", although the field is bottomSheetContainer.
                missingId = "flBottomSheetContainer";
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView cover = rootView.findViewById(id);
            if (cover == null) {
                missingId = "ivCover";
                break missingId;
            }

            id = R.id.video_container;
            FullScreenVideoLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                missingId = "videoContainer";
                break missingId;
            }

            // Casting rootView to CoordinatorLayout fails with ClassCastException if bind is
            // called on a view of another type, even when all five children are present.
            return new MallVideoItemBinding((CoordinatorLayout) rootView, bottomSheet, controller,
                    bottomSheetContainer, cover, videoContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
