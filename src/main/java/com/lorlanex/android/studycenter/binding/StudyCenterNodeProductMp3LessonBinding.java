/*
 * Binds the study_center_node_product_mp3_lesson row layout to eleven typed child views under a
 * ConstraintLayout root. inflate delegates to bind, which checks each id in turn inside a labeled
 * block and sets a label before every lookup. bind throws a NullPointerException with that label
 * at the first absent view; with all eleven found, it builds the binding through the private
 * constructor. The root and the child looked up under root_view are held separately in rootView
 * and rootLayout.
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

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

/**
 * include_ids
 *  last_tv            [TextView]
 *  right_tv           [TextView]
 *  icon_tv            [ImageView]
 *  name_view          [TextView]
 *  index_tv           [MediumBoldTextView]
 *  time_tv            [TextView]
 *  root_view          [ConstraintLayout]
 *  slide_view         [View]
 *  tag_tv             [TextView]
 *  start_tv           [TextView]
 *  sc_tv_resourse_type [TextView]
 */
public final class StudyCenterNodeProductMp3LessonBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot; it is distinct
     * from rootLayout, which comes from an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MediumBoldTextView indexView;

    @NonNull
    public final TextView lastView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView resourseTypeView;

    @NonNull
    public final TextView rightView;

    /**
     * Found by the id root_view. View.findViewById also checks the view it is called on, so this
     * is the root itself if the root carries that id, and a descendant otherwise.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View slideView;

    @NonNull
    public final TextView startView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView timeView;

    /**
     * Parameters run rightView, rootLayout, resourseTypeView, unlike the field declarations, and
     * the call in bind must follow this order. A swap between rootLayout and resourseTypeView
     * would not compile, since they differ in type, but a swap among the TextView parameters
     * would.
     */
    private StudyCenterNodeProductMp3LessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull MediumBoldTextView indexView,
            @NonNull TextView lastView, @NonNull TextView nameView, @NonNull TextView rightView,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView resourseTypeView,
            @NonNull View slideView, @NonNull TextView startView, @NonNull TextView tagView,
            @NonNull TextView timeView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.indexView = indexView;
        this.lastView = lastView;
        this.nameView = nameView;
        this.rightView = rightView;
        this.rootLayout = rootLayout;
        this.resourseTypeView = resourseTypeView;
        this.slideView = slideView;
        this.startView = startView;
        this.tagView = tagView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyCenterNodeProductMp3LessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyCenterNodeProductMp3LessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.study_center_node_product_mp3_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyCenterNodeProductMp3LessonBinding bind(@NonNull View rootView) {
        // name holds the binding name of the view being looked up and is reported if it is missing
        String name;
        missingId: {
            // Labels follow the ids, so a missing iconView reports "iconTv" and a missing
            // resourseTypeView reports "scTvResourseType".
            name = "iconTv";
            ImageView iconView = rootView.findViewById(R.id.icon_tv);
            if (iconView == null) {
                break missingId;
            }

            name = "indexTv";
            MediumBoldTextView indexView = rootView.findViewById(R.id.index_tv);
            if (indexView == null) {
                break missingId;
            }

            name = "lastTv";
            TextView lastView = rootView.findViewById(R.id.last_tv);
            if (lastView == null) {
                break missingId;
            }

            name = "nameView";
            TextView nameView = rootView.findViewById(R.id.name_view);
            if (nameView == null) {
                break missingId;
            }

            name = "rightTv";
            TextView rightView = rootView.findViewById(R.id.right_tv);
            if (rightView == null) {
                break missingId;
            }

            name = "rootView";
            ConstraintLayout rootLayout = rootView.findViewById(R.id.root_view);
            if (rootLayout == null) {
                break missingId;
            }

            name = "scTvResourseType";
            TextView resourseTypeView = rootView.findViewById(R.id.sc_tv_resourse_type);
            if (resourseTypeView == null) {
                break missingId;
            }

            name = "slideView";
            // slideView is typed as plain View, so any view class under slide_view passes this
            // lookup.
            View slideView = rootView.findViewById(R.id.slide_view);
            if (slideView == null) {
                break missingId;
            }

            name = "startTv";
            TextView startView = rootView.findViewById(R.id.start_tv);
            if (startView == null) {
                break missingId;
            }

            name = "tagTv";
            TextView tagView = rootView.findViewById(R.id.tag_tv);
            if (tagView == null) {
                break missingId;
            }

            name = "timeTv";
            TextView timeView = rootView.findViewById(R.id.time_tv);
            if (timeView == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; arguments follow the constructor's
            // order, with rootLayout passed between rightView and resourseTypeView.
            return new StudyCenterNodeProductMp3LessonBinding((ConstraintLayout) rootView, iconView,
                    indexView, lastView, nameView, rightView, rootLayout, resourseTypeView,
                    slideView, startView, tagView, timeView);
        }
        // name is the label of the first lookup that returned null, since each break happens right
        // after its own assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
