/*
 * Binds the cspro_video_play_completion_layout layout. inflate creates the tree, and bind resolves
 * a TextView, two ConstraintLayouts and two ImageViews by id, then wraps them with the
 * ConstraintLayout root. Lookups stop at the first missing child, which bind reports by name in a
 * NullPointerException, so a returned binding holds all five views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class VideoCompletionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView homeworkEnterText;

    /**
     * Found by the course_video_completion_root_view id. findViewById also checks rootView itself,
     * so this may be the same object as the private root if the layout's root carries that id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView subscriptIcon;

    @NonNull
    public final ConstraintLayout tipsLayout;

    /**
     * Parameter order follows bind's lookup order. icon and subscriptIcon are both ImageViews, and
     * rootLayout and tipsLayout are both ConstraintLayouts, so swapping either pair would still
     * compile.
     */
    private VideoCompletionBinding(
            ConstraintLayout rootView,
            TextView homeworkEnterText,
            ConstraintLayout rootLayout, ImageView icon,
            ImageView subscriptIcon,
            ConstraintLayout tipsLayout
    ) {
        this.rootView = rootView;
        this.homeworkEnterText = homeworkEnterText;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.subscriptIcon = subscriptIcon;
        this.tipsLayout = tipsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCompletionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCompletionBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false keeps the returned view the layout root, which bind casts. Attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.cspro_video_play_completion_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCompletionBinding bind(
            @NonNull
                    View rootView) {

        // @formatter:off
        // Each lookup records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "courseVideoCompletionHomeworkEnterView";
            TextView homeworkEnterText = rootView.findViewById(R.id.course_video_completion_homework_enter_view);
            if (homeworkEnterText == null) {
                break missingId;
            }

            missingId = "courseVideoCompletionRootView";
            ConstraintLayout rootLayout = rootView.findViewById(R.id.course_video_completion_root_view);
            if (rootLayout == null) {
                break missingId;
            }

            missingId = "icon";
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "subscript";
            ImageView subscriptIcon = rootView.findViewById(R.id.subscript);
            if (subscriptIcon == null) {
                break missingId;
            }

            missingId = "videoCompletionTipsView";
            ConstraintLayout tipsLayout = rootView.findViewById(R.id.video_completion_tips_view);
            if (tipsLayout == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root, otherwise it throws ClassCastException.
            return new VideoCompletionBinding((ConstraintLayout) rootView, homeworkEnterText,
                    rootLayout, icon, subscriptIcon, tipsLayout);
        }
        // Example: with the homework text, root layout and icon present but the subscript id
        // absent, missingId is subscript and video_completion_tips_view is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
