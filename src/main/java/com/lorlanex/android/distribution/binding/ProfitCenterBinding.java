/*
 * Binds the views of the distribution_profit_center layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload inflates the layout and hands its root to
 * bind, which runs the private constructor. The constructor casts the root to LinearLayout and
 * fills each field through find, which throws as soon as an id is absent. All fields are final and
 * set once, so the binding reflects the view tree as it was at bind time.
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
 * Binding for distribution_profit_center.
 */
public final class ProfitCenterBinding implements ViewBinding {
    /**
     * The constructor's cast means bind accepts only a LinearLayout root; any other root type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final ImageView ivAmbassador;

    @NonNull
    public final TextView tvAmbassador;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvAdviser;

    @NonNull
    public final LinearLayout layoutAppealTips;

    @NonNull
    public final TextView tvAppeal;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvFrozenMoney;

    @NonNull
    public final TextView tvTotalProfit;

    @NonNull
    public final TextView tvWithdrawal;

    @NonNull
    public final TextView tvTodayCommission;

    @NonNull
    public final TextView tvTodayOrderCount;

    @NonNull
    public final TextView tvTotalCommission;

    @NonNull
    public final TextView tvCommission;

    @NonNull
    public final TextView tvProfitDetail;

    @NonNull
    public final TextView tvRule;

    /**
     * Typed as plain View rather than TextView, so whatever widget carries tv_guide_anchor binds
     * without a cast failure.
     */
    @NonNull
    public final View tvGuideAnchor;

    /**
     * Fields are filled in declaration order, and the first id not found aborts construction, so a
     * partly filled binding is never returned.
     */
    private ProfitCenterBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        ivAvatar = find(rootView, R.id.iv_avatar, "ivAvatar");
        tvName = find(rootView, R.id.tv_name, "tvName");
        tvLogin = find(rootView, R.id.tv_login, "tvLogin");
        ivAmbassador = find(rootView, R.id.iv_ambassador, "ivAmbassador");
        tvAmbassador = find(rootView, R.id.tv_ambassador, "tvAmbassador");
        tvRegister = find(rootView, R.id.tv_register, "tvRegister");
        tvAdviser = find(rootView, R.id.tv_adviser, "tvAdviser");
        layoutAppealTips = find(rootView, R.id.layout_appeal_tips, "layoutAppealTips");
        tvAppeal = find(rootView, R.id.tv_appeal, "tvAppeal");
        tvReward = find(rootView, R.id.tv_reward, "tvReward");
        tvFrozenMoney = find(rootView, R.id.tv_frozen_money, "tvFrozenMoney");
        tvTotalProfit = find(rootView, R.id.tv_total_profit, "tvTotalProfit");
        tvWithdrawal = find(rootView, R.id.tv_withdrawal, "tvWithdrawal");
        tvTodayCommission = find(rootView, R.id.tv_today_commission, "tvTodayCommission");
        tvTodayOrderCount = find(rootView, R.id.tv_today_order_count, "tvTodayOrderCount");
        tvTotalCommission = find(rootView, R.id.tv_total_commission, "tvTotalCommission");
        tvCommission = find(rootView, R.id.tv_commission, "tvCommission");
        tvProfitDetail = find(rootView, R.id.tv_profit_detail, "tvProfitDetail");
        tvRule = find(rootView, R.id.tv_rule, "tvRule");
        tvGuideAnchor = find(rootView, R.id.tv_guide_anchor, "tvGuideAnchor");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfitCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to LayoutInflater makes it return the layout's own root, with the parent only
     * supplying layout params; the root is then added by hand when asked. attachToParent true
     * needs a non-null parent, or addView throws.
     */
    @NonNull
    public static ProfitCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.distribution_profit_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfitCenterBinding bind(@NonNull View rootView) {
        return new ProfitCenterBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned, and findViewById searches rootView and its
     * descendants. A null result means the layout lacks the id, and the exception names the field
     * rather than the numeric id.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
