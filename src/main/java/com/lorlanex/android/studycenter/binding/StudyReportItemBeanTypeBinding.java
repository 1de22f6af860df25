/*
 * Binds a layout inflated directly into a caller-supplied parent and exposes three text views.
 * Because the layout has no root of its own, the parent becomes the binding's root. bind finds
 * each child by id and fails with a NullPointerException that names the first one absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyReportItemBeanTypeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView noticeView;

    private StudyReportItemBeanTypeBinding(@NonNull View rootView, @NonNull TextView countView,
            @NonNull TextView emptyView, @NonNull TextView noticeView) {
        this.rootView = rootView;
        this.countView = countView;
        this.emptyView = emptyView;
        this.noticeView = noticeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyReportItemBeanTypeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not checked at runtime, so this gives a named NullPointerException
        // before inflating into a null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the children to parent and returns parent. That is why
        // bind receives the parent, and getRoot returns it.
        inflater.inflate(R.layout.widget_study_report_item_bean_type_view, parent);
        return bind(parent);
    }

    @NonNull
    public static StudyReportItemBeanTypeBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // Each name is the camel-cased id, for example item_study_report_count_view becomes
        // itemStudyReportCountView. The first null lookup stops the block and is reported.
        missingId: {
            missingId = "itemStudyReportCountView";
            TextView countView = rootView.findViewById(R.id.item_study_report_count_view);
            if (countView == null) {
                break missingId;
            }

            missingId = "itemStudyReportEmptyView";
            TextView emptyView = rootView.findViewById(R.id.item_study_report_empty_view);
            if (emptyView == null) {
                break missingId;
            }

            missingId = "itemStudyReportNoticeView";
            TextView noticeView = rootView.findViewById(R.id.item_study_report_notice_view);
            if (noticeView == null) {
                break missingId;
            }

            // The root is kept as a plain View because the parent may be any ViewGroup type, so no
            // cast is needed.
            return new StudyReportItemBeanTypeBinding(rootView, countView, emptyView, noticeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
