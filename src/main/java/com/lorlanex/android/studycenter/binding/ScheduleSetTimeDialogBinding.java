/*
 * Inflates a dialog layout and binds a container LinearLayout, cancel and confirm text views, and
 * two WheelView widgets for hour and minute. bind resolves the five children in order and throws,
 * naming the first one missing. The root itself must be a LinearLayout. Callers get only fully
 * populated instances, since the constructor is private and reached only after every check.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.lorlanex.android.studycenter.R;

/**
 * <p>描述：学习计划时间选择dialog</p>
 */
public final class ScheduleSetTimeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * WheelView comes from the com.contrarywind library; this binding sets no items or listeners
     * on it and only exposes it.
     */
    @NonNull
    public final WheelView wheelviewHour;

    @NonNull
    public final WheelView wheelviewMinute;

    private ScheduleSetTimeDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull TextView tvCancel,
            @NonNull TextView tvSure, @NonNull WheelView wheelviewHour,
            @NonNull WheelView wheelviewMinute) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.wheelviewHour = wheelviewHour;
        this.wheelviewMinute = wheelviewMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleSetTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleSetTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps the returned view
        // the layout root even when a parent is supplied.
        View root = inflater.inflate(R.layout.dialog_cspro_schedule_set_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleSetTimeDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The checks run in field order; for example, a layout missing only wheelview_minute
        // passes four lookups and fails on wheelviewMinute.
        missingId: {
            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                missingId = "llContainer";
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                missingId = "tvCancel";
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                missingId = "tvSure";
                break missingId;
            }

            id = R.id.wheelview_hour;
            WheelView wheelviewHour = rootView.findViewById(id);
            if (wheelviewHour == null) {
                missingId = "wheelviewHour";
                break missingId;
            }

            id = R.id.wheelview_minute;
            WheelView wheelviewMinute = rootView.findViewById(id);
            if (wheelviewMinute == null) {
                missingId = "wheelviewMinute";
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another class throws ClassCastException
            // even after all lookups succeeded.
            return new ScheduleSetTimeDialogBinding((LinearLayout) rootView, llContainer, tvCancel,
                    tvSure, wheelviewHour, wheelviewMinute);
        }
        // missingId is always set before reaching here, because every break in the block assigns
        // it first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
