/*
 * Binds a report product-type layout under a RelativeLayout root. Its children are four
 * StudyReportItemBeanTypeView views, a header LinearLayout, a name TextView and an ImageView line.
 * inflate creates the views from the item resource, optionally attaches the root, and passes it to
 * bind; bind also works on a root inflated elsewhere. bind resolves every child before the private
 * constructor runs, so every public field is non-null on any instance. Five of its view IDs are
 * the same as in the cloud report-type binding; the fourth type view and the line are extra.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.StudyReportItemBeanTypeView;
import com.lorlanex.android.studycenter.R;

public final class StudyReportProductTypeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields are declared first, fourth, second, third, and the constructor and bind use that same
     * order. Positional arguments must follow this order, not numeric order.
     */
    @NonNull
    public final StudyReportItemBeanTypeView firstTypeView;

    @NonNull
    public final StudyReportItemBeanTypeView fourthTypeView;

    @NonNull
    public final StudyReportItemBeanTypeView secondTypeView;

    @NonNull
    public final StudyReportItemBeanTypeView thirdTypeView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView typeNameText;

    /**
     * Looked up with iv_verticl_line; the missing-view message uses "ivVerticlLine".
     */
    @NonNull
    public final ImageView verticalLine;

    private StudyReportProductTypeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull StudyReportItemBeanTypeView firstTypeView,
            @NonNull StudyReportItemBeanTypeView fourthTypeView,
            @NonNull StudyReportItemBeanTypeView secondTypeView,
            @NonNull StudyReportItemBeanTypeView thirdTypeView,
            @NonNull LinearLayout headerLayout, @NonNull TextView typeNameText,
            @NonNull ImageView verticalLine) {
        this.rootView = rootView;
        this.firstTypeView = firstTypeView;
        this.fourthTypeView = fourthTypeView;
        this.secondTypeView = secondTypeView;
        this.thirdTypeView = thirdTypeView;
        this.headerLayout = headerLayout;
        this.typeNameText = typeNameText;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyReportProductTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no parent-derived layout
        // params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyReportProductTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; addView below does it. That requires parent to
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_study_report_product_type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyReportProductTypeLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // Lookup order matches the constructor order, so the fourth type view is checked before
        // the second. A layout missing both reports "itemStudyReportProductFourthTypeView".
        missingId: {
            missingId = "itemStudyReportProductFirstTypeView";
            StudyReportItemBeanTypeView firstTypeView = rootView.findViewById(R.id.item_study_report_product_first_type_view);
            if (firstTypeView == null) {
                break missingId;
            }

            missingId = "itemStudyReportProductFourthTypeView";
            StudyReportItemBeanTypeView fourthTypeView = rootView.findViewById(R.id.item_study_report_product_fourth_type_view);
            if (fourthTypeView == null) {
                break missingId;
            }

            missingId = "itemStudyReportProductSecondTypeView";
            StudyReportItemBeanTypeView secondTypeView = rootView.findViewById(R.id.item_study_report_product_second_type_view);
            if (secondTypeView == null) {
                break missingId;
            }

            missingId = "itemStudyReportProductThirdTypeView";
            StudyReportItemBeanTypeView thirdTypeView = rootView.findViewById(R.id.item_study_report_product_third_type_view);
            if (thirdTypeView == null) {
                break missingId;
            }

            missingId = "itemStudyReportProductTypeHeaderLayout";
            LinearLayout headerLayout = rootView.findViewById(R.id.item_study_report_product_type_header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            missingId = "itemStudyReportProductTypeNameView";
            TextView typeNameText = rootView.findViewById(R.id.item_study_report_product_type_name_view);
            if (typeNameText == null) {
                break missingId;
            }

            missingId = "ivVerticlLine";
            ImageView verticalLine = rootView.findViewById(R.id.iv_verticl_line);
            if (verticalLine == null) {
                break missingId;
            }

            return new StudyReportProductTypeLayoutBinding((RelativeLayout) rootView, firstTypeView, fourthTypeView, secondTypeView, thirdTypeView, headerLayout, typeNameText, verticalLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
