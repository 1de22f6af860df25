/*
 * Wraps the inflated activity_cspro_admission_assessment layout in one object that holds its root
 * RelativeLayout and a typed, final reference to each of seventeen required child views. Both
 * inflate overloads call inflater.inflate without letting it attach, add the view to the parent
 * themselves when asked, and then pass the new view to bind. bind looks up the children by ID in a
 * fixed order inside a labeled block. At the first lookup that returns null it leaves the block
 * and throws a NullPointerException naming that view. Only when every lookup succeeds does it call
 * the private constructor, so a finished binding never holds a null view.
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

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

/**
 * 文件描述：摸底测试review
 */
public final class AdmissionAssessmentBinding implements ViewBinding {
    /**
     * The top-level view of the layout, exposed only through getRoot; bind requires it to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView bottomBarMiddleText;

    @NonNull
    public final ImageView delView;

    @NonNull
    public final ImageView ivErrorPage;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final HackyViewPager pager;

    @NonNull
    public final TextView questionCardView;

    @NonNull
    public final RelativeLayout rlDataContentView;

    @NonNull
    public final RelativeLayout rlNoData;

    /**
     * Filled from the view with ID root_view, not from the root itself, and reported as "rootView"
     * when absent. If the root carries that ID, findViewById returns the root, so this field and
     * getRoot() then refer to the same view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView settingView;

    @NonNull
    public final ImageView shadow;

    @NonNull
    public final TextView textAnalyze;

    @NonNull
    public final TextView textCollect;

    @NonNull
    public final LinearLayout titleView;

    @NonNull
    public final TextView tvErrorPageDesc;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private AdmissionAssessmentBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout bottomBar, @NonNull TextView bottomBarMiddleText,
            @NonNull ImageView delView, @NonNull ImageView ivErrorPage, @NonNull TextView leftText,
            @NonNull TextView middleText, @NonNull HackyViewPager pager,
            @NonNull TextView questionCardView, @NonNull RelativeLayout rlDataContentView,
            @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rootLayout,
            @NonNull ImageView settingView, @NonNull ImageView shadow,
            @NonNull TextView textAnalyze, @NonNull TextView textCollect,
            @NonNull LinearLayout titleView, @NonNull TextView tvErrorPageDesc) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.bottomBarMiddleText = bottomBarMiddleText;
        this.delView = delView;
        this.ivErrorPage = ivErrorPage;
        this.leftText = leftText;
        this.middleText = middleText;
        this.pager = pager;
        this.questionCardView = questionCardView;
        this.rlDataContentView = rlDataContentView;
        this.rlNoData = rlNoData;
        this.rootLayout = rootLayout;
        this.settingView = settingView;
        this.shadow = shadow;
        this.textAnalyze = textAnalyze;
        this.textCollect = textCollect;
        this.titleView = titleView;
        this.tvErrorPageDesc = tvErrorPageDesc;
    }

    /**
     * The same object that was passed to bind, cast to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout params of the layout's root are not built and the
     * caller must attach the view itself.
     */
    @NonNull
    public static AdmissionAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdmissionAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach. Passing parent still lets the root's layout
        // params be built for that parent's type, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.activity_cspro_admission_assessment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException before any binding exists.
            parent.addView(root);
        }
        return AdmissionAssessmentBinding.bind(root);
    }

    @NonNull
    public static AdmissionAssessmentBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        // A break from any step skips the return and lands on the throw after the block, carrying
        // the most recently set name. For example, if R.id.del_view is absent, the two bottom-bar
        // lookups succeed, missingId becomes "delView", and the message reads "Missing required
        // view with ID: delView". Only the first missing view in this order is reported.
        missingId: {
            missingId = "bottomBar";
            LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
            if (bottomBar == null) {
                break missingId;
            }

            missingId = "bottomBarMiddleText";
            TextView bottomBarMiddleText = rootView.findViewById(R.id.bottom_bar_middle_text);
            if (bottomBarMiddleText == null) {
                break missingId;
            }

            missingId = "delView";
            ImageView delView = rootView.findViewById(R.id.del_view);
            if (delView == null) {
                break missingId;
            }

            missingId = "ivErrorPage";
            ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
            if (ivErrorPage == null) {
                break missingId;
            }

            missingId = "leftText";
            TextView leftText = rootView.findViewById(R.id.left_text);
            if (leftText == null) {
                break missingId;
            }

            missingId = "middleText";
            TextView middleText = rootView.findViewById(R.id.middle_text);
            if (middleText == null) {
                break missingId;
            }

            missingId = "pager";
            HackyViewPager pager = rootView.findViewById(R.id.pager);
            if (pager == null) {
                break missingId;
            }

            missingId = "questionCardView";
            TextView questionCardView = rootView.findViewById(R.id.question_card_view);
            if (questionCardView == null) {
                break missingId;
            }

            missingId = "rlDataContentView";
            RelativeLayout rlDataContentView = rootView.findViewById(R.id.rl_data_content_view);
            if (rlDataContentView == null) {
                break missingId;
            }

            missingId = "rlNoData";
            RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
            if (rlNoData == null) {
                break missingId;
            }

            missingId = "rootView";
            // The trailing underscore keeps this local from shadowing the rootView parameter that
            // the later lookups still use.
            RelativeLayout rootView_ = rootView.findViewById(R.id.root_view);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "settingView";
            ImageView settingView = rootView.findViewById(R.id.setting_view);
            if (settingView == null) {
                break missingId;
            }

            missingId = "shadow";
            ImageView shadow = rootView.findViewById(R.id.shadow);
            if (shadow == null) {
                break missingId;
            }

            missingId = "textAnalyze";
            TextView textAnalyze = rootView.findViewById(R.id.text_analyze);
            if (textAnalyze == null) {
                break missingId;
            }

            missingId = "textCollect";
            TextView textCollect = rootView.findViewById(R.id.text_collect);
            if (textCollect == null) {
                break missingId;
            }

            missingId = "titleView";
            LinearLayout titleView = rootView.findViewById(R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            missingId = "tvErrorPageDesc";
            TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
            if (tvErrorPageDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // RelativeLayout, even after all lookups have succeeded.
            return new AdmissionAssessmentBinding((RelativeLayout) rootView, bottomBar,
                    bottomBarMiddleText, delView, ivErrorPage, leftText, middleText, pager,
                    questionCardView, rlDataContentView, rlNoData, rootView_, settingView, shadow,
                    textAnalyze, textCollect, titleView, tvErrorPageDesc);
        }
        // Reached only through a break, so missingId always names the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
