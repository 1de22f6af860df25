/*
 * Binds the cspro_activity_video_play layout, whose FrameLayout root holds a single required
 * FrameLayout, courseContentLayout. inflate builds the tree and hands it to bind, which looks up
 * that container and throws if it is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_activity_video_play
 */
public final class CsproVideoPlayBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns it.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout courseContentLayout;

    private CsproVideoPlayBinding(@NonNull FrameLayout root,
                                  @NonNull FrameLayout courseContentLayout) {
        this.root = root;
        this.courseContentLayout = courseContentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CsproVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, the same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind receives the layout's own root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.cspro_activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproVideoPlayBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.course_content_layout;
            missingId = "courseContentLayout";
            FrameLayout courseContentLayout = rootView.findViewById(id);
            if (courseContentLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root type throws
            // ClassCastException.
            return new CsproVideoPlayBinding((FrameLayout) rootView, courseContentLayout);
        }
        // Only one lookup comes before this line, so whenever it is reached the message names
        // courseContentLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
