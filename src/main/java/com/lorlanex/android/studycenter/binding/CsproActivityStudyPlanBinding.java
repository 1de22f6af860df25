/*
 * Binds the cspro_activity_study_plan screen layout, exposing its twenty-three identified child
 * views as non-null typed fields alongside the ConstraintLayout root. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up every child by id in a fixed
 * order inside a labeled block and stops at the first one that is absent. A missing view ends in a
 * NullPointerException naming that lookup's label, while a full set is handed to the private
 * constructor, so callers only receive a binding with every field filled.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProFullStudyPlanView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CsproActivityStudyPlanBinding implements ViewBinding {
    /**
     * Root of the whole screen, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clTopMsgLayout;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CoordinatorLayout mainContentLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final LoadingDataStatusView settingStatusView;

    /**
     * Declared with a custom view class, so the view under study_plan_view must be that class or a
     * subclass of it for the typed lookup in bind to succeed.
     */
    @NonNull
    public final CSProFullStudyPlanView studyPlanView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAllPlanMsg;

    @NonNull
    public final TextView tvProgressCount;

    @NonNull
    public final TextView tvProgressMsg;

    @NonNull
    public final TextView tvSettingPlan;

    @NonNull
    public final TextView tvStudyLengthCount;

    @NonNull
    public final TextView tvStudyLengthMsg;

    @NonNull
    public final View vBottomBg;

    @NonNull
    public final View vBottomShape;

    @NonNull
    public final View vLeftBottomPoint;

    @NonNull
    public final View vLeftTopPoint;

    @NonNull
    public final View vRightBottomPoint;

    @NonNull
    public final View vRightTopPoint;

    @NonNull
    public final View vTopSrc;

    /**
     * Reachable only from bind, which calls it once every lookup has returned a view. The
     * parameter order here is the contract the call in bind must follow, and since many parameters
     * share the types View and TextView, a swapped pair among them would still compile.
     */
    private CsproActivityStudyPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTopMsgLayout,
            @NonNull FrameLayout flContainer, @NonNull ConstraintLayout headerLayout,
            @NonNull CoordinatorLayout mainContentLayout,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull LoadingDataStatusView settingStatusView,
            @NonNull CSProFullStudyPlanView studyPlanView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
            @NonNull TextView tvAllPlanMsg, @NonNull TextView tvProgressCount,
            @NonNull TextView tvProgressMsg, @NonNull TextView tvSettingPlan,
            @NonNull TextView tvStudyLengthCount, @NonNull TextView tvStudyLengthMsg,
            @NonNull View vBottomBg, @NonNull View vBottomShape, @NonNull View vLeftBottomPoint,
            @NonNull View vLeftTopPoint, @NonNull View vRightBottomPoint,
            @NonNull View vRightTopPoint, @NonNull View vTopSrc) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clTopMsgLayout = clTopMsgLayout;
        this.flContainer = flContainer;
        this.headerLayout = headerLayout;
        this.mainContentLayout = mainContentLayout;
        this.nestedScrollView = nestedScrollView;
        this.settingStatusView = settingStatusView;
        this.studyPlanView = studyPlanView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.tvAllPlanMsg = tvAllPlanMsg;
        this.tvProgressCount = tvProgressCount;
        this.tvProgressMsg = tvProgressMsg;
        this.tvSettingPlan = tvSettingPlan;
        this.tvStudyLengthCount = tvStudyLengthCount;
        this.tvStudyLengthMsg = tvStudyLengthMsg;
        this.vBottomBg = vBottomBg;
        this.vBottomShape = vBottomShape;
        this.vLeftBottomPoint = vLeftBottomPoint;
        this.vLeftTopPoint = vLeftTopPoint;
        this.vRightBottomPoint = vRightBottomPoint;
        this.vRightTopPoint = vRightTopPoint;
        this.vTopSrc = vTopSrc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproActivityStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproActivityStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent. Attachment happens separately through addView, so bind sees the
        // same root either way.
        View root = inflater.inflate(R.layout.cspro_activity_study_plan, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproActivityStudyPlanBinding bind(@NonNull View rootView) {
        // name holds the binding name of the view being looked up and is reported if it is missing
        String name;
        // Each failed lookup becomes a break that skips the return and lands on the throw after
        // the block. The views declared inside go out of scope there, and only name survives to
        // say which one failed.
        missingId: {
            // name is assigned before each lookup so that, when the lookup returns null, it
            // already holds that view's label. For example, if both appbar and header are absent,
            // the lookups stop at appbar and the message ends with "appbar".
            name = "appbar";
            // findViewById searches the tree under the root, and its result is cast to the
            // declared type. A view with this id but another class throws ClassCastException here
            // instead of taking the missing-view path.
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
            if (appBarLayout == null) {
                break missingId;
            }

            // The label reported is the string set here, "clTopMsg", not the field name
            // clTopMsgLayout; the same holds for "appbar", "header" and "mainContent".
            name = "clTopMsg";
            ConstraintLayout clTopMsgLayout = rootView.findViewById(R.id.cl_top_msg);
            if (clTopMsgLayout == null) {
                break missingId;
            }

            name = "flContainer";
            FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            name = "header";
            ConstraintLayout headerLayout = rootView.findViewById(R.id.header);
            if (headerLayout == null) {
                break missingId;
            }

            // The coordinator, scroll view and swipe layout are all required, so a layout lacking
            // any one of them cannot be bound by this class.
            name = "mainContent";
            CoordinatorLayout mainContentLayout = rootView.findViewById(R.id.main_content);
            if (mainContentLayout == null) {
                break missingId;
            }

            name = "nestedScrollView";
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
            if (nestedScrollView == null) {
                break missingId;
            }

            name = "settingStatusView";
            LoadingDataStatusView settingStatusView = rootView.findViewById(R.id.setting_status_view);
            if (settingStatusView == null) {
                break missingId;
            }

            name = "studyPlanView";
            CSProFullStudyPlanView studyPlanView = rootView.findViewById(R.id.study_plan_view);
            if (studyPlanView == null) {
                break missingId;
            }

            name = "swipeRefreshLayout";
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            name = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            name = "tvAllPlanMsg";
            TextView tvAllPlanMsg = rootView.findViewById(R.id.tv_all_plan_msg);
            if (tvAllPlanMsg == null) {
                break missingId;
            }

            name = "tvProgressCount";
            TextView tvProgressCount = rootView.findViewById(R.id.tv_progress_count);
            if (tvProgressCount == null) {
                break missingId;
            }

            name = "tvProgressMsg";
            TextView tvProgressMsg = rootView.findViewById(R.id.tv_progress_msg);
            if (tvProgressMsg == null) {
                break missingId;
            }

            name = "tvSettingPlan";
            TextView tvSettingPlan = rootView.findViewById(R.id.tv_setting_plan);
            if (tvSettingPlan == null) {
                break missingId;
            }

            name = "tvStudyLengthCount";
            TextView tvStudyLengthCount = rootView.findViewById(R.id.tv_study_length_count);
            if (tvStudyLengthCount == null) {
                break missingId;
            }

            name = "tvStudyLengthMsg";
            TextView tvStudyLengthMsg = rootView.findViewById(R.id.tv_study_length_msg);
            if (tvStudyLengthMsg == null) {
                break missingId;
            }

            name = "vBottomBg";
            View vBottomBg = rootView.findViewById(R.id.v_bottom_bg);
            if (vBottomBg == null) {
                break missingId;
            }

            name = "vBottomShape";
            View vBottomShape = rootView.findViewById(R.id.v_bottom_shape);
            if (vBottomShape == null) {
                break missingId;
            }

            name = "vLeftBottomPoint";
            View vLeftBottomPoint = rootView.findViewById(R.id.v_left_bottom_point);
            if (vLeftBottomPoint == null) {
                break missingId;
            }

            name = "vLeftTopPoint";
            View vLeftTopPoint = rootView.findViewById(R.id.v_left_top_point);
            if (vLeftTopPoint == null) {
                break missingId;
            }

            name = "vRightBottomPoint";
            View vRightBottomPoint = rootView.findViewById(R.id.v_right_bottom_point);
            if (vRightBottomPoint == null) {
                break missingId;
            }

            name = "vRightTopPoint";
            View vRightTopPoint = rootView.findViewById(R.id.v_right_top_point);
            if (vRightTopPoint == null) {
                break missingId;
            }

            // Last lookup; only once vTopSrc is found does control reach the return below.
            name = "vTopSrc";
            View vTopSrc = rootView.findViewById(R.id.v_top_src);
            if (vTopSrc == null) {
                break missingId;
            }

            // The root is cast, not looked up, so getRoot returns exactly the view passed into
            // bind; arguments follow the constructor's parameter order.
            return new CsproActivityStudyPlanBinding((ConstraintLayout) rootView, appBarLayout,
                    clTopMsgLayout, flContainer, headerLayout, mainContentLayout, nestedScrollView,
                    settingStatusView, studyPlanView, swipeRefreshLayout, titleBar, tvAllPlanMsg,
                    tvProgressCount, tvProgressMsg, tvSettingPlan, tvStudyLengthCount,
                    tvStudyLengthMsg, vBottomBg, vBottomShape, vLeftBottomPoint, vLeftTopPoint,
                    vRightBottomPoint, vRightTopPoint, vTopSrc);
        }
        // Reached only through a break, so name holds the label of the first lookup that came back
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
