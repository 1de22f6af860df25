/*
 * Binds the fragment_cspro_study_plan_pre layout, whose root is a NestedScrollView, and exposes
 * its ten required child views. These include a CalendarLayout and a CalendarView from the haibin
 * calendarview library, a RecyclerView and a CSProLoadDataStatusView. Inflating and binding are
 * separate steps: inflate creates the tree, then bind makes ten ID lookups in order and throws on
 * the first miss. Every field of the resulting holder is final and non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProLoadDataStatusView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.studycenter.R;

/**
 * ViewBinding实现类
 */
public final class StudyPlanPreBinding implements ViewBinding {
    /**
     * Private root, kept with its NestedScrollView type so getRoot can return it without the
     * caller needing a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * CalendarLayout and CalendarView are found by separate lookups. bind requires both IDs to be
     * present but does not check how the two are nested.
     */
    @NonNull
    public final CalendarLayout calendarLayout;

    @NonNull
    public final CalendarView calendarView;

    /**
     * The view under cspro_task_data_status_view must be this imported class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CSProLoadDataStatusView csproTaskDataStatusView;

    @NonNull
    public final RecyclerView csproTaskRecycleView;

    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final ImageView ivPreMonth;

    /**
     * Only the container itself is bound; bind neither inspects nor requires any children inside
     * it.
     */
    @NonNull
    public final LinearLayout llPeriodContainer;

    /**
     * tvToday and tvTodayBg are two separate TextViews with their own IDs, and both must exist for
     * bind to succeed.
     */
    @NonNull
    public final TextView tvToday;

    @NonNull
    public final TextView tvTodayBg;

    @NonNull
    public final TextView tvYearMonth;

    private StudyPlanPreBinding(@NonNull NestedScrollView rootView,
            @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
            @NonNull CSProLoadDataStatusView csproTaskDataStatusView,
            @NonNull RecyclerView csproTaskRecycleView, @NonNull ImageView ivNextMonth,
            @NonNull ImageView ivPreMonth, @NonNull LinearLayout llPeriodContainer,
            @NonNull TextView tvToday, @NonNull TextView tvTodayBg,
            @NonNull TextView tvYearMonth) {
        this.rootView = rootView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.csproTaskDataStatusView = csproTaskDataStatusView;
        this.csproTaskRecycleView = csproTaskRecycleView;
        this.ivNextMonth = ivNextMonth;
        this.ivPreMonth = ivPreMonth;
        this.llPeriodContainer = llPeriodContainer;
        this.tvToday = tvToday;
        this.tvTodayBg = tvTodayBg;
        this.tvYearMonth = tvYearMonth;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyPlanPreBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the NestedScrollView root comes
        // back detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyPlanPreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent false is allowed. Only a null parent with
        // attachToParent true fails, at the addView call below.
        View root = inflater.inflate(R.layout.fragment_cspro_study_plan_pre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyPlanPreBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run from calendarLayout to tvYearMonth, and a break carries the name stored
        // last. For example, when only tv_today_bg is absent, eight lookups succeed and the
        // exception names tvTodayBg.
        missingId: {
            missingId = "calendarLayout";
            CalendarLayout calendarLayout = rootView.findViewById(R.id.calendarLayout);
            if (calendarLayout == null) {
                break missingId;
            }
            missingId = "calendarView";
            CalendarView calendarView = rootView.findViewById(R.id.calendarView);
            if (calendarView == null) {
                break missingId;
            }
            missingId = "csproTaskDataStatusView";
            CSProLoadDataStatusView csproTaskDataStatusView = rootView.findViewById(R.id.cspro_task_data_status_view);
            if (csproTaskDataStatusView == null) {
                break missingId;
            }
            missingId = "csproTaskRecycleView";
            RecyclerView csproTaskRecycleView = rootView.findViewById(R.id.cspro_task_recycle_view);
            if (csproTaskRecycleView == null) {
                break missingId;
            }
            missingId = "ivNextMonth";
            ImageView ivNextMonth = rootView.findViewById(R.id.iv_next_month);
            if (ivNextMonth == null) {
                break missingId;
            }
            missingId = "ivPreMonth";
            ImageView ivPreMonth = rootView.findViewById(R.id.iv_pre_month);
            if (ivPreMonth == null) {
                break missingId;
            }
            missingId = "llPeriodContainer";
            LinearLayout llPeriodContainer = rootView.findViewById(R.id.ll_period_container);
            if (llPeriodContainer == null) {
                break missingId;
            }
            missingId = "tvToday";
            TextView tvToday = rootView.findViewById(R.id.tv_today);
            if (tvToday == null) {
                break missingId;
            }
            missingId = "tvTodayBg";
            TextView tvTodayBg = rootView.findViewById(R.id.tv_today_bg);
            if (tvTodayBg == null) {
                break missingId;
            }
            missingId = "tvYearMonth";
            TextView tvYearMonth = rootView.findViewById(R.id.tv_year_month);
            if (tvYearMonth == null) {
                break missingId;
            }
            // Built once all ten views are known to be non-null. The cast requires the root passed
            // to bind to be a NestedScrollView.
            return new StudyPlanPreBinding((NestedScrollView) rootView, calendarLayout, calendarView,
                    csproTaskDataStatusView, csproTaskRecycleView, ivNextMonth, ivPreMonth, llPeriodContainer, tvToday,
                    tvTodayBg, tvYearMonth);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
