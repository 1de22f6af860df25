/*
 * Binds the course live list screen, a RelativeLayout holding an ExpandableListView, a
 * RecyclerView and an included playing-status section. bind resolves the two lists, then finds the
 * include's root view and hands it to CoursePlayingLessonBinding.bind. The nested binding is
 * therefore built from the same inflated tree rather than from a separate inflation.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * {@link CourseLiveListBinding} 课程直播列表页面
 */
public final class CourseLiveListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpandableListView expandableListView;

    @NonNull
    public final RecyclerView liveRecyclerView;

    /**
     * Nested binding for the included layout. The included section's child views are reached
     * through this object, not through fields of this class.
     */
    @NonNull
    public final CoursePlayingLessonBinding playingStatusBinding;

    private CourseLiveListBinding(@NonNull RelativeLayout rootView,
                                @NonNull ExpandableListView expandableListView,
                                @NonNull RecyclerView liveRecyclerView,
                                @NonNull CoursePlayingLessonBinding playingStatusBinding) {
        this.rootView = rootView;
        this.expandableListView = expandableListView;
        this.liveRecyclerView = liveRecyclerView;
        this.playingStatusBinding = playingStatusBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.course_live_list_frg_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourseLiveListBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        missingId:
        {
            ExpandableListView courseLiveListExpandListView = rootView.findViewById(R.id.course_live_list_expand_list_view);
            if (courseLiveListExpandListView == null) {
                missingId = "courseLiveListExpandListView";
                break missingId;
            }
            RecyclerView liveRecyclerView = rootView.findViewById(R.id.course_live_rv_view);
            if (liveRecyclerView == null) {
                missingId = "courseLiveRvView";
                break missingId;
            }
            // An include tag's ID refers to the included layout's root, which is why the found
            // view is passed whole to the nested bind.
            View includeScPlayingStatus = rootView.findViewById(R.id.include_sc_playing_status);
            if (includeScPlayingStatus == null) {
                missingId = "includeScPlayingStatus";
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged, before
            // the outer binding is constructed.
            CoursePlayingLessonBinding binding_includeScPlayingStatus = CoursePlayingLessonBinding.bind(includeScPlayingStatus);

            return new CourseLiveListBinding((RelativeLayout) rootView, courseLiveListExpandListView,
                    liveRecyclerView, binding_includeScPlayingStatus);
        }
        // The recorded name follows the layout ID, not the field. A missing course_live_rv_view
        // reports courseLiveRvView even though the field is liveRecyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
