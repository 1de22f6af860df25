/*
 * Binds the downloaded category course screen, whose views come from
 * activity_downloaded_category_course: a title bar, a list, an empty-state view, bottom delete and
 * select texts, and a Group. inflate passes the new root to bind. bind requires eight children in
 * a fixed order and throws a NullPointerException with the first absent field name, so every field
 * of an instance is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class DownloadedCategoryCourseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Group, which is a View found by ID like the others.
     */
    @NonNull
    public final Group gBottom;

    /**
     * Typed LoadingDataStatusView despite its name; the lookup casts to that class, so an
     * ImageView under iv_empty would throw ClassCastException.
     */
    @NonNull
    public final LoadingDataStatusView ivEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelect;

    private DownloadedCategoryCourseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull Group gBottom, @NonNull LoadingDataStatusView ivEmpty,
            @NonNull RecyclerView recyclerView, @NonNull ImageView shadow,
            @NonNull TitleBar titleBar, @NonNull TextView tvDelete, @NonNull TextView tvSelect) {
        this.rootView = rootView;
        this.divider = divider;
        this.gBottom = gBottom;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.shadow = shadow;
        this.titleBar = titleBar;
        this.tvDelete = tvDelete;
        this.tvSelect = tvSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedCategoryCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadedCategoryCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attachToParent true requires it non-null, and
        // adding precedes bind.
        View root = inflater.inflate(R.layout.activity_downloaded_category_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is divider, g_bottom, iv_empty, recycler_view, shadow, title_bar, tv_delete,
     * tv_select. If shadow and tv_delete are both missing, the message names shadow, the fifth
     * lookup.
     */
    @NonNull
    public static DownloadedCategoryCourseBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        View divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            Group gBottom = rootView.findViewById(R.id.g_bottom);
            if (gBottom != null) {
                LoadingDataStatusView ivEmpty = rootView.findViewById(R.id.iv_empty);
                if (ivEmpty != null) {
                    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        ImageView shadow = rootView.findViewById(R.id.shadow);
                        if (shadow != null) {
                            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                            if (titleBar != null) {
                                TextView tvDelete = rootView.findViewById(R.id.tv_delete);
                                if (tvDelete != null) {
                                    TextView tvSelect = rootView.findViewById(R.id.tv_select);
                                    if (tvSelect != null) {
                                        // Reached only when all eight lookups succeed; the root
                                        // must be a ConstraintLayout or the cast throws.
                                        return new DownloadedCategoryCourseBinding((ConstraintLayout) rootView, divider,
                                                gBottom, ivEmpty, recyclerView, shadow, titleBar, tvDelete, tvSelect);
                                    }
                                    missingId = "tvSelect";
                                } else {
                                    missingId = "tvDelete";
                                }
                            } else {
                                missingId = "titleBar";
                            }
                        } else {
                            missingId = "shadow";
                        }
                    } else {
                        missingId = "recyclerView";
                    }
                } else {
                    missingId = "ivEmpty";
                }
            } else {
                missingId = "gBottom";
            }
        } else {
            missingId = "divider";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
