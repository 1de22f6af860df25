/*
 * Binds the interactive_lesson_activity_lesson_task_list layout, whose root must be a
 * ConstraintLayout, exposing a header image, a SmartRefreshLayout, a RecyclerView, a
 * LoadingDataStatusView, a TitleBar and a nested binding for the lesson info subtree. Inflation
 * always ends in bind, which resolves the six children by id in order and throws on the first one
 * absent. Unlike the plain view fields, lessonInfoView holds another binding object built from the
 * found subtree, so callers reach its children through that object.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LessonTaskListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headerBg;

    /**
     * Typed as a binding rather than a View; the subtree it wraps is the one found under
     * R.id.lesson_info_view.
     */
    @NonNull
    public final InteractiveLessonTaskItemLessonInfoBinding lessonInfoView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    private LessonTaskListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView headerBg,
            @NonNull InteractiveLessonTaskItemLessonInfoBinding lessonInfoView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull LoadingDataStatusView statusView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.headerBg = headerBg;
        this.lessonInfoView = lessonInfoView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LessonTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LessonTaskListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.interactive_lesson_activity_lesson_task_list, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LessonTaskListBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            // Each missingId assignment comes before its lookup, so a break always reports the
            // binding field name of the failed view, for example "statusView" for a missing
            // R.id.status_view.
            missingId = "headerBg";
            ImageView headerBg = rootView.findViewById(R.id.header_bg);
            if (headerBg == null) {
                break missingId;
            }

            missingId = "lessonInfoView";
            View lessonInfoView = rootView.findViewById(R.id.lesson_info_view);
            if (lessonInfoView == null) {
                break missingId;
            }
            // The found view is handed to the nested binding's own bind, so that subtree is
            // processed here, before recyclerView and the later views are checked.
            InteractiveLessonTaskItemLessonInfoBinding binding_lessonInfoView = InteractiveLessonTaskItemLessonInfoBinding.bind(lessonInfoView);

            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "smartRefreshLayout";
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            missingId = "statusView";
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root cast assumes a ConstraintLayout
            // and throws ClassCastException otherwise.
            return new LessonTaskListBinding((ConstraintLayout) rootView, headerBg,
                    binding_lessonInfoView, recyclerView, smartRefreshLayout, statusView, titleBar);
        }
        // The exception is a NullPointerException, so callers that want to catch a layout mismatch
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
