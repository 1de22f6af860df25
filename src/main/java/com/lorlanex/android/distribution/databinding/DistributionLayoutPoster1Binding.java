/*
 * Binds distribution_layout_poster1, a FrameLayout-rooted layout with image and text views for a
 * course, a user and a QR code. inflate or bind runs the constructor, which casts the root and
 * fills every field through find. It fails with a NullPointerException on the first absent id.
 */
package com.lorlanex.android.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_layout_poster1.
 */
public final class DistributionLayoutPoster1Binding implements ViewBinding {
    /**
     * The root must be a FrameLayout; bind on any other root type throws a ClassCastException in
     * the constructor.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCourseCover;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvLessonCount;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * Field names and types match those of the poster2 binding one for one, so the same filling
     * steps apply to either poster.
     */
    private DistributionLayoutPoster1Binding(@NonNull View rootView) {
        this.rootView = (FrameLayout) rootView;
        ivBg = find(rootView, R.id.iv_bg, "ivBg");
        ivCourseCover = find(rootView, R.id.iv_course_cover, "ivCourseCover");
        tvCourseName = find(rootView, R.id.tv_course_name, "tvCourseName");
        tvLessonCount = find(rootView, R.id.tv_lesson_count, "tvLessonCount");
        ivAvatar = find(rootView, R.id.iv_avatar, "ivAvatar");
        tvUserName = find(rootView, R.id.tv_user_name, "tvUserName");
        ivQrCode = find(rootView, R.id.iv_qr_code, "ivQrCode");
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionLayoutPoster1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the poster's own root for bind; the root is added to the
     * parent afterwards only on request, and that requires a non-null parent.
     */
    @NonNull
    public static DistributionLayoutPoster1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.distribution_layout_poster1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionLayoutPoster1Binding bind(@NonNull View rootView) {
        return new DistributionLayoutPoster1Binding(rootView);
    }

    /**
     * Searches rootView and its descendants by id, reporting a missing view by field name rather
     * than by numeric id.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
