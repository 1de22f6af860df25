/*
 * Wraps the inflated cover-photo-and-video-game layout. Inflate builds the view tree from its
 * layout resource, optionally adds it to a parent, and passes the root to bind. Bind looks up the
 * one required child and stores it with the root, or throws when the child is absent.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.VideoGameView;

/**
 * View binding for the interactive_lesson_layout_cover_photo_and_video_game layout.
 */
public final class CoverPhotoVideoGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * 游戏区域
     */
    @NonNull
    public final VideoGameView gameView;

    private CoverPhotoVideoGameBinding(@NonNull FrameLayout rootView,
                                       @NonNull VideoGameView gameView) {
        this.rootView = rootView;
        this.gameView = gameView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverPhotoVideoGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoverPhotoVideoGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams for the root;
        // attachToRoot stays false because attaching there would make inflate return the parent,
        // while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.interactive_lesson_layout_cover_photo_and_video_game, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoverPhotoVideoGameBinding bind(@NonNull View rootView) {
        // The view's name is recorded first, so a missing view can be reported by name.
        String missingId;
        missingId:
        {
            missingId = "gameView";
            VideoGameView gameView = rootView.findViewById(R.id.game_view);
            if (gameView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new CoverPhotoVideoGameBinding((FrameLayout) rootView, gameView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
