/*
 * Binds the study report header layout: a ConstraintLayout root and three required TextViews for a
 * chosen category, a goods name and tips. inflate produces the layout and passes it to bind. bind
 * finds each TextView by ID and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 学习报告-头部
 */

public final class StudyReportHeaderInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Found under _tv_choose_category, and its missingId label is TvChooseCategory, so a failure
     * message shows that exact spelling.
     */
    @NonNull
    public final TextView chooseCategoryText;

    @NonNull
    public final TextView goodsNameText;

    @NonNull
    public final TextView tipsText;

    private StudyReportHeaderInfoBinding(@NonNull ConstraintLayout root,
                                         @NonNull TextView chooseCategoryText,
                                         @NonNull TextView goodsNameText,
                                         @NonNull TextView tipsText) {
        this.root = root;
        this.chooseCategoryText = chooseCategoryText;
        this.goodsNameText = goodsNameText;
        this.tipsText = tipsText;
    }

    @NonNull
    public static StudyReportHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyReportHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Parent supplies layout params only. Attaching is the explicit addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_include_study_report_header_info_layout,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StudyReportHeaderInfoBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Lookups run in the order category, goods name, tips, and a null result breaks out with
        // missingId already set. With tv_goods_name absent, the message ends in tvGoodsName and
        // tv_tips is never searched.
        missingId:
        {
            missingId = "TvChooseCategory";
            TextView chooseCategoryText = rootView.findViewById(R.id._tv_choose_category);
            if (chooseCategoryText == null) {
                break missingId;
            }

            missingId = "tvGoodsName";
            TextView goodsNameText = rootView.findViewById(R.id.tv_goods_name);
            if (goodsNameText == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tipsText = rootView.findViewById(R.id.tv_tips);
            if (tipsText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three TextViews are found.
            return new StudyReportHeaderInfoBinding((ConstraintLayout) rootView,
                    chooseCategoryText, goodsNameText, tipsText);
        }
        // Only a break reaches this line, so the message always names a view from the block above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
