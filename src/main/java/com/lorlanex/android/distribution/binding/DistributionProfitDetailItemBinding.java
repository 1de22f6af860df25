/*
 * Wraps a LinearLayout-rooted layout with an avatar, a nickname, an order name, a buy time, paid
 * and amount texts, a state and a fail reason. inflate builds one tree and bind passes its root to
 * the constructor, which fills all eight final fields or throws. The resulting object keeps only
 * these references, so one binding serves exactly one inflated tree.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_profit_detail_item.
 */
public final class DistributionProfitDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvOrderName;

    @NonNull
    public final TextView tvBuyTime;

    @NonNull
    public final TextView tvPaid;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvFailReason;

    /**
     * Private, so every instance is created through bind.
     */
    private DistributionProfitDetailItemBinding(@NonNull View rootView) {
        // Throws ClassCastException when the root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        // The first id that is absent ends construction with a NullPointerException naming that
        // field.
        ivAvatar = find(rootView, R.id.iv_avatar, "ivAvatar");
        tvNickName = find(rootView, R.id.tv_nick_name, "tvNickName");
        tvOrderName = find(rootView, R.id.tv_order_name, "tvOrderName");
        tvBuyTime = find(rootView, R.id.tv_buy_time, "tvBuyTime");
        tvPaid = find(rootView, R.id.tv_paid, "tvPaid");
        tvAmount = find(rootView, R.id.tv_amount, "tvAmount");
        tvState = find(rootView, R.id.tv_state, "tvState");
        tvFailReason = find(rootView, R.id.tv_fail_reason, "tvFailReason");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Giving a parent without attaching lets the root pick up that parent's LayoutParams type.
     */
    @NonNull
    public static DistributionProfitDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.distribution_profit_detail_item, parent, false);
        if (attachToParent) {
            // Manual attachment; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionProfitDetailItemBinding bind(@NonNull View rootView) {
        return new DistributionProfitDetailItemBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id, String name) {
        // T is unchecked here; the real cast happens at the field assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
