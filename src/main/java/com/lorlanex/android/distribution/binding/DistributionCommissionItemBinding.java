/*
 * Binds the views of a LinearLayout-rooted layout that shows an amount, a time, a state, cash and
 * tax amounts, a fail reason and a button. Each instance owns one inflated tree: inflate creates
 * it, bind wraps it, and the constructor resolves all eight children. A lookup that finds nothing
 * throws, so no partly filled binding is ever returned. The fields are final, so refreshing
 * content means setting values on these same views.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_commission_item.
 */
public final class DistributionCommissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvCashAmount;

    @NonNull
    public final TextView tvTaxAmount;

    @NonNull
    public final TextView tvFailReason;

    @NonNull
    public final TextView modifyButton;

    /**
     * Private, so every instance is created through bind, directly or via inflate.
     */
    private DistributionCommissionItemBinding(@NonNull View rootView) {
        // The root must be a LinearLayout; otherwise ClassCastException is thrown before any field
        // is set.
        this.rootView = (LinearLayout) rootView;
        // The order follows the field declarations; only the first absent id is reported.
        tvAmountLabel = find(rootView, R.id.tv_amount_label, "tvAmountLabel");
        tvAmount = find(rootView, R.id.tv_amount, "tvAmount");
        tvTime = find(rootView, R.id.tv_time, "tvTime");
        tvState = find(rootView, R.id.tv_state, "tvState");
        tvCashAmount = find(rootView, R.id.tv_cash_amount, "tvCashAmount");
        tvTaxAmount = find(rootView, R.id.tv_tax_amount, "tvTaxAmount");
        tvFailReason = find(rootView, R.id.tv_fail_reason, "tvFailReason");
        modifyButton = find(rootView, R.id.modify_button, "modifyButton");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionCommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the container as parent with attachToParent false gives the root the container's
     * LayoutParams without adding it.
     */
    @NonNull
    public static DistributionCommissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.distribution_commission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns a binding over the inflated root even when it was attached, never over parent.
        return bind(root);
    }

    @NonNull
    public static DistributionCommissionItemBinding bind(@NonNull View rootView) {
        return new DistributionCommissionItemBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        // A null result means no view in the tree, root included, has this id.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
