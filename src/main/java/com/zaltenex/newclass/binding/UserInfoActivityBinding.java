/*
 * Binds the og_account_activity_user_info layout, whose root must be a LinearLayout, exposing
 * twenty children: thirteen UserInfoItemLayout rows, a ConstraintLayout Group, a
 * SimpleSegmentedBarView, a TitleBar and four TextViews. The inflate overloads build the tree and
 * pass it to bind, which resolves every child by id in declaration order and throws on the first
 * one absent. As a result, a binding exists only when the layout supplies all twenty. bind can
 * also wrap a tree inflated elsewhere, and callers act on the public fields and use getRoot to
 * place the tree on screen.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class UserInfoActivityBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, whose return type is narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Thirteen fields share the UserInfoItemLayout type; their values come only from bind, so each
     * one is non-null once an instance exists.
     */
    @NonNull
    public final UserInfoItemLayout layoutApplyplace;

    @NonNull
    public final UserInfoItemLayout layoutAvatar;

    @NonNull
    public final UserInfoItemLayout layoutBirthday;

    @NonNull
    public final UserInfoItemLayout layoutEducation;

    @NonNull
    public final UserInfoItemLayout layoutEmail;

    @NonNull
    public final UserInfoItemLayout layoutEmploymentYear;

    @NonNull
    public final UserInfoItemLayout layoutExamIntention;

    /**
     * Typed as an androidx ConstraintLayout Group rather than a UserInfoItemLayout; a view
     * carrying R.id.layout_exam_related_layout must exist somewhere under the root.
     */
    @NonNull
    public final Group layoutExamRelatedLayout;

    @NonNull
    public final UserInfoItemLayout layoutGraduationYear;

    @NonNull
    public final UserInfoItemLayout layoutIndustry;

    @NonNull
    public final UserInfoItemLayout layoutNickname;

    @NonNull
    public final UserInfoItemLayout layoutPosition;

    @NonNull
    public final UserInfoItemLayout layoutPrefessional;

    @NonNull
    public final UserInfoItemLayout layoutSex;

    @NonNull
    public final SimpleSegmentedBarView simpleBarView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBasicInfo;

    @NonNull
    public final TextView tvExamInfo;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTips2;

    /**
     * Private. The argument order matches the field order, and bind passes its locals in that same
     * order, so adding a view means editing the field list, this signature, the lookup and the
     * constructor call together.
     */
    private UserInfoActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull UserInfoItemLayout layoutApplyplace,
            @NonNull UserInfoItemLayout layoutAvatar,
            @NonNull UserInfoItemLayout layoutBirthday,
            @NonNull UserInfoItemLayout layoutEducation,
            @NonNull UserInfoItemLayout layoutEmail,
            @NonNull UserInfoItemLayout layoutEmploymentYear,
            @NonNull UserInfoItemLayout layoutExamIntention,
            @NonNull Group layoutExamRelatedLayout,
            @NonNull UserInfoItemLayout layoutGraduationYear,
            @NonNull UserInfoItemLayout layoutIndustry,
            @NonNull UserInfoItemLayout layoutNickname,
            @NonNull UserInfoItemLayout layoutPosition,
            @NonNull UserInfoItemLayout layoutPrefessional,
            @NonNull UserInfoItemLayout layoutSex,
            @NonNull SimpleSegmentedBarView simpleBarView,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvBasicInfo,
            @NonNull TextView tvExamInfo,
            @NonNull TextView tvTips,
            @NonNull TextView tvTips2) {
        this.rootView = rootView;
        this.layoutApplyplace = layoutApplyplace;
        this.layoutAvatar = layoutAvatar;
        this.layoutBirthday = layoutBirthday;
        this.layoutEducation = layoutEducation;
        this.layoutEmail = layoutEmail;
        this.layoutEmploymentYear = layoutEmploymentYear;
        this.layoutExamIntention = layoutExamIntention;
        this.layoutExamRelatedLayout = layoutExamRelatedLayout;
        this.layoutGraduationYear = layoutGraduationYear;
        this.layoutIndustry = layoutIndustry;
        this.layoutNickname = layoutNickname;
        this.layoutPosition = layoutPosition;
        this.layoutPrefessional = layoutPrefessional;
        this.layoutSex = layoutSex;
        this.simpleBarView = simpleBarView;
        this.titleBar = titleBar;
        this.tvBasicInfo = tvBasicInfo;
        this.tvExamInfo = tvExamInfo;
        this.tvTips = tvTips;
        this.tvTips2 = tvTips2;
    }

    /**
     * Returns the same root instance on every call; nothing is re-inflated or re-bound.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params to the inflated root; attaching happens below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.og_account_activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoActivityBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is reassigned before every lookup so the throw after the block names the
        // failing view. The value is the binding field name, not the resource id, so a missing
        // R.id.layout_prefessional is reported as "layoutPrefessional".
        missingId: {
            missingId = "layoutApplyplace";
            // Lookups follow the field order, so when several views are absent only the first in
            // this sequence is reported; a layout lacking both layout_avatar and tv_tips2 reports
            // layoutAvatar.
            UserInfoItemLayout layoutApplyplace = rootView.findViewById(R.id.layout_applyplace);
            if (layoutApplyplace == null) {
                break missingId;
            }

            missingId = "layoutAvatar";
            UserInfoItemLayout layoutAvatar = rootView.findViewById(R.id.layout_avatar);
            if (layoutAvatar == null) {
                break missingId;
            }

            missingId = "layoutBirthday";
            UserInfoItemLayout layoutBirthday = rootView.findViewById(R.id.layout_birthday);
            if (layoutBirthday == null) {
                break missingId;
            }

            missingId = "layoutEducation";
            UserInfoItemLayout layoutEducation = rootView.findViewById(R.id.layout_education);
            if (layoutEducation == null) {
                break missingId;
            }

            missingId = "layoutEmail";
            UserInfoItemLayout layoutEmail = rootView.findViewById(R.id.layout_email);
            if (layoutEmail == null) {
                break missingId;
            }

            missingId = "layoutEmploymentYear";
            UserInfoItemLayout layoutEmploymentYear = rootView.findViewById(R.id.layout_employment_year);
            if (layoutEmploymentYear == null) {
                break missingId;
            }

            missingId = "layoutExamIntention";
            UserInfoItemLayout layoutExamIntention = rootView.findViewById(R.id.layout_exam_intention);
            if (layoutExamIntention == null) {
                break missingId;
            }

            missingId = "layoutExamRelatedLayout";
            // Because findViewById is generic, a view under this id that is not a Group fails with
            // ClassCastException on assignment rather than at the null check below.
            Group layoutExamRelatedLayout = rootView.findViewById(R.id.layout_exam_related_layout);
            if (layoutExamRelatedLayout == null) {
                break missingId;
            }

            missingId = "layoutGraduationYear";
            UserInfoItemLayout layoutGraduationYear = rootView.findViewById(R.id.layout_graduation_year);
            if (layoutGraduationYear == null) {
                break missingId;
            }

            missingId = "layoutIndustry";
            UserInfoItemLayout layoutIndustry = rootView.findViewById(R.id.layout_industry);
            if (layoutIndustry == null) {
                break missingId;
            }

            missingId = "layoutNickname";
            UserInfoItemLayout layoutNickname = rootView.findViewById(R.id.layout_nickname);
            if (layoutNickname == null) {
                break missingId;
            }

            missingId = "layoutPosition";
            UserInfoItemLayout layoutPosition = rootView.findViewById(R.id.layout_position);
            if (layoutPosition == null) {
                break missingId;
            }

            missingId = "layoutPrefessional";
            UserInfoItemLayout layoutPrefessional = rootView.findViewById(R.id.layout_prefessional);
            if (layoutPrefessional == null) {
                break missingId;
            }

            missingId = "layoutSex";
            UserInfoItemLayout layoutSex = rootView.findViewById(R.id.layout_sex);
            if (layoutSex == null) {
                break missingId;
            }

            missingId = "simpleBarView";
            // The same cast rule applies here: the view with this id must be a
            // SimpleSegmentedBarView or a subclass of it.
            SimpleSegmentedBarView simpleBarView = rootView.findViewById(R.id.simple_bar_view);
            if (simpleBarView == null) {
                break missingId;
            }

            missingId = "titleBar";
            // title_bar is also used by LessonTaskListBinding; the ids match, but each binding
            // searches only its own root's tree.
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "tvBasicInfo";
            TextView tvBasicInfo = rootView.findViewById(R.id.tv_basic_info);
            if (tvBasicInfo == null) {
                break missingId;
            }

            missingId = "tvExamInfo";
            TextView tvExamInfo = rootView.findViewById(R.id.tv_exam_info);
            if (tvExamInfo == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "tvTips2";
            TextView tvTips2 = rootView.findViewById(R.id.tv_tips2);
            if (tvTips2 == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new UserInfoActivityBinding((LinearLayout) rootView, layoutApplyplace,
                    layoutAvatar, layoutBirthday, layoutEducation, layoutEmail, layoutEmploymentYear,
                    layoutExamIntention, layoutExamRelatedLayout, layoutGraduationYear,
                    layoutIndustry, layoutNickname, layoutPosition, layoutPrefessional, layoutSex,
                    simpleBarView, titleBar, tvBasicInfo, tvExamInfo, tvTips, tvTips2);
        }
        // Any views found before the failure are dropped; the exception is a NullPointerException
        // carrying the field name, for example "Missing required view with ID: tvTips".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
