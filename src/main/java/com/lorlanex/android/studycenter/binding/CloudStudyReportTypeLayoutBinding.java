/*
 * Holds direct references to the views of one inflated report-type layout: a RelativeLayout root,
 * a header LinearLayout, a name TextView and three StudyReportItemBeanTypeView children. Callers
 * get an instance in one of two ways. inflate builds the layout from its resource and then hands
 * the new root to bind, while bind also works on a root that was inflated elsewhere. bind resolves
 * every child by ID before the private constructor runs, so a constructed binding never holds a
 * null view; a missing child raises an exception instead.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.StudyReportItemBeanTypeView;
import com.lorlanex.android.studycenter.R;

public final class CloudStudyReportTypeLayoutBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. bind casts the view it receives to RelativeLayout, so a root of
     * any other type fails with ClassCastException and no instance is built.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final StudyReportItemBeanTypeView firstTypeView;

    @NonNull
    public final StudyReportItemBeanTypeView secondTypeView;

    @NonNull
    public final StudyReportItemBeanTypeView thirdTypeView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView typeNameView;

    private CloudStudyReportTypeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull StudyReportItemBeanTypeView firstTypeView,
            @NonNull StudyReportItemBeanTypeView secondTypeView,
            @NonNull StudyReportItemBeanTypeView thirdTypeView,
            @NonNull LinearLayout headerLayout, @NonNull TextView typeNameView) {
        this.rootView = rootView;
        this.firstTypeView = firstTypeView;
        this.secondTypeView = secondTypeView;
        this.thirdTypeView = thirdTypeView;
        this.headerLayout = headerLayout;
        this.typeNameView = typeNameView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudStudyReportTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to build layout params from. The root's
        // layout_width and layout_height attributes therefore take no effect until some container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudStudyReportTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can create matching layout params. Attaching
        // is done separately below with addView, so this method returns the inflated root whether
        // or not it is attached.
        View root = inflater.inflate(R.layout.item_cloud_study_report_type_layout, parent, false);
        // attachToParent true requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudStudyReportTypeLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // Each failed lookup breaks out of this labelled block with missingId still holding the
        // name assigned just before it. For example, if the header layout is absent the message
        // reads "Missing required view with ID: itemStudyReportProductTypeHeaderLayout".
        missingId: {
            missingId = "itemStudyReportProductFirstTypeView";
            StudyReportItemBeanTypeView firstTypeView = rootView.findViewById(R.id.item_study_report_product_first_type_view);
            if (firstTypeView == null) {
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
            TextView typeNameView = rootView.findViewById(R.id.item_study_report_product_type_name_view);
            if (typeNameView == null) {
                break missingId;
            }

            return new CloudStudyReportTypeLayoutBinding((RelativeLayout) rootView, firstTypeView, secondTypeView, thirdTypeView, headerLayout, typeNameView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
