/*
 * Binds the make-up report layout, a ConstraintLayout root holding a LoadingDataStatusView and an
 * HqWebView. Both inflate overloads route through bind, which looks up statusView and then
 * wbContent and throws a NullPointerException naming the first one absent. An instance therefore
 * always holds both views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproActivityMakeUpReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final HqWebView wbContent;

    private CsproActivityMakeUpReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingDataStatusView statusView, @NonNull HqWebView wbContent) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.wbContent = wbContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproActivityMakeUpReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproActivityMakeUpReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is needed when attachToParent is true; the root is added before bind,
        // so a bind failure leaves it attached.
        View root = inflater.inflate(R.layout.cspro_activity_make_up_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * statusView is checked before wbContent, so when both are missing the message names
     * statusView.
     */
    @NonNull
    public static CsproActivityMakeUpReportBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
        if (statusView != null) {
            HqWebView wbContent = rootView.findViewById(R.id.wb_content);
            if (wbContent != null) {
                // Runs after both lookups succeed; a root that is not a ConstraintLayout throws
                // ClassCastException here.
                return new CsproActivityMakeUpReportBinding((ConstraintLayout) rootView, statusView,
                        wbContent);
            }
            missingId = "wbContent";
        } else {
            missingId = "statusView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
